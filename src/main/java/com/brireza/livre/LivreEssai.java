/*
 * Runs on every client tick while a livre_essai.txt file exists in the working directory. While
 * there is no player, it loads the world named in the file from the title screen and clicks
 * through confirmation screens. Once in the world, it opens the book, shows each double page in
 * turn and saves a screenshot of each, then closes the game. Static fields carry the state between
 * ticks, and a 6000-tick cap on each phase stops the run from hanging.
 */
package com.brireza.livre;

import com.morecubic.port1201.ClientTickEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Aide au livre du mod : si le fichier est présent, le monde qu'il nomme est
 * chargé, le livre s'ouvre seul, chaque double‑page est photographiée, puis
 * le jeu se ferme.
 */
public final class LivreEssai {
    private static final Path FICHIER = Path.of("livre_essai.txt");
    /**
     * Null until the first tick, then caches whether the file existed, so the disk is checked once
     * per session and adding or removing the file later changes nothing.
     */
    private static Boolean actif;
    private static boolean ouvert;
    private static int tick, attente;
    private static int numero;

    private LivreEssai() {
    }

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        if (actif == null) actif = Files.exists(FICHIER);
        if (!actif) return;
        Minecraft jeu = Minecraft.m_91087_();
        jeu.f_91066_.f_92126_ = false;
        if (jeu.f_91074_ == null) {
            // ouvert limits the world load to one attempt even if the title screen comes back; a
            // file that can't be read closes the game at once.
            if (jeu.f_91080_ instanceof TitleScreen && !ouvert) {
                ouvert = true;
                try {
                    jeu.m_231466_().m_233133_(jeu.f_91080_, Files.readString(FICHIER).trim());
                } catch (Exception e) {
                    jeu.m_91395_();
                }
            } else if (jeu.f_91080_ != null && ++attente % 40 == 0) {
                // Passe les écrans de confirmation du chargement, sans sauvegarde ni annulation.
                for (GuiEventListener e : jeu.f_91080_.m_6702_())
                    if (e instanceof Button b) {
                        String t = b.m_6035_().getString().toLowerCase(Locale.ROOT);
                        if ((t.contains("proceed") || t.contains("continue") || t.contains("yes") || t.equals("load"))
                                && !t.contains("backup") && !t.contains("cancel")) {
                            b.m_5691_();
                            break;
                        }
                    }
            }
            // A world that never loads still closes the game after the same 6000 ticks.
            if (attente > 6000) jeu.m_91395_();
            return;
        }
        tick++;
        if (tick == 60) LivreEcran.ouvrir("morefood_burger");
        if (tick > 60 && (tick - 60) % 10 == 0 && jeu.f_91080_ instanceof LivreEcran livre) {
            // Each screenshot captures the page shown on the previous pass, so numero 0 takes
            // none: with doubles() equal to 3, pages 0 to 2 are saved as livre_01 to livre_03 and
            // the game closes when numero reaches 3.
            if (numero > 0)
                Screenshot.m_92295_(jeu.f_91069_, String.format("livre_%02d.png", numero),
                        jeu.m_91385_(), m -> {
                        });
            if (numero >= livre.doubles()) {
                jeu.m_91395_();
                return;
            }
            livre.montrer(numero++);
        }
        if (tick > 6000) jeu.m_91395_();
    }
}
