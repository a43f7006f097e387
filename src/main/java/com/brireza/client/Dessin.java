package com.brireza.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Petits outils de dessin partagés par les rendus : textures, modèles,
 * orientation et formes simples (cône, disque, quad).
 */
final class Dessin {

    private Dessin() {
    }

    /**
     * Attrape la planche voulue dans la grande toile des textures partagées.
     */
    static TextureAtlasSprite sprite(ResourceLocation id) {
        // Looks the id up in the block atlas, so the texture must have been stitched into that
        // atlas.
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(id);
    }

    /**
     * Rend un modèle cuit en découpe, sans teinte, avec la lumière donnée.
     */
    static void modele(PoseStack pose, MultiBufferSource tampons, int lumiere, ResourceLocation id) {
        BakedModel modele = Minecraft.m_91087_().m_91304_().getModel(id);
        // Tint is white (1, 1, 1) with no overlay and no block state. The buffer and the last
        // argument use the same cutout render type.
        Minecraft.m_91087_().m_91289_().m_110937_().renderModel(
                pose.m_85850_(),
                tampons.m_6299_(RenderType.m_110463_()),
                null,
                modele,
                1F, 1F, 1F,
                lumiere,
                OverlayTexture.f_118083_,
                ModelData.EMPTY,
                RenderType.m_110463_());
    }

    /**
     * Angle de rotation, en degrés, qui tourne le rendu vers la face donnée.
     */
    static float versLaFacade(Direction face) {
        // The face index is offset by two, wrapped to 0–3 and turned into quarter turns. Index 0
        // gives -180 degrees and index 3 gives -90.
        return -((face.m_122416_() + 2) % 4) * 90F;
    }

    /**
     * Dessine un cône à douze côtés posé sur la pierre, de rayon r et de sommet à la hauteur h.
     */
    static void cone(PoseStack pose, MultiBufferSource tampons, int lumiere,
                     float x, float z, float r, float h, TextureAtlasSprite image, int couleur) {
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        PoseStack.Pose repere = pose.m_85850_();
        int cotes = 12;
        // longueur de la génératrice, pour normaliser les normales
        float n = Mth.m_14116_(h * h + r * r);
        for (int i = 0; i < cotes; i++) {
            // A full turn of 2π, so each of the twelve sides spans 30 degrees.
            float a0 = Mth.f_144832_ * i / cotes;
            float a1 = Mth.f_144832_ * (i + 1) / cotes;
            // angle médian du côté, qui oriente sa normale
            float am = (a0 + a1) / 2F;
            // triangle : le dernier sommet du quad est répété
            float[][] p = {
                    {x, h, z},
                    {x + Mth.m_14089_(a1) * r, 0.02F, z + Mth.m_14031_(a1) * r},
                    {x + Mth.m_14089_(a0) * r, 0.02F, z + Mth.m_14031_(a0) * r},
                    {x + Mth.m_14089_(a0) * r, 0.02F, z + Mth.m_14031_(a0) * r}
            };
            quad(s, repere, image, p, new float[][]{
                            {0.5F, 0F}, {1F, 1F}, {0F, 1F}, {0F, 1F}},
                    Mth.m_14089_(am) * h / n, r / n, Mth.m_14031_(am) * h / n, lumiere, couleur);
        }
    }

    /**
     * Dessine un disque plat à douze côtés, de rayon r, à la hauteur y.
     */
    static void disque(PoseStack pose, MultiBufferSource tampons, RenderType type, int lumiere,
                       float x, float y, float z, float r, TextureAtlasSprite image, int couleur) {
        VertexConsumer s = tampons.m_6299_(type);
        PoseStack.Pose repere = pose.m_85850_();
        int cotes = 12;
        // The winding and UVs match the cone's, with a1 before a0, and the normal is fixed
        // straight up.
        for (int i = 0; i < cotes; i++) {
            float a0 = Mth.f_144832_ * i / cotes;
            float a1 = Mth.f_144832_ * (i + 1) / cotes;

            float[][] p = {
                    {x, y, z},
                    {x + Mth.m_14089_(a1) * r, y, z + Mth.m_14031_(a1) * r},
                    {x + Mth.m_14089_(a0) * r, y, z + Mth.m_14031_(a0) * r},
                    {x + Mth.m_14089_(a0) * r, y, z + Mth.m_14031_(a0) * r},
            };
            // coordonnées de texture en cercle centré sur l'image
            quad(s, repere, image, p, new float[][]{
                            {0.5F, 0.5F},
                            {0.5F + Mth.m_14089_(a1) / 2F, 0.5F + Mth.m_14031_(a1) / 2F},
                            {0.5F + Mth.m_14089_(a0) / 2F, 0.5F + Mth.m_14031_(a0) / 2F},
                            {0.5F + Mth.m_14089_(a0) / 2F, 0.5F + Mth.m_14031_(a0) / 2F}},
                    0F, 1F, 0F, lumiere, couleur); // normal : vers le plafond
        }
    }

    /**
     * Émet les quatre sommets d'un quad ; positions en seizièmes de bloc.
     */
    static void quad(VertexConsumer s, PoseStack.Pose repere, TextureAtlasSprite image, float[][] p, float[][] uv,
                     float nx, float ny, float nz,
                     int lumiere, int couleur) {
        for (int k = 0; k < 4; k++) {
            // Positions are given in sixteenths and divided down to block units. UVs run from 0 to
            // 1 and are multiplied by 16 before the sprite lookup.
            s.m_252986_(repere.m_252922_(), p[k][0] / 16F, p[k][1] / 16F, p[k][2] / 16F)
                    .m_193479_(couleur)
                    .m_7421_(image.m_118367_(uv[k][0] * 16F), image.m_118393_(uv[k][1] * 16F))
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(lumiere)
                    .m_252939_(repere.m_252943_(), nx, ny, nz)
                    .m_5752_();
        }
    }

}
