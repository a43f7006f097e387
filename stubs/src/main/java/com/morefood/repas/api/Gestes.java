// Replacement of morefood's Gestes: a cook's gesture lasts GESTE ticks of the server, hands busy, then its effect runs (not drawn).
package com.morefood.repas.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class Gestes {
    /** Long enough to be seen, shorter than the 12 ticks Essais waits after a flip. */
    public static final int GESTE = 10;
    /** Per server: each busy player's ticks left and effect. */
    private static final Map<MinecraftServer, Map<UUID, EnCours>> GESTES = new WeakHashMap<>();

    private static final class EnCours {
        int reste = GESTE;
        final Runnable effet;
        EnCours(Runnable effet) { this.effet = effet; }
    }

    private Gestes() { }

    /** Starts the gesture; false (nothing started) for a player outside a server. */
    public static boolean jouer(ServerPlayer joueur, ResourceLocation geste, ItemStack tenu, Runnable effet) {
        MinecraftServer serveur = joueur.m_20194_();
        if (serveur == null) return false;
        de(serveur).put(joueur.m_20148_(), new EnCours(effet));
        return true;
    }

    public static boolean mainsPrises(ServerPlayer joueur) {
        MinecraftServer serveur = joueur.m_20194_();
        return serveur != null && de(serveur).containsKey(joueur.m_20148_());
    }

    private static Map<UUID, EnCours> de(MinecraftServer serveur) {
        return GESTES.computeIfAbsent(serveur, s -> {
            Map<UUID, EnCours> enCours = new HashMap<>();
            s.aChaqueTick.add(() -> avancer(enCours));
            return enCours;
        });
    }

    private static void avancer(Map<UUID, EnCours> enCours) {
        for (var e : List.copyOf(enCours.entrySet())) {
            if (--e.getValue().reste > 0) continue;
            enCours.remove(e.getKey(), e.getValue());
            e.getValue().effet.run();
        }
    }
}
