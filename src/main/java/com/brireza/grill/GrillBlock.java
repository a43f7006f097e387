/*
 * Runs the grill as a piece of furniture. An empty hand switches it on or off, a raw steak goes to
 * the free place nearest the point looked at, and a spatula turns or serves a steak. The spatula
 * action runs through a gesture, or at once if no gesture can be played. Four boolean block-state
 * flags are declared and all start false, and the block entity is ticked on the server only. The
 * click point is mapped to place positions with a facing-aware change from the grill's 16-unit
 * grid to world coordinates. When the block is replaced, its steaks are dropped into the world.
 */
package com.brireza.grill;

import com.brireza.Burger;
import com.brireza.meuble.MeubleBlock;
import com.brireza.meuble.PartieBlock;
import com.morefood.repas.api.Gestes;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Le gril : la main vide l'allume ou l'éteint, un steak cru se pose à la
 * place libre la plus proche du point regardé, la spatule retourne le steak
 * ou le sert quand il est prêt.
 */
public class GrillBlock extends MeubleBlock implements EntityBlock {

    /**
     * The plate height in sixteenths of a block (13/16 = 0.8125). It gives the height of every
     * point returned by versLeMonde.
     */
    public static final float PLAQUE = 13f;

    /** Le geste joué à la spatule pour retourner ou servir. */
    private static final ResourceLocation RETOURNER =
            new ResourceLocation("morefood_burger", "gestes/retourner");

    public static final BooleanProperty ALLUME = BooleanProperty.m_61465_("allume");

    public static final BooleanProperty CHAUD = BooleanProperty.m_61465_("chaud");

    public static final BooleanProperty A_RETOURNER = BooleanProperty.m_61465_("a_retourner");
    public static final BooleanProperty SERVABLE = BooleanProperty.m_61465_("servable");

