package com.brireza.livre;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Le livre d'un mod, lu par doubles‑pages comme un livre ouvert. Son texte
 * vient du fichier de langue du mod : les clés {@code livre.<mod>.page.1},
 * {@code livre.<mod>.page.2}… jusqu'à la première absente.
 */
public class LivreEcran extends Screen {
    private static final int MARGE = 20;
    private static final int ENCRE = 0x3F2A14;

    private final List<String> pages;
    private int montree;
    private Button precedent, suivant;

    private LivreEcran(String mod) {
        // The title is the name of the book item itself.
        super(Component.m_237115_("item." + mod + ".livre"));
        pages = pages(mod);
    }

    /** Ouvre le livre du mod, côté client, à sa première double‑page. */
    public static void ouvrir(String mod) {
        Minecraft.m_91087_().m_91152_(new LivreEcran(mod));
    }

    /** Les pages du mod, dans l'ordre des numéros. */
    private static List<String> pages(String mod) {
        List<String> pages = new ArrayList<>();
        for (int n = 1; ; n++) {
            String cle = "livre." + mod + ".page." + n;
            // A missing key translates to itself, which ends the book.
            String texte = Component.m_237115_(cle).getString();
            if (texte.equals(cle)) return pages;
            pages.add(texte);
        }
    }

    /** Le nombre de doubles‑pages ; la dernière peut n'avoir que sa page de gauche. */
    public int doubles() {
        return (pages.size() + 1) / 2;
    }

    /** Montre la double‑page n, ramenée entre la première et la dernière. */
    public void montrer(int n) {
        montree = Math.max(0, Math.min(n, doubles() - 1));
        boutons();
    }

    @Override
    protected void m_7856_() {
        // Init runs again on every resize, so the buttons are rebuilt here and not in the
        // constructor.
        int bas = f_96544_ - MARGE - 20;
        precedent = m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> montrer(montree - 1))
                .m_252794_(MARGE, bas, 20, 20).m_253136_());
        suivant = m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> montrer(montree + 1))
                .m_252794_(f_96543_ - MARGE - 20, bas, 20, 20).m_253136_());
        boutons();
    }

    /** On ne tourne pas avant la première double‑page ni après la dernière. */
    private void boutons() {
        if (precedent == null) return;
        precedent.f_93623_ = montree > 0;
        suivant.f_93623_ = montree < doubles() - 1;
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        // Two columns side by side, page 2n on the left and 2n + 1 on the right, each numbered at
        // its foot.
        int largeur = (f_96543_ - 3 * MARGE) / 2;
        for (int cote = 0; cote < 2; cote++) {
            int i = montree * 2 + cote;
            if (i >= pages.size()) break;
            int x = MARGE + cote * (largeur + MARGE);
            int y = MARGE;
            for (String ligne : lignes(pages.get(i), largeur)) {
                g.m_280488_(f_96547_, ligne, x, y, ENCRE);
                y += f_96547_.f_92710_;
            }
            String numero = String.valueOf(i + 1);
            g.m_280488_(f_96547_, numero, x + (largeur - f_96547_.m_92895_(numero)) / 2,
                    f_96544_ - MARGE - 20 - f_96547_.f_92710_, ENCRE);
        }
        super.m_88315_(g, sourisX, sourisY, partiel);
    }

    /** Coupe le texte en lignes de la largeur donnée, mot à mot ; « \n » force un retour. */
    private List<String> lignes(String texte, int largeur) {
        List<String> lignes = new ArrayList<>();
        for (String paragraphe : texte.split("\n")) {
            StringBuilder ligne = new StringBuilder();
            for (String mot : paragraphe.split(" ")) {
                // A word wider than the column still gets a line of its own.
                if (ligne.length() > 0 && f_96547_.m_92895_(ligne + " " + mot) > largeur) {
                    lignes.add(ligne.toString());
                    ligne.setLength(0);
                }
                if (ligne.length() > 0) ligne.append(' ');
                ligne.append(mot);
            }
            lignes.add(ligne.toString());
        }
        return lignes;
    }
}
