// Stand-in of Minecraft's GuiGraphics: no pixels; it keeps the strings drawn so they can be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Texte(String texte, int x, int y, int couleur) {
    }

    public final List<Texte> textes = new ArrayList<>();

    public int m_280488_(Font police, String texte, int x, int y, int couleur) {
        textes.add(new Texte(texte, x, y, couleur));
        return x + police.m_92895_(texte);
    }
}
