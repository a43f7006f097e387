/*
 * Draws the contents of a display rack. Each non-empty slot is placed on a shelf and a 3-wide grid
 * cell worked out from its index. Stacks that RenduBun.de recognises as buns get their bun model
 * with a per-slot yaw. Any other item goes through the standard item renderer, shrunk and raised.
 */
package com.brireza.client;

import com.brireza.presentoir.PresentoirBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PresentoirRenderer implements BlockEntityRenderer<PresentoirBlockEntity> {

    /**
     * Cell offsets in pixels along one axis: the three columns, and also the three rows.
     */
    private static final float[] RANG = { 3.7f, 8.0f, 12.3f };

    public PresentoirRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void m_6922_(PresentoirBlockEntity presentoir, float partiel, PoseStack pose,
                        MultiBufferSource tampons, int lumiere, int recouvrement) {
        for (int i = 0; i < PresentoirBlockEntity.PLACES; i++) {
            ItemStack pain = presentoir.pain(i);
            if (pain.m_41619_()) continue;

            // For example, if PAR_PLAQUE is 9, slot 13 is cell 4 of shelf 1. The index 2 - k/3
            // only stays in range while k/3 is 0 to 2, so a shelf holds at most nine cells.
            int plaque = i / PresentoirBlockEntity.PAR_PLAQUE;
            int k = i % PresentoirBlockEntity.PAR_PLAQUE;
            pose.m_85836_();
            // Cell 4 maps to x = RANG[1] and z = RANG[1], which is 8 pixels each, the middle of
            // the shelf.
            pose.m_252880_(RANG[k % 3] / 16f, PresentoirBlockEntity.PLAQUES[plaque] / 16f, RANG[2 - k / 3] / 16f);

            ResourceLocation bun = RenduBun.de(pain);
            if (bun != null) {
                // The yaw i·73 mod 360 turns neighbouring buns differently. Slot 2 gets 146°.
                RenduBun.dessiner(pose, tampons, lumiere, bun, 1f, i * 73 % 360);
            } else {
                // Other items are lifted 0.12 block and drawn at 0.4 scale.
                pose.m_85837_(0, 0.12, 0);
                pose.m_85841_(0.4f, 0.4f, 0.4f);
                Minecraft.m_91087_().m_91291_().m_269128_(pain,
                        ItemDisplayContext.GROUND, lumiere, OverlayTexture.f_118083_,
                        pose, tampons, presentoir.m_58904_(), 0);
            }
            // Matches the push for this slot, so the next cell starts from the block origin.
            pose.m_85849_();
        }
    }
}
