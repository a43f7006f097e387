// Replacement of the port library's ItemInteractionResult: the result of a use with an item, and the 1.20.5 split of a 1.20.1 block use.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public enum ItemInteractionResult {
    SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public static ItemInteractionResult sidedSuccess(boolean client) { return client ? SUCCESS : CONSUME; }

    private InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case PASS_TO_DEFAULT_BLOCK_INTERACTION -> InteractionResult.PASS;
        };
    }

    public interface AvecObjet {
        ItemInteractionResult utiliser(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                       Player joueur, InteractionHand main, BlockHitResult vise);
    }

    public interface SansObjet {
        InteractionResult utiliser(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise);
    }

    /**
     * A 1.20.1 use (Block.m_6227_) as 1.20.5 does it: a held item goes to avecObjet first; its
     * PASS_TO_DEFAULT_BLOCK_INTERACTION, like an empty hand, falls to sansObjet for the main hand only.
     */
    public static InteractionResult utiliser(AvecObjet avecObjet, SansObjet sansObjet, BlockState etat, Level monde,
                                             BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        ItemStack objet = joueur.m_21120_(main);
        if (!objet.m_41619_()) {
            ItemInteractionResult r = avecObjet.utiliser(objet, etat, monde, pos, joueur, main, vise);
            if (r != PASS_TO_DEFAULT_BLOCK_INTERACTION) return r.result();
        }
        return main == InteractionHand.MAIN_HAND ? sansObjet.utiliser(etat, monde, pos, joueur, vise) : InteractionResult.PASS;
    }
}
