/*
 * Drives scripted screenshot sessions in a running client with an integrated server, and a JVM
 * system property picks the scene. The static tick handler waits 80 ticks and then builds the
 * whole script at once: preparer() clears the area, one of meubles, pain, steak or burger adds its
 * scene, and a final step calls m_91395_. Every helper (serveur, cliquer, attendre, photo,
 * deDePres) only appends Runnables to the shared ETAPES list, and the handler runs one of them per
 * tick, so a delay is a count of queued empty steps. Server work is wrapped as a step that hands a
 * Consumer to the integrated server, and block positions travel in one-element arrays that are
 * filled when those steps run. Positions in ALIMENTEES receive energy on every tick.
 */
package com.brireza.client;

import com.brireza.Burger;
import com.brireza.grill.GrillBlock;
import com.brireza.grill.GrillBlockEntity;
import com.brireza.hachoir.HachoirBlock;
import com.brireza.meuble.MeubleBlock;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Mise en scène automatique de captures. Déclenché par une propriété de la JVM
 * (`morefood_burger.essai`) : sans elle, l'écouteur ne fait qu'un contrôle à
 * chaque tic. Chaque essai bâtit son petit décor devant le joueur, le filme
 * étape par étape, puis quitte le jeu.
 */
public final class Essais {

    /**
     * The value chooses the scene by exact match in the switch. An unknown value still clears the
     * area and then quits.
     */
    private static final String PROPRIETE = "morefood_burger.essai";

    /** Étapes à exécuter, d'un tic chacune (les délais en sont faits). */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * Counts only ticks where the property is set and both f_91074_ and f_91073_ are non-null. It
     * equals 80 once, so the script is built a single time, and it keeps climbing afterwards.
     */
    private static int tick = 0;
    /**
     * Positions the tick handler feeds with energy. Entries are added from inside a server action
     * in steak(), so they appear only once that step has run on the server, and nothing removes
     * them.
     */
    private static final List<BlockPos> ALIMENTEES = new ArrayList<>();

    private Essais() {
    }

    /**
     * Builds the script at tick 80. From tick 81 on, it pops and runs the head of ETAPES, one step
     * per tick, so the steps queued at tick 80 start on the next tick and the quit step runs only
     * after every step queued before it.
     */
    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        String nom = System.getProperty(PROPRIETE);
        Minecraft jeu = Minecraft.m_91087_();
        // Both fields are needed because serveur reads f_91074_ and steakVise reads f_91073_.
        // Returning early also freezes the tick counter.
        if (nom == null || jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        jeu.f_91066_.f_92126_ = false;
        if (jeu.f_91080_ != null) {
            jeu.m_91152_(null);
        }

        tick++;
        // Example: the first qualifying tick makes tick 1. At tick 80 the queue receives
        // preparer's 11 steps (one server action plus 10 waits), then the scene, then the quit
        // step.
        if (tick == 80) {
            preparer();
            switch (nom) {
                case "meubles" -> meubles();
                case "pain" -> pain();
                case "steak" -> steak();
                case "burger" -> burger();
                // Only logs. preparer has already queued its steps, and the quit step below is
                // still added.
                default -> journal("essai inconnu : " + nom);
            }
            // Une fois l'essai terminé, on quitte le jeu.
            ETAPES.add(jeu::m_91395_);
        }
        // remove(0) keeps first-in first-out order, and every timing in the scenes relies on it:
        // attendre(n) inserts n empty steps and so delays whatever follows by n ticks.
        if (tick > 80 && !ETAPES.isEmpty()) {
            ETAPES.remove(0).run();
        }
        // Les blocs alimentés reçoivent de l'énergie à chaque tic, côté serveur.
        if (!ALIMENTEES.isEmpty() && jeu.m_91092_() != null) {
            IntegratedServer serveur = jeu.m_91092_();
            // The emptiness check runs on the client thread, but the loop is handed to the
            // integrated server, where ALIMENTEES is also written. receiveEnergy gets 1000 with
            // simulate false, and positions whose lookup returns null are skipped.
            serveur.execute(() -> {
                for (BlockPos p : ALIMENTEES) {
                    IEnergyStorage energie =
                            Caps.get(serveur.m_129783_(), Capabilities.EnergyStorage.BLOCK, p, null);
                    if (energie != null) {
                        energie.receiveEnergy(1000, false);
                    }
                }
            });
        }
    }

