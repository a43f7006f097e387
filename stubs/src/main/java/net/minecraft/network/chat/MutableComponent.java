// Stand-in of Minecraft's MutableComponent (literal or translatable text with siblings and formatting): only what morefood_burger calls.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final String contenu;
    private final boolean traduit;
    private final Object[] args;
    private final List<Component> suite = new ArrayList<>();
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String contenu, boolean traduit, Object[] args) {
        this.contenu = contenu; this.traduit = traduit; this.args = args;
    }

    public MutableComponent m_7220_(Component c) { suite.add(c); return this; }
    public MutableComponent m_130946_(String texte) { return m_7220_(Component.m_237113_(texte)); }
    public MutableComponent m_130940_(ChatFormatting f) { style.add(f); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(traduit ? remplir(Language.m_128107_().m_6834_(contenu)) : contenu);
        for (Component c : suite) sb.append(c.getString());
        return sb.toString();
    }

    /** Fills %s, %d, %1$s and %% with the arguments (components by their text). */
    private String remplir(String modele) {
        Matcher m = FORMAT.matcher(modele);
        StringBuilder sb = new StringBuilder();
        int suivant = 0;
        while (m.find()) {
            String r;
            if (m.group(2).equals("%")) r = "%";
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : suivant++;
                Object a = i < args.length ? args[i] : "";
                r = a instanceof Component c ? c.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }

    @Override public String toString() { return getString(); }
}
