package com.brireza.grill;

import com.brireza.Burger;
import com.morecubic.port1201.Registres;
import com.morefood.cuisine.Courant;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * État du grill : 12 places sur la grille, chaque steak cuit par la face posée
 * sur la grille.
 *
 * <p>La chaleur monte tant que le grill est allumé et alimenté en courant, et
 * redescend sinon. La cuisson ne commence qu'au-dessus de 0.4 de chaleur, et sa
 * vitesse croît avec la chaleur : {@code FACE} ticks à plein feu cuisent une face.
 */
public class GrillBlockEntity extends BlockEntity {
    /** Nombre de places par pièce de grille. */
    public static final int PAR_CASE = 6;

    public static final int PLACES = 12;
    /** Ticks à plein feu pour cuire une face. */
    public static final int FACE = 300;

    /** Coût FE par tick de cuisson. */
    public static final int FE_PAR_TICK = 30;
    public static final int CAPACITE_FE = 12_000;

    /**
     * Heat rises from 0 to 1 in 200 powered ticks (1 / 0.005) and falls from 1 to 0 in about 300
     * ticks (0.0033333334 is roughly 1/300).
     */
    private static final float MONTEE = 0.005f;
    private static final float DESCENTE = 0.0033333334f;

    /**
     * Positions (x, z) locales au bloc des places, sur 2 pièces de grille.
     */
    public static final float[][] POSITIONS = new float[PLACES][];

    static {
        // Column k % 3 takes x from {3, 8, 13} and row k / 3 takes z from {5.5, 11.5}. The second
        // grill piece (c = 1) is shifted 16 units toward negative x, so slot 10 lands at (8 - 16,
        // 11.5) = (-8, 11.5).
        float[] x = {3f, 8f, 13f}, z = {5.5f, 11.5f};
        for (int c = 0; c < 2; c++)
            for (int k = 0; k < PAR_CASE; k++)
                POSITIONS[c * PAR_CASE + k] = new float[]{x[k % 3] - 16f * c, z[k / 3]};
    }

    /**
     * Every slot holds the empty stack from the constructor onward, never null.
     */
    private final ItemStack[] steaks = new ItemStack[PLACES];
    /** cuisson[p][0|1] : à l'arrivée ce qui touchait le plan (dessous), puis dessus. */
    private final float[][] cuisson = new float[PLACES][2];
    /** Indice de la face posée sur la grille. */
    private final int[] enBas = new int[PLACES];
    private final long[] retourne = new long[PLACES]; //tick du dernier retournement

    private boolean allume;
    private float chaleur;
    /**
     * Each energy change marks the entity dirty so the stored charge gets saved.
     */
    private final Courant courant = new Courant(CAPACITE_FE, this::m_6596_);

    public GrillBlockEntity(BlockPos pos, BlockState etat) {
        super(Burger.GRILL_BE.get(), pos, etat);
        Arrays.fill(steaks, ItemStack.f_41583_);
    }

    public Courant courant() { return courant; }
    public boolean allume() { return allume; }

    /** 0 (froid) à 1 (plein feu). */
    public float chaleur() { return chaleur; }

    public ItemStack steak(int place) { return steaks[place]; }

    /** 0 (cru) à 3+ (brûlé). {@code dessous} = la face sur le plan. */
    public float cuisson(int place, boolean dessous) {
        // Maps the bottom/top view onto the stored face index, which does not change when the
        // steak is flipped.
        int face = dessous ? enBas[place] : 1 - enBas[place];
        return cuisson[place][face];
    }

    /** Tick du dernier retournement (0 si jamais retourné). */
    public long retourne(int place) { return retourne[place]; }

    /** Vrai si le steak est à retourner ou à servir. */
    public boolean attend(int place) {
        // A steak is waiting as soon as its bottom face is cooked, even if the top face is already
        // done too.
        return !steaks[place].m_41619_()
                && (servable(place) || cuisson[place][enBas[place]] >= 1f);
    }

    /** Les 2 faces sont cuites. */
    public boolean servable(int place) {
        return !steaks[place].m_41619_()
                && cuisson[place][0] >= 1f && cuisson[place][1] >= 1f;
    }

    // Actions serveur ----------------------------------------------------------------