    // ========================================================================
    // Les meubles, vus sous trois angles.
    // ========================================================================

    private static void meubles() {
        // Offsets come from the player's position read when the server action runs. The three
        // blocks sit three rows toward -z at x offsets +1, +4 and -2, and m_9774_ uses the same
        // origin plus 0.5 on x and z.
        serveur(joueur -> {
            ServerLevel monde = joueur.m_284548_();
            BlockPos o = joueur.m_20183_();
            poser(monde, joueur, o.m_7918_(1, 0, -3), Burger.GRILL.get().m_49966_());
            poser(monde, joueur, o.m_7918_(4, 0, -3), Burger.TABLE.get().m_49966_());
            poser(monde, joueur, o.m_7918_(-2, 0, -3), Burger.PRESENTOIR.get().m_49966_());
            joueur.f_8906_.m_9774_(
                    o.m_123341_() + 0.5, o.m_123342_() + 0.6, o.m_123343_() + 0.5, 180f, 15f);
        });
        // With 40 waits, the capture step runs 41 ticks after the server action is posted.
        attendre(40);
        photo("meubles_1_face");

        // The arguments are computed from the values read off the player when this action runs.
        // These offsets therefore add onto the placement made for the first shot, not onto the
        // original origin.
        serveur(joueur -> joueur.f_8906_.m_9774_(joueur.m_20185_() + 3.5, joueur.m_20186_()
                + 1.5, joueur.m_20189_() - 0.5, 135f, 35f));
        attendre(20);
        photo("meubles_2_biais");

        serveur(joueur -> joueur.f_8906_.m_9774_(joueur.m_20185_() - 3.5, joueur.m_20186_()
                - 0.5, joueur.m_20189_() + 0.2, 215f, 30f));
        attendre(20);
        photo("meubles_3_biais_gauche");
    }

    // ========================================================================
    // La mie : de la farine au pain levé.
    // ========================================================================

