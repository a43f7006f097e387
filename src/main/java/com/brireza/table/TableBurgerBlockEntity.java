/*
 * Holds the state of a board with two independent work places and keeps it saved and synced to
 * clients. Each Place runs three separate tracks: a dough sequence ending in raw buns, a meat
 * sequence ending in a raw steak, and a bun being filled into a burger. Callers check a peut…
 * guard before calling the matching package-private gesture, because the gestures do not check
 * themselves. Every gesture ends in marquer, which stamps the world tick and flags the block for
 * saving and client update. The two places are saved under the "place0" and "place1" sub-tags, and
 * that same tag feeds the client sync packet.
 */
package com.brireza.table;

import com.brireza.Burger;
import com.brireza.montage.BurgerItem;
import com.brireza.montage.Montage;
import com.morecubic.port1201.Registres;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Données de la planche.
 *
 * <p>Elle porte <strong>deux places indépendantes</strong> : chaque place
 * garde sa propre pâte, sa propre viande et son propre burger posé.
 */
public class TableBurgerBlockEntity extends BlockEntity {

    /** Nombre de places de la planche. */
    public static final int PLACES = 2;

    /**
     * The array size must stay equal to PLACES, because loading and saving loop from 0 to PLACES
     * and index this array directly.
     */
    private final Place[] places = { new Place(), new Place() };

    public TableBurgerBlockEntity(BlockPos pos, BlockState etat) {
        super(Burger.TABLE_BE.get(), pos, etat);
    }

    /** Une des places (0 ou 1). */
    public Place place(int n) {
        // The index is not checked, so any n outside 0 to PLACES-1 throws
        // ArrayIndexOutOfBoundsException.
        return places[n];
    }

    // =====================================================================
    //  LES ÉTAPES D'UNE PLACE
    // =====================================================================

    /**
     * Les étapes d'une place. Un mauvais ordre n'échoue pas : le garde-fou
     * de l'étape refuse simplement le geste.
     *
     * <p>Farine → lait → œuf → levure → malaxage → division en six
     * portions → boulage (deux par geste) → semage ;
     * hachage → façonnage (deux gestes) → steak cru.
     */
    public final class Place {

        /**
         * FARINE is the number of flour gestures needed before milk, MALAXE the number of kneads,
         * PATONS the number of portions made by one division, and LEVEE the rising time in game
         * ticks.
         */
        public static final int FARINE = 3;
        public static final int MALAXE = 4;
        public static final int PATONS = 6;
        public static final int BOULES_PAR_GESTE = 2;
        public static final int LEVEE = 2400;

        // --- la pâte ---
        private int farine;
        /**
         * The three wet ingredients can only be added after the milk, so lait gates both oeuf and
         * levure.
         */
        private boolean lait, oeuf, levure;
        private int malaxe;
        private int patons;
        private int boules;
        /**
         * This is the game time at which the last portion was balled, and it is only read while
         * tousBoules holds.
         */
        private long leveeDepuis;
        private boolean sesame;

        // --- la viande ---
        private boolean hache;
        /**
         * faconner raises this from TAS through BOULE to STEAK without a bound of its own, and
         * taking or returning the meat resets it to TAS.
         */
        private int forme;
        public static final int TAS = 0;
        public static final int BOULE = 1;
        public static final int STEAK = 2;

        // --- le burger sur la planche ---
        private ItemStack objet = ItemStack.f_41583_;
        private boolean ouvert;
        private boolean ferme;
        /**
         * The assembly is reset to VIDE whenever the object is placed, taken back or turned into a
         * burger, so a stale filling never carries over.
         */
        private Montage montage = Montage.VIDE;

        /** Tic de la dernière modification. */
        private long changement;

        /**
         * La place est libre si rien n'y est posé et plus rien ne s'y
         * travaille.
         */
        public boolean libre() {
            // Besides the three checks here, a place is free only when no milk-stage mix is left
            // either, because aDeLaPate stays true while flour is counted.
            return !aDeLaPate() && objet.m_41619_() && !hache;
        }

        /**
         * Tic de la dernière modification.
         */
        public long changement() {
            return changement;
        }

        // --- la pâte ---
        public boolean aDeLaPate() {
            // This stays true from the first flour until division, when patons takes over, and
            // then until the last portion leaves.
            return farine > 0 || patons > 0;
        }

        public int farine() {
            return farine;
        }

        public boolean lait() {
            return lait;
        }

        public boolean oeuf() {
            return oeuf;
        }

        public boolean levure() {
            return levure;
        }

        public boolean melangee() {
            return lait && oeuf && levure;
        }

