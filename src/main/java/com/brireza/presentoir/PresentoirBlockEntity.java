/*
 * Keeps a fixed array of 45 one-bread stacks: ranger fills the lowest empty places and prendre
 * empties the highest occupied one. Changes made through ranger and prendre go through diffuser,
 * which marks the entity changed and sends a block update; viderDans skips that step because it
 * runs as the block is removed. The same save routine writes the places both to disk and to the
 * client update tag.
 */
package com.brireza.presentoir;

import com.brireza.Burger;
import com.morecubic.port1201.Registres;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Le contenu du présentoir : une grille fixe de plaques de 9 places,
 * enregistrée et synchronisée avec le client.
 */
public class PresentoirBlockEntity extends BlockEntity {

    /** Les plaques du présentoir ; chacune porte PAR_PLAQUE pains. */
    public static final float[] PLAQUES = { 6.38f, 11.38f, 16.88f, 21.88f, 26.88f };
    public static final int PAR_PLAQUE = 9;
    /**
     * 5 plates times 9 gives 45 places; only the length of PLAQUES matters here.
     */
    public static final int PLACES = PLAQUES.length * PAR_PLAQUE;

    /**
     * Fixed size with no null entries; a free place holds ItemStack.f_41583_.
     */
    private final NonNullList<ItemStack> pains = NonNullList.m_122780_(PLACES, ItemStack.f_41583_);

    public PresentoirBlockEntity(BlockPos pos, BlockState etat) {
        super(Burger.PRESENTOIR_BE.get(), pos, etat);
    }

    /** Le pain posé à la place donnée. */
    public ItemStack pain(int place) { return pains.get(place); }

    /**
     * Counts occupied places, not items, since each place holds a single bread.
     */
    public int nombre() {
        int n = 0;
        for (ItemStack pain : pains) if (!pain.m_41619_()) n++;
        return n;
    }

    /** Range jusqu'à {@code combien} pains dans les cases vides. Renvoie le nombre RANGÉ. */
    int ranger(ItemStack pile, int combien) {
        int ranges = 0;
        // Each free place receives pile.m_255036_(1); the loop stops once combien places are
        // filled or the array ends, and the caller reduces the held stack by the returned count.
        for (int i = 0; i < PLACES && ranges < combien; i++) {
            if (pains.get(i).m_41619_()) {
                pains.set(i, pile.m_255036_(1));
                ranges++;
            }
        }
        // A broadcast happens only when at least one place changed.
        if (ranges > 0) diffuser();
        return ranges;
    }

    /** Sort le pain de la dernière place occupée. {@link ItemStack#f_41583_} si vide. */
    ItemStack prendre() {
        // Scanning backwards takes the highest occupied place first: with places 0 to 2 filled,
        // place 2 is emptied.
        for (int i = PLACES - 1; i >= 0; i--) {
            if (!pains.get(i).m_41619_()) {
                ItemStack pain = pains.get(i);
                // The place is cleared before diffuser so the update carries the new contents.
                pains.set(i, ItemStack.f_41583_);
                diffuser();
                return pain;
            }
        }
        return ItemStack.f_41583_;
    }

    /** Vide toutes les places dans {@code sortie}. */
    void viderDans(Consumer<ItemStack> sortie) {
        // Each occupied place is handed to sortie and then cleared, without any update being sent.
        for (int i = 0; i < PLACES; i++) {
            if (!pains.get(i).m_41619_()) {
                sortie.accept(pains.get(i));
                pains.set(i, ItemStack.f_41583_);
            }
        }
    }

    private void diffuser() {
        m_6596_();
        // The block update is sent only when a level is attached and m_5776_() is false.
        if (f_58857_ != null && !f_58857_.m_5776_()) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // Every place is reset before reading, so a stale bread cannot survive a load whose tag
        // leaves that place out.
        for (int i = 0; i < PLACES; i++) pains.set(i, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, pains);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, pains, true);
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        // The update tag reuses the save routine, so the client receives every place, not just a
        // summary.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The render box extends one block upward from the block position, by the offset (0, 1,
        // 0).
        return new AABB(m_58899_()).m_82363_(0, 1, 0);
    }
}