    void basculer() {
        allume = !allume;
        diffuser();
    }

    /** @return faux si la place est déjà occupée. */
    boolean poser(int place, ItemStack steak) {
        if (!steaks[place].m_41619_()) return false;
        // Only one item of the given stack is stored. Shrinking the caller's stack is left to the
        // caller.
        steaks[place] = steak.m_255036_(1);
        // Cooking starts from zero with face 0 down, so nothing from a previously served steak
        // carries over.
        cuisson[place][0] = 0f;
        cuisson[place][1] = 0f;
        enBas[place] = 0;
        retourne[place] = 0;
        diffuser();
        return true;
    }

    void retourner(int place) {
        // Flipping swaps which face cooks. Both cooking values are kept as they are.
        enBas[place] = 1 - enBas[place];
        retourne[place] = f_58857_ == null ? 0 : f_58857_.m_46467_();
        diffuser();
    }

    /** Retire le steak : cuit, ou brûlé si une face a atteint 3. */
    ItemStack servir(int place) {
        // Burnt is checked before the slot is cleared. The cooking values stay in place until the
        // next poser resets them.
        boolean brule = cuisson[place][0] >= 3f || cuisson[place][1] >= 3f;
        steaks[place] = ItemStack.f_41583_;
        diffuser();
        return new ItemStack(brule ? Burger.STEAK_BRULE.get() : Burger.STEAK.get());
    }

    // Physique -----------------------------------------------------------------------

    public static void tick(Level monde, BlockPos pos, BlockState etat, GrillBlockEntity grill) {
        if (monde instanceof ServerLevel serveur) grill.chauffer(serveur);
    }

    private void chauffer(ServerLevel monde) {
        BlockState lu = m_58900_();
        // Pushes the block state again whenever its ALLUME or CHAUD flags drift from the entity's
        // own fields.
        if (lu.m_61138_(GrillBlock.ALLUME) && (lu.m_61143_(GrillBlock.ALLUME) != allume
                || lu.m_61143_(GrillBlock.CHAUD) != chaleur > 0.4f))
            diffuser();

        float avant = chaleur;
        // Energy is drawn only while lit. A lit grill without enough charge cools down the same
        // way as an unlit one.
        boolean alimente = allume && courant.consommer(FE_PAR_TICK);
        chaleur = alimente ? Math.min(1f, chaleur + MONTEE) : Math.max(0f, chaleur - DESCENTE);

        //Cuisson au-dessus du seuil, vitesse proportionnelle à la chaleur.
        boolean cuit = false;
        if (chaleur > 0.4f) {
            // Example: at heat 1 the step is 1/300, so a face cooks in 300 ticks. At 0.7 it is
            // 0.5/300, so a face takes 600 ticks.
            float pas = (chaleur - 0.4f) / 0.6f / FACE;
            for (int i = 0; i < PLACES; i++) {
                if (steaks[i].m_41619_()) continue;
                float[] c = cuisson[i];
                int face = enBas[i];
                boolean etaitCuite = c[face] >= 1f;
                c[face] += pas;
                cuit = true;
                // Pushes a full update only on the tick where a face crosses 1 (cooked) or 3
                // (burnt), not on every step.
                if (!etaitCuite && c[face] >= 1f
                        || c[face] >= 3f && c[face] - pas < 3f)
                    diffuser();

                // Spreads particles out so each slot puffs once every 9 ticks. Slots i and i + 9
                // share the same tick.
                if (monde.m_46467_() % 9 == i % 9) {
                    Vec3 ou = GrillBlock.versLeMonde(
                            m_58900_(), f_58858_, POSITIONS[i][0], POSITIONS[i][1]);
                    monde.m_8767_(c[face] >= 3f ? ParticleTypes.f_123755_ : ParticleTypes.f_123796_,
                            ou.f_82479_, ou.f_82480_ + 0.1, ou.f_82481_, 1, 0.06, 0.0, 0.06, 0.005);
                }
            }
        }
        if (cuit && monde.m_46467_() % 30 == 0)
            monde.m_5594_(null, f_58858_, SoundEvents.f_11784_,
                    SoundSource.BLOCKS, 0.8f, 1.4f);

        //Diffusion complète toutes les 20 ticks, sinon simple marquage.
        if (monde.m_46467_() % 20 == 0 && (cuit || avant != chaleur)) diffuser();
        else if (avant != chaleur || cuit) m_6596_();
    }

