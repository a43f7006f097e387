package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 12 à 14 : les scènes du mod, lancées comme le README le dit (le lanceur dans sa propre JVM, le
 * dossier du jeu comme dossier de travail), jouées jusqu'au bout ; on lit leur journal et leurs captures.
 */
class ScenesTest {

    @TempDir
    Path racine;
    private final List<Process> jeux = new ArrayList<>();

    /** Un jeu resté ouvert (un test en échec) est arrêté. */
    @AfterEach
    void arreter() {
        jeux.forEach(Process::destroyForcibly);
    }

    /** Le jeu lancé dans racine/nom ; options : les -D puis les arguments du lanceur. */
    private Process lancer(String nom, String... options) throws Exception {
        Path dossier = Files.createDirectories(racine.resolve(nom));
        List<String> commande = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        for (String o : options) if (o.startsWith("-D")) commande.add(o);
        commande.add("net.minecraft.client.main.Main");
        commande.add("--gameDir");
        commande.add(dossier.toString());
        for (String o : options) if (!o.startsWith("-D")) commande.add(o);
        Process jeu = new ProcessBuilder(commande).directory(dossier.toFile()).redirectErrorStream(true)
                .redirectOutput(dossier.resolve("journal.txt").toFile()).start();
        jeux.add(jeu);
        return jeu;
    }

    /** Attend que le jeu se ferme de lui-même et rend son journal. */
    private String fin(String nom, Process jeu) throws Exception {
        assertTrue(jeu.waitFor(120, TimeUnit.SECONDS), nom + " ne s'est pas fermé");
        String journal = Files.readString(racine.resolve(nom).resolve("journal.txt"));
        assertEquals(0, jeu.exitValue(), journal);
        assertFalse(journal.contains("\tat "), journal);
        return journal;
    }

    /** Les captures écrites, par nom ; chacune a la taille de la fenêtre. */
    private List<String> photos(String nom) throws Exception {
        File[] f = racine.resolve(nom).resolve("screenshots").toFile().listFiles();
        List<String> noms = new ArrayList<>();
        for (File p : f == null ? new File[0] : f) {
            var image = ImageIO.read(p);
            assertEquals(854 * 480, image.getWidth() * image.getHeight(), p.getName());
            noms.add(p.getName());
        }
        return noms;
    }

    @Test
    void lesEssaisJouentLeurSceneEtQuittent() throws Exception {
        String[] noms = {"meubles", "pain", "steak", "burger", "frites"};
        Process[] essais = new Process[noms.length];
        for (int i = 0; i < noms.length; i++)
            essais[i] = lancer(noms[i], "-Dmorefood_burger.essai=" + noms[i], "--quickPlaySingleplayer", "monde");

        fin("meubles", essais[0]);
        assertTrue(photos("meubles").containsAll(List.of("meubles_1_face.png", "meubles_2_biais.png",
                "meubles_3_biais_gauche.png")));

        // Six pâtons levés, pris un à un.
        assertTrue(fin("pain", essais[1]).contains("[essai] apres la fournee : [1 corne_de_boulanger, 1 bucket, "
                + "1 corne_de_boulanger, 6 bun_cru]"));
        assertEquals(12, photos("pain").size());

        // Trois bœufs hachés (le tag se_hache), deux pris ; deux steaks façonnés, cuits des deux faces et servis.
        String steak = fin("steak", essais[2]);
        assertTrue(steak.contains("[essai] au sortir du hachoir : [2 viande_hachee]"), steak);
        assertTrue(steak.contains("[essai] apres la table : [2 viande_hachee, 2 steak_cru]"), steak);
        assertEquals(2, steak.split("servable true").length - 1, steak);
        assertTrue(steak.contains("[essai] servis : [1 spatule, 2 steak, "), steak);
        assertTrue(photos("steak").contains("steak_11_cuits.png"));

        // Le bun sésame ouvert (tags pains), sauce, salade, steak (tag viande), cheddar, tomate, oignon,
        // cornichon, ketchup : un cheeseburger de 13, mangé.
        String burger = fin("burger", essais[3]);
        assertTrue(burger.contains("[essai] pris : 1 burger Cheeseburger FoodProperties[nutrition=13, "), burger);
        assertTrue(burger.contains("[essai] apres le repas : faim 17, saturation 10.5, en main 0 air"), burger);
        assertTrue(photos("burger").contains("burger_5_repas_27.png"));

        assertTrue(fin("frites", essais[4]).contains("[essai] essai inconnu : frites"));
        assertTrue(photos("frites").isEmpty());
    }

