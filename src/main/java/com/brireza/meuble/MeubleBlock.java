/*
 * Implements the main block of a two-block piece of furniture. It keeps its orientation in FACING
 * and builds its own shape and the partie's shape for the four horizontal directions up front.
 * When placed, it sets a PartieBlock in the versLaPartie direction, with VERS_LE_MEUBLE pointing
 * back. Removing it removes that partie without drops. Uses coming through m_6227_ or the
 * Utilisable entry points reach useItemOn or useWithoutItem, and the latter ends in travailler
 * with place 0, which subclasses override.
 */
package com.brireza.meuble;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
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
 * Un meuble de 2 blocs. Quand il est posé, sa partie (un {@link PartieBlock})
 * est posée à côté ou au-dessus de lui.
 */
public class MeubleBlock extends Block implements Utilisable {

    /**
     * The only state property; the default state sets it to NORTH, and shapes, rotation and the
     * partie's side are all derived from it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Où le second bloc tombe, relatif au facing. */
    public enum Prolongement {
        /** à droite si l'on regarde le meuble. */
        GAUCHE,
        /** au-dessus. */
        DESSUS
    }

    /**
     * Fixed per block; selects whether versLaPartie depends on FACING at all.
     */
    private final Prolongement prolongement;
    /**
     * Resolved only when the meuble is placed, not at construction, so the partie block may be
     * created after this one.
     */
    private final Supplier<PartieBlock> partie;
    /**
     * Indexed by the 2D value of FACING, as filled by tournees.
     */
    private final VoxelShape[] formes;
    /**
     * Same indexing as formes; read by PartieBlock through formePartie.
     */
    private final VoxelShape[] formesPartie;

    /** Les formes données regardent vers le nord. */
    public MeubleBlock(BlockBehaviour.Properties proprietes, Prolongement prolongement,
                       Supplier<PartieBlock> partie,
                       VoxelShape forme, VoxelShape formePartie) {
        super(proprietes);
        this.prolongement = prolongement;
        this.partie = partie;
        this.formes = tournees(forme);
        this.formesPartie = tournees(formePartie);
        // NORTH matches the orientation the given shapes are drawn in, so the default state needs
        // no rotation.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(FACING);
    }

    /** Direction du meuble vers sa partie. */
    public Direction versLaPartie(BlockState etat) {
        // With DESSUS the partie is always straight up; with GAUCHE the side comes from FACING, so
        // it follows the meuble's orientation.
        return prolongement == Prolongement.DESSUS
                ? Direction.UP
                : etat.m_61143_(FACING).m_122428_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        // FACING is taken from the placement context, and the partie's target cell is derived from
        // this provisional state before anything is placed.
        BlockState pose = m_49966_()
                .m_61124_(FACING, contexte.m_8125_().m_122424_());
        // La place de la partie doit pouvoir être remplacée.
        if (!contexte.m_43725_().m_8055_(
                contexte.m_8083_().m_121945_(versLaPartie(pose))).m_60629_(contexte)) {
            return null;
        }
        // Returning null instead of pose refuses the placement, so the meuble never stands without
        // room for its partie.
        return pose;
    }

    @Override
    public void m_6402_(Level monde, BlockPos pos, BlockState etat, LivingEntity poseur,
                        ItemStack pile) {
        super.m_6402_(monde, pos, etat, poseur, pile);
        // The partie is written only when m_5776_ is false, so it is set once rather than on both
        // sides.
        if (!monde.m_5776_()) {
            Direction vers = versLaPartie(etat);
            // The partie's VERS_LE_MEUBLE is the reverse of vers, so one step from the partie
            // along it lands back on pos.
            monde.m_7731_(pos.m_121945_(vers),
                    partie.get().m_49966_().m_61124_(PartieBlock.VERS_LE_MEUBLE, vers.m_122424_()),
                    3);
        }
    }

