/*
 * Draws, for each place of the burger table, whichever single item sits there: minced meat, dough
 * balls, dough being made, or an object set down. The main render method places each place's
 * offset and turns it to the table's front. It then hands off to one private drawing method,
 * checked in a fixed order of priority. The meat and the mixed dough share the same damped squash
 * curve, timed from the place's last change. This gives a short bounce after every interaction.
 */
package com.brireza.client;

import com.brireza.Burger;
import com.brireza.meuble.MeubleBlock;
import com.brireza.table.TableBurgerBlock;
import com.brireza.table.TableBurgerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Dessine les deux places de la table à burgers : viande hachée, pâtons,
 * pâte en cours ou objet posé.
 */
public class TableBurgerRenderer implements BlockEntityRenderer<TableBurgerBlockEntity> {

    private static final ResourceLocation FARINE =
            new ResourceLocation("morefood_burger", "block/farine_tas");
    private static final ResourceLocation BLANC =
            new ResourceLocation("block/white_concrete_powder");
    private static final float TASSEMENT = 8f; // durée du tassement, en ticks

    public TableBurgerRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    /**
     * Nothing is drawn while the block entity has no level. Time is the game time plus the partial
     * tick, so squash and spread animations move smoothly between ticks. Only the first matching
     * case in the if chain is drawn, so minced meat hides anything else the place holds.
     */
    @Override
    public void m_6922_(TableBurgerBlockEntity plan, float partiel, PoseStack pose,
                        MultiBufferSource tampons, int lumiere, int recouvrement) {
        Level monde = plan.m_58904_();
        if (monde == null) return;
        // The fractional time drives the animations. The dough-ball method also gets the whole
        // game time, for the rise value read from the place.
        float heure = monde.m_46467_() + partiel;
        BlockPos ou = plan.m_58899_();
        float facade = Dessin.versLaFacade(plan.m_58900_().m_61143_(MeubleBlock.FACING));
        for (int n = 0; n < TableBurgerBlockEntity.PLACES; n++) {
            TableBurgerBlockEntity.Place place = plan.place(n);
            // The position from TableBurgerBlock.sur is in world coordinates. Subtracting the
            // block origin turns it into an offset inside the block, which the pose expects.
            Vec3 centre = TableBurgerBlock.sur(ou, plan.m_58900_(), n).m_82546_(Vec3.m_82528_(ou));
            pose.m_85836_();
            pose.m_85837_(centre.f_82479_, centre.f_82480_, centre.f_82481_);
            pose.m_252781_(Axis.f_252436_.m_252977_(facade));
            if (place.hache()) {
                hache(place, heure, pose, tampons, lumiere);
            } else if (place.patons() > 0) {
                patons(place, monde.m_46467_(), heure, pose, tampons, lumiere);
            } else if (place.aDeLaPate()) {
                pate(place, heure, pose, tampons, lumiere);
            } else if (!place.objet().m_41619_()) {
                objet(place, pose, tampons, lumiere, monde);
            }
            pose.m_85849_();
        }
    }

    /** Le tas de viande hachée. */
    private static final ResourceLocation VIANDE =
            new ResourceLocation("morefood_burger", "block/viande_hachee");

    /**
     * La viande hachée, qui se tasse en amorti après chaque changement :
     * en tas, en boule ou en steak selon sa forme.
     */
    private static void hache(TableBurgerBlockEntity.Place place, float heure, PoseStack pose,
                              MultiBufferSource tampons, int lumiere) {
        // t climbs from 0 to 1 over TASSEMENT ticks after the last change, then stays at 1. Before
        // that change the clamp holds it at 0.
        float t = Mth.m_14036_((heure - place.changement()) / TASSEMENT, 0f, 1f);
        // The damped oscillation is 1 at t=0 and 0 at t=1. At t=1/3 the cosine term is 0. At t=0.5
        // it gives 0.1353·(−0.7071)·0.5 ≈ −0.048, so the meat briefly stretches up before
        // settling.
        float ecrase = (float) (Math.exp(-4 * t) * Math.cos(t * Math.PI * 1.5)) * (1 - t);
        pose.m_85836_();
        // With ecrase at 1, the width is scaled by 1.15 and the height by 0.65, so the meat
        // flattens and spreads. A negative ecrase does the reverse.
        pose.m_85841_(1 + 0.15f * ecrase, 1 - 0.35f * ecrase, 1 + 0.15f * ecrase);
        // Any shape other than TAS or BOULE falls through to the steak drawing.
        switch (place.forme()) {
            case TableBurgerBlockEntity.Place.TAS -> Dessin.cone(pose, tampons, lumiere, 0, 0, 2.3F, 1.5F,
                    Dessin.sprite(VIANDE), 0xFFFFFFFF);
            case TableBurgerBlockEntity.Place.BOULE -> RenduBun.dessiner(pose, tampons, lumiere, RenduBun.BOULE_VIANDE, 0.7f, 0);
            default -> RenduSteak.dessiner(pose, tampons, lumiere, 0, 0, 1);
        }
        pose.m_85849_();
    }

