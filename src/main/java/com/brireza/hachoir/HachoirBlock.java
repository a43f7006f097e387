/*
 * A horizontally facing block whose shape, placement and rotation all follow the FACING property,
 * with one collision shape built per direction when the class loads. Right-clicks go through the
 * port helper and interface into two handlers. Holding an item with the SE_HACHE tag pours a copy
 * of the stack into the block entity and keeps only what it hands back. An empty hand either takes
 * from the bin or calls the entity's tourner. When the block is replaced by another block, the
 * entity's contents drop as items at its position.
 */
package com.brireza.hachoir;

import com.brireza.Burger;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Le hachoir à plateau : bloc orienté dont l'entité hache ce qu'on y verse
 * et le recueille dans un bac.
 */
public class HachoirBlock extends BaseEntityBlock implements Utilisable {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Indexées par la direction horizontale du bloc. */
    private static final VoxelShape[] FORMES = new VoxelShape[4];

    static {
        for (Direction face : Direction.Plane.HORIZONTAL) {
            // Each slot is the union of four boxes written facing north. They are stored at the
            // direction's horizontal index (0 to 3), the same index m_5940_ reads back.
            FORMES[face.m_122416_()] = Shapes.m_83124_(
                    boite(face, 3, 0, 7, 13, 12.6, 15),
                    boite(face, 3, 14, 0.4, 13, 15.1, 9.4),
                    boite(face, 4.5, 0, 0.4, 11.5, 2.2, 5.6),
                    boite(face, 5.1, 4.6, 1.2, 10.9, 10.4, 7));
        }
    }

    /** Boîte en coordonnées faisant face au nord, ramenée à la face demandée. */
    private static VoxelShape boite(Direction face, double x0, double y0, double z0,
                                    double x1, double y1, double z1) {
        // Example for the east case: a north box spanning x 3 to 13 and z 7 to 15 becomes x 1 to 9
        // and z 3 to 13. Min and max swap because 16 - z1 is the smaller bound.
        return switch (face) {
            // Quart de tour vers l'est : un point (x, z) devient (16 - z, x).
            case EAST -> Block.m_49796_(16 - z1, y0, x0, 16 - z0, y1, x1);
            // A half turn sends (x, z) to (16 - x, 16 - z). For example, x 3 to 13 and z 7 to 15
            // becomes x 3 to 13 and z 1 to 9.
            case SOUTH -> Block.m_49796_(16 - x1, y0, 16 - z1, 16 - x0, y1, 16 - z0);
            // A quarter turn to the west sends (x, z) to (z, 16 - x). For example, x 3 to 13 and z
            // 7 to 15 becomes x 7 to 15 and z 3 to 13.
            case WEST -> Block.m_49796_(z0, y0, 16 - x1, z1, y1, 16 - x0);
            default -> Block.m_49796_(x0, y0, z0, x1, y1, z1);
        };
    }

    public HachoirBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // North is the default facing, which matches the default branch of boite, so a default
        // state gets the untransformed shapes.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        //Tourné vers le joueur qui le pose.
        return m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos,
                              CollisionContext contexte) {
        return FORMES[etat.m_61143_(FACING).m_122416_()];
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.MODEL;
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockState m_6843_(BlockState etat, Rotation rotation) {
        return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockState m_6943_(BlockState etat, Mirror miroir) {
        // The mirror is turned into a rotation that depends on the current facing, and that
        // rotation is then applied to the state.
        return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new HachoirBlockEntity(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level monde, BlockState etat, BlockEntityType<T> type) {
        // On the client no ticker is returned. On the server, the helper yields a ticker only when
        // the given type is the hachoir's own.
        return monde.m_5776_() ? null
                : m_152132_(type, Burger.HACHOIR_BE.get(),
                        (niveau, position, etatBloc, entite) ->
                                HachoirBlockEntity.tick(niveau, position, etatBloc, entite));
    }

    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde,
            BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        if (tenu.m_204117_(HachoirBlockEntity.SE_HACHE)
                && monde.m_7702_(pos) instanceof HachoirBlockEntity hachoir) {
            if (!monde.m_5776_()) {
                // Only a copy is handed over. The held stack changes only below, once the returned
                // remainder is known.
                ItemStack reste = hachoir.verser(tenu.m_41777_());
                // If the remainder has as many items as the held stack, nothing was taken. The
                // call is consumed with no sound and no change to the stack.
                if (reste.m_41613_() == tenu.m_41613_())
                    return ItemInteractionResult.CONSUME;
                // Creative-mode players keep their full stack; others keep only the remainder.
                if (!joueur.m_150110_().f_35937_)
                    tenu.m_41764_(reste.m_41613_());
                monde.m_5594_(null, pos, SoundEvents.f_12392_,
                        SoundSource.BLOCKS, 0.6f, 1.1f);
            }
            // The client also reports success, even though all changes happen on the server.
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult vise) {
        if (monde instanceof ServerLevel serveur
                && monde.m_7702_(pos) instanceof HachoirBlockEntity hachoir) {
            //Le bac se vide à mains nues; le plateau, s'il est là, a priorité
            //(sauf si le joueur est accroupi).
            boolean prendre = joueur.m_6144_()
                    || (hachoir.plateau().m_41619_() && hachoir.bac() > 0);
            // Crouching over an empty bin falls through to tourner.
            if (prendre && hachoir.bac() > 0) {
                // The crouch flag is passed to prendre, and its result goes to the player's
                // inventory.
                joueur.m_150109_().m_150079_(hachoir.prendre(joueur.m_6144_()));
                monde.m_5594_(null, pos, SoundEvents.f_12389_,
                        SoundSource.BLOCKS, 0.5f, 1.2f);
            } else {
                hachoir.tourner(serveur, joueur);
            }
            return InteractionResult.SUCCESS;
        }
        // This is reached on the client, or when no hachoir entity is at the position.
        return InteractionResult.m_19078_(monde.m_5776_());
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Contents drop only when a different block takes the place. A state change such as a new
        // facing keeps the entity and its contents.
        if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof HachoirBlockEntity hachoir)
            hachoir.viderDans(pile -> m_49840_(monde, pos, pile));
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // The port helper chooses between the held-item handler and the empty-hand handler.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
            BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        // This interface entry point and m_6227_ use the same handler, so both paths behave the
        // same way.
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
            Player joueur, BlockHitResult vise) {
        // This delegates to the same empty-hand handler as m_6227_.
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
