// Replacement of morefood's EtatTenu: the bite state of what the local player is eating.
package com.morefood.repas.api;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class EtatTenu {
    private EtatTenu() { }

    /** "" before the first third of the eating time (and when not eating), "b1" in the second, "b2" in the last. */
    public static String courant() {
        LocalPlayer joueur = Minecraft.m_91087_().f_91074_;
        if (joueur == null || !joueur.m_6117_()) return "";
        ItemStack mange = joueur.m_21211_();
        int duree = mange.m_41720_().m_8105_(mange);
        if (duree <= 0) return "";
        float fait = 1f - (float) joueur.m_21212_() / duree;
        return fait < 1f / 3 ? "" : fait < 2f / 3 ? "b1" : "b2";
    }
}
