// Replacement of morefood's PotDeSauceItem: a pot of one sauce holding CHARGES_MAX charges (kept in a data component).
package com.morefood.sauce;

import com.mojang.serialization.Codec;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PotDeSauceItem extends Item {
    public static final int CHARGES_MAX = 8;
    /** Charges left; a pot without it is full. Registered by morefood_core as morefood_core:charges. */
    public static final DataComponentType<Integer> CHARGES = DataComponentType.<Integer>builder().persistent(Codec.INT).build();

    private final Sauce sauce;

    public PotDeSauceItem(Sauce sauce, Properties proprietes) {
        super(proprietes.m_41487_(1));
        this.sauce = sauce;
    }

    public Sauce sauce() { return sauce; }

    /** The pot with one charge fewer; the last charge used, the pot is gone (the empty stack). */
    public static ItemStack consommerUneCharge(ItemStack pot) {
        int reste = Composants.getOrDefault(pot, CHARGES, CHARGES_MAX) - 1;
        if (reste <= 0) return ItemStack.f_41583_;
        ItemStack moins = pot.m_41777_();
        Composants.set(moins, CHARGES, reste);
        return moins;
    }
}
