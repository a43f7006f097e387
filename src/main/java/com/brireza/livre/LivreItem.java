/*
 * Item that opens its mod's book screen when used, only on the client side of the level.
 */
package com.brireza.livre;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Objet qui ouvre le livre du mod, côté client. */
public class LivreItem extends Item {
    private final String mod;

    public LivreItem(Properties proprietes, String mod) {
        super(proprietes.m_41487_(1));
        this.mod = mod;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level niveau, Player joueur, InteractionHand main) {
        // The same flag chooses whether the book opens and is passed with the held stack in the
        // result, so client and server return different outcomes.
        if (niveau.f_46443_) LivreEcran.ouvrir(mod);
        return InteractionResultHolder.m_19092_(joueur.m_21120_(main), niveau.f_46443_);
    }
}
