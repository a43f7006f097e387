// Stand-in of Minecraft's ServerLevel: the server's level of the one world; particles are not sent (no-op).
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class ServerLevel extends Level {
    private final MinecraftServer serveur;

    public ServerLevel(MinecraftServer serveur, PrimaryLevelData data) {
        super(false, data);
        this.serveur = serveur;
    }

    public MinecraftServer m_7654_() { return serveur; }
    public int m_8767_(ParticleOptions type, double x, double y, double z, int nombre, double dx, double dy, double dz, double vitesse) { return 0; }
    public Iterable<Entity> m_8583_() { return entites(); }
    public void m_8615_(long heure) { donnees.m_7831_(heure); }

    // The clear and rain durations are not kept: the weather stays as set.
    public void m_8606_(int clair, int duree, boolean pluie, boolean orage) {
        donnees.m_5565_(pluie);
        donnees.m_5557_(orage);
    }

    public GameRules m_46469_() { return donnees.m_5470_(); }
    public RegistryAccess m_9598_() { return serveur.m_206579_(); }
    public RecipeManager m_7465_() { return serveur.m_129894_(); }
}
