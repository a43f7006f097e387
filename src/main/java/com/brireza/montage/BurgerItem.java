/*
 * Turns a Montage into a burger stack and back: fait stores the montage on a fresh stack together
 * with the food values computed from it, montageDe reads it back, and the name and tooltip
 * overrides both work from that read-back montage.
 */
package com.brireza.montage;

import com.brireza.Burger;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Le burger : chaque pile porte son montage. */
public class BurgerItem extends Item {

    public BurgerItem(Properties proprietes) { super(proprietes.m_41487_(16)); }

    public static Montage montageDe(ItemStack burger) {
        // A stack with no stored montage falls back to VIDE, which has no layers, so callers get a
        // usable montage rather than null.
        return Composants.getOrDefault(burger, Burger.MONTAGE.get(), Montage.VIDE);
    }

    /** Un burger portant ce montage et la nourriture qui en découle. */
    public static ItemStack fait(Montage montage) {
        ItemStack burger = new ItemStack(Burger.BURGER.get());
        Composants.set(burger, Burger.MONTAGE.get(), montage);
        // The food values are derived here, when the stack is built, from the same montage being
        // stored, so they always match the layers passed in.
        Composants.set(burger, DataComponents.FOOD, montage.nourriture());
        return burger;
    }

    @Override
    public Component m_7626_(ItemStack burger) {
        Montage m = montageDe(burger);
        // A montage with no layers keeps the item's default name; any other montage takes its
        // translation key from cleDuNom.
        return m.couches().isEmpty() ? super.m_7626_(burger) : Component.m_237115_(m.cleDuNom());
    }

    @Override
    public void m_7373_(ItemStack burger, @Nullable Level contexte, List<Component> lignes, TooltipFlag drapeau) {
        Montage m = montageDe(burger);
        // The sesame line is added before the layer lines, so it appears first in the tooltip.
        if (m.sesame()) {
            lignes.add(Component.m_237115_("tooltip.morefood_burger.pain_sesame").m_130940_(ChatFormatting.GRAY));
        }
        for (Component l : m.lignes()) {
            lignes.add(Component.m_237119_().m_7220_(l).m_130940_(ChatFormatting.GRAY));
        }
    }
}
