/*
 * Exercises the grill through a Partie, clicking as a player would: lighting it with an empty
 * hand, dropping raw steaks at an aimed place, and feeding energy until each steak waits, is
 * flipped and is served with the spatula. It also checks the breaking drops and a save-then-load
 * round trip. The helpers all work on the fixed positions GRILL and PARTIE, so they are only valid
 * after grill() has placed the block. place turns a slot's stored coordinates into a world point,
 * so a click lands on that slot rather than on the block centre.
 */
package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.grill.GrillBlock;
import com.brireza.grill.GrillBlockEntity;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 3 : le grill. */
class GrillTest {

    /**
     * With the player looking south, the grill faces north and its second block lands one step
     * west, which is PARTIE.
     */
    static final BlockPos GRILL = Partie.sol(0, 2), PARTIE = GRILL.m_121945_(Direction.WEST);

    /**
     * The grill is placed by clicking the floor under GRILL with its item, so it gets its facing
     * and its second block.
     */
    static Partie grill() {
        Partie p = Partie.nouvelle();
        p.poserAuSol(new ItemStack(Burger.GRILL_OBJET.get()), GRILL);
        return p;
    }

    /**
     * Reads the server's entity; the client copy is fetched separately through p.jeu when syncing
     * is checked.
     */
    static GrillBlockEntity be(Partie p) {
        return (GrillBlockEntity) p.monde().m_7702_(GRILL);
    }

    /** Le point du grill où se trouve cette place. */
    static Vec3 place(Partie p, int i) {
        // POSITIONS[i] holds the slot's two local coordinates; versLeMonde converts them using the
        // placed state, so the point follows the grill's facing.
        return GrillBlock.versLeMonde(p.monde().m_8055_(GRILL), GRILL,
                GrillBlockEntity.POSITIONS[i][0], GrillBlockEntity.POSITIONS[i][1]);
    }

    /** n tics, le grill alimenté à chacun. */
    static void alimenter(Partie p, int n) {
        for (int i = 0; i < n; i++) {
            // Each tick first pushes up to 1000 energy through the capability; without it the
            // grill never heats, as the second test shows.
            Caps.get(p.monde(), Capabilities.EnergyStorage.BLOCK, GRILL, null).receiveEnergy(1000, false);
            p.ticks(1);
        }
    }

    /** Alimenté jusqu'à ce que ce soit vrai (2000 tics au plus). */
    static void jusqua(Partie p, java.util.function.BooleanSupplier fait) {
        for (int i = 0; !fait.getAsBoolean(); i++) {
            // The condition is checked before any feeding, so a state that already holds costs no
            // tick; after 2000 feeds without it the test fails.
            assertTrue(i < 2000);
            alimenter(p, 1);
        }
    }

    static boolean drapeau(Partie p, net.minecraft.world.level.block.state.properties.BooleanProperty d) {
        return p.monde().m_8055_(GRILL).m_61143_(d);
    }

    @Test
    void unSteakCuitDesDeuxFacesEstServiALaSpatule() {
        Partie p = grill();
        // An empty-hand click on the grill is what lights it.
        p.tenir(ItemStack.f_41583_);
        p.cliquer(GRILL);
        assertTrue(drapeau(p, GrillBlock.ALLUME));

        // Le steak va à la place visée, ici sur la partie.
        p.tenir(new ItemStack(Burger.STEAK_CRU.get(), 3));
        // Slot 8 lies over the PARTIE block, so the click aims there; one of the 3 steaks leaves
        // the hand, leaving 2.
        p.cliquer(PARTIE, place(p, 8), 1);
        assertSame(Burger.STEAK_CRU.get(), be(p).steak(8).m_41720_());
        assertEquals(2, p.enMain().m_41613_());

        jusqua(p, () -> be(p).attend(8));
        assertTrue(drapeau(p, GrillBlock.CHAUD) && drapeau(p, GrillBlock.A_RETOURNER));
        // The client world's entity must show the same cooking, which shows the state reached the
        // client.
        GrillBlockEntity client = (GrillBlockEntity) p.jeu.f_91073_.m_7702_(GRILL);
        assertTrue(client.cuisson(8, true) >= 1);

        p.tenir(new ItemStack(Burger.SPATULE.get()));
        // The spatula flips the waiting steak; 12 fed ticks let the change settle before the faces
        // are compared.
        p.cliquer(PARTIE, place(p, 8), 1);
        alimenter(p, 12);
        assertTrue(be(p).cuisson(8, false) >= 1 && be(p).cuisson(8, true) < 1);
        assertFalse(drapeau(p, GrillBlock.A_RETOURNER));

        jusqua(p, () -> be(p).servable(8));
        assertTrue(drapeau(p, GrillBlock.SERVABLE));
        // The spatula is still in hand, so this click serves the finished steak.
        p.cliquer(PARTIE, place(p, 8), 1);
        alimenter(p, 12);
        assertTrue(be(p).steak(8).m_41619_());
        // Slot 0 holds the spatula, so the served steak goes to inventory slot 1.
        assertSame(Burger.STEAK.get(), p.joueur().m_150109_().m_8020_(1).m_41720_());
    }