    private static void pain() {
        // The first queued server action fills these holders, and later steps read them when they
        // run. The lambdas built now cannot see values that are only known at run time in any
        // other way.
        BlockPos[] table = new BlockPos[1];
        BlockPos[] presentoir = new BlockPos[1];
        serveur(joueur -> {
            ServerLevel monde = joueur.m_284548_();
            BlockPos o = joueur.m_20183_();
            table[0] = o.m_7918_(0, 0, -2);
            presentoir[0] = o.m_7918_(-3, 0, -2);
            poser(monde, joueur, table[0], Burger.TABLE.get().m_49966_());
            poser(monde, joueur, presentoir[0], Burger.PRESENTOIR.get().m_49966_());
            joueur.m_143403_(GameType.SURVIVAL);
            joueur.f_8906_.m_9774_(o.m_123341_() + 0.5, o.m_123342_(), o.m_123343_()
                    + 0.5, 180f, 48f);
        });
        attendre(10);

        // Each cliquer repetition costs 5 + entre ticks: server action, slot step, two waits, use
        // step, then entre waits. Three flour clicks with entre 4 therefore take 27 ticks before
        // the first photo.
        cliquer(table, Burger.FARINE.get(), 3, 4);
        photo("pain_1_farine");
        cliquer(table, Items.f_42455_, 1, 4); // lait
        cliquer(table, Items.f_42521_, 1, 4); // œuf
        cliquer(table, Burger.LEVURE.get(), 1, 4);
        attendre(10);
        photo("pain_2_lait_oeuf_levure");

        // Le pétrissage, en quelques clics à vide.
        cliquer(table, null, 2, 30);
        photo("pain_3_malaxee_a_moitie");
        // A null item empties slot 0, so the use step is made with an empty hand. With entre 30,
        // each such click lasts 35 ticks.
        cliquer(table, null, 2, 30);
        photo("pain_4_boule");

        cliquer(table, Burger.CORNE.get(), 1, 30);
        attendre(10);
        photo("pain_5_divisee");

        cliquer(table, null, 2, 30);
        photo("pain_6_boulage");
        cliquer(table, null, 1, 30);
        attendre(10);
        photo("pain_7_boules");

        // La levée : on avance l'heure du monde, en deux fois.
        serveur(joueur -> {
            // The cast requires m_5996_ to return a PrimaryLevelData, or the step throws on the
            // server thread. The value read through m_6793_ is raised by 1300 here and by 1200
            // later, 2500 in all.
            PrimaryLevelData donnees =
                    (PrimaryLevelData) joueur.m_20194_().m_129910_().m_5996_();
            donnees.m_6253_(donnees.m_6793_() + 1300L);
        });
        attendre(30);
        photo("pain_8_a_moitie_leves");
        // Switches to SPECTATOR for a close shot of the table, then back to SURVIVAL at the usual
        // distance before the second jump.
        serveur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.5, table[0].m_123342_() + 1.55,
                    table[0].m_123343_() + 1.25, 180f, 52f);
        });
        attendre(15);
        photo("pain_8b_de_pres");
        serveur(joueur -> {
            joueur.m_143403_(GameType.SURVIVAL);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.5, table[0].m_123342_(),
                    table[0].m_123343_() + 2.5, 180f, 48f);
        });
        attendre(5);
        serveur(joueur -> {
            PrimaryLevelData donnees =
                    (PrimaryLevelData) joueur.m_20194_().m_129910_().m_5996_();
            donnees.m_6253_(donnees.m_6793_() + 1200L);
        });
        attendre(30);
        photo("pain_9_leves");

        // Six empty-hand clicks and one CORNE click run first. Then the non-empty stacks of
        // f_35974_ are logged before m_6211_ is called on the inventory.
        cliquer(table, null, 6, 4);
        cliquer(table, Burger.CORNE.get(), 1, 2);
        serveur(joueur -> journal("apres la fournee : " + joueur.m_150109_().f_35974_.stream()
                .filter(p -> !p.m_41619_()).toList()));
        serveur(joueur -> joueur.m_150109_().m_6211_());
        // seconde is filled inside a server action because table[0] itself is only set by an
        // earlier server action. The neighbouring position comes from m_122029_.
        BlockPos[] seconde = {null};
        serveur(joueur -> seconde[0] = table[0].m_122029_());
        cliquer(seconde, Burger.BUN_CRU_SESAME.get(), 1, 4);
        // Twenty BUN clicks and sixteen BUN_SESAME clicks on the display, at 7 ticks each, take
        // 140 and 112 ticks.
        cliquer(presentoir, Burger.BUN.get(), 20, 2);
        cliquer(presentoir, Burger.BUN_SESAME.get(), 16, 2);
        serveur(joueur -> joueur.f_8906_.m_9774_(table[0].m_123341_() - 0.7, table[0].m_123342_(),
                table[0].m_123343_() + 2.4, 160f, 22f));
        attendre(20);
        photo("pain_10_presentoir");

        serveur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 1.0, table[0].m_123342_() + 1.6,
                    table[0].m_123343_() + 1.6, 180f, 55f);
        });
        attendre(20);
        photo("pain_11_table_de_pres");
    }

    // ========================================================================
    // Du boeuf au steak cuit.
    // ========================================================================

    private static void steak() {
        // Four holders filled by the first server action. tableB is derived from table[0] through
        // m_122029_, as seconde is in pain().
        BlockPos[] hachoir = new BlockPos[1];
        BlockPos[] table = new BlockPos[1];
        BlockPos[] tableB = new BlockPos[1];
        BlockPos[] grill = new BlockPos[1];
        serveur(joueur -> {
            ServerLevel monde = joueur.m_284548_();
            BlockPos o = joueur.m_20183_();
            // Relative to the player's foot position: the mincer sits at x-3, the table at x and
            // the grill at x+4, all two rows toward -z.
            hachoir[0] = o.m_7918_(-3, 0, -2);
            table[0] = o.m_7918_(0, 0, -2);
            tableB[0] = table[0].m_122029_();
            grill[0] = o.m_7918_(4, 0, -2);
            // Le hachoir, tourné vers le joueur.
            monde.m_7731_(hachoir[0], Burger.HACHOIR.get().m_49966_()
                    .m_61124_(HachoirBlock.FACING, Direction.SOUTH), 3);
            poser(monde, joueur, table[0], Burger.TABLE.get().m_49966_());
            poser(monde, joueur, grill[0], Burger.GRILL.get().m_49966_());
            joueur.m_143403_(GameType.SURVIVAL);
            joueur.f_8906_.m_9774_(hachoir[0].m_123341_() + 0.5, o.m_123342_(),
                    hachoir[0].m_123343_() + 2.2, 180f, 32f);
        });
        attendre(10);

        // Three clicks with Items.f_42579_, then two runs of six empty-hand clicks, all at 8 ticks
        // per click.
        cliquer(hachoir, Items.f_42579_, 3, 3);
        attendre(10);
        photo("steak_1_hachoir_charge");
        cliquer(hachoir, null, 6, 3);
        photo("steak_2_hachoir_tourne");
        cliquer(hachoir, null, 6, 3);
        attendre(10);
        photo("steak_3_bac");
        cliquer(hachoir, null, 2, 3);
        serveur(joueur -> journal("au sortir du hachoir : " + joueur.m_150109_().f_35974_.stream()
                .filter(p -> !p.m_41619_()).toList()));

        serveur(joueur -> joueur.f_8906_.m_9774_(table[0].m_123341_() + 1.0,
                table[0].m_123342_(), table[0].m_123343_() + 2.3, 180f, 45f));
        attendre(5);
        // Both tables get the same shaping sequence. An identity comparison with table picks the
        // file name, so the second pass writes the names with the b suffix.
        for (BlockPos[] place : new BlockPos[][]{table, tableB}) {
            cliquer(place, Burger.VIANDE_HACHEE.get(), 1, 4);
            photo(place == table ? "steak_4_tas" : "steak_4b_tas");
            cliquer(place, null, 1, 30);
            photo(place == table ? "steak_5_boule" : "steak_5b_boule");
            cliquer(place, null, 1, 30);
            photo(place == table ? "steak_6_aplati" : "steak_6b_aplati");
            cliquer(place, null, 1, 3);
        }
        serveur(joueur -> journal("apres la table : " + joueur.m_150109_().f_35974_.stream()
                .filter(p -> !p.m_41619_()).toList()));

        // Le grill, alimenté en énergie pendant tout l'essai.
        serveur(joueur -> {
            // Added on the server thread. From here on the tick handler feeds this grill on every
            // tick.
            ALIMENTEES.add(grill[0]);
            joueur.f_8906_.m_9774_(grill[0].m_123341_() + 1.0, grill[0].m_123342_(),
                    grill[0].m_123343_() + 1.9, 180f, 58f);
        });
        attendre(5);
        // One empty-hand click on the grill, then 200 waits before the first grill photo.
        cliquer(grill, null, 1, 3);
        attendre(200); // 10 s
        photo("steak_7_grill_chaud");
        // Two STEAK_CRU clicks of 9 ticks each.
        cliquer(grill, Burger.STEAK_CRU.get(), 2, 5);
        attendre(160); // 8 s
        photo("steak_8_premiere_face");
        attendre(150); // 7 s et demi
        // Retourner les deux steaks à la spatule.
        serveur(joueur -> joueur.m_150109_().m_6836_(0, new ItemStack(Burger.SPATULE.get())));
        // Each flip costs 1 slot step, 1 use step, 12 waits, a photo and 14 waits, 29 ticks in
        // all. n copies k because the lambda needs an effectively final value, and it aims at the
        // n-th occupied place counted when the step runs.
        for (int k = 0; k < 2; k++) {
            ETAPES.add(() -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 0);
            int n = k;
            ETAPES.add(() -> {
                Minecraft jeu = Minecraft.m_91087_();
                Vec3 ou = steakVise(grill[0], n);
                jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                        new BlockHitResult(ou, Direction.UP, grill[0], false));
            });
            attendre(12);
            photo("steak_9_retourne_" + k);
            attendre(14);
        }
        attendre(20);
        photo("steak_10_retournes");
        attendre(300); // 15 s
        photo("steak_11_cuits");
        serveur(joueur -> {
            // Only logs when the grill position holds a GrillBlockEntity. For every non-empty
            // place it prints both cuisson values and servable.
            if (joueur.m_9236_().m_7702_(grill[0]) instanceof GrillBlockEntity g) {
                for (int i = 0; i < GrillBlockEntity.PLACES; i++) {
                    if (!g.steak(i).m_41619_()) {
                        journal("place " + i + " : dessus " + g.cuisson(i, false) + " dessous "
                                + g.cuisson(i, true) + " servable " + g.servable(i));
                    }
                }
            }
        });
        // Servir les deux steaks.
        for (int k = 0; k < 2; k++) {
            ETAPES.add(() -> {
                Minecraft jeu = Minecraft.m_91087_();
                Vec3 ou = steakVise(grill[0], 0);
                jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                        new BlockHitResult(ou, Direction.UP, grill[0], false));
            });
            // Each serving takes 1 + 26 = 27 ticks. The first steak still on the grill when the
            // step runs is aimed at, since the one served before has left it.
            attendre(26);
        }
        serveur(joueur -> journal("servis : " + joueur.m_150109_().f_35974_.stream()
                .filter(p -> !p.m_41619_()).toList()));
        serveur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            joueur.f_8906_.m_9774_(hachoir[0].m_123341_() + 1.7, hachoir[0].m_123342_()
                    + 0.9, hachoir[0].m_123343_() + 2.0, 145f, 28f);
        });
        attendre(15);
        photo("steak_12_hachoir_de_pres");
    }

    // ========================================================================
    // Le burger entier, et on le mange.
    // ========================================================================

    private static void burger() {
        // The player stays in CREATIVE while layers are added, and deDePres returns to CREATIVE
        // after each close shot.
        BlockPos[] table = new BlockPos[1];
        serveur(joueur -> {
            BlockPos o = joueur.m_20183_();
            table[0] = o.m_7918_(0, 0, -2);
            poser(joueur.m_284548_(), joueur, table[0], Burger.TABLE.get().m_49966_());
            joueur.m_143403_(GameType.CREATIVE);
            joueur.f_8906_.m_9774_(o.m_123341_() + 0.5, o.m_123342_(),
                    o.m_123343_() + 0.5, 180f, 48f);
        });
        attendre(10);

        // Le pain, puis le couteau pour l'ouvrir.
        cliquer(table, Burger.BUN_SESAME.get(), 1, 4);
        cliquer(table, Burger.COUTEAU_A_PAIN.get(), 1, 30);

        // Les couches, dans l'ordre de l'empilement -- sauce, salade, steak,
        // fromage, tomate, oignon, cornichon, ketchup -- pour celles dont le mod
        // est chargé.
        deDePres(table, "burger_1_ouvert");
        // Ids are checked against f_257033_ while the script is built, not when it runs. A missing
        // id gets no click, and the photo names keep the array index, so a missing layer at index
        // 2 means no burger_2_couche_2 file.
        String[] couches = {"morefood_core:pot_de_sauce_burger", "morefood_crops:salade_decoupe",
                "morefood_burger:steak", "morefood_cheese:tranche_de_cheddar",
                "morefood_crops:tomate_decoupe", "morefood_crops:oignon_decoupe",
                "morefood_crops:cornichon_decoupe", "morefood_core:pot_de_ketchup"};
        for (int k = 0; k < couches.length; k++) {
            ResourceLocation id = new ResourceLocation(couches[k]);
            if (BuiltInRegistries.f_257033_.m_7804_(id)) {
                // Forty waits after each use make 45 ticks per layer. Indices 2, 3, 6 and 7 add a
                // 19-tick close shot.
                cliquer(table, BuiltInRegistries.f_257033_.m_7745_(id), 1, 40);
                // De temps en temps, voir l'étage monter.
                if (k == 2 || k == 3 || k == 6 || k == 7) {
                    deDePres(table, "burger_2_couche_" + k);
                }
            }
        }

        // Le sommet, et fermé.
        serveur(joueur -> joueur.m_143403_(GameType.CREATIVE));
        // With entre 30, this click takes 35 ticks before the closed-burger shot.
        cliquer(table, null, 1, 30);
        deDePres(table, "burger_3_ferme");
        serveur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.95, table[0].m_123342_() + 0.55,
                    table[0].m_123343_() + 1.05, 150f, 28f);
        });
        attendre(12);
        photo("burger_3b_ferme_biais");

        // Et on le prend.
        serveur(joueur -> {
            joueur.m_143403_(GameType.CREATIVE);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.5, table[0].m_123342_(),
                    table[0].m_123343_() + 2.5, 180f, 48f);
        });
        attendre(4);
        // Another empty-hand click at the table. Slot 0 is then read and logged with its name and
        // its FOOD component.
        cliquer(table, null, 1, 4);
        serveur(joueur -> {
            ItemStack burger = joueur.m_150109_().m_8020_(0);
            journal("pris : " + burger + " " + burger.m_41786_().getString() + " "
                    + Composants.get(burger, DataComponents.FOOD));

            // En survie et affamé, pour pouvoir le manger.
            joueur.m_143403_(GameType.SURVIVAL);
            joueur.m_36324_().m_38705_(4);
            joueur.m_36324_().m_38717_(0f);
            joueur.f_8906_.m_9774_(joueur.m_20185_(), joueur.m_20186_(),
                    joueur.m_20189_() + 3.0, 0f, 0f);
        });
        attendre(30);
        photo("burger_4_en_main");
        // Le repas, une image tous les deux tics.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            jeu.f_91074_.m_150109_().f_35977_ = 0;
            jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        });
        for (int k = 0; k < 28; k++) {
            attendre(2);
            // %02d pads the index to burger_5_repas_00 through burger_5_repas_27, so the files
            // sort in order.
            photo(String.format("burger_5_repas_%02d", k));
        }
        attendre(30);
        serveur(joueur -> journal("apres le repas : faim " + joueur.m_36324_().m_38702_()
                + ", saturation " + joueur.m_36324_().m_38722_()
                + ", en main " + joueur.m_21205_()));
        serveur(joueur -> {
            joueur.m_143403_(GameType.CREATIVE);
            // Copies the stack in slot 9 into slot 1 through m_41777_. This is the last scene step
            // before the quit step.
            joueur.m_150109_().m_6836_(1, joueur.m_150109_().m_8020_(9).m_41777_());
        });
    }

    /**
     * Takes 1 + 12 + 1 + 1 + 4 = 19 ticks: SPECTATOR placement, 12 waits, capture, then CREATIVE
     * at 2.5 past the table's z, then 4 waits. Callers rely on the player ending in CREATIVE.
     */
    private static void deDePres(BlockPos[] table, String nom) {
        serveur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.5, table[0].m_123342_() + 0.10,
                    table[0].m_123343_() + 0.75, 180f, 62f);
        });
        attendre(12);
        photo(nom);
        serveur(joueur -> {
            joueur.m_143403_(GameType.CREATIVE);
            joueur.f_8906_.m_9774_(table[0].m_123341_() + 0.5, table[0].m_123342_(),
                    table[0].m_123343_() + 2.5, 180f, 48f);
        });
        attendre(4);
    }

    /**
     * Le point du {@code n}-ième steak du grill (par place croissante), en
     * coordonnées du monde ; le centre du bloc si ce steak n'existe pas.
     */
    private static Vec3 steakVise(BlockPos grill, int n) {
        // Reads f_91073_ from the client instance when the step runs, so it sees the grill as the
        // client holds it at that tick.
        Minecraft jeu = Minecraft.m_91087_();
        if (jeu.f_91073_.m_7702_(grill) instanceof GrillBlockEntity g) {
            int vus = 0;
            for (int i = 0; i < GrillBlockEntity.PLACES; i++) {
                // Post-increment compares the count before raising it. With places 1 and 3 filled
                // and n = 1, place 1 tests 0 == 1 and sets vus to 1, then place 3 tests 1 == 1 and
                // is returned.
                if (!g.steak(i).m_41619_() && vus++ == n) {
                    // The place's POSITIONS pair is converted with the grill's state and position
                    // through GrillBlock.versLeMonde.
                    return GrillBlock.versLeMonde(g.m_58900_(), grill,
                            GrillBlockEntity.POSITIONS[i][0],
                            GrillBlockEntity.POSITIONS[i][1]);
                }
            }
        }
        return Vec3.m_82512_(grill);
    }

    // ========================================================================
    // Le pilotage par l'inventaire : l'objet en main est utilisé sur le bloc
    // visé.
    // ========================================================================

    private static void cliquer(BlockPos[] ou, Item objet, int fois, int entre) {
        // Each repetition queues five fixed steps plus entre waits. With fois 0, nothing is
        // queued.
        for (int i = 0; i < fois; i++) {
            // D'abord mettre l'objet voulu en main côté serveur ; puis, deux tics
            // plus tard, l'utiliser sur le bloc.
            serveur(joueur -> {
                // On range d'abord ce que la main tenait dans l'inventaire.
                ItemStack recu = joueur.m_150109_().m_8016_(0);
                // Searches slots 9 to 35 in order and stops once recu is emptied. The first empty
                // slot takes the stack whole, or the first slot accepted by m_150942_ grows by
                // recu's count through m_41769_.
                for (int c = 9; c < 36 && !recu.m_41619_(); c++) {
                    ItemStack la = joueur.m_150109_().m_8020_(c);
                    if (la.m_41619_()) {
                        joueur.m_150109_().m_6836_(c, recu);
                        recu = ItemStack.f_41583_;
                    } else if (ItemStack.m_150942_(la, recu)) {
                        la.m_41769_(recu.m_41613_());
                        recu = ItemStack.f_41583_;
                    }
                }
                // Slot 0 gets a new single-item stack, or ItemStack.f_41583_ when objet is null,
                // which is how the empty-hand clicks are made.
                joueur.m_150109_().m_6836_(0, objet == null ? ItemStack.f_41583_
                        : new ItemStack(objet));
            });
            // Pins f_35977_ to 0 on the client's own inventory, matching slot 0 as set by the
            // server action.
            ETAPES.add(() -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 0);
            attendre(2);
            ETAPES.add(() -> {
                Minecraft jeu = Minecraft.m_91087_();
                // Relu au moment du geste : la position n'est connue qu'une fois
                // le décor posé.
                BlockPos cible = ou[0];
                // Aims 0.3 above the block's centre on the UP face.
                jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.m_82512_(cible).m_82520_(0.0, 0.3, 0.0),
                                Direction.UP, cible, false));
            });
            attendre(entre);
        }
    }

    // ========================================================================
    // Le décor : un espace dégagé sur un sol, sans pluie ni créatures.
    // ========================================================================

    private static void preparer() {
        // Queued before any scene step, so clearing happens first. The box, the floor and the
        // entity sweep are all measured from the player's feet when the action runs.
        serveur(joueur -> {
            MinecraftServer serveur = joueur.m_20194_();
            serveur.m_129827_(Difficulty.PEACEFUL, true);
            serveur.m_129783_().m_8615_(6000L);
            serveur.m_129783_().m_8606_(6000, 0, false, false);

            BlockPos pieds = joueur.m_20183_();
            // The box from offset (-6,0,-7) to (7,4,3) is set to Blocks.f_50016_ with flag 3. Then
            // the layer at y offset -1, over the same x and z range, gets Blocks.f_50387_.
            for (BlockPos p : BlockPos.m_121940_(pieds.m_7918_(-6, 0, -7),
                    pieds.m_7918_(7, 4, 3))) {
                joueur.m_284548_().m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }
            for (BlockPos p : BlockPos.m_121940_(pieds.m_7918_(-6, -1, -7),
                    pieds.m_7918_(7, -1, 3))) {
                joueur.m_284548_().m_7731_(p, Blocks.f_50387_.m_49966_(), 3);
            }
            // Each entity in the foot AABB grown by m_82400_(12.0), except ServerPlayer instances,
            // gets m_146870_.
            for (Entity e : joueur.m_284548_().m_6443_(Entity.class,
                    new AABB(pieds).m_82400_(12.0), autre -> !(autre instanceof ServerPlayer))) {
                e.m_146870_();
            }
            // Emptying the inventory lets every scene start with an empty slot 0, and each scene
            // then sets its own mode.
            joueur.m_150109_().m_6211_();
            joueur.m_143403_(GameType.SPECTATOR);
        });
        attendre(10);
    }

    /** Pose un meuble tourné vers le joueur, comme si on l'avait posé. */
    private static void poser(ServerLevel monde, ServerPlayer joueur, BlockPos ou,
                              BlockState etat) {
        // The state passed in must carry MeubleBlock.FACING. The hachoir uses HachoirBlock.FACING
        // and is placed directly in steak() instead.
        BlockState tourne = etat.m_61124_(MeubleBlock.FACING, Direction.SOUTH);
        monde.m_7731_(ou, tourne, 3);
        // m_6402_ runs after the state is set, with the player and an empty stack, so it acts on
        // the block already in place.
        tourne.m_60734_().m_6402_(monde, ou, tourne, joueur, ItemStack.f_41583_);
    }

    // ========================================================================
    // Les outils des essais.
    // ========================================================================

    private static void attendre(int ticks) {
        // One no-op step per tick. Zero or negative counts queue nothing.
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> {
            });
        }
    }

    private static void photo(String nom) {
        // The capture happens when the step is popped, saving nom + ".png" under f_91069_ with the
        // m_91385_ value. The result callback ignores its message.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), message -> {
            });
        });
    }

    private static void journal(String texte) {
        // Goes to standard output with an [essai] prefix. It is called from the client thread and
        // from server actions.
        System.out.println("[essai] " + texte);
    }

    /** Une action jouée par le joueur, côté serveur, au prochain tic. */
    private static void serveur(Consumer<ServerPlayer> action) {
        // The ServerPlayer is looked up by the client player's UUID inside the server task, when
        // that task runs. The action therefore runs after the client step that posts it, and the
        // waits queued behind it count from that step.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            IntegratedServer serveur = jeu.m_91092_();
            UUID id = jeu.f_91074_.m_20148_();
            serveur.execute(() -> action.accept(serveur.m_6846_().m_11259_(id)));
        });
    }
}