    @Test
    void leBancDuCuisinierSeConstruitDepuisLEcranTitre() throws Exception {
        Process court = lancer("court", "-Dmorefood_burger.cuisinier");
        Process partie = lancer("partie", "-Dmorefood_burger.cuisinier", "-Dmorefood_burger.partie");

        for (String journal : List.of(fin("court", court), fin("partie", partie))) {
            assertTrue(journal.contains("Entering world banc_cuisinier"), journal);
            // Les meubles du mod posés par le faux joueur, ceux des mods absents seulement nommés.
            for (String meuble : List.of("table_burger", "hachoir", "grill"))
                assertTrue(journal.contains("morefood_burger:" + meuble + " pose : CONSUME -> Block{morefood_burger:"
                        + meuble + "}[facing=south"), journal);
            for (String absent : List.of("morefood_core:friteuse", "morefood_core:frigo", "morefood_core:saladette",
                    "morefood_extract:freezer"))
                assertTrue(journal.contains("[essai cuisinier] " + absent + " absent"), journal);
            assertTrue(journal.contains("PAS DE RECETTE DU TABLEAU"), journal);
            // L'état du grill, et la commande townsfolk du joueur, inconnue sans son mod.
            assertTrue(journal.contains(" : Block{morefood_burger:grill}[facing=south,allume=false"), journal);
            assertTrue(journal.contains("[message] townsfolk etat<--[HERE]"), journal);
        }
        List<String> photos = photos("court");
        assertEquals(64, photos.size());
        assertTrue(photos.containsAll(List.of("cuisinier_00_arrive.png", "cuisinier_35_grill.png",
                "cuisinier_36_plan.png")));

        String recit = fin("partie", partie);
        assertTrue(recit.contains("morefood_crops:mandoline absent"), recit);
        assertTrue(recit.contains("[essai partie] fosse 8 : AUCUN CUISINIER CHARGE"), recit);
        // Les commandes de la source du serveur vont à son journal.
        assertTrue(recit.contains("MinecraftServer - time set 13000<--[HERE]"), recit);
        assertTrue(recit.contains("PAS DE BOUTON RELANCER"), recit);
        assertEquals(List.of("partie_00_arrive.png", "partie_02_travail.png", "partie_06_nuit.png",
                "partie_08_sans_salade.png", "partie_09_fin.png"), photos("partie").stream().sorted().toList());
    }

    @Test
    void leLivreEstPhotographieDoublePageParDoublePage() throws Exception {
        Files.writeString(Files.createDirectories(racine.resolve("livre")).resolve("livre_essai.txt"), "bibliotheque\n");
        // Un fichier illisible : le jeu se ferme sur l'écran titre.
        Files.createDirectories(racine.resolve("illisible").resolve("livre_essai.txt"));
        Process livre = lancer("livre");
        Process illisible = lancer("illisible");

        assertTrue(fin("livre", livre).contains("Entering world bibliotheque"));
        // Six pages : trois doubles-pages, chacune photographiée.
        assertEquals(List.of("livre_01.png", "livre_02.png", "livre_03.png"), photos("livre").stream().sorted().toList());

        assertFalse(fin("illisible", illisible).contains("Entering world"));
        assertTrue(photos("illisible").isEmpty());
    }
}
