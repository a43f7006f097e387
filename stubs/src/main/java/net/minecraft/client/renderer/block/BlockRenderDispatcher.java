// Stand-in of Minecraft's BlockRenderDispatcher: only its model renderer.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modeles = new ModelBlockRenderer();

    public ModelBlockRenderer m_110937_() {
        return modeles;
    }
}
