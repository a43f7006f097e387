package com.brireza.client;

import com.brireza.hachoir.HachoirBlock;
import com.brireza.hachoir.HachoirBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

import org.joml.Vector3f;

public class HachoirRenderer implements BlockEntityRenderer<HachoirBlockEntity> {

    /**
     * A standalone model with no block state of its own; it must be registered to be drawn.
     */
    public static final ResourceLocation MANIVELLE = new ResourceLocation("morefood_burger", "block/hachoir_manivelle");
    private static final ResourceLocation VIANDE = new ResourceLocation("morefood_burger", "block/viande_hachee");

    // La grille de sortie, en pixels de bloc.
    private static final float AXE_Y = 7.5f;
    /**
     * In pixels, like the slot offsets in boudins.
     */
    private static final float GRILLE_Z = -6.9f;

    // Le boeuf sur le plateau, en pixels de bloc.
    private static final float PLATEAU_Y = 14.5f;
    // Durée d'un quart de tour, en tics.
    private static final float QUART = 4f;
    // Un morceau de boeuf par objet sur le plateau : x, z en pixels, puis l'angle.
    private static final float[][] MORCEAUX = {
            { -2.2f, -4.8f, 20 }, {  2.0f, -5.2f, -35 }, { -1.6f, -1.4f, 70 }, {  2.4f, -1.8f, 10 }
    };

    public HachoirRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    static void enregistrer(ModelEvent.RegisterAdditional evenement) {
        evenement.register(MANIVELLE);
    }

    @Override
    public void m_6922_(HachoirBlockEntity hachoir, float partiel, PoseStack pose,
                        MultiBufferSource tampons, int lumiere, int recouvrement) {
        if (hachoir.m_58904_() == null) return;

        // On tourne le tout vers la façade du bloc.
        float heure = hachoir.m_58904_().m_46467_() + partiel;
        // The pose stays centred on the block from here on, so every part below is placed relative
        // to the centre.
        pose.m_85836_();
        pose.m_85837_(0.5, 0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(
                Dessin.versLaFacade(hachoir.m_58900_().m_61143_(HachoirBlock.FACING))));

        // Ticks since the last quarter turn.
        float depuis = heure - hachoir.dernierQuart();

        manivelle(hachoir, heure, depuis, pose, tampons, lumiere);
        plateau(hachoir, pose, tampons, lumiere);
        bac(hachoir, pose, tampons, lumiere);

        // Les boudins ne descendent que sur une moulinette qui tourne et là où il y a de la viande.
        boolean tourne = hachoir.auMoteur() || depuis < 8;
        if (tourne && !hachoir.plateau().m_41619_()) boudins(hachoir, heure, pose, tampons, lumiere);

        pose.m_85849_();
    }

    /**
     * L'axe tourne sur son axe propre : on pivote donc autour du centre de l'axe,
     * au milieu du manchon, et non autour du centre du bloc.
     */
    private static void manivelle(HachoirBlockEntity hachoir, float heure, float depuis,
                                  PoseStack pose, MultiBufferSource tampons, int lumiere) {
        // The crank lags 90° behind and catches up over 4 ticks. For example, 3 quarters with 2
        // ticks elapsed gives 270 − 45 = 225°.
        float angle = hachoir.quarts() * 90f
                - 90f * (1f - Mth.m_14036_(depuis / QUART, 0f, 1f));
        // Le moteur remplace le bras.
        if (hachoir.auMoteur()) angle += heure * 9f;

        pose.m_85836_();
        // Pivot on the crank axis 7.5/16 block up; the move back puts the model's corner at the
        // origin.
        pose.m_85837_(0, AXE_Y / 16, 0);
        pose.m_252781_(Axis.f_252403_.m_252977_(-angle));
        pose.m_85837_(-0.5, -(AXE_Y / 16), -0.5);
        Dessin.modele(pose, tampons, lumiere, MANIVELLE);
        pose.m_85849_();
    }

    /** Des morceaux de boeuf, posés à plat sur le plateau. */
    private static void plateau(HachoirBlockEntity hachoir, PoseStack pose,
                                MultiBufferSource tampons, int lumiere) {
        ItemStack boeuf = hachoir.plateau();
        // One piece per item, at most four.
        int n = Math.min(MORCEAUX.length, boeuf.m_41613_());
        for (int i = 0; i < n; i++) {
            pose.m_85836_();
            // Each piece sits 0.06 pixel above the last so overlapping pieces never share a plane.
            pose.m_252880_(MORCEAUX[i][0] / 16, (14.55f + 0.06f * i) / 16, MORCEAUX[i][1] / 16);
            pose.m_252781_(Axis.f_252436_.m_252977_(MORCEAUX[i][2]));
            // À plat (quoi qu'en dise le modèle de l'objet).
            pose.m_252781_(Axis.f_252529_.m_252977_(90f));
            pose.m_85841_(0.32f, 0.32f, 0.32f);
            Minecraft.m_91087_().m_91291_().m_269128_(boeuf,
                    ItemDisplayContext.FIXED, lumiere, OverlayTexture.f_118083_,
                    pose, tampons, hachoir.m_58904_(), 0);
            pose.m_85849_();
        }
    }

