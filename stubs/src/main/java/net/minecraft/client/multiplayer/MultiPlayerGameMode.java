// Stand-in of Minecraft's MultiPlayerGameMode: a click runs on the client level, then is handed to the
// server player's game mode as a queued server task, as the game's packet would be.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft jeu;

    public MultiPlayerGameMode(Minecraft jeu) {
        this.jeu = jeu;
    }

    public InteractionResult m_233732_(LocalPlayer joueur, InteractionHand main, BlockHitResult vise) {
        InteractionResult r = InteractionResult.PASS;
        boolean mainsPleines = !joueur.m_21205_().m_41619_() || !joueur.m_21206_().m_41619_();
        if (!joueur.m_5833_() && !(joueur.m_6144_() && mainsPleines))
            r = jeu.f_91073_.m_8055_(vise.m_82425_()).m_60664_(jeu.f_91073_, joueur, main, vise);
        envoyer(joueur, s -> s.f_8941_.m_7179_(s, s.m_9236_(), s.m_21120_(main), main, vise));
        return r;
    }

    public InteractionResult m_233721_(Player joueur, InteractionHand main) {
        ItemStack pile = joueur.m_21120_(main);
        // The client's own use starts its using-item, so the eating shows on the client too.
        InteractionResult r = joueur.m_5833_() || pile.m_41619_() ? InteractionResult.PASS
                : pile.m_41720_().m_7203_(jeu.f_91073_, joueur, main).m_19089_();
        envoyer(joueur, s -> s.f_8941_.m_6261_(s, s.m_9236_(), s.m_21120_(main), main));
        return r;
    }

    /** The packet: the selected slot first, then the click, run by the server on its next tick. */
    private void envoyer(Player joueur, Consumer<ServerPlayer> clic) {
        MinecraftServer serveur = jeu.m_91092_();
        UUID id = joueur.m_20148_();
        int choisi = joueur.m_150109_().f_35977_;
        serveur.execute(() -> {
            ServerPlayer s = serveur.m_6846_().m_11259_(id);
            if (s == null) return;
            s.m_150109_().f_35977_ = choisi;
            clic.accept(s);
        });
    }
}
