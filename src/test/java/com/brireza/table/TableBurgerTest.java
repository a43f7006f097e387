/*
 * Drives a burger table placed in a fresh game through real player clicks and checks the results
 * on server and client. The tests cover dough made step by step into buns, minced meat shaped into
 * a raw steak, a burger built and closed, and items laid down, carried on a peel and dropped when
 * the table breaks. Each test first calls table(), which stores the game and the table's second
 * block in the fields that clic, tenir, accroupi, compte and lever then read. Every action goes
 * through Partie, which runs the ticks between steps.
 */
package com.brireza.table;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.Burger;
import com.brireza.Partie;
import com.brireza.montage.BurgerItem;
import com.brireza.montage.Montage;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;
import com.morefood.sauce.PotDeSauceItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 5, 6 and 7 : la table posée et travaillée par les clics du joueur. */
class TableBurgerTest {

    /**
     * Ground position where every test puts the table; the table's second block is worked out from
     * it when the table is placed.
     */
    private static final BlockPos TABLE = Partie.sol(0, -2);
    private Partie partie;
    private BlockPos partieDeTable;

    /**
     * Sets the item on the ground at TABLE. It then finds the second block by stepping from TABLE
     * in the direction that versLaPartie gives for the placed state, and returns place n of the
     * block entity at TABLE. Places 0 and 1 both come from that one entity.
     */
    private TableBurgerBlockEntity.Place table(Partie p, int n) {
        partie = p;
        p.poserAuSol(new ItemStack(Burger.TABLE_OBJET.get()), TABLE);
        partieDeTable = TABLE.m_121945_(Burger.TABLE.get().versLaPartie(p.monde().m_8055_(TABLE)));
        return ((TableBurgerBlockEntity) p.monde().m_7702_(TABLE)).place(n);
    }

