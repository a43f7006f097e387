package com.brireza.client;

import com.brireza.Burger;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

/** Les modèles de pain, partout où il y en a un à l'écran. */
public final class RenduBun {

    public static final ResourceLocation PATON = modele("paton");
    public static final ResourceLocation BOULE = modele("boule_crue");

    public static final ResourceLocation BUN_CRU = modele("bun_cru");
    public static final ResourceLocation BUN_CRU_SESAME = modele("bun_cru_sesame");
    public static final ResourceLocation BUN = modele("bun");
    public static final ResourceLocation BUN_SESAME = modele("bun_sesame");
    public static final ResourceLocation BOULE_VIANDE = modele("boule_viande");

    private RenduBun() {
    }

    private static ResourceLocation modele(String nom) {
        return new ResourceLocation("morefood_burger", "block/bun/" + nom);
    }

    /** Enregistre tous les modèles de pain. */
    static void enregistrer(ModelEvent.RegisterAdditional evenement) {
        // These models belong to no block state; unregistered, they could not be drawn.
        for (ResourceLocation m : new ResourceLocation[] {
                PATON, BOULE, BUN_CRU, BUN_CRU_SESAME, BUN, BUN_SESAME, BOULE_VIANDE })
            evenement.register(m);
    }

    /** Le modèle d'une pile, ou null si ce n'est pas un bun. */
    static ResourceLocation de(ItemStack pile) {
        // Checked in this order; anything else returns null and callers must fall back.
        if (pile.m_150930_(Burger.BUN.get())) return BUN;
        if (pile.m_150930_(Burger.BUN_SESAME.get())) return BUN_SESAME;
        if (pile.m_150930_(Burger.BUN_CRU.get())) return BUN_CRU;
        if (pile.m_150930_(Burger.BUN_CRU_SESAME.get())) return BUN_CRU_SESAME;
        return null;
    }

    /** Dessin d'un bun. Le repère doit être centré sur le pivot. */
    static void dessiner(PoseStack pose, MultiBufferSource tampons, int lumiere,
                         ResourceLocation modele, float k, float lacet) {
        pose.m_85836_();
        // Yaw comes before scaling, so it turns about the pivot.
        pose.m_252781_(Axis.f_252436_.m_252977_(lacet));
        pose.m_85841_(k, k, k);
        // Scaling comes before the shift, so the model stays centred on the pivot for any k.
        pose.m_85837_(-0.5, 0, -0.5);
        Dessin.modele(pose, tampons, lumiere, modele);
        pose.m_85849_();
    }
}
