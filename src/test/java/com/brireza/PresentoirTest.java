package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.presentoir.PresentoirBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 8 : le présentoir. */
class PresentoirTest {

    static final BlockPos PRESENTOIR = Partie.sol(0, 2), DESSUS = PRESENTOIR.m_7494_();

    static Partie presentoir() {
        Partie p = Partie.nouvelle();
        p.poserAuSol(new ItemStack(Burger.PRESENTOIR_OBJET.get()), PRESENTOIR);
        return p;
    }

    static PresentoirBlockEntity be(Partie p) {
        return (PresentoirBlockEntity) p.monde().m_7702_(PRESENTOIR);
    }

    @Test
    void lesPainsSeRangentUnParUnEtLeDernierRevient() {
        Partie p = presentoir();
        p.tenir(new ItemStack(Burger.BUN.get(), 3));
        p.cliquer(PRESENTOIR);
        p.tenir(new ItemStack(Burger.BUN_SESAME.get(), 3));
        p.cliquer(DESSUS);
        assertEquals(2, p.enMain().m_41613_());
        assertEquals(2, be(p).nombre());
        assertSame(Burger.BUN_SESAME.get(), be(p).pain(1).m_41720_());
        assertEquals(2, ((PresentoirBlockEntity) p.jeu.f_91073_.m_7702_(PRESENTOIR)).nombre());

        // La main nue reprend le dernier rangé.
        p.tenir(ItemStack.f_41583_);
        p.cliquer(DESSUS);
        assertEquals("1 bun_sesame", p.enMain().toString());
        assertEquals(0, ((PresentoirBlockEntity) p.jeu.f_91073_.m_7702_(PRESENTOIR)).pain(1).m_41613_());

        p.casser(DESSUS);
        assertEquals("[1 presentoir, 1 bun]", p.ramasser().toString());
    }

    @Test
    void pleinA45IlLeDitEtNePrendNiLeBoeufNiRienDeLaMainVide() {
        Partie p = presentoir();
        // Ni du boeuf (hors du tag), ni rien d'une main vide quand il est vide.
        p.tenir(new ItemStack(Items.f_42579_, 2));
        p.cliquer(PRESENTOIR);
        assertEquals(2, p.enMain().m_41613_());
        p.tenir(ItemStack.f_41583_);
        p.cliquer(PRESENTOIR);
        assertEquals(0, be(p).nombre());
        assertTrue(p.enMain().m_41619_());

        // Accroupi, toute la pile se range. Le clic du jeu ne va pas au bloc quand on est accroupi
        // un objet en main : l'utilisation du bloc est appelée telle quelle.
        p.tenir(new ItemStack(Burger.BUN.get(), 8));
        p.joueur().m_20260_(true);
        p.monde().m_8055_(PRESENTOIR).m_60664_(p.monde(), p.joueur(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(PRESENTOIR), Direction.UP, PRESENTOIR, false));
        p.joueur().m_20260_(false);
        assertEquals(8, be(p).nombre());
        assertTrue(p.enMain().m_41619_());

        // En créatif, la pile reste ; à 45 il est plein et le dit.
        p.mode(GameType.CREATIVE);
        p.tenir(new ItemStack(Items.f_42406_));
        for (int i = 8; i < 45; i++) p.cliquer(PRESENTOIR);
        assertEquals(45, be(p).nombre());
        assertEquals(1, p.enMain().m_41613_());
        assertEquals("[message] The display is full\n", Partie.messages(() -> p.cliquer(PRESENTOIR)));

        // Enregistré puis relu dans une entité neuve, le présentoir est le même.
        CompoundTag tag = be(p).m_187480_();
        PresentoirBlockEntity relu = new PresentoirBlockEntity(PRESENTOIR, p.monde().m_8055_(PRESENTOIR));
        relu.m_142466_(tag);
        assertEquals(tag, relu.m_187480_());
        assertEquals(45, relu.nombre());
    }
}
