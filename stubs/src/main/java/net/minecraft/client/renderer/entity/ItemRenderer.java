// Stand-in of Minecraft's ItemRenderer: draws an item through its custom renderer when its model
// assets/<ns>/models/item/<path>.json is the built-in entity model, else that model's quads (display
// transforms left out).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.morecubic.port1201.RegisterClientExtensionsEvent;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.model.data.ModelData;

public class ItemRenderer {
    private final ModelManager modeles;
    private final ModelBlockRenderer quads = new ModelBlockRenderer();

    public ItemRenderer(ModelManager modeles) {
        this.modeles = modeles;
    }

    public BakedModel m_174264_(ItemStack pile, Level niveau, LivingEntity entite, int graine) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(pile.m_41720_());
        return modeles.modele(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()));
    }

    public void m_269128_(ItemStack pile, ItemDisplayContext contexte, int lumiere, int recouvrement,
                          PoseStack pose, MultiBufferSource tampons, Level niveau, int graine) {
        if (pile.m_41619_()) return;
        pose.m_85836_();
        pose.m_85837_(-0.5, -0.5, -0.5);
        IClientItemExtensions ext = RegisterClientExtensionsEvent.de(pile.m_41720_());
        BakedModel modele = m_174264_(pile, niveau, null, graine);
        // An item with the built-in entity model but no registered extension falls to the quads
        // branch here, while Forge hands it to the game's shared item renderer.
        BlockEntityWithoutLevelRenderer special = ext == null || !modele.entite ? null : ext.getCustomRenderer();
        if (special != null) {
            special.m_108829_(pile, contexte, pose, tampons, lumiere, recouvrement);
        } else {
            // Always cutout here, with no glint, while the game uses the model's own render types.
            RenderType type = RenderType.m_110463_();
            quads.renderModel(pose.m_85850_(), tampons.m_6299_(type), null, modele,
                    1F, 1F, 1F, lumiere, recouvrement, ModelData.EMPTY, type);
        }
        pose.m_85849_();
    }
}
