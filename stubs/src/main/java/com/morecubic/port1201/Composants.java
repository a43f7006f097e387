// Replacement of the port library's Composants: data components read and written on an ItemStack (its component map).
package com.morecubic.port1201;

import net.minecraft.world.item.ItemStack;

public final class Composants {
    private Composants() { }

    /** The stack's value; for FOOD without one, its item's food properties; else null. */
    @SuppressWarnings("unchecked")
    public static <T> T get(ItemStack pile, DataComponentType<T> type) {
        T v = (T) pile.composants.get(type);
        if (v == null && type == DataComponents.FOOD) v = (T) pile.m_41720_().m_41473_();
        return v;
    }

    public static <T> T getOrDefault(ItemStack pile, DataComponentType<T> type, T defaut) {
        T v = get(pile, type);
        return v == null ? defaut : v;
    }

    public static <T> void set(ItemStack pile, DataComponentType<T> type, T valeur) {
        if (pile == ItemStack.f_41583_) return; // the shared empty stack stays bare
        if (valeur == null) pile.composants.remove(type);
        else pile.composants.put(type, valeur);
    }

    public static boolean has(ItemStack pile, DataComponentType<?> type) { return get(pile, type) != null; }

    @SuppressWarnings("unchecked")
    public static <T> T remove(ItemStack pile, DataComponentType<T> type) { return (T) pile.composants.remove(type); }
}
