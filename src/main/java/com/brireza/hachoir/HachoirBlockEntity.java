package com.brireza.hachoir;

import com.brireza.Burger;
import com.morecubic.port1201.Registres;
import com.morefood.cuisine.Courant;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.IItemHandler;

/**
 * Hachoir : ce qui est posé sur le plateau est haché morceau par morceau vers
 * le bac, soit à la manivelle, soit par le moteur qui puise dans son
 * {@link Courant}.
 */
public class HachoirBlockEntity extends BlockEntity {

    /** Les objets acceptés sur le plateau. */
    public static final TagKey<Item> SE_HACHE =
            ItemTags.create(new ResourceLocation("morefood_burger", "se_hache"));

    /**
     * Both caps are 16. getSlotLimit reports them, and peutHacher stops grinding once the bac
     * reaches BAC_MAX, so bac never goes above it.
     */
    public static final int PLATEAU_MAX = 16;
    public static final int BAC_MAX = 16;

    /** Avancement dans le hachis en cours : 4 quarts de tour par morceau. */
    public static final int UNITES_PAR_MORCEAU = 40;
    /**
     * UNITES_PAR_QUART is 40 / 4 = 10. With a divisor that doesn't divide 40 evenly, such as 3
     * (giving 13), three quarter turns would reach only 39 and a fourth would be needed.
     */
    public static final int QUARTS_PAR_MORCEAU = 4;
    /** Avancement gagné à chaque tour de manivelle. */
    public static final int UNITES_PAR_QUART = UNITES_PAR_MORCEAU / QUARTS_PAR_MORCEAU;

    /** Prélèvement du moteur pendant qu'il hache. */
    public static final int FE_PAR_TICK = 20;
    /**
     * At 20 per tick, a full 8000 keeps the motor running for 400 ticks. At one unit per tick,
     * that is 10 morceaux of 40 ticks each.
     */
    public static final int CAPACITE_FE = 8000;

    /** Ce qui attend d'être haché sur le plateau. */
    private ItemStack plateau = ItemStack.f_41583_;
    /** Morceaux de chair hachée dans le bac. */
    private int bac;
    /** Unités d'avancement du morceau en cours. */
    private int avancement;
    /** Nombre de quarts de tour donnés à la main. */
    private int quarts;
    /** Tick du dernier quart de tour donné à la main. */
    private long dernierQuart;
    /** Vrai tant que le moteur hache. */
    private boolean auMoteur;

    /**
     * Courant is handed the same change hook that diffuser calls first.
     */
    private final Courant courant = new Courant(CAPACITE_FE, this::m_6596_);

    /**
     * Slot 0 is the plateau and accepts insertion only. Slot 1 is the bac and allows extraction
     * only.
     */
    private final IItemHandler poignees = new IItemHandler() {
        @Override public int getSlots() { return 2; }
        @Override public ItemStack getStackInSlot(int place) {
            // Slot 0 returns the live plateau stack. The bac stack is rebuilt from the count on
            // each call, so editing it changes nothing.
            return place == 0 ? plateau
                    : bac == 0 ? ItemStack.f_41583_
                    : new ItemStack(Burger.VIANDE_HACHEE.get(), bac);
        }
        @Override
        public ItemStack insertItem(int place, ItemStack pile, boolean simulation) {
            // Refuses slot 1, items outside SE_HACHE, and a pile that can't merge with what is
            // already on the plateau. The refused pile is returned whole.
            if (place != 0 || !pile.m_204117_(SE_HACHE)
                    || (!plateau.m_41619_() && !ItemStack.m_150942_(plateau, pile))) return pile;
            // Example: plateau at 10 and a pile of 12 gives prend = 6, and 6 are handed back.
            int prend = Math.min(pile.m_41613_(), PLATEAU_MAX - plateau.m_41613_());
            if (prend <= 0) return pile;
            if (!simulation) {
                // The plateau is rebuilt from the incoming pile at the summed count.
                plateau = pile.m_255036_(plateau.m_41613_() + prend);
                diffuser();
            }
            return pile.m_255036_(pile.m_41613_() - prend);
        }
        @Override
        public ItemStack extractItem(int place, int combien, boolean simulation) {
            // Any slot other than 1, or an empty bac, yields an empty stack.
            if (place != 1 || bac == 0) return ItemStack.f_41583_;
            int sort = Math.min(combien, bac);
            if (!simulation) {
                bac -= sort;
                diffuser();
            }
            return new ItemStack(Burger.VIANDE_HACHEE.get(), sort);
        }
        @Override
        public int getSlotLimit(int place) {
            return place == 0 ? PLATEAU_MAX : BAC_MAX;
        }
        @Override
        public boolean isItemValid(int place, ItemStack pile) {
            return place == 0 && pile.m_204117_(SE_HACHE);
        }
    };

    public HachoirBlockEntity(BlockPos pos, BlockState etat) {
        super(Burger.HACHOIR_BE.get(), pos, etat);
    }

    public Courant courant() { return courant; }
    public IItemHandler poignees() { return poignees; }
    public ItemStack plateau() { return plateau; }
    public int bac() { return bac; }

    public int quarts() { return quarts; }
    public long dernierQuart() { return dernierQuart; }
    public boolean auMoteur() { return auMoteur; }

    /** Avancement du morceau courant, de 0 à 1 — pour animer la dent. */
    public float avancement() {
        // avancement is reset on reaching 40, so this stays below 1. For example, 30 gives 0.75.
        return (float) avancement / UNITES_PAR_MORCEAU;
    }

