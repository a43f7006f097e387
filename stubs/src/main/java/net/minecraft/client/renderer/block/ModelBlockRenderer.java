// Stand-in of Minecraft's ModelBlockRenderer: writes a model's quads into the buffer through the pose.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    public void renderModel(PoseStack.Pose pose, VertexConsumer s, BlockState etat, BakedModel modele,
                            float r, float g, float b, int lumiere, int recouvrement, ModelData donnees, RenderType type) {
        // The given colour tints every quad here, while the game applies it only to quads marked
        // as tinted and draws the others white.
        for (BakedModel.Quad q : modele.quads)
            for (int k = 0; k < 4; k++)
                s.m_252986_(pose.m_252922_(), q.coins()[k][0], q.coins()[k][1], q.coins()[k][2])
                        .m_85950_(r, g, b, 1F)
                        .m_7421_(q.uv()[k][0], q.uv()[k][1])
                        .m_86008_(recouvrement)
                        .m_85969_(lumiere)
                        .m_252939_(pose.m_252943_(), q.normale()[0], q.normale()[1], q.normale()[2])
                        .m_5752_();
    }
}
