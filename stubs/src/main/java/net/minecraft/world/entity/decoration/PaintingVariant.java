// Stand-in of Minecraft's PaintingVariant: a painting's size in pixels.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
    private final int largeur, hauteur;

    public PaintingVariant(int largeur, int hauteur) { this.largeur = largeur; this.hauteur = hauteur; }

    public int m_218908_() { return largeur; }
    public int m_218909_() { return hauteur; }
}
