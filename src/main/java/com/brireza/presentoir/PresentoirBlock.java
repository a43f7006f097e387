/*
 * Block side of the bread rack: travailler uses the held item to decide whether a click stores
 * bread in the PresentoirBlockEntity found at pied or takes bread from it, and m_6810_ drops its
 * contents when the block is replaced by a different block. The storing, taking and client sync
 * themselves happen in the block entity; this class only chooses the action, adjusts the player's
 * stack and plays a sound.
 */
package com.brireza.presentoir;

import com.brireza.meuble.MeubleBlock;
import com.brireza.meuble.PartieBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Le présentoir à pains. Clic avec un objet rangeable : le ranger (un seul,
 * ou toute la pile en s'accroupissant). Clic main vide : reprendre le pain
 * de la dernière place occupée. Casser le bloc fait tomber les pains.
 */
public class PresentoirBlock extends MeubleBlock implements EntityBlock {

    /** Les objets qui se rangent dans le présentoir (tag). */
    public static final TagKey<Item> RANGEABLE = ItemTags.create(new ResourceLocation("morefood_burger", "presentoir"));

    public PresentoirBlock(Properties proprietes, Supplier<PartieBlock> partie) {
        super(proprietes, Prolongement.DESSUS, partie, Shapes.m_83144_(), Shapes.m_83144_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new PresentoirBlockEntity(pos, etat);
    }

    @Override
    public InteractionResult travailler(BlockState etat, Level monde, BlockPos pied, Player joueur, int place, BlockHitResult vise) {
        // Without a rack entity at pied, the click passes through.
        if (!(monde.m_7702_(pied) instanceof PresentoirBlockEntity presentoir)) return InteractionResult.PASS;
        ItemStack tenu = joueur.m_21205_();
        boolean range = tenu.m_204117_(RANGEABLE);
        // Only a tagged item, or an empty hand on a rack holding at least one bread, goes on;
        // anything else passes.
        if (!range && (!tenu.m_41619_() || presentoir.nombre() <= 0)) return InteractionResult.PASS;

        // When monde.m_5776_() is true the method returns SUCCESS at once; all inventory changes
        // happen past this line.
        if (monde.m_5776_()) return InteractionResult.SUCCESS;
        if (range) {
            // The amount requested is the whole held stack or 1, chosen by joueur.m_6144_();
            // ranger returns how many it actually stored, which is fewer when free places run out.
            int combien = presentoir.ranger(tenu, joueur.m_6144_() ? tenu.m_41613_() : 1);
            // Zero stored means no free place: the player gets the full message, the held stack is
            // left untouched, and CONSUME is returned.
            if (combien == 0) {
                joueur.m_5661_(Component.m_237115_("message.morefood_burger.presentoir.plein"), true);
                return InteractionResult.CONSUME;
            }
            // The held stack shrinks by exactly the number stored, so a stack of 10 with 4 free
            // places keeps 6; this step depends on a player ability flag.
            if (!joueur.m_150110_().f_35937_) tenu.m_41774_(combien);
            monde.m_5594_(null, pied, SoundEvents.f_12642_, SoundSource.BLOCKS, 0.6F, 1.3F);
        } else {
            // The checks above guarantee a non-empty rack here, so prendre returns a real bread
            // taken from the highest occupied place.
            joueur.m_150109_().m_150079_(presentoir.prendre());
            monde.m_5594_(null, pied, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5F, 1.1F);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Contents drop only when the block becomes a different block, not on a state change of
        // the same block, and not when monde.m_5776_() is true.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()
                && monde.m_7702_(pos) instanceof PresentoirBlockEntity presentoir) {
            // Each stack drops half a block in on both horizontal axes and one block above pos.
            presentoir.viderDans(pile -> Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, pile));
        }
        // The rack is emptied before super runs, so the block entity can still be read.
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }
}