    /** Les six emplacements des pâtons sur la place, en seizièmes de bloc. */
    private static final float[][] PATONS = {{-4.4f, -2.4f}, {0, -2.4f}, {4.4f, -2.4f},
                                             {-4.4f, 2.4f}, {0, 2.4f}, {4.4f, 2.4f}};
    private static final float BOULE = 1.5f;
    private static final float PATON_BOULE = 0.8f;
    private static final float LEVEE = 1.26f;

    /**
     * Les pâtons s'écartent vers leurs emplacements avant d'être boulés ;
     * les boules grossissent ensuite avec la levée.
     */
    private static void patons(TableBurgerBlockEntity.Place place, long maintenant, float heure,
                               PoseStack pose, MultiBufferSource tampons, int lumiere) {
        // The rise is read from the whole game time, not the fractional time. The balls' growth
        // therefore changes once per tick.
        float levee = place.levee(maintenant);
        // Before any dough has been rounded, the pieces slide from the centre to their slots over
        // 6 ticks after the last change. Once one ball exists they stay fully spread (ecart = 1).
        float ecart = place.boules() == 0
                ? Mth.m_14036_((heure - place.changement()) / 6f, 0f, 1f) : 1f;
        ResourceLocation rond = place.sesame() ? RenduBun.BUN_CRU_SESAME : RenduBun.BOULE;
        // The loop indexes PATONS, which holds six slots, so it covers at most six pieces.
        for (int i = 0; i < place.patons(); i++) {
            pose.m_85836_();
            pose.m_85837_(PATONS[i][0] * ecart / 16f, 0, PATONS[i][1] * ecart / 16f);
            // The first boules() pieces are drawn as rounded balls and the rest as raw pieces.
            // Balls grow with the rise, from 0.8 at rise 0 to 0.8·1.26 ≈ 1.008 at rise 1.
            if (i < place.boules()) {
                RenduBun.dessiner(pose, tampons, lumiere, rond,
                        PATON_BOULE * (1f + (LEVEE - 1) * levee), i * 47f);
            } else {
                RenduBun.dessiner(pose, tampons, lumiere, RenduBun.PATON, 1f, i * 61f);
            }
            pose.m_85849_();
        }
    }

