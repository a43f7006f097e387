// Stand-in of Minecraft's RenderType: only a name that sorts what is drawn; no GPU state.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");

    public final String nom;

    private RenderType(String nom) {
        this.nom = nom;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_269166_() {
        return DEBUG_QUADS;
    }

    @Override
    public String toString() {
        return nom;
    }
}
