// Stand-in of Minecraft's ServerPlayerGameMode: the server side of using an item on a block or in the air.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** The block's use first (skipped when sneaking with something in hand), then the item's useOn. */
    public InteractionResult m_7179_(ServerPlayer joueur, Level niveau, ItemStack pile, InteractionHand main, BlockHitResult vise) {
        if (joueur.m_5833_()) return InteractionResult.PASS;
        boolean mainsPleines = !joueur.m_21205_().m_41619_() || !joueur.m_21206_().m_41619_();
        if (!(joueur.m_6144_() && mainsPleines)) {
            InteractionResult r = niveau.m_8055_(vise.m_82425_()).m_60664_(niveau, joueur, main, vise);
            if (r.m_19077_()) return r;
        }
        return pile.m_41619_() ? InteractionResult.PASS : pile.m_41661_(new UseOnContext(joueur, main, vise));
    }

    /** Using the held item in the air (eating starts here); creative keeps the count. */
    public InteractionResult m_6261_(ServerPlayer joueur, Level niveau, ItemStack pile, InteractionHand main) {
        if (joueur.m_5833_()) return InteractionResult.PASS;
        int n = pile.m_41613_();
        InteractionResultHolder<ItemStack> r = pile.m_41720_().m_7203_(niveau, joueur, main);
        ItemStack donne = r.m_19095_();
        if (donne != pile) joueur.m_21008_(main, donne);
        if (joueur.m_7500_() && !donne.m_41619_()) donne.m_41764_(n);
        if (donne.m_41619_()) joueur.m_21008_(main, ItemStack.f_41583_);
        return r.m_19089_();
    }
}