    /** La forme, tournée selon le facing. */
    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos,
                              CollisionContext contexte) {
        // No computation per call: the shape was rotated once in the constructor.
        return formes[etat.m_61143_(FACING).m_122416_()];
    }

    /** La forme de la partie, selon l'orientation du meuble. */
    VoxelShape formePartie(BlockState meuble) {
        // Package-private; PartieBlock looks up its meuble's state and asks for the shape here, so
        // the partie has no orientation of its own to keep in sync.
        return formesPartie[meuble.m_61143_(FACING).m_122416_()];
    }

    /**
     * Not an override here; reached through m_6227_ or port$sansObjet. It always reports place 0
     * so travailler knows the meuble half was used.
     */
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult vise) {
        return travailler(etat, monde, pos, joueur, 0, vise);
    }

    /**
     * Ce que le meuble fait quand on l'utilise sans objet ; {@code place} vaut 0
     * pour le meuble et 1 pour sa partie. Par défaut, rien.
     */
    public InteractionResult travailler(BlockState etat, Level monde, BlockPos meuble,
                                        Player joueur, int place, BlockHitResult vise) {
        // Overridden by concrete furniture; PartieBlock also calls it with place 1 and this
        // meuble's position.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel,
                        boolean deplace) {
        // Comparing with the new state's block keeps a change to another state of this same block
        // from tearing down the partie.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()) {
            BlockPos autre = pos.m_121945_(versLaPartie(etat));
            // Only a PartieBlock is removed, so any other block now standing in that cell is left
            // untouched.
            if (monde.m_8055_(autre).m_60734_() instanceof PartieBlock) {
                monde.m_7471_(autre, false);
            }
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public BlockState m_6843_(BlockState etat, Rotation rotation) {
        // Only FACING turns; the partie is a separate block that answers for its own state.
        return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState etat, Mirror miroir) {
        return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
    }

    /**
     * Les 4 orientations horizontales d'une forme tournée vers le nord,
     * rangées selon la valeur 2D de chaque direction.
     */
    private static VoxelShape[] tournees(VoxelShape nord) {
        VoxelShape[] formes = new VoxelShape[4];
        for (Direction face : Direction.Plane.HORIZONTAL) {
            // The +4 keeps the operand non-negative: if face's value is two below NORTH's, (-2 +
            // 4) % 4 = 2 quarter turns; one above gives 1.
            int quarts = (face.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;
            VoxelShape forme = nord;
            // Turns are applied one by one, so three quarters means three calls to quartDeTour.
            for (int k = 0; k < quarts; k++) forme = quartDeTour(forme);
            // Stored under the same 2D value that m_5940_ and formePartie use to read it back.
            formes[face.m_122416_()] = forme;
        }
        return formes;
    }

    /** Un quart de tour dans le sens horaire, vu d'en haut. */
    private static VoxelShape quartDeTour(VoxelShape forme) {
        // A one-element array because the lambda cannot reassign a local; it starts from
        // Shapes.m_83040_() and gains one box per callback.
        VoxelShape[] tournee = {Shapes.m_83040_()};
        // Each box maps x to 1 - z and z to x; a box with x 0..0.5 and z 0..0.25 becomes x 0.75..1
        // and z 0..0.5, y unchanged.
        forme.m_83286_((x0, y0, z0, x1, y1, z1) -> tournee[0] = Shapes.m_83110_(
                tournee[0], Shapes.m_83048_(1 - z1, y0, x0, 1 - z0, y1, x1)));
        return tournee[0];
    }

    /** Répartit l'utilisation entre {@link #useItemOn} et {@link #useWithoutItem}. */
    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // Both halves of the pair route through this same helper, so item and empty-hand uses
        // split the same way on meuble and partie.
        return ItemInteractionResult.utiliser(
                this::useItemOn,
                this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    /** Par défaut, on passe à l'utilisation sans objet. */
    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde,
                                              BlockPos pos, Player joueur,
                                              InteractionHand main, BlockHitResult vise) {
        // The default result leaves the empty-hand path, useWithoutItem, to run.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
                                                BlockPos pos, Player joueur, InteractionHand main,
                                                BlockHitResult vise) {
        // Both Utilisable entry points forward to the protected methods, so a subclass overriding
        // useItemOn or useWithoutItem covers every route in.
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
                                            Player joueur, BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