    @Test
    void douzePlacesPuisPlusRienLeCreatifGardeSaPileEtSansCourantPasDeChaleur() {
        Partie p = grill();
        p.mode(GameType.CREATIVE);
        p.tenir(new ItemStack(Burger.STEAK_CRU.get()));
        // In creative the single steak is never used up, so twelve clicks fill twelve places from
        // one stack.
        for (int i = 0; i < 12; i++) p.cliquer(PARTIE, place(p, 8), 1);
        assertEquals(1, p.enMain().m_41613_());
        // The grill state's level-and-position value reads 12 after the twelve steaks.
        assertEquals(12, p.monde().m_8055_(GRILL).m_60674_(p.monde(), GRILL));
        p.mode(GameType.SURVIVAL);
        p.cliquer(GRILL);
        // Back in survival the grill is full, so clicking it with the steak leaves the stack at 1.
        assertEquals(1, p.enMain().m_41613_());

        // Allumé sans courant, il reste froid.
        p.tenir(ItemStack.f_41583_);
        p.cliquer(GRILL);
        // A hundred ticks with no energy fed keep the heat at exactly 0 even though the grill is
        // lit.
        p.ticks(100);
        assertEquals(0f, be(p).chaleur());
        assertTrue(drapeau(p, GrillBlock.ALLUME) && !drapeau(p, GrillBlock.CHAUD));

        p.casser(GRILL);
        List<ItemStack> tombes = p.ramasser();
        // Thirteen stacks fall: the twelve raw steaks plus one more.
        assertEquals(13, tombes.size());
        assertEquals(12, tombes.stream().filter(s -> s.m_150930_(Burger.STEAK_CRU.get())).count());
    }

    @Test
    void casseDUneMoitieOuDeLAutreAvecUnSteakPretIlLacheUnGrillEtLeSteakServi() {
        // Each half is broken in its own fresh Partie; the drops and the cleared blocks must be
        // the same either way.
        for (BlockPos casse : List.of(GRILL, PARTIE)) {
            Partie p = grill();
            p.tenir(ItemStack.f_41583_);
            p.cliquer(GRILL);
            p.tenir(new ItemStack(Burger.STEAK_CRU.get()));
            // Slot 0 lies over the GRILL block itself.
            p.cliquer(GRILL, place(p, 0), 1);
            jusqua(p, () -> be(p).attend(0));
            p.tenir(new ItemStack(Burger.SPATULE.get()));
            p.cliquer(GRILL, place(p, 0), 1);
            jusqua(p, () -> be(p).servable(0));

            p.casser(casse);
            List<ItemStack> tombes = p.ramasser();
            assertEquals(2, tombes.size());
            assertTrue(tombes.stream().anyMatch(s -> s.m_150930_(Burger.GRILL_OBJET.get())));
            assertTrue(tombes.stream().anyMatch(s -> s.m_150930_(Burger.STEAK.get())));
            for (BlockPos pos : List.of(GRILL, PARTIE)) {
                assertTrue(p.monde().m_8055_(pos).m_60795_());
                // Both halves must be air on the server and on the client.
                assertTrue(p.jeu.f_91073_.m_8055_(pos).m_60795_());
            }
        }
    }

    @Test
    void laSpatulePrendDAbordCeluiQuiAttendEtLeSertBruleApres3() {
        Partie p = grill();
        p.tenir(ItemStack.f_41583_);
        p.cliquer(GRILL);
        p.tenir(new ItemStack(Burger.STEAK_CRU.get(), 2));
        p.cliquer(GRILL, place(p, 0), 1);
        jusqua(p, () -> be(p).attend(0));
        // A second raw steak goes to slot 11, fresh while slot 0 waits.
        p.cliquer(PARTIE, place(p, 11), 1);

        // Viser le steak frais retourne celui qui attend.
        p.tenir(new ItemStack(Burger.SPATULE.get()));
        // Aiming at the fresh steak still flips the waiting one, so slot 11 stays uncooked on its
        // first face.
        p.cliquer(PARTIE, place(p, 11), 1);
        alimenter(p, 12);
        assertTrue(be(p).cuisson(0, false) >= 1);
        assertEquals(0f, be(p).cuisson(11, false));

        // Left until its second face reaches 3, the steak is served burnt.
        jusqua(p, () -> be(p).cuisson(0, true) >= 3);
        p.cliquer(GRILL, place(p, 0), 1);
        alimenter(p, 12);
        assertSame(Burger.STEAK_BRULE.get(), p.joueur().m_150109_().m_8020_(1).m_41720_());

        // Enregistré puis relu dans une entité neuve, le grill est le même.
        CompoundTag tag = be(p).m_187480_();
        GrillBlockEntity relu = new GrillBlockEntity(GRILL, p.monde().m_8055_(GRILL));
        relu.m_142466_(tag);
        assertEquals(tag, relu.m_187480_());
        assertTrue(relu.allume() && relu.attend(11) && relu.courant().getEnergyStored() > 0);
        assertSame(Burger.STEAK_CRU.get(), relu.steak(11).m_41720_());
    }
}