    /**
     * The same shape is passed twice to the parent constructor. The four added flags are then set
     * to false in the default state, which requires them to be registered in the state definition
     * below.
     */
    public GrillBlock(BlockBehaviour.Properties proprietes, Supplier<PartieBlock> partie, VoxelShape forme) {
        super(proprietes, Prolongement.GAUCHE, partie, forme, forme);
        m_49959_(m_49966_().m_61124_(ALLUME, false).m_61124_(CHAUD, false)
                .m_61124_(A_RETOURNER, false).m_61124_(SERVABLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        super.m_7926_(constructeur);
        constructeur.m_61104_(ALLUME, CHAUD, A_RETOURNER, SERVABLE);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new GrillBlockEntity(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat, BlockEntityType<T> type) {
        // On the client, or for any other block-entity type, no ticker is returned, so the grill's
        // tick runs only on the server.
        return monde.m_5776_() || type != Burger.GRILL_BE.get() ? null
                : (m, p, e, be) -> GrillBlockEntity.tick(m, p, e, (GrillBlockEntity) be);
    }

    /** Position en monde d'un point de {@code [0,16]²} du plan du gril, à hauteur de la plaque. */
    public static Vec3 versLeMonde(BlockState etat, BlockPos pos, float x, float z) {
        // The grid is turned to match the facing. For SOUTH, (4, 2) becomes (12, 14), which is
        // world offset (0.75, 0.875). NORTH and any other value keep the coordinates unchanged.
        double[] p = switch (etat.m_61143_(FACING)) {
            case SOUTH -> new double[]{16 - x, 16 - z};
            case WEST -> new double[]{z, 16 - x};
            case EAST -> new double[]{16 - z, x};
            default -> new double[]{x, z};
        };
        return new Vec3(pos.m_123341_() + p[0] / 16, pos.m_123342_() + PLAQUE / 16, pos.m_123343_() + p[1] / 16);
    }

    /**
     * La place du plan la plus proche du point regardé (si {@code libre} n'est
     * pas nul, parmi celles ayant l'occupation demandée).
     */
    private static int placeVisee(GrillBlockEntity grill, BlockState etat, BlockPos pos, Vec3 vise, Boolean libre) {
        int meilleure = -1;
        double distance = Double.MAX_VALUE;
        for (int i = 0; i < GrillBlockEntity.PLACES; i++) {
            // libre is a boxed Boolean. A null value accepts every place, true keeps only empty
            // places and false keeps only occupied ones.
            if (libre != null && libre != grill.steak(i).m_41619_()) continue;
            Vec3 ou = versLeMonde(etat, pos, GrillBlockEntity.POSITIONS[i][0], GrillBlockEntity.POSITIONS[i][1]);
            // Distance dans le plan du gril.
            double d = (ou.f_82479_ - vise.f_82479_) * (ou.f_82479_ - vise.f_82479_)
                    + (ou.f_82481_ - vise.f_82481_) * (ou.f_82481_ - vise.f_82481_);
            // The comparison is strict, so on a tie the lower index wins. The method returns −1
            // when no place passes the filter.
            if (d < distance) { distance = d; meilleure = i; }
        }
        return meilleure;
    }

    @Override
    public boolean m_7278_(BlockState etat) {
        return true;
    }

    @Override
    public int m_6782_(BlockState etat, Level monde, BlockPos pos) {
        if (!(monde.m_7702_(pos) instanceof GrillBlockEntity grill)) return 0;
        int n = 0;
        // The method returns the number of occupied places, capped at 15.
        for (int i = 0; i < GrillBlockEntity.PLACES; i++) n += grill.steak(i).m_41619_() ? 0 : 1;
        return Math.min(15, n);
    }

    @Override
    public InteractionResult travailler(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                        int place, BlockHitResult vise) {
        if (!(monde.m_7702_(pos) instanceof GrillBlockEntity grill)) return InteractionResult.PASS;
        ItemStack tenu = joueur.m_21205_();
        Vec3 ou = vise.m_82450_();

        // An empty hand toggles the grill on the server only. The sound's pitch follows the new
        // state: 1.2 when it is now lit and 0.8 when it is now off.
        if (tenu.m_41619_()) {
            if (!monde.m_5776_()) {
                grill.basculer();
                monde.m_5594_(null, pos, SoundEvents.f_12444_, SoundSource.BLOCKS, 0.6f, grill.allume() ? 1.2f : 0.8f);
            }
            return InteractionResult.m_19078_(monde.m_5776_());
        }

        if (tenu.m_150930_(Burger.STEAK_CRU.get())) {
            // La place libre la plus proche du point regardé.
            int i = placeVisee(grill, etat, pos, ou, true);
            // −1 means every place is taken, so the click is passed on.
            if (i < 0) return InteractionResult.PASS;
            // The held stack loses an item only if poser accepts the steak, and only when the
            // player's ability flag checked here is off. A sizzle plays above a heat of 0.4;
            // otherwise a different sound plays.
            if (!monde.m_5776_() && grill.poser(i, tenu)) {
                if (!joueur.m_150110_().f_35937_) tenu.m_41774_(1);
                // Grésillement si le gril est chaud.
                monde.m_5594_(null, pos, grill.chaleur() > 0.4f ? SoundEvents.f_12031_ : SoundEvents.f_12392_,
                        SoundSource.BLOCKS, 0.35f, 1.6f);
            }
            return InteractionResult.m_19078_(monde.m_5776_());
        }

        if (tenu.m_150930_(Burger.SPATULE.get())) {
            int visee = placeVisee(grill, etat, pos, ou, false);
            // If the nearest occupied place is not waiting, the nearest waiting place is used
            // instead. If no place is occupied, visee is −1, this lookup is skipped and the click
            // is passed on.
            int attend = visee >= 0 && !grill.attend(visee) ? placeQuiAttend(grill, etat, pos, ou) : -1;
            int i = attend >= 0 ? attend : visee; // la place qui attend passe la première
            if (i < 0) return InteractionResult.PASS;
            if (!monde.m_5776_() && joueur instanceof ServerPlayer cuisinier) {
                // Whether to serve or turn is decided at click time and stays fixed. The steak
                // stack is captured as well, so the delayed effect can tell whether the place
                // changed.
                boolean servir = grill.servable(i);
                ItemStack steak = grill.steak(i);
                Runnable effet = () -> {
                    // The effect does nothing if the block entity was replaced or the place now
                    // holds a different stack object. This check is by reference, not by item
                    // contents.
                    if (monde.m_7702_(pos) != grill || grill.steak(i) != steak) {
                        return; // la place a changé pendant le geste
                    }
                    if (servir) {
                        cuisinier.m_150109_().m_150079_(grill.servir(i));
                        monde.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 0.9f);
                    } else {
                        grill.retourner(i);
                        monde.m_5594_(null, pos, grill.chaleur() > 0.4f ? SoundEvents.f_12031_ : SoundEvents.f_12470_,
                                SoundSource.BLOCKS, 0.3f, 1.8f);
                    }
                };
                // While the cook's hands are busy, the click is used up and nothing happens.
                // Without this check, a second gesture could start on top of the first.
                if (Gestes.mainsPrises(cuisinier)) return InteractionResult.CONSUME;
                // A copy of one spatula is handed to the gesture. If the gesture cannot be played,
                // the effect runs at once, so turning and serving still work.
                if (!Gestes.jouer(cuisinier, RETOURNER, tenu.m_255036_(1), effet)) effet.run();
                return InteractionResult.CONSUME;
            }
            // On the client, the click is only used up. The change itself comes from the server's
            // gesture or effect.
            return InteractionResult.CONSUME; // le serveur joue le geste
        }
        return InteractionResult.PASS;
    }

    /** Celle qui attend au feu, la plus proche du point regardé. */
    private static int placeQuiAttend(GrillBlockEntity grill, BlockState etat, BlockPos pos, Vec3 vise) {
        int meilleure = -1;
        double distance = Double.MAX_VALUE;
        for (int i = 0; i < GrillBlockEntity.PLACES; i++) {
            // Only places that report they are waiting are compared, with the same squared
            // horizontal distance and tie rule as placeVisee.
            if (!grill.attend(i)) continue;
            Vec3 ou = versLeMonde(etat, pos, GrillBlockEntity.POSITIONS[i][0], GrillBlockEntity.POSITIONS[i][1]);
            double d = (ou.f_82479_ - vise.f_82479_) * (ou.f_82479_ - vise.f_82479_)
                    + (ou.f_82481_ - vise.f_82481_) * (ou.f_82481_ - vise.f_82481_);
            if (d < distance) { distance = d; meilleure = i; }
        }
        return meilleure;
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // The steaks are dropped only on the server, and only when the block becomes a different
        // block, not on a change to its state alone. They fall from the centre of the block's top
        // face, before the parent removes the block entity.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()
                && monde.m_7702_(pos) instanceof GrillBlockEntity grill) {
            grill.viderDans(pile -> Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, pile));
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }
}
