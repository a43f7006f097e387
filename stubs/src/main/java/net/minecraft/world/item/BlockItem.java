// Stand-in of Minecraft's BlockItem: places its block through the block's hooks; no sounds.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block bloc;

    public BlockItem(Block bloc, Properties p) {
        super(p);
        this.bloc = bloc;
        f_41373_.put(bloc, this);
    }


    @Override public InteractionResult m_6225_(UseOnContext contexte) { return m_40576_(new BlockPlaceContext(contexte)); }

    public InteractionResult m_40576_(BlockPlaceContext c) {
        if (!c.m_7059_()) return InteractionResult.FAIL;
        // Unlike Minecraft, the state is not checked for survival or for colliding entities before
        // it is set.
        BlockState etat = bloc.m_5573_(c);
        Level niveau = c.m_43725_();
        if (etat == null || !niveau.m_7731_(c.m_8083_(), etat, 11)) return InteractionResult.FAIL;
        BlockState pose = niveau.m_8055_(c.m_8083_());
        Player joueur = c.m_43723_();
        ItemStack pile = c.m_43722_();
        if (pose.m_60713_(bloc)) bloc.m_6402_(niveau, c.m_8083_(), pose, joueur, pile);
        if (joueur == null || !joueur.m_150110_().f_35937_) pile.m_41774_(1);
        return InteractionResult.m_19078_(niveau.f_46443_);
    }

    @Override public String m_5524_() {
        var id = BuiltInRegistries.f_256975_.m_7981_(bloc);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }
}
