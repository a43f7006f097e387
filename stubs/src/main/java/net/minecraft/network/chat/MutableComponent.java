// Stand-in of Minecraft's MutableComponent (literal or translatable text with siblings and formatting): only what morefood_burger calls.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contenu;
    private final boolean traduit;
    private final List<Component> suite = new ArrayList<>();
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String contenu, boolean traduit) {
        this.contenu = contenu; this.traduit = traduit;
    }

    public MutableComponent m_7220_(Component c) { suite.add(c); return this; }
    public MutableComponent m_130946_(String texte) { return m_7220_(Component.m_237113_(texte)); }
    public MutableComponent m_130940_(ChatFormatting f) { style.add(f); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(traduit ? Language.m_128107_().m_6834_(contenu) : contenu);
        for (Component c : suite) sb.append(c.getString());
        return sb.toString();
    }

    /**
     * This gives the plain text, unlike the game, whose toString gives a debug form showing
     * contents, siblings and style.
     */
    @Override public String toString() { return getString(); }
}
