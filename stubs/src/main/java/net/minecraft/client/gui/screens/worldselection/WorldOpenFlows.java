// Stand-in of Minecraft's WorldOpenFlows: enters a world. No saves on disk: a world loaded by name is a fresh flat one.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class WorldOpenFlows {
    private final Minecraft jeu;

    public WorldOpenFlows(Minecraft jeu) { this.jeu = jeu; }

    public void m_233133_(Screen parent, String nom) {
        entrer(new LevelSettings(nom, GameType.SURVIVAL, false, Difficulty.NORMAL, true, new GameRules(),
                WorldDataConfiguration.f_244649_));
    }

    // The dimensions are asked of the presets as the game does, but every world of the stand-in is the flat one
    // (so the seed and options do not matter).
    public void m_233157_(String dossier, LevelSettings reglages, WorldOptions options, Function<RegistryAccess, WorldDimensions> dimensions) {
        Objects.requireNonNull(WorldPresets.f_226438_); // the presets' registry exists from here on
        dimensions.apply(new RegistryAccess());
        entrer(reglages);
    }

    // The server with its overworld, whose floor is one layer of smooth stone at y = -61 (33 × 33 blocks
    // around 0, 0); its player stands on it at y = -60; then the client joins it.
    private void entrer(LevelSettings reglages) {
        org.slf4j.LoggerFactory.getLogger(WorldOpenFlows.class).info("Entering world {}", reglages.nom());
        IntegratedServer serveur = new IntegratedServer(new PrimaryLevelData(reglages));
        ServerLevel monde = serveur.m_129783_();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-16, -61, -16), new BlockPos(16, -61, 16)))
            monde.m_7731_(p, Blocks.f_50470_.m_49966_(), 2);
        ServerPlayer joueur = new ServerPlayer(serveur, monde,
                UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        joueur.m_143403_(reglages.mode());
        joueur.m_7678_(0.5, -60, 0.5, 0, 0);
        monde.ajouter(joueur);
        serveur.m_6846_().m_11314_().add(joueur);
        jeu.rejoindre(serveur, joueur);
    }
}