        public int malaxe() {
            return malaxe;
        }

        public boolean malaxee() {
            return melangee() && malaxe >= MALAXE;
        }

        public int patons() {
            return patons;
        }

        public int boules() {
            return boules;
        }

        public boolean tousBoules() {
            // The patons > 0 test stops an empty place from counting as balled, since 0 >= 0 would
            // otherwise be true.
            return patons > 0 && boules >= patons;
        }

        public boolean sesame() {
            return sesame;
        }

        /**
         * 0 → 1, selon le temps écoulé depuis le boulage.
         */
        public float levee(long maintenant) {
            // With LEVEE = 2400, a check 1200 ticks after the last balling gives 0.5. The result
            // is capped at 1 from 2400 ticks onward.
            if (!tousBoules()) return 0;
            return Math.min(1f, (maintenant - leveeDepuis) / (float) LEVEE);
        }

        public boolean leves(long maintenant) {
            return tousBoules() && levee(maintenant) >= 1f;
        }

        // --- garde-fous de la pâte ---
        boolean peutFariner() {
            // Flour only goes on a place that holds no object, no portions and no milk yet, and
            // only up to FARINE additions.
            return objet.m_41619_() && patons == 0 && !lait && farine < FARINE;
        }

        boolean peutMouiller() {
            // The milk needs exactly FARINE flours. With FARINE = 3, two flours are refused.
            return farine == FARINE && !lait;
        }

        boolean peutCasserLOeuf() {
            return lait && !oeuf;
        }

        boolean peutLever() {
            return lait && !levure;
        }

        boolean peutMalaxer() {
            // Kneading needs all three wet ingredients and stops being allowed once the count
            // reaches MALAXE, because malaxee then turns true.
            return patons == 0 && melangee() && !malaxee();
        }

        boolean peutDiviser() {
            return patons == 0 && malaxee();
        }

        boolean peutBouler() {
            return patons > 0 && boules < patons;
        }

        boolean peutSemer() {
            return tousBoules() && !sesame;
        }

        // --- les gestes de la pâte ---
        void fariner() {
            // No check happens here, so a caller that skips peutFariner can push farine past
            // FARINE.
            farine++;
            marquer();
        }

        void mouiller() {
            lait = true;
            marquer();
        }

        void casserLOeuf() {
            oeuf = true;
            marquer();
        }

        void lever() {
            levure = true;
            marquer();
        }

        void malaxer() {
            malaxe++;
            marquer();
        }

        void diviser() {
            // Division turns the kneaded mix into PATONS portions and clears every mix field. The
            // sesame flag is left as it is.
            patons = PATONS;
            boules = 0;
            farine = 0;
            lait = oeuf = levure = false;
            malaxe = 0;
            marquer();
        }

        void bouler() {
            // With 6 portions the count goes 0, 2, 4, 6 over three gestures, and the rising clock
            // starts only on the third. The min keeps the count at patons for odd sizes.
            boules = Math.min(patons, boules + BOULES_PAR_GESTE);
            if (boules == patons) leveeDepuis = heure();
            marquer();
        }

        void semer() {
            sesame = true;
            marquer();
        }

        /**
         * Des buns crus, au sésame si la fournée a été semée.
         */
        private ItemStack bunCru(int n) {
            return new ItemStack(sesame ? Burger.BUN_CRU_SESAME.get() : Burger.BUN_CRU.get(), n);
        }

        ItemStack prendreUnPaton() {
            // Portions and balls drop together. Taking the last portion clears the whole dough,
            // sesame included, so the next batch starts plain.
            patons--;
            boules--;
            ItemStack bun = bunCru(1);
            if (patons == 0) viderLaPate();
            marquer();
            return bun;
        }

        /**
         * Toute la fournée en une fois.
         */
        ItemStack prendreLesPatons() {
            // The stack count is the number of portions left, and the buns are sesame ones if the
            // batch was seeded.
            ItemStack fournee = bunCru(patons);
            viderLaPate();
            marquer();
            return fournee;
        }

        /**
         * La farine se reprend tant que le lait n'est pas versé.
         */
        boolean pateReprenable() {
            return farine > 0 && !lait;
        }

        void reprendreLaFarine(Consumer<ItemStack> main) {
            // One flour item comes back per flour gesture. With 2 flours, a stack of 2 goes to the
            // consumer.
            main.accept(new ItemStack(Burger.FARINE.get(), farine));
            viderLaPate();
            marquer();
        }

