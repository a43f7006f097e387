/*
 * Builds a burger in a live game and checks the item made from it: the montage it keeps, its name,
 * tooltip, food value, a save-and-reload round trip and eating it. The other tests work on Montage
 * values alone: how layers pick the name key, how nutrition adds up, how unreadable layers are
 * skipped, and the size limit in the codec and the network stream. Each test first calls
 * Partie.nouvelle().
 */
package com.brireza.montage;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.Burger;
import com.brireza.Partie;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 9 : le burger, son nom, sa bulle, sa nourriture et son montage gardé. */
class BurgerItemTest {

    /**
     * Layer strings take the form kind:namespace:path; the burnt steak still counts as a meat
     * layer.
     */
    private static final String STEAK = "viande:morefood_burger:steak";
    private static final String BRULE = "viande:morefood_burger:steak_brule";
    private static final String FROMAGE = "fromage:morefood_burger:bun";

    private static Montage m(String... couches) {
        return new Montage(false, List.of(couches));
    }

    /**
     * Collects the tooltip lines as plain strings so they can be compared with a list.
     */
    private static List<String> bulle(ItemStack burger) {
        List<Component> lignes = new ArrayList<>();
        burger.m_41720_().m_7373_(burger, null, lignes, null);
        return lignes.stream().map(Component::getString).toList();
    }

    @Test
    void job9LeBurgerDeLaTableSeGardeEtSeMange() {
        Partie partie = Partie.nouvelle();
        BlockPos table = Partie.sol(0, -2);
        partie.poserAuSol(new ItemStack(Burger.TABLE_OBJET.get()), table);
        // Bun, then bread knife to open it, then steak; each click waits 12 ticks so each step can
        // finish.
        for (var tenu : List.of(Burger.BUN.get(), Burger.COUTEAU_A_PAIN.get(), Burger.STEAK.get())) {
            partie.tenir(new ItemStack(tenu));
            partie.cliquer(table, Vec3.m_82512_(table), 12);
        }
        // An empty-hand click closes the bun over the steak, and the next click puts the finished
        // burger in the hand.
        partie.tenir(ItemStack.f_41583_);
        partie.cliquer(table, Vec3.m_82512_(table), 12);
        partie.cliquer(table);
        ItemStack burger = partie.enMain();

        assertEquals(m(STEAK), BurgerItem.montageDe(burger));
        assertEquals("Hamburger", burger.m_41786_().getString());
        assertEquals(List.of("Steak"), bulle(burger));
        assertEquals(new FoodProperties(8, 7f / 16), Composants.get(burger, DataComponents.FOOD));
        // Writes the stack to a tag and reads it back; the copy must match and still carry the
        // same montage.
        ItemStack relu = ItemStack.m_41712_(burger.m_41739_(new CompoundTag()));
        assertTrue(ItemStack.m_150942_(burger, relu));
        assertEquals(m(STEAK), BurgerItem.montageDe(relu));

        partie.joueur().m_36324_().m_38705_(4);
        partie.joueur().m_36324_().m_38717_(0f);
        partie.ticks(1);
        partie.jeu.f_91072_.m_233721_(partie.jeu.f_91074_, InteractionHand.MAIN_HAND);
        partie.ticks(40);
        // Food goes from 4 to 4 + 8 = 12. Saturation goes from 0 to 8 × (7/16) × 2 = 7, so each
        // modifier is saturation / (2 × nutrition).
        assertEquals(12, partie.joueur().m_36324_().m_38702_());
        assertEquals(7f, partie.joueur().m_36324_().m_38722_(), 1e-4);
        assertTrue(partie.enMain().m_41619_());
    }

    @Test
    void leNomSuitLeMontage() {
        Partie.nouvelle();
        String poulet = "viande:minecraft:beef";
        // Where the cheese sits does not matter, a burnt steak counts toward double, and a single
        // beef layer gives the chicken key even next to three steaks.
        Map<Montage, String> noms = Map.of(
                m(STEAK), "simple",
                m(STEAK, FROMAGE), "fromage",
                m(STEAK, BRULE), "double",
                m(FROMAGE, STEAK, STEAK), "double_fromage",
                m(STEAK, BRULE, STEAK, FROMAGE), "triple",
                m(STEAK, STEAK, STEAK, poulet), "poulet",
                m(poulet, FROMAGE), "poulet_fromage");
        noms.forEach((montage, nom) -> assertEquals("burger.morefood_burger." + nom, montage.cleDuNom(), montage.toString()));
        assertEquals("Double Cheeseburger", BurgerItem.fait(m(STEAK, STEAK, FROMAGE)).m_41786_().getString());
        assertEquals("Burger", new ItemStack(Burger.BURGER.get()).m_41786_().getString());
    }