    /**
     * Looks up an item of another mod by its registry id, since the test has no field for those
     * items.
     */
    static Item objet(String id) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }

    /** Cette pile en main, à l'emplacement choisi par le client (le 8, gardé vide, pour la main nue). */
    private void tenir(int emplacement, ItemStack pile) {
        // The selected slot is set on the client player and the stack on the server player; one
        // tick passes before any click reads them.
        partie.jeu.f_91074_.m_150109_().f_35977_ = emplacement;
        partie.joueur().m_150109_().m_6836_(emplacement, pile);
        partie.ticks(1);
    }

    /** Un clic sur la place 0 (1 : sur la partie) avec cela en main, puis 12 tics pour un geste. */
    private void clic(int place, Item tenu, int fois) {
        // Each round puts a fresh single item in slot 0, replacing whatever the last click left
        // there, so anything the table hands back must land elsewhere to be counted. fois = 0 does
        // nothing. A stack that must stay in hand between clicks, such as a loaded peel, needs
        // partie.cliquer called directly.
        for (int i = 0; i < fois; i++) {
            tenir(tenu == null ? 8 : 0, tenu == null ? ItemStack.f_41583_ : new ItemStack(tenu));
            // Place 0 is reached through TABLE and place 1 through the second block, each clicked
            // at its centre.
            BlockPos ou = place == 0 ? TABLE : partieDeTable;
            partie.cliquer(ou, Vec3.m_82512_(ou), 12);
        }
    }

    /**
     * Sets the crouch flag that decides whether a bare-hand click takes things back, then lets one
     * tick pass. Every test sets it back to false right after.
     */
    private void accroupi(boolean oui) {
        partie.joueur().m_20260_(oui);
        partie.ticks(1);
    }

    /**
     * Sums the counts of all matching stacks in the main inventory list, so items spread over
     * several slots add up; the result is 0 when there are none.
     */
    private int compte(Item objet) {
        return partie.joueur().m_150109_().f_35974_.stream().filter(p -> p.m_150930_(objet)).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * Moves the counter read from the server's PrimaryLevelData forward by tics without ticking
     * the world. The tests use this to make dough rise at once: 1200 gives a half rise and 1200
     * more a full one.
     */
    private void lever(long tics) {
        PrimaryLevelData donnees = (PrimaryLevelData) partie.jeu.m_91092_().m_129910_().m_5996_();
        donnees.m_6253_(donnees.m_6793_() + tics);
    }

    /**
     * Takes place 0 from empty to six balled patons: three flours, the milk, the two next
     * ingredients, four bare-hand kneads, the horn cut, then three bare-hand clicks. Four kneads
     * is the least the horn accepts; after three it cuts nothing, as the ordering test shows.
     */
    private void patonsBoules(TableBurgerBlockEntity.Place place) {
        clic(0, Burger.FARINE.get(), 3);
        clic(0, Items.f_42455_, 1);
        clic(0, Items.f_42521_, 1);
        clic(0, Burger.LEVURE.get(), 1);
        clic(0, null, 4);
        clic(0, Burger.CORNE.get(), 1);
        assertEquals(6, place.patons());
        clic(0, null, 3);
        assertTrue(place.tousBoules());
    }

    @Test
    void job5LaPateDevientSixBunsAuSesame() {
        var place = table(Partie.nouvelle(), 0);
        patonsBoules(place);
        clic(0, objet("morefood_crops:graines_de_sesame"), 1);
        assertTrue(place.sesame());
        // Before the rise, a bare-hand click only sends this message and takes nothing.
        assertTrue(Partie.messages(() -> clic(0, null, 1)).contains("The dough balls have not risen yet"));
        lever(TableBurgerBlockEntity.Place.LEVEE);
        // Each bare-hand click takes one raw sesame bun, so six clicks give 6 buns and leave no
        // dough.
        clic(0, null, 6);
        assertEquals(6, compte(Burger.BUN_CRU_SESAME.get()));
        assertFalse(place.aDeLaPate());
    }

    @Test
    void lesEtapesDeLaPateDansLOrdre() {
        var place = table(Partie.nouvelle(), 0);
        clic(0, Burger.FARINE.get(), 2);
        clic(0, Items.f_42455_, 1); // le lait veut trois farines
        assertFalse(place.lait());
        accroupi(true);
        clic(0, null, 1); // la farine sèche se reprend
        assertEquals(2, compte(Burger.FARINE.get()));
        assertFalse(place.aDeLaPate());
        accroupi(false);

        clic(0, Burger.FARINE.get(), 3);
        // Each of these steps, tried before the milk, is refused; the asserts below find three
        // flours and nothing else.
        for (Item tot : new Item[]{Items.f_42521_, Burger.LEVURE.get(), null, Burger.CORNE.get()}) clic(0, tot, 1);
        assertEquals(3, place.farine());
        assertFalse(place.oeuf() || place.levure() || place.malaxe() > 0 || place.patons() > 0);
        clic(0, Items.f_42455_, 1);
        assertEquals(1, compte(Items.f_42446_)); // le seau rendu
        accroupi(true);
        clic(0, null, 1); // mouillée, la farine ne se reprend plus
        accroupi(false);
        assertEquals(3, place.farine());
        clic(0, Items.f_42521_, 1);
        clic(0, Burger.LEVURE.get(), 1);
        // Three kneads, one short of what the horn needs.
        clic(0, null, 3);
        clic(0, Burger.CORNE.get(), 1); // pas assez malaxée
        assertEquals(0, place.patons());
        // The fourth knead lets the next horn click cut the six patons.
        clic(0, null, 1);
        clic(0, Burger.CORNE.get(), 1);
        clic(0, objet("morefood_crops:graines_de_sesame"), 1); // pas encore boulés
        assertFalse(place.sesame());
        clic(0, null, 3);

        // À moitié levés, la pelle ne charge rien ; levés, toute la fournée.
        Item pelle = objet("morefood_pizza:pelle");
        lever(1200);
        clic(0, pelle, 1);
        assertEquals(6, place.patons());
        lever(1200);
        clic(0, pelle, 1);
        assertFalse(place.aDeLaPate());
        // Plus d'un objet ne se pose pas : la fournée revient à l'inventaire.
        partie.cliquer(partieDeTable, Vec3.m_82512_(partieDeTable), 12);
        assertEquals(6, compte(Burger.BUN_CRU.get()));
        assertTrue(place.libre());
    }

    @Test
    void job6LaViandeHacheeDevientUnSteakCru() {
        var place = table(Partie.nouvelle(), 0);
        clic(0, Burger.VIANDE_HACHEE.get(), 1);
        // Two bare-hand shapings give the STEAK form; the third click hands it over as one raw
        // steak.
        clic(0, null, 2);
        assertEquals(TableBurgerBlockEntity.Place.STEAK, place.forme());
        clic(0, null, 1);
        assertEquals(1, compte(Burger.STEAK_CRU.get()));
        assertFalse(place.hache());
    }

    @Test
    void laViandeSeReprendHacheeOuEnSteakCru() {
        var place = table(Partie.nouvelle(), 0);
        for (int formes = 0; formes < 3; formes++) {
            // The inventory is reset each round so that the counts below start from zero.
            partie.joueur().m_150109_().m_6211_();
            clic(0, Burger.VIANDE_HACHEE.get(), 1);
            // formes is 0, 1, then 2 shaping clicks. A crouched bare-hand click then takes the
            // meat back: as mince after 0 or 1 shapings, and as one raw steak after 2.
            clic(0, null, formes);
            accroupi(true);
            clic(0, null, 1);
            accroupi(false);
            assertFalse(place.hache());
            assertEquals(formes == 2 ? 1 : 0, compte(Burger.STEAK_CRU.get()));
            assertEquals(formes == 2 ? 0 : 1, compte(Burger.VIANDE_HACHEE.get()));
        }
    }

    @Test
    void job7UnBurgerMonteSurLaTable() {
        var place = table(Partie.nouvelle(), 0);
        clic(0, Burger.BUN_SESAME.get(), 1);
        clic(0, Burger.COUTEAU_A_PAIN.get(), 1);
        assertTrue(place.ouvert());
        clic(0, objet("morefood_core:pot_de_ketchup"), 1);
        // The pot stays in hand after the click and loses one charge for the sauce layer.
        assertEquals(PotDeSauceItem.CHARGES_MAX - 1, Composants.get(partie.enMain(), PotDeSauceItem.CHARGES));
        clic(0, objet("morefood_crops:salade_decoupe"), 1); // morefood:garniture
        clic(0, objet("morefood_cheese:tranche_de_cheddar"), 1); // fromage
        assertTrue(Partie.messages(() -> clic(0, null, 1)).contains("A burger needs meat before it closes"));
        assertFalse(place.ferme());
        clic(0, Burger.STEAK.get(), 1);
        clic(0, null, 1);
        // Layers are listed in the order laid, each as kind, colon and item id. The sauce layer is
        // named by its sauce (ketchup), not by the pot's id.
        Montage attendu = new Montage(true, List.of("sauce:ketchup", "ingredient:morefood_crops:salade_decoupe",
                "fromage:morefood_cheese:tranche_de_cheddar", "viande:morefood_burger:steak"));
        assertTrue(place.ferme());
        // Le client voit la même table.
        var client = ((TableBurgerBlockEntity) partie.jeu.f_91073_.m_7702_(TABLE)).place(0);
        assertTrue(client.ferme());
        assertEquals(attendu, client.montage());

        clic(0, null, 1);
        // A bare-hand click on the closed burger hands it over; the test finds it by item,
        // wherever it landed in the inventory.
        ItemStack burger = partie.joueur().m_150109_().f_35974_.stream().filter(p -> p.m_150930_(Burger.BURGER.get())).findFirst().orElseThrow();
        assertEquals(attendu, BurgerItem.montageDe(burger));
        assertEquals("Cheeseburger", burger.m_41786_().getString());
        List<Component> bulle = new ArrayList<>();
        // The tooltip is built with null for every argument except the stack and the list, so it
        // depends on the stack alone.
        burger.m_41720_().m_7373_(burger, null, bulle, null);
        // The bun line comes first, then the layers in the order they were laid.
        assertEquals("[Sesame bun, Ketchup, Cut Lettuce, Cheddar Slice, Steak]", bulle.stream().map(Component::getString).toList().toString());
        assertEquals(new FoodProperties(10, 9f / 20), Composants.get(burger, DataComponents.FOOD));
        assertTrue(place.libre());
    }

    @Test
    void objetsPosesPelleFlaconsEtTableCassee() {
        var place = table(Partie.nouvelle(), 0);
        // Place 1 of the same block entity, reached by clicking the second block.
        var place1 = ((TableBurgerBlockEntity) partie.monde().m_7702_(TABLE)).place(1);
        clic(0, Items.f_42406_, 1); // un aliment se pose
        clic(0, null, 1);
        clic(0, Burger.COUTEAU_A_PAIN.get(), 1); // ni pris sans s'accroupir, ni ouvert
        assertTrue(place.objet().m_150930_(Items.f_42406_));
        accroupi(true);
        clic(0, null, 1);
        accroupi(false);
        // Only the crouched bare-hand click took the food back.
        assertEquals(1, compte(Items.f_42406_));
        clic(0, Burger.STEAK_CRU.get(), 1); // ni aliment ni pose_sur_table
        assertTrue(place.libre());
        clic(0, Burger.BUN_CRU.get(), 1); // pose_sur_table
        assertTrue(place.objet().m_150930_(Burger.BUN_CRU.get()));
        accroupi(true);
        clic(0, null, 1);
        accroupi(false);
        assertTrue(place.libre());
        assertEquals(1, compte(Burger.BUN_CRU.get()));

        // La pelle charge le pain posé puis le dépose sur l'autre place.
        clic(0, Items.f_42406_, 1);
        clic(0, objet("morefood_pizza:pelle"), 1);
        assertTrue(place.libre());
        // A direct click keeps the loaded peel in hand; on the second block it sets the bread on
        // place 1.
        partie.cliquer(partieDeTable, Vec3.m_82512_(partieDeTable), 12);
        assertTrue(place1.objet().m_150930_(Items.f_42406_));
        var bloc = Burger.TABLE.get();
        assertTrue(bloc.flaconsPermis(partie.monde(), TABLE.m_7494_()));
        assertFalse(bloc.flaconsPermis(partie.monde(), partieDeTable.m_7494_()));
        assertTrue(bloc.flaconsPermis(partie.monde(), TABLE.m_7918_(0, 0, 3).m_7494_()));

        // Douze couches au plus ; fermé, le bun tombe en burger quand la table casse.
        clic(0, Burger.BUN.get(), 1);
        clic(0, Burger.COUTEAU_A_PAIN.get(), 1);
        // tenir, not clic, so that one slot holds a stack of 13; the clicks then go straight to
        // partie.cliquer so the stack is not replaced.
        tenir(0, new ItemStack(Burger.STEAK.get(), 13));
        for (int i = 0; i < 13; i++) partie.cliquer(TABLE, Vec3.m_82512_(TABLE), 12);
        assertEquals(Montage.COUCHES_MAX, place.montage().couches().size());
        // Of 13 clicks, 12 are taken as layers and the click past COUCHES_MAX is refused, so one
        // steak is left in hand.
        assertEquals(1, partie.enMain().m_41613_());
        // Closes the full montage before the table is broken.
        clic(0, null, 1);
        partie.casser(TABLE);
        List<ItemStack> tombes = partie.ramasser();
        // Le pain posé, le burger et la table elle-même.
        assertEquals(3, tombes.size());
        assertTrue(tombes.stream().anyMatch(p -> p.m_150930_(Burger.TABLE_OBJET.get())));
        assertTrue(tombes.stream().anyMatch(p -> p.m_150930_(Items.f_42406_)));
        assertTrue(tombes.stream().anyMatch(p -> BurgerItem.montageDe(p).couches().size() == Montage.COUCHES_MAX));
    }
}