    /**
     * Vide toute la grille (cassage du bloc) : servis pour les prêts,
     * steaks tels quels sinon.
     */
    void viderDans(Consumer<ItemStack> sortie) {
        for (int i = 0; i < PLACES; i++) {
            if (!steaks[i].m_41619_()) {
                // A ready steak comes out as its cooked or burnt item through servir. Any other
                // steak drops as the raw stack it was placed as.
                sortie.accept(servable(i) ? servir(i) : steaks[i]);
                steaks[i] = ItemStack.f_41583_;
            }
        }
    }

    private void diffuser() {
        m_6596_();
        // Block-state changes are made on the server only. On the client this just marks the
        // entity dirty. Nor while the grill is being removed: the world already holds the new block.
        if (f_58857_ != null && !f_58857_.m_5776_()
                && f_58857_.m_8055_(f_58858_).m_60713_(m_58900_().m_60734_())) {
            BlockState etat = m_58900_();
            boolean aRetourner = false, servable = false;
            for (int i = 0; i < PLACES; i++) {
                if (steaks[i].m_41619_()) continue;
                servable |= servable(i);
                // A steak needs flipping when its bottom face is cooked and its top face is not.
                aRetourner |= cuisson[i][enBas[i]] >= 1f && cuisson[i][1 - enBas[i]] < 1f;
            }
            // A state without the grill's properties is left untouched.
            BlockState nouvel = !etat.m_61138_(GrillBlock.ALLUME) ? etat
                    : etat.m_61124_(GrillBlock.ALLUME, allume)
                        .m_61124_(GrillBlock.CHAUD, chaleur > 0.4f)
                        .m_61124_(GrillBlock.A_RETOURNER, aRetourner)
                        .m_61124_(GrillBlock.SERVABLE, servable);
            // If the state is unchanged, a block update is still sent so clients receive the new
            // entity data.
            if (nouvel != etat) f_58857_.m_7731_(f_58858_, nouvel, 3);
            else f_58857_.m_7260_(f_58858_, etat, etat, 3);
            f_58857_.m_46717_(f_58858_, etat.m_60734_());
        }
    }

    // Persistance et synchronisation --------------------------------------------------

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        allume = tag.m_128471_("allume");
        chaleur = tag.m_128457_("chaleur");
        courant.poser(tag.m_128451_("courant"));
        for (int i = 0; i < PLACES; i++) {
            CompoundTag p = tag.m_128469_("place" + i);
            // A slot without a "steak" key loads as empty. Missing numbers read as 0, which
            // matches a fresh slot.
            steaks[i] = p.m_128441_("steak")
                    ? ItemStack.m_41712_(p.m_128469_("steak")) : ItemStack.f_41583_;
            cuisson[i][0] = p.m_128457_("a");
            cuisson[i][1] = p.m_128457_("b");
            enBas[i] = p.m_128451_("en_bas");
            retourne[i] = p.m_128454_("retourne");
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128379_("allume", allume);
        tag.m_128350_("chaleur", chaleur);
        tag.m_128405_("courant", courant.getEnergyStored());
        for (int i = 0; i < PLACES; i++) {
            CompoundTag p = new CompoundTag();
            // Empty slots write no "steak" key, which load then reads back as empty.
            if (!steaks[i].m_41619_()) p.m_128365_("steak", steaks[i].m_41739_(new CompoundTag()));
            p.m_128350_("a", cuisson[i][0]);
            p.m_128350_("b", cuisson[i][1]);
            p.m_128405_("en_bas", enBas[i]);
            p.m_128356_("retourne", retourne[i]);
            tag.m_128365_("place" + i, p);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The client update carries the full saved data, so rendering sees the cooking state of
        // every slot.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Slots on the second grill piece lie in the neighbouring block at negative local x. The
        // box is therefore widened by one block on x and z and raised by half a block.
        return new AABB(m_58899_()).m_82377_(1, 0, 1).m_82363_(0, 0.5, 0);
    }
}
