package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.hachoir.HachoirBlock;
import com.brireza.hachoir.HachoirBlockEntity;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/** Job 4 : le hachoir. */
class HachoirTest {

    static final BlockPos HACHOIR = Partie.sol(0, 2);

    static Partie hachoir() {
        Partie p = Partie.nouvelle();
        p.poserAuSol(new ItemStack(Burger.HACHOIR_OBJET.get()), HACHOIR);
        return p;
    }

    static HachoirBlockEntity be(Partie p) {
        return (HachoirBlockEntity) p.monde().m_7702_(HACHOIR);
    }

    /** Le moteur alimenté jusqu'à ce que le bac en ait n. */
    static void moteur(Partie p, int n) {
        for (int i = 0; be(p).bac() < n; i++) {
            assertTrue(i < 1000);
            Caps.get(p.monde(), Capabilities.EnergyStorage.BLOCK, HACHOIR, null).receiveEnergy(1000, false);
            p.ticks(1);
        }
    }

    @Test
    void leBoeufVerseEstHacheALaManivellePuisAuMoteur() {
        Partie p = hachoir();
        assertEquals(Direction.NORTH, p.monde().m_8055_(HACHOIR).m_61143_(HachoirBlock.FACING));

        // 16 au plus sur le plateau, le reste en main.
        p.tenir(new ItemStack(Items.f_42579_, 20));
        p.cliquer(HACHOIR);
        assertEquals(16, be(p).plateau().m_41613_());
        assertEquals(4, p.enMain().m_41613_());

        // Quatre quarts de tour à main nue font un morceau.
        p.tenir(ItemStack.f_41583_);
        for (int i = 0; i < 4; i++) p.cliquer(HACHOIR);
        assertEquals(1, be(p).bac());
        assertEquals(15, be(p).plateau().m_41613_());

        moteur(p, 3);
        assertTrue(((HachoirBlockEntity) p.jeu.f_91073_.m_7702_(HACHOIR)).auMoteur());

        // Accroupi, la main nue prend tout le bac.
        p.joueur().m_20260_(true);
        p.cliquer(HACHOIR);
        p.joueur().m_20260_(false);
        assertEquals(0, be(p).bac());
        assertEquals("3 viande_hachee", p.enMain().toString());

        // Par les tuyaux : dans la place 0, hors de la place 1.
        IItemHandler tuyau = Caps.get(p.monde(), Capabilities.ItemHandler.BLOCK, HACHOIR, null);
        assertEquals(2, tuyau.insertItem(0, new ItemStack(Items.f_42579_, 5), false).m_41613_());
        moteur(p, 2);
        assertEquals("1 viande_hachee", tuyau.extractItem(1, 1, false).toString());

        p.casser(HACHOIR);
        assertEquals("[1 hachoir, 14 beef, 1 viande_hachee]", p.ramasser().toString());
    }

    @Test
    void leHachoirDitPourquoiIlNeTournePasEtRefuseCeQuiNeSeHachePas() {
        Partie p = hachoir();
        String vide = "[message] The grinder has no meat on its tray\n";
        assertEquals(vide, Partie.messages(() -> p.cliquer(HACHOIR)));

        // Ce qui n'est pas du tag se_hache ne se pose pas, ni par la main (le clic tourne
        // alors la manivelle) ni par les tuyaux.
        p.tenir(new ItemStack(Items.f_42406_, 3));
        assertEquals(vide, Partie.messages(() -> p.cliquer(HACHOIR)));
        assertTrue(be(p).plateau().m_41619_());
        assertEquals(3, p.enMain().m_41613_());
        IItemHandler tuyau = Caps.get(p.monde(), Capabilities.ItemHandler.BLOCK, HACHOIR, null);
        assertEquals(3, tuyau.insertItem(0, new ItemStack(Items.f_42406_, 3), false).m_41613_());
        assertEquals(3, tuyau.insertItem(1, new ItemStack(Items.f_42579_, 3), false).m_41613_());

        // En créatif, la pile versée reste en main.
        p.mode(GameType.CREATIVE);
        p.tenir(new ItemStack(Items.f_42579_, 17));
        p.cliquer(HACHOIR);
        assertEquals(16, be(p).plateau().m_41613_());
        assertEquals(17, p.enMain().m_41613_());
        moteur(p, 16);

        // Plateau vide, la main nue prend un morceau du bac.
        p.tenir(ItemStack.f_41583_);
        p.cliquer(HACHOIR);
        assertEquals("1 viande_hachee", p.enMain().toString());
        p.tenir(new ItemStack(Items.f_42579_));
        p.cliquer(HACHOIR);
        moteur(p, 16);
        p.cliquer(HACHOIR);

        // Bac plein : le moteur s'arrête, la manivelle ne tourne plus.
        int courant = be(p).courant().getEnergyStored();
        p.ticks(50);
        assertEquals(courant, be(p).courant().getEnergyStored());
        assertEquals(1, be(p).plateau().m_41613_());
        p.tenir(ItemStack.f_41583_);
        assertEquals("[message] The grinder's bin is full\n", Partie.messages(() -> p.cliquer(HACHOIR)));
        assertEquals(0, be(p).quarts());

        // Enregistré puis relu dans une entité neuve, le hachoir est le même.
        CompoundTag tag = be(p).m_187480_();
        HachoirBlockEntity relu = new HachoirBlockEntity(HACHOIR, p.monde().m_8055_(HACHOIR));
        relu.m_142466_(tag);
        assertEquals(tag, relu.m_187480_());
        assertEquals(16, relu.bac());
        assertTrue(relu.courant().getEnergyStored() > 0);
    }
}
