// Replacement of morefood's Sauce: the sauces morefood_burger names, each with its colour (0xRRGGBB).
package com.morefood.sauce;

import net.minecraft.util.StringRepresentable;

public enum Sauce implements StringRepresentable {
    BURGER("burger", 0xE8A33D),
    KETCHUP("ketchup", 0xC0261C);

    private final String nom;
    private final int couleur;

    Sauce(String nom, int couleur) { this.nom = nom; this.couleur = couleur; }

    @Override public String m_7912_() { return nom; }
    public int couleur() { return couleur; }
}