        /**
         * This does not call marquer or reset leveeDepuis, so callers mark the change themselves,
         * and the old time is ignored until tousBoules holds again.
         */
        private void viderLaPate() {
            farine = 0;
            lait = oeuf = levure = false;
            malaxe = patons = boules = 0;
            sesame = false;
        }

        // --- la viande ---
        public boolean hache() {
            return hache;
        }

        public int forme() {
            return forme;
        }

        /**
         * Un tas de viande hachée sur la planche.
         */
        void poserHache() {
            hache = true;
            forme = TAS;
            marquer();
        }

        /**
         * Un geste de plus : tas, boule, puis steak.
         */
        void faconner() {
            forme++;
            marquer();
        }

        ItemStack prendreSteak() {
            // A steak is returned no matter what the current forme is. Choosing when to call this
            // is up to the caller.
            forme = TAS;
            hache = false;
            marquer();
            return new ItemStack(Burger.STEAK_CRU.get());
        }

        /**
         * Reprise de la viande : un steak façonné revient cru, sinon la
         * viande hachée revient telle quelle.
         */
        ItemStack reprendreLaViande() {
            // Meat taken back at TAS or BOULE comes back as minced meat, and only the STEAK stage
            // gives a raw steak.
            ItemStack rendu = forme == STEAK
                    ? new ItemStack(Burger.STEAK_CRU.get())
                    : new ItemStack(Burger.VIANDE_HACHEE.get());
            hache = false;
            forme = TAS;
            marquer();
            return rendu;
        }

        // --- le burger sur la planche ---
        public ItemStack objet() {
            return objet;
        }

        void poserObjet(ItemStack pile) {
            // A new object always starts closed, unfilled and with an empty assembly.
            objet = pile.m_255036_(1);
            ouvert = false;
            ferme = false;
            montage = Montage.VIDE;
            marquer();
        }

        ItemStack reprendreObjet() {
            // The object comes back unchanged with no burger built, which is why viderDans uses
            // this only for a place that is not closed.
            ItemStack rendu = objet;
            objet = ItemStack.f_41583_;
            ouvert = false;
            ferme = false;
            montage = Montage.VIDE;
            marquer();
            return rendu;
        }

        /**
         * Both tags are item tags in the morefood_burger namespace, and estUnBun and ouvrir test
         * the placed object against them.
         */
        private static final TagKey<Item> PAINS =
                TagKey.m_203882_(Registries.f_256913_,
                        new ResourceLocation("morefood_burger", "pains"));
        private static final TagKey<Item> PAINS_SESAME =
                TagKey.m_203882_(Registries.f_256913_,
                        new ResourceLocation("morefood_burger", "pains_sesame"));

        /**
         * Vrai si l'objet posé est dans l'un des tags de pains du mod.
         */
        public boolean estUnBun() {
            return objet.m_204117_(PAINS) || objet.m_204117_(PAINS_SESAME);
        }

        public boolean ouvert() {
            return ouvert;
        }

        public boolean ferme() {
            return ferme;
        }

        public Montage montage() {
            return montage;
        }

        boolean peutOuvrir() {
            return estUnBun() && !ouvert;
        }

        boolean garnissable() {
            // Filling needs an opened bun that is not closed, and it stops once the assembly
            // reports itself full.
            return estUnBun() && ouvert && !ferme && !montage.plein();
        }

        void ouvrir() {
            ouvert = true;
            // Opening starts an assembly with no layers, sesame or not depending on whether the
            // bun is in the sesame tag.
            montage = new Montage(objet.m_204117_(PAINS_SESAME), List.of());
            marquer();
        }

        void ajouter(String couche) {
            // avec's result is stored back, so the new layer only counts after this assignment.
            montage = montage.avec(couche);
            marquer();
        }

        void fermer() {
            ferme = true;
            marquer();
        }

        ItemStack prendreLeBurger() {
            // The burger is built from the assembly alone and the placed bun is dropped. This
            // method does not check ferme itself.
            ItemStack burger = BurgerItem.fait(montage);
            objet = ItemStack.f_41583_;
            ouvert = false;
            ferme = false;
            montage = Montage.VIDE;
            marquer();
            return burger;
        }

        // ---------------------------------------------------------------------
        private void marquer() {
            // The tick is stamped before diffuser so the saved and synced tag already holds the
            // new value.
            changement = heure();
            diffuser();
        }

