package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.grill.GrillBlock;
import com.brireza.meuble.MeubleBlock;
import com.brireza.meuble.PartieBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** Job 2 : les meubles de deux blocs. Le joueur est en (0, 0) et regarde le sud. */
class MeubleTest {

    @Test
    void leGrillPoseSaPartieQuiLuiRenvoieToutEtPartAvecLui() {
        Partie p = Partie.nouvelle();
        BlockPos grill = Partie.sol(0, 2), partie = grill.m_121945_(Direction.WEST);
        p.poserAuSol(new ItemStack(Burger.GRILL_OBJET.get(), 2), grill);

        // Tourné vers le joueur ; la partie à sa droite vue de face, qui mène au meuble.
        BlockState etat = p.monde().m_8055_(grill);
        assertSame(Burger.GRILL.get(), etat.m_60734_());
        assertEquals(Direction.NORTH, etat.m_61143_(MeubleBlock.FACING));
        BlockState etatPartie = p.monde().m_8055_(partie);
        assertEquals(Burger.PARTIE.get().m_49966_().m_61124_(PartieBlock.VERS_LE_MEUBLE, Direction.EAST), etatPartie);
        assertEquals(1, p.enMain().m_41613_());
        assertSame(etatPartie, p.jeu.f_91073_.m_8055_(partie));

        // La partie : la forme du meuble, le meuble au clic molette, un clic à vide devient celui du grill.
        assertEquals(etat.m_60734_().m_5940_(etat, p.monde(), grill, null).toString(),
                Burger.PARTIE.get().m_5940_(etatPartie, p.monde(), partie, null).toString());
        assertSame(Burger.GRILL_OBJET.get(),
                Burger.PARTIE.get().getCloneItemStack(etatPartie, null, p.monde(), partie, p.joueur()).m_41720_());
        p.tenir(ItemStack.f_41583_);
        p.cliquer(partie);
        assertTrue(p.monde().m_8055_(grill).m_61143_(GrillBlock.ALLUME));

        p.casser(partie);
        assertTrue(p.monde().m_8055_(grill).m_60795_());
        assertTrue(p.monde().m_8055_(partie).m_60795_());
        assertTrue(p.jeu.f_91073_.m_8055_(grill).m_60795_());
        assertEquals("[1 grill]", p.ramasser().toString());
    }

    @Test
    void sansPlaceRienNeSePoseEtLePresentoirMonte() {
        Partie p = Partie.nouvelle();
        // La place de la partie du grill est prise : refusé, la pile reste.
        p.monde().m_7731_(Partie.sol(-1, 2), Blocks.f_50652_.m_49966_(), 3);
        p.poserAuSol(new ItemStack(Burger.GRILL_OBJET.get()), Partie.sol(0, 2));
        assertTrue(p.monde().m_8055_(Partie.sol(0, 2)).m_60795_());
        assertEquals(1, p.enMain().m_41613_());

        // Le présentoir pose sa partie au-dessus ; le casser emporte la partie.
        BlockPos presentoir = Partie.sol(2, 2), dessus = presentoir.m_7494_();
        p.poserAuSol(new ItemStack(Burger.PRESENTOIR_OBJET.get()), presentoir);
        assertEquals(Direction.DOWN, p.monde().m_8055_(dessus).m_61143_(PartieBlock.VERS_LE_MEUBLE));
        p.casser(presentoir);
        assertTrue(p.monde().m_8055_(dessus).m_60795_());
        assertEquals("[1 presentoir]", p.ramasser().toString());

        // Une partie seule ne lâche rien.
        p.monde().m_7731_(presentoir, Burger.PARTIE.get().m_49966_(), 3);
        p.casser(presentoir);
        assertTrue(p.ramasser().isEmpty());

        // Tourner et refléter ne changent que l'orientation.
        BlockState table = Burger.TABLE.get().m_49966_();
        assertEquals(Direction.EAST, table.m_60717_(Rotation.CLOCKWISE_90).m_61143_(MeubleBlock.FACING));
        assertEquals(Direction.SOUTH, Burger.TABLE.get().m_6943_(table, Mirror.LEFT_RIGHT).m_61143_(MeubleBlock.FACING));
    }
}
