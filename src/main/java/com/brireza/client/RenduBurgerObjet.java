package com.brireza.client;

import com.brireza.montage.BurgerItem;
import com.brireza.montage.Montage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.morefood.repas.api.EtatTenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RenduBurgerObjet extends BlockEntityWithoutLevelRenderer {

    public RenduBurgerObjet() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack burger, ItemDisplayContext contexte, PoseStack pose,
                          MultiBufferSource tampons, int lumiere, int recouvrement) {
        Montage m = BurgerItem.montageDe(burger);
        pose.m_85836_();
        // Le pain du bas est à y=0 : on centre le burger verticalement dans le bloc.
        pose.m_252880_(0.5f, 0.5f - RenduBurger.hauteur(m) / 32f, 0.5f);
        // The bite drawn follows the current held state, on the very stack the local player eats.
        LocalPlayer joueur = Minecraft.m_91087_().f_91074_;
        String etat = joueur != null && joueur.m_21211_() == burger ? EtatTenu.courant() : "";
        RenduBurger.ferme(pose, tampons, lumiere, m, RenduBurger.Morsure.de(etat));
        pose.m_85849_();
    }
}
