/*
 * Draws the steaks lying on a grill block and its status light every frame. For each occupied slot
 * it takes the slot's world position from GrillBlock.versLeMonde, makes it relative to the block
 * corner, plays a short hop-and-flip animation timed from grill.retourne(i), and hands the drawing
 * to RenduSteak.dessiner with that slot's top and bottom cooking levels. The light is a flat
 * coloured quad turned toward the block's facing and drawn after all steaks.
 */
package com.brireza.client;

import com.brireza.grill.GrillBlock;
import com.brireza.grill.GrillBlockEntity;
import com.brireza.meuble.MeubleBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class GrillRenderer implements BlockEntityRenderer<GrillBlockEntity> {

    /**
     * Length of the flip animation in ticks: t runs from 0 to 1 over the 7 ticks after the flip
     * time.
     */
    private static final float SAUT = 7f;

    public GrillRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void m_6922_(GrillBlockEntity grill, float partiel, PoseStack pose,
                        MultiBufferSource tampons, int lumiere, int recouvrement) {
        // Without a level there is no game time to animate from, so nothing is drawn, not even the
        // light.
        if (grill.m_58904_() == null) return;

        // Adding the partial tick to the game time lets the hop move smoothly between ticks.
        float heure = grill.m_58904_().m_46467_() + partiel;

        for (int i = 0; i < GrillBlockEntity.PLACES; i++) {
            if (grill.steak(i).m_41619_()) continue;

            // Position sur la grille, ramenée à l'origine du bloc.
            Vec3 ou = GrillBlock.versLeMonde(grill.m_58900_(), grill.m_58899_(),
                    GrillBlockEntity.POSITIONS[i][0], GrillBlockEntity.POSITIONS[i][1])
                    .m_82546_(Vec3.m_82528_(grill.m_58899_()));

            // Le steak saute et retombe retourné.
            float t = Mth.m_14036_((heure - grill.retourne(i)) / SAUT, 0f, 1f);

            pose.m_85836_();
            // The lift is sin(t·π)·2.2/16 of a block. It is 0 at t=0 and at t=1 and peaks at 2.2
            // pixels when t=0.5, which is 3.5 ticks after the flip.
            pose.m_85837_(ou.f_82479_, ou.f_82480_ + Mth.m_14031_(t * (float) Math.PI) * 2.2f / 16f, ou.f_82481_);
            // Each slot has a fixed yaw of i·37°, for example 74° for slot 2, so neighbouring
            // steaks do not line up.
            pose.m_252781_(Axis.f_252436_.m_252977_(i * 37f));
            // While the hop lasts, the steak rolls about X from 180° at t=0 down to 0° at t=1. At
            // t=0.5 it stands at 90°. The translations on either side move the pivot 0.028125
            // above the base. Once t reaches 1 the roll is skipped and the steak lies flat.
            if (t < 1f) {
                pose.m_85837_(0, 0.028125, 0);
                pose.m_252781_(Axis.f_252529_.m_252977_(180f * (1f - t)));
                pose.m_85837_(0, -0.028125, 0);
            }
            // The slot index doubles as the shape seed, so each slot keeps its own outline.
            RenduSteak.dessiner(pose, tampons, lumiere,
                    grill.cuisson(i, false), grill.cuisson(i, true), i);
            // Popping here returns to the block origin, so the next slot does not inherit this
            // slot's offset or rotation.
            pose.m_85849_();
        }

        voyant(grill, pose, tampons);
    }

    /** Le voyant du grill : éteint, en chauffe ou chaud. */
    private static void voyant(GrillBlockEntity grill, PoseStack pose, MultiBufferSource tampons) {
        pose.m_85836_();
        pose.m_85837_(0.5, 0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(
                Dessin.versLaFacade(grill.m_58900_().m_61143_(MeubleBlock.FACING))));
        pose.m_85837_(-0.5, 0, -0.5);

        // The three cases follow the light's states: off when not lit, heating while chaleur is
        // below 0.99, and hot from 0.99 up.
        int couleur = !grill.allume() ? 0xFF2A1A18 : grill.chaleur() < 0.99f ? 0xFFFFA82E : 0xFFFF3A22;
        VertexConsumer s = tampons.m_6299_(RenderType.m_269166_());
        PoseStack.Pose p = pose.m_85850_();
        // The quad spans 0.075 block in x and in y and sits 0.02625 in front of the z=0 plane,
        // which the rotation above has turned to face the front.
        float x0 = 0.7625f;
        float x1 = 0.8375f;
        float y0 = 0.5875f;
        float y1 = 0.6625f;
        float z = 0.02625f;
        // The ARGB int is split into channels. The alpha shift uses >>> and a mask, so the sign
        // bit does not spread.
        int a = couleur >>> 24 & 0xff;
        int r = couleur >> 16 & 0xff;
        int g = couleur >> 8 & 0xff;
        int b = couleur & 0xff;
        s.m_252986_(p.m_252922_(), x1, y0, z).m_6122_(r, g, b, a).m_5752_();
        s.m_252986_(p.m_252922_(), x0, y0, z).m_6122_(r, g, b, a).m_5752_();
        s.m_252986_(p.m_252922_(), x0, y1, z).m_6122_(r, g, b, a).m_5752_();
        s.m_252986_(p.m_252922_(), x1, y1, z).m_6122_(r, g, b, a).m_5752_();
        // Matches the push at the start of voyant.
        pose.m_85849_();
    }
}