    @Test
    void nourritureBulleEtCouchesQuiNeSeLisentPlus() {
        Partie.nouvelle();
        // Steak plus cheese gives 9 food and 8.5 saturation, since 9 × 8.5/18 × 2 = 8.5.
        assertEquals(new FoodProperties(9, 8.5f / 18), m(STEAK, FROMAGE).nourriture());
        assertEquals(new FoodProperties(5, 3.5f / 10), m("ingredient:minecraft:egg", "sauce:burger").nourriture());
        // La faim s'arrête à 20, la saturation continue.
        assertEquals(new FoodProperties(20, 23f / 40), m(Collections.nCopies(5, STEAK).toArray(String[]::new)).nourriture());

        // Couches illisibles : un objet disparu, une sauce inconnue, une sorte inconnue, pas de sorte.
        Montage abime = m("viande:autre_mod:steak", "sauce:mayonnaise", "sorte:minecraft:egg", "rien", STEAK);
        // Only the final steak can be read. The meat count still comes to 2, because the
        // unknown-mod layer also has the meat prefix, yet the food equals a lone steak.
        assertEquals(1, abime.lues().size());
        assertTrue(abime.couche(0).isEmpty());
        assertEquals(2, abime.viandes());
        assertEquals(m(STEAK).nourriture(), abime.nourriture());

        // Une ligne par objet ou sauce, les doublons comptés, les couches illisibles omises.
        ItemStack burger = BurgerItem.fait(new Montage(true, List.of(STEAK, "sauce:burger",
                "ingredient:morefood_burger:steak", "viande:autre_mod:steak", "sauce:burger", BRULE)));
        // The sesame flag gives the first line. The ingredient steak merges with the meat steaks
        // into one "x2" line, and the unreadable layer adds nothing.
        assertEquals(List.of("Sesame bun", "Steak x2", "Burger Sauce x2", "Burnt Steak"), bulle(burger));
    }

    @Test
    void leMontageSeSauveEtPasseLeReseauDansLaLimite() {
        Partie.nouvelle();
        // Les champs par défaut ne s'écrivent pas, et se relisent absents.
        var vide = Montage.CODEC.encodeStart(NbtOps.f_128958_, Montage.VIDE).result().orElseThrow();
        // An empty montage encodes to an empty compound, and an empty compound decodes back to it.
        assertTrue(((CompoundTag) vide).m_128456_());
        assertEquals(Montage.VIDE, Montage.CODEC.parse(NbtOps.f_128958_, new CompoundTag()).result().orElseThrow());
        Montage plein = new Montage(true, Collections.nCopies(Montage.COUCHES_MAX, STEAK));
        assertTrue(plein.plein());
        var tag = Montage.CODEC.encodeStart(NbtOps.f_128958_, plein).result().orElseThrow();
        assertEquals(plein, Montage.CODEC.parse(NbtOps.f_128958_, tag).result().orElseThrow());

        ByteBuf flux = Unpooled.buffer();
        Montage.FLUX.encode(flux, plein);
        assertEquals(plein, Montage.FLUX.decode(flux));
        // One layer past COUCHES_MAX must make the encoder throw.
        Montage trop = plein.avec(STEAK);
        assertThrows(RuntimeException.class, () -> Montage.FLUX.encode(Unpooled.buffer(), trop));
        // A hand-built packet with the sesame flag, then a count one over the maximum, must be
        // refused on decode before any layer is read.
        ByteBuf recu = Unpooled.buffer().writeBoolean(false).writeInt(Montage.COUCHES_MAX + 1);
        assertThrows(RuntimeException.class, () -> Montage.FLUX.decode(recu));
    }
}
