// Stand-in of Minecraft's BlockEntityRenderDispatcher: draws each block entity through the renderer
// registered for its type (EntityRenderersEvent.RegisterRenderers), placed at its position.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    /** Full light (sky and block 15), the stand-in's only light. */
    public static final int PLEINE_LUMIERE = 0xF000F0;
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> FOURNISSEURS = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> rendus = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void dessiner(E entite, float partiel, PoseStack pose, MultiBufferSource tampons) {
        BlockEntityType<?> type = entite.m_58903_();
        if (!FOURNISSEURS.containsKey(type)) return;
        BlockEntityRenderer<E> rendu = (BlockEntityRenderer<E>) rendus.computeIfAbsent(type,
                t -> FOURNISSEURS.get(t).create(new BlockEntityRendererProvider.Context()));
        BlockPos p = entite.m_58899_();
        pose.m_85836_();
        // Placed at the block's world position and always at full light, while the game draws
        // block entities relative to the camera and takes their light from the level.
        pose.m_85837_(p.m_123341_(), p.m_123342_(), p.m_123343_());
        rendu.m_6922_(entite, partiel, pose, tampons, PLEINE_LUMIERE, OverlayTexture.f_118083_);
        pose.m_85849_();
    }
}
