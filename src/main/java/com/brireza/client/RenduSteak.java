/*
 * Builds a steak mesh as an irregular 14-sided disc: a top face, a bottom face and a side band.
 * The outline comes from sine-perturbed radii seeded by the caller, so a given seed always gives
 * the same shape. Each face picks its own texture from its cooking level through etat. Raw faces
 * are tinted by brunir. The side switches texture once the more-cooked face reaches 1.
 */
package com.brireza.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Un steak qui cuit sur le grill.
 *
 * Trois états (cru, cuit, brûlé) ; chaque face est dessinée dans le sien.
 */
public final class RenduSteak {

    /**
     * Also the indices into DESSUS.
     */
    public static final int CRU = 0;
    public static final int CUIT = 1;
    public static final int BRULE = 2;

    private static final ResourceLocation[] DESSUS = {
            image("steak/dessus_cru"), image("steak/dessus_cuit"), image("steak/dessus_brule")
    };
    private static final ResourceLocation FLANC_CRU = image("steak/flanc_cru");
    private static final ResourceLocation FLANC_CUIT = image("steak/flanc_cuit");

    // Un disque ébréché : ni parfaitement rond, ni tout à fait brut.
    private static final int COTES = 14;
    private static final float RAYON = 2.1f;
    private static final float EPAISSEUR = 0.85f;

    private RenduSteak() {
    }

    private static ResourceLocation image(String nom) {
        return new ResourceLocation("morefood_burger", "block/" + nom);
    }

    /**
     * Below 1 is raw, from 1 up to 3 is cooked, and 3 or more is burnt. For example, 2.5 gives
     * CUIT.
     */
    public static int etat(float cuisson) {
        return cuisson >= 3f ? BRULE : cuisson >= 1f ? CUIT : CRU;
    }

    static void dessiner(PoseStack pose, MultiBufferSource tampons, int lumiere,
                         float dessus, float dessous, int graine) {
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        PoseStack.Pose repere = pose.m_85850_();

        // Each side is capped at 1 and the larger is kept, so cuit stays between 0 and 1. With
        // dessus 0.4 and dessous 2, cuit is 1.
        float cuit = Math.max(Math.min(dessus, 1f), Math.min(dessous, 1f));
        // Cooking shrinks the radius by up to 6% and thickens the steak by up to 15%. At cuit 1,
        // r=1.974 and h=0.9775.
        float r = RAYON * (1f - 0.06f * cuit);
        float h = EPAISSEUR * (1f + 0.15f * cuit);

        // Forme irrégulière : sinusoïdes étalées sur le contour.
        float[] rayons = new float[COTES];
        // Two sines shift each corner's radius by at most ±8%. Adding the seed moves the bumps, so
        // different slots get different outlines.
        for (int i = 0; i < COTES; i++) {
            float a = (float) (2 * Math.PI) * i / COTES;
            rayons[i] = r * (1f + 0.05f * Mth.m_14031_(3 * a + graine)
                    + 0.03f * Mth.m_14031_(5 * a + graine * 2.3f));
        }

        // Les deux faces — chacune dans son état.
        face(s, repere, lumiere, rayons, h, true, dessus);
        // The bottom face sits at 0.01, the same height as the lower edge of the side quads, so
        // they meet.
        face(s, repere, lumiere, rayons, 0.01f, false, dessous);

        // La tranche : elle change de texture une fois le steak cuit.
        TextureAtlasSprite flanc = Dessin.sprite(cuit >= 1f ? FLANC_CUIT : FLANC_CRU);
        // Raw sides use the same browning as a raw face. A cooked side uses -1, as the untinted
        // faces do.
        int teinte = cuit >= 1f ? -1 : brunir(cuit);
        for (int i = 0; i < COTES; i++) {
            // j wraps the last corner back to 0, which closes the ring.
            int j = (i + 1) % COTES;
            float a0 = (float) (2 * Math.PI) * i / COTES;
            float a1 = (float) (2 * Math.PI) * (i + 1) / COTES;
            // The side normal points outward horizontally at the middle angle of the segment.
            float am = (a0 + a1) / 2f;
            float x0 = Mth.m_14089_(a0) * rayons[i], z0 = Mth.m_14031_(a0) * rayons[i];
            float x1 = Mth.m_14089_(a1) * rayons[j], z1 = Mth.m_14031_(a1) * rayons[j];
            // u runs from 0 to 1 around the ring, so the side texture wraps once.
            float u0 = i / (float) COTES, u1 = (i + 1) / (float) COTES;
            Dessin.quad(s, repere, flanc,
                    new float[][] { { x0, h, z0 }, { x1, h, z1 }, { x1, 0.01f, z1 }, { x0, 0.01f, z0 } },
                    new float[][] { { u0, 0 }, { u1, 0 }, { u1, 1 }, { u0, 1 } },
                    Mth.m_14089_(am), 0, Mth.m_14031_(am), lumiere, teinte);
        }
    }

    /** Une face : des secteurs autour du centre, légèrement bombée en haut. */
    private static void face(VertexConsumer s, PoseStack.Pose repere, int lumiere,
                             float[] rayons, float y, boolean haut, float cuisson) {
        int etat = etat(cuisson);
        TextureAtlasSprite image = Dessin.sprite(DESSUS[etat]);
        int teinte = etat == CRU ? brunir(cuisson) : -1;
        // Only the top face is domed: its centre rises 0.12 above the rim.
        float bombe = haut ? 0.12f : 0;

        for (int i = 0; i < COTES; i++) {
            int j = (i + 1) % COTES;
            float a0 = (float) (2 * Math.PI) * i / COTES;
            float a1 = (float) (2 * Math.PI) * (i + 1) / COTES;
            float[] c = { 0, y + bombe, 0 };
            float[] p0 = { Mth.m_14089_(a0) * rayons[i], y, Mth.m_14031_(a0) * rayons[i] };
            float[] p1 = { Mth.m_14089_(a1) * rayons[j], y, Mth.m_14031_(a1) * rayons[j] };
            float[] uc = { 0.5f, 0.5f };
            // The rim samples a circle of radius 0.47 around the texture centre, just inside the
            // edges.
            float[] u0 = { 0.5f + 0.47f * Mth.m_14089_(a0), 0.5f + 0.47f * Mth.m_14031_(a0) };
            float[] u1 = { 0.5f + 0.47f * Mth.m_14089_(a1), 0.5f + 0.47f * Mth.m_14031_(a1) };

            // Each sector is a triangle sent as a quad with a repeated corner. The top face and
            // the bottom face list their corners in opposite orders to match their +Y and -Y
            // normals.
            if (haut)
                Dessin.quad(s, repere, image, new float[][] { c, p1, p0, p0 },
                        new float[][] { uc, u1, u0, u0 }, 0, 1, 0, lumiere, teinte);
            else
                Dessin.quad(s, repere, image, new float[][] { c, p0, p1, p1 },
                        new float[][] { uc, u0, u1, u1 }, 0, -1, 0, lumiere, teinte);
        }
    }

    /** Teinte légèrement brunie avant l'état cuit. */
    private static int brunir(float cuisson) {
        // t goes from 0 to 0.55, and red drops faster than green and blue. At cuisson 0.5,
        // t=0.275, which gives r=230 and g=b=237.
        float t = Mth.m_14036_(cuisson, 0, 1) * 0.55f;
        int r = (int) (255 * (1f - t * 0.35f));
        int g = (int) (255 * (1f - t * 0.25f));
        int b = (int) (255 * (1f - t * 0.25f));
        // Alpha is always fully opaque.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
