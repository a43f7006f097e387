/*
 * Implements the invisible second block of a two-block meuble, placed by MeubleBlock. It stores
 * only VERS_LE_MEUBLE, and one step along it reaches the meuble. Shape, empty-hand use, the cloned
 * item and the flacons check are all answered by that meuble. When no MeubleBlock stands there,
 * each falls back: a full shape, PASS, an empty stack, or permission. Breaking it breaks the
 * meuble with drops, and each side acts only while the other still holds the expected block type.
 */
package com.brireza.meuble;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;
import com.morefood.sauce.SupportDeFlacons;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * La partie d'un meuble de 2 blocs, posée par son meuble. Invisible, elle
 * renvoie sa forme, son utilisation et sa casse vers le meuble.
 */
public class PartieBlock extends Block implements SupportDeFlacons, Utilisable {

    /**
     * Written by MeubleBlock at placement as the reverse of its versLaPartie direction.
     */
    public static final DirectionProperty VERS_LE_MEUBLE = BlockStateProperties.f_61372_;

    public PartieBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // EAST is only the registered default; MeubleBlock always sets the real direction when
        // placing the partie.
        m_49959_(f_49792_.m_61090_().m_61124_(VERS_LE_MEUBLE, Direction.EAST));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(VERS_LE_MEUBLE);
    }

    @Override
    public boolean flaconsPermis(BlockGetter monde, BlockPos dessus) {
        // dessus is the cell above, so the partie's own state is read from the cell below to
        // locate the meuble.
        BlockState etat = monde.m_8055_(dessus.m_7495_());
        BlockPos meuble = meuble(etat, dessus.m_7495_());

        // Le meuble décide s'il est lui-même un support de flacons ; sinon c'est permis.
        return !(monde.m_8055_(meuble).m_60734_() instanceof SupportDeFlacons support)
                || support.flaconsPermis(monde, dessus);
    }

    /** Position du meuble auquel appartient cette partie. */
    private static BlockPos meuble(BlockState etat, BlockPos pos) {
        // A single step; a DESSUS partie points down, a GAUCHE partie points sideways.
        return pos.m_121945_(etat.m_61143_(VERS_LE_MEUBLE));
    }

    /** La forme donnée par le meuble ; un bloc plein s'il n'y a plus de meuble. */
    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos,
                              CollisionContext contexte) {
        // The shape follows the meuble's FACING through formePartie, so the partie needs no
        // rotation of its own.
        BlockState meuble = monde.m_8055_(meuble(etat, pos));
        return meuble.m_60734_() instanceof MeubleBlock bloc
                ? bloc.formePartie(meuble)
                : Shapes.m_83144_();
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.INVISIBLE; // le meuble entier est déjà dessiné
    }

    /** Transmet l'utilisation sans objet au meuble, à la place 1. */
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult vise) {
        // The position passed on is the meuble's, not the partie's, so travailler always works
        // from the meuble.
        BlockPos meuble = meuble(etat, pos);
        BlockState etatMeuble = monde.m_8055_(meuble);
        if (etatMeuble.m_60734_() instanceof MeubleBlock bloc) {
            // Place 1 lets travailler tell which half was used.
            return bloc.travailler(etatMeuble, monde, meuble, joueur, 1, vise);
        }
        // A partie without its meuble does nothing on use.
        return InteractionResult.PASS;
    }

    /** Le clic molette donne l'objet du meuble. */
    @Override
    public ItemStack getCloneItemStack(BlockState etat, HitResult vise, BlockGetter monde,
                                       BlockPos pos, Player joueur) {
        // Pick-block gives the meuble's item, since the partie has none worth handing out.
        BlockState meuble = monde.m_8055_(meuble(etat, pos));
        return meuble.m_60734_() instanceof MeubleBlock
                ? new ItemStack(meuble.m_60734_())
                : ItemStack.f_41583_;
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel,
                        boolean deplace) {
        // Same guard as in MeubleBlock: a change to another state of this block, or a run where
        // m_5776_ is true, does nothing.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()) {
            BlockPos meuble = meuble(etat, pos);
            // The chain of removals stops because MeubleBlock only removes a cell that still holds
            // a PartieBlock, and this check needs a MeubleBlock.
            if (monde.m_8055_(meuble).m_60734_() instanceof MeubleBlock) {
                // Le meuble est cassé à son tour, avec ses drops.
                monde.m_46961_(meuble, true);
            }
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    /** Répartit l'utilisation entre {@link #useItemOn} et {@link #useWithoutItem}. */
    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // Routed exactly like MeubleBlock.m_6227_, so subclasses of either half override the same
        // two methods.
        return ItemInteractionResult.utiliser(
                this::useItemOn,
                this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    /** Par défaut, on passe à l'utilisation sans objet. */
    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde,
                                              BlockPos pos, Player joueur,
                                              InteractionHand main, BlockHitResult vise) {
        // Passing lets useWithoutItem forward the use to the meuble.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
                                                BlockPos pos, Player joueur, InteractionHand main,
                                                BlockHitResult vise) {
        // Forwarding to the protected method lets a subclass override useItemOn once for both
        // routes.
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
                                            Player joueur, BlockHitResult vise) {
        // The empty-hand entry point still ends at the meuble's travailler with place 1.
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
