package com.brireza.livre;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.Burger;
import com.brireza.Partie;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Job 10 : le livre, ouvert par son objet côté client seulement, se lit et se tourne par doubles-pages. */
class LivreTest {

    @Test
    void lObjetOuvreLeLivreQuiSeTourneParDoublesPages() {
        Partie p = Partie.nouvelle();
        p.tenir(new ItemStack(Burger.LIVRE.get()));
        assertNull(p.jeu.f_91080_);
        p.jeu.f_91072_.m_233721_(p.jeu.f_91074_, InteractionHand.MAIN_HAND);
        LivreEcran livre = assertInstanceOf(LivreEcran.class, p.jeu.f_91080_);
        // Le serveur joue le même clic au tic suivant sans rien ouvrir : l'écran reste celui du client.
        p.ticks(1);
        assertSame(livre, p.jeu.f_91080_);

        // Six pages : trois doubles. La première montre les pages 1 et 2, côte à côte, numérotées.
        assertEquals(3, livre.doubles());
        lire(p, "Morefood Burger", "Furniture", "1", "2");
        assertEquals(0xA0A0A0, texte(p, "<").couleur()); // pas de retour avant la première
        bouton(livre, ">").m_5691_();
        p.ticks(1);
        lire(p, "The grinder", "The dough", "3", "4");
        bouton(livre, ">").m_5691_();
        p.ticks(1);
        lire(p, "Meat and grill", "The burger", "5", "6");
        assertEquals(0xA0A0A0, texte(p, ">").couleur()); // ni au-delà de la dernière
        bouton(livre, "<").m_5691_();
        p.ticks(1);
        lire(p, "The grinder", "The dough", "3", "4");
        assertFalse(p.jeu.ecran.textes.stream().anyMatch(t -> t.texte().equals("Furniture")));
    }

    /** Les textes dessinés, dans l'ordre : le haut de la page de gauche, puis de droite, leurs numéros. */
    private static void lire(Partie p, String gauche, String droite, String n1, String n2) {
        GuiGraphics.Texte g = texte(p, gauche), d = texte(p, droite);
        assertEquals(g.y(), d.y());
        assertTrue(g.x() < d.x());
        assertTrue(texte(p, n1).x() < texte(p, n2).x());
    }

    private static GuiGraphics.Texte texte(Partie p, String texte) {
        List<GuiGraphics.Texte> l = p.jeu.ecran.textes.stream().filter(t -> t.texte().equals(texte)).toList();
        assertEquals(1, l.size(), texte);
        return l.get(0);
    }

    private static Button bouton(LivreEcran livre, String nom) {
        return livre.m_6702_().stream().map(Button.class::cast).filter(b -> b.m_6035_().getString().equals(nom)).findFirst().orElseThrow();
    }
}