    private static void bac(HachoirBlockEntity hachoir, PoseStack pose,
                            MultiBufferSource tampons, int lumiere) {
        // An empty tray draws nothing.
        if (hachoir.bac() == 0) return;
        // Both cone sizes grow linearly with the tray level. At 8 they are 2.0 and 1.2; at 16 they
        // are 2.6 and 1.9.
        float f = hachoir.bac() / (float) HachoirBlockEntity.BAC_MAX;
        pose.m_85836_();
        pose.m_85837_(0, 0.5 / 16, -0.3125);
        Dessin.cone(pose, tampons, lumiere, 0, 0, 1.4f + 1.2f * f, 0.5f + 1.4f * f,
                Dessin.sprite(VIANDE), -1);
        pose.m_85849_();
    }

    /**
     * La viande qui sort à travers les fentes de la grille :
     * des boudins qui s'étirent en tombant, en boucle.
     */
    private static void boudins(HachoirBlockEntity hachoir, float heure,
                                PoseStack pose, MultiBufferSource tampons, int lumiere) {
        TextureAtlasSprite image = Dessin.sprite(VIANDE);
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        PoseStack.Pose repere = pose.m_85850_();

        // La grille, les fentes : on aligne les boudins dessus.
        float[][] fentes = { { 0, 0 }, { -1.1f, 0.5f }, { 1.1f, 0.5f }, { -0.7f, -0.9f }, { 0.8f, -0.9f } };

        for (int k = 0; k < fentes.length; k++) {
            // En boucle, décalé d'un boudin à l'autre.
            float cycle = (heure * 0.05f + k * 0.37f) % 1f;
            // Length runs from 0.6 to 4.2. The drop grows with its square, reaching about 5.6 at
            // full length, and the strand spreads sideways by up to 20%.
            float longueur = 0.6f + 3.6f * cycle;
            float x = fentes[k][0];
            float y = AXE_Y + fentes[k][1];

            Vector3f debut = new Vector3f(x, y, GRILLE_Z);
            Vector3f fin = new Vector3f(x * (1 + 0.2f * cycle), y - longueur * longueur * 0.32f, GRILLE_Z - longueur);
            baton(s, repere, image, debut, fin, 0.24f, lumiere);
        }
    }

    /** Un petit prisme à 4 faces, d'une extrémité à l'autre, visible des deux côtés. */
    private static void baton(VertexConsumer s, PoseStack.Pose repere, TextureAtlasSprite image,
                              Vector3f a, Vector3f b, float r, int lumiere) {
        // a and b must differ, or the axis has no direction.
        Vector3f axe = new Vector3f(b).sub(a).normalize();
        Vector3f u = new Vector3f(axe).cross(0, 1, 0);
        // For a near-vertical axis the cross with up vanishes, so any horizontal vector serves.
        if (u.lengthSquared() < 1e-4f) u.set(1, 0, 0);
        u.normalize().mul(r);
        Vector3f v = new Vector3f(axe).cross(u).normalize().mul(r);

        // The corners u±v make a square of side 2r around the axis.
        Vector3f[] coins = { new Vector3f(u).add(v), new Vector3f(u).sub(v),
                new Vector3f(u).negate().sub(v), new Vector3f(v).sub(u) };

        for (int i = 0; i < 4; i++) {
            Vector3f c0 = coins[i];
            Vector3f c1 = coins[(i + 1) % 4];
            // The normal points out through the middle of each side.
            Vector3f n = new Vector3f(c0).add(c1).normalize();

            float[][] p = { { a.x + c0.x, a.y + c0.y, a.z + c0.z },
                    { b.x + c0.x, b.y + c0.y, b.z + c0.z },
                    { b.x + c1.x, b.y + c1.y, b.z + c1.z },
                    { a.x + c1.x, a.y + c1.y, a.z + c1.z } };
            // Each side takes its own 0.1-wide strip of the sprite.
            float[][] uv = { { 0.1f * i, 0 }, { 0.1f * i, 0.6f }, { 0.1f * i + 0.1f, 0.6f }, { 0.1f * i + 0.1f, 0 } };

            Dessin.quad(s, repere, image, p, uv, n.x, n.y, n.z, lumiere, -1);
            // Reversed winding and flipped normal make each side visible from inside too.
            Dessin.quad(s, repere, image, new float[][] { p[3], p[2], p[1], p[0] }, uv, -n.x, -n.y, -n.z, lumiere, -1);
        }
    }
}