    /** Poser sur le plateau ce qu'on tient ; rend ce qui n'a pas été pris. */
    public ItemStack verser(ItemStack tenu) {
        return poignees.insertItem(0, tenu, false);
    }

    /** Sortir un morceau du bac, ou tout le bac. */
    public ItemStack prendre(boolean tout) {
        // Asking for BAC_MAX always covers the whole bac, since bac never exceeds it.
        return poignees.extractItem(1, tout ? BAC_MAX : 1, false);
    }

    /**
     * Un quart de tour de manivelle donné par le joueur : le fatigue un peu et
     * fait avancer le morceau en cours de {@link #UNITES_PAR_QUART}.
     */
    public void tourner(ServerLevel monde, Player joueur) {
        // An empty plateau reports sans_viande. Otherwise the bac is full.
        if (!peutHacher()) {
            joueur.m_5661_(Component.m_237115_(plateau.m_41619_() ? "message.morefood_burger.hachoir.sans_viande"
                    : "message.morefood_burger.hachoir.bac_plein"), true);
            return;
        }
        // Only hand turns update quarts and dernierQuart. The motor never touches them.
        quarts++;
        dernierQuart = monde.m_46467_();
        // Le geste coûte de la fatigue au joueur.
        joueur.m_36399_(0.05F);
        monde.m_5594_(null, f_58858_, SoundEvents.f_11998_, SoundSource.BLOCKS,
                0.3F, 0.55F + monde.f_46441_.m_188501_() * 0.15F);
        // 10 units per turn means 4 turns per morceau. Turns mixed with motor ticks can overshoot
        // 40, and the surplus is dropped.
        avancer(monde, UNITES_PAR_QUART);
        diffuser();
    }

    public static void tick(Level monde, BlockPos pos, BlockState etat, HachoirBlockEntity hachoir) {
        // Only the server side runs the motor.
        if (monde instanceof ServerLevel serveur) hachoir.tourner(serveur);
    }

    /** Le moteur ne consomme que s'il a quelque chose à mâcher — sinon il dort. */
    private void tourner(ServerLevel monde) {
        // Le moteur ne tourne que s'il a de quoi hacher et assez de courant ;
        // le client n'est prévenu qu'au changement d'état.
        boolean enMarche = peutHacher() && courant.suffit(FE_PAR_TICK);
        // The client is synced only when the motor starts or stops, not every tick.
        if (enMarche != auMoteur) {
            auMoteur = enMarche;
            diffuser();
        }
        if (!enMarche) return;
        courant.consommer(FE_PAR_TICK);
        // Bruit du moteur tous les 12 ticks.
        if (monde.m_46467_() % 12 == 0)
            monde.m_5594_(null, f_58858_, SoundEvents.f_11998_, SoundSource.BLOCKS,
                    0.15F, 1.4F);
        // At 1 unit per tick, a morceau takes 40 ticks.
        avancer(monde, 1);
        // This marks the entity changed without a client sync. The client sees progress only when
        // diffuser runs.
        m_6596_();
    }

    private boolean peutHacher() {
        return !plateau.m_41619_() && bac < BAC_MAX;
    }

    private void avancer(ServerLevel monde, int unites) {
        avancement += unites;
        // On reaching 40, avancement restarts at 0. Example: 35 + 10 = 45 becomes 0, not 5.
        if (avancement < UNITES_PAR_MORCEAU) return;
        avancement = 0;
        plateau.m_41774_(1);
        // The emptied stack is replaced with the shared empty one.
        if (plateau.m_41619_()) plateau = ItemStack.f_41583_;
        bac++;
        monde.m_5594_(null, f_58858_, SoundEvents.f_12470_, SoundSource.BLOCKS, 0.6F, 0.8F);
        diffuser();
    }

    /** Tout sortir : le plateau puis le bac, qui se retrouvent vides. */
    public void viderDans(Consumer<ItemStack> sortie) {
        // A copy is handed out before the plateau is cleared. avancement and quarts are left as
        // they were.
        if (!plateau.m_41619_()) sortie.accept(plateau.m_41777_());
        if (bac > 0) sortie.accept(new ItemStack(Burger.VIANDE_HACHEE.get(), bac));
        plateau = ItemStack.f_41583_;
        bac = 0;
    }

    private void diffuser() {
        m_6596_();
        // The update is sent only from the server, and only when the level is set.
        if (f_58857_ != null && !f_58857_.m_5776_())
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // A missing key means an empty plateau, matching the save, which skips an empty plateau.
        plateau = tag.m_128441_("plateau") ? ItemStack.m_41712_(tag.m_128469_("plateau")) : ItemStack.f_41583_;
        bac = tag.m_128451_("bac");
        courant.poser(tag.m_128451_("courant"));
        avancement = tag.m_128451_("avancement");
        quarts = tag.m_128451_("quarts");
        dernierQuart = tag.m_128454_("dernier_quart");
        auMoteur = tag.m_128471_("au_moteur");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        if (!plateau.m_41619_()) tag.m_128365_("plateau", plateau.m_41739_(new CompoundTag()));
        tag.m_128405_("bac", bac);
        tag.m_128405_("courant", courant.getEnergyStored());
        tag.m_128405_("avancement", avancement);
        tag.m_128405_("quarts", quarts);
        tag.m_128356_("dernier_quart", dernierQuart);
        tag.m_128379_("au_moteur", auMoteur);
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full save data, so the client gets every field.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from the update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