    /**
     * La pâte : tas de farine et ingrédients tant qu'elle n'est pas mélangée,
     * puis pâton qui se tasse en amorti et s'arrondit au malaxage.
     */
    private static void pate(TableBurgerBlockEntity.Place place, float heure, PoseStack pose,
                             MultiBufferSource tampons, int lumiere) {
        if (!place.melangee()) {
            // The flour heap grows with the flour amount. For example, farine() = 1 gives radius
            // 2.5 and height 1.5.
            float r = 1.6f + 0.9f * place.farine();
            float h = 0.8f + 0.7f * place.farine();
            Dessin.cone(pose, tampons, lumiere, 0, 0, r, h, Dessin.sprite(FARINE), 0xFFFFFFFF);
            // Each added ingredient is a tinted disc placed at two thirds of the heap's height.
            // The egg and yeast discs are raised by small, different amounts, so overlapping discs
            // do not sit in the same plane.
            if (place.lait()) Dessin.disque(pose, tampons, RenderType.m_110463_(), lumiere,
                    0, h * 0.66f, 0, r * 0.42f, Dessin.sprite(BLANC), 0xFFFBF6EC);
            if (place.oeuf()) Dessin.disque(pose, tampons, RenderType.m_110463_(), lumiere,
                    0.3f, h * 0.66f + 0.03f, -0.2f, 0.55f, Dessin.sprite(BLANC), 0xFFF2A626);
            if (place.levure()) Dessin.disque(pose, tampons, RenderType.m_110463_(), lumiere,
                    -0.6f, h * 0.66f + 0.02f, 0.4f, 0.35f, Dessin.sprite(BLANC), 0xFFC9A46A);
            return;
        }
        // The same squash curve as the meat, restarted by each change to the place.
        float t = Mth.m_14036_((heure - place.changement()) / TASSEMENT, 0f, 1f);
        float ecrase = (float) (Math.exp(-4 * t) * Math.cos(t * Math.PI * 1.5)) * (1 - t);
        // Le malaxage bombe le pâton puis le lisse en boule.
        boolean lisse = place.malaxe() * 2 >= TableBurgerBlockEntity.Place.MALAXE;
        // bosse raises the height from 0.75 with no kneading to 1 at MALAXE or more. The piece
        // turns into a smooth ball once kneading reaches half of MALAXE; at that point bosse is
        // 0.875.
        float bosse = 0.75f + 0.25f * Math.min(1f, place.malaxe() / (float) TableBurgerBlockEntity.Place.MALAXE);
        pose.m_85836_();
        // On top of the squash, the dough is drawn at 1.5 times size, with its height also scaled
        // by bosse.
        pose.m_85841_(1.5f * (1 + 0.15f * ecrase), 1.5f * bosse * (1 - 0.35f * ecrase),
                1.5f * (1 + 0.15f * ecrase));
        RenduBun.dessiner(pose, tampons, lumiere, lisse ? RenduBun.BOULE : RenduBun.PATON,
                lisse ? 1f : 1.35f, 0);
        pose.m_85849_();
    }

    /**
     * The checks run in order: a built burger, closed then open; a bun; a steak; then any other
     * item. So a bun item that is a built burger never reaches the plain bun drawing.
     */
    private static void objet(TableBurgerBlockEntity.Place place, PoseStack pose,
                              MultiBufferSource tampons, int lumiere, Level monde) {
        // Le burger monté, fermé ou ouvert.
        if (place.estUnBun() && place.ferme()) {
            RenduBurger.ferme(pose, tampons, lumiere, place.montage(), RenduBurger.Morsure.AUCUNE);
            return;
        }
        if (place.estUnBun() && place.ouvert()) {
            RenduBurger.ouvert(pose, tampons, lumiere, place.montage());
            return;
        }
        // Les buns ont leur propre rendu.
        ResourceLocation bun = RenduBun.de(place.objet());
        if (bun != null) {
            RenduBun.dessiner(pose, tampons, lumiere, bun, 1, 0);
            return;
        }
        // Les steaks sont dessinés selon leur cuisson.
        float steak = cuissonDe(place.objet());
        // A negative value means the item is not one of the three steaks. The same cooking value
        // is passed for both the first and second drawing arguments.
        if (steak >= 0) {
            RenduSteak.dessiner(pose, tampons, lumiere, steak, steak, 2);
            return;
        }
        pose.m_85836_();
        // Posé à plat sur la planche.
        pose.m_85837_(0, 0.02, 0);
        // Turned by 90 degrees about a horizontal axis and drawn at half size, then shown in the
        // FIXED display context with no overlay.
        pose.m_252781_(Axis.f_252529_.m_252977_(90));
        pose.m_85841_(0.5f, 0.5f, 0.5f);
        Minecraft.m_91087_().m_91291_().m_269128_(place.objet(), ItemDisplayContext.FIXED, lumiere,
                OverlayTexture.f_118083_, pose, tampons, monde, 0);
        pose.m_85849_();
    }

    /** L'état de cuisson de ces chairs-là (0 cru, 1 à point, 3 brûlé), -1 sinon. */
    static float cuissonDe(ItemStack pile) {
        // The values skip 2: raw is 0, cooked is 1 and burnt is 3. Any other item gives −1.
        if (pile.m_150930_(Burger.STEAK_CRU.get())) return 0;
        if (pile.m_150930_(Burger.STEAK.get())) return 1;
        if (pile.m_150930_(Burger.STEAK_BRULE.get())) return 3;
        return -1;
    }
}