        // ---------------------------------------------------------------------
        //  SAUVEGARDE
        // ---------------------------------------------------------------------
        private CompoundTag ecrire(HolderLookup.Provider registres) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("farine", farine);
            tag.m_128379_("lait", lait);
            tag.m_128379_("oeuf", oeuf);
            tag.m_128379_("levure", levure);
            tag.m_128405_("malaxe", malaxe);
            tag.m_128405_("patons", patons);
            tag.m_128405_("boules", boules);
            tag.m_128356_("levee_depuis", leveeDepuis);
            tag.m_128379_("sesame", sesame);
            tag.m_128379_("hache", hache);
            tag.m_128405_("forme", forme);
            // The object key is written only for a non-empty object, and lire reads a missing key
            // back as an empty stack.
            if (!objet.m_41619_()) tag.m_128365_("objet", objet.m_41739_(new CompoundTag()));
            tag.m_128379_("ouvert", ouvert);
            tag.m_128379_("ferme", ferme);
            // If encoding fails, the montage key is just left out, and lire then falls back to
            // VIDE.
            Montage.CODEC.encodeStart(NbtOps.f_128958_, montage)
                    .result().ifPresent(t -> tag.m_128365_("montage", t));
            tag.m_128356_("changement", changement);
            return tag;
        }

        private void lire(CompoundTag tag, HolderLookup.Provider registres) {
            // Every key ecrire writes is read back here with the same type, so adding a field
            // means touching both methods.
            farine = tag.m_128451_("farine");
            lait = tag.m_128471_("lait");
            oeuf = tag.m_128471_("oeuf");
            levure = tag.m_128471_("levure");
            malaxe = tag.m_128451_("malaxe");
            patons = tag.m_128451_("patons");
            boules = tag.m_128451_("boules");
            leveeDepuis = tag.m_128454_("levee_depuis");
            sesame = tag.m_128471_("sesame");
            hache = tag.m_128471_("hache");
            forme = tag.m_128451_("forme");
            objet = tag.m_128441_("objet")
                    ? ItemStack.m_41712_(tag.m_128469_("objet"))
                    : ItemStack.f_41583_;
            ouvert = tag.m_128471_("ouvert");
            ferme = tag.m_128471_("ferme");
            // A missing or unreadable assembly becomes VIDE instead of failing the whole load.
            montage = tag.m_128441_("montage")
                    ? Montage.CODEC
                    .parse(NbtOps.f_128958_, tag.m_128423_("montage"))
                    .result().orElse(Montage.VIDE)
                    : Montage.VIDE;
            changement = tag.m_128454_("changement");
        }
    }

    private long heure() {
        // With no world attached yet, the time is 0, so a change made then is stamped at tick 0.
        return f_58857_ == null ? 0L : f_58857_.m_46467_();
    }

    /**
     * Vide toutes les places dans la sortie donnée.
     */
    public void viderDans(Consumer<ItemStack> sortie) {
        // Each place is emptied in a fixed order: flour from before the milk, then portions, then
        // the object, then the meat. A closed bun leaves as a finished burger and any other object
        // leaves unchanged.
        for (Place place : places) {
            if (place.pateReprenable()) place.reprendreLaFarine(sortie);
            if (place.patons() > 0) sortie.accept(place.prendreLesPatons());
            if (place.ferme()) sortie.accept(place.prendreLeBurger());
            else if (!place.objet().m_41619_()) sortie.accept(place.reprendreObjet());
            if (place.hache()) sortie.accept(place.reprendreLaViande());
        }
    }

    // ---------------------------------------------------------------------
    //  SYNCHRONISATION
    // ---------------------------------------------------------------------
    /**
     * Marque le bloc comme modifié et, côté serveur, prévient les clients.
     */
    private void diffuser() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        RegistryAccess access = Registres.acces();
        super.m_142466_(tag);
        // Each place reads its own sub-tag "place0" or "place1", the same keys m_183515_ writes.
        for (int n = 0; n < PLACES; n++) {
            places[n].lire(tag.m_128469_("place" + n), access);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        RegistryAccess access = Registres.acces();
        super.m_183515_(tag);
        for (int n = 0; n < PLACES; n++) {
            // Only the world tick makes the saved changement value absolute, so it only means
            // something within the same world.
            tag.m_128365_("place" + n, places[n].ecrire(access));
        }
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        // The client update tag is the full save, so the client sees every field of both places,
        // assembly included.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this block entity, so it carries the full update tag built
        // above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Le rendu déborde du bloc, sur les côtés et vers le haut.
     */
    @Override
    public AABB getRenderBoundingBox() {
        // Per the comment above, the box reaches one block further on each horizontal side and
        // half a block above the top.
        return new AABB(m_58899_()).m_82377_(1.0, 0.0, 1.0).m_82363_(0.0, 0.5, 0.0);
    }
}
