// Stand-in of Minecraft's Font: fixed 6-pixel glyphs and 9-pixel lines (no glyphs are drawn).
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String texte) {
        return 6 * texte.length();
    }
}
