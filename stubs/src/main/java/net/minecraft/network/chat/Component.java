// Stand-in of Minecraft's Component (chat text; styles are kept, never drawn): only what morefood_burger calls.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, translations resolved through the lang files. */
    String getString();

    static MutableComponent m_237115_(String cle) { return new MutableComponent(cle, true); }
    static MutableComponent m_237113_(String texte) { return new MutableComponent(texte, false); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
