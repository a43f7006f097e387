/*
 * Drives an unattended test run from the client tick. Once a level is loaded, it waits 100 ticks,
 * then fills the ETAPES queue with steps and runs exactly one step per tick, so n idle steps from
 * attendre make an n-tick pause. Steps that touch the world are handed to the integrated server
 * thread through maintenant, which finds the server-side player by the client player's UUID. The
 * scenario builds a walled room around origine, places appliances by fake-player clicks, stocks
 * them and hangs the board. It then logs state through etat and cuisinier and takes screenshots
 * through vue, which aims with the nested Camera class. Before any level exists, it deletes the
 * dedicated save and starts a fresh world under the same name.
 */
package com.brireza.client;

import com.brireza.Burger;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.CraftingInput;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.slf4j.Logger;

/**
 * Banc d'essai du cuisinier : on construit une cuisine à cases fixes (grill,
 * friteuse, frigo, saladette, congélateur), on la garnit, on accroche au mur le
 * tableau, puis on suit le travail au journal et en captures d'écran.
 *
 * Activé par -Dmorefood_burger.cuisinier. -Dmorefood_burger.partie joue le récit
 * complet : faim, fosse, bateau, nuit, souci, relance et salade retirée puis remise.
 */
public final class EssaiCuisinierDev
{
    /**
     * Read on every tick. While this system property is unset, the handler returns before touching
     * anything.
     */
    private static final String PROPRIETE = "morefood_burger.cuisinier";
    private static final String NOM = "banc_cuisinier";
    private static final Logger JOURNAL = LogUtils.getLogger();

    /**
     * Pending steps, consumed front first at one per tick once tick passes 100. scenario or partie
     * fills it in one go at tick 100, so the order of the add calls is the order of execution.
     */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    private static boolean mondeCree;
    /**
     * Counts ticks spent with a screen open and no level loaded; mondeCree is set once and never
     * cleared, so the test world is created only once per launch.
     */
    private static int attente;
    /**
     * Counts only ticks during which a player and level exist. The value 100 triggers the
     * scenario, and every later tick feeds energy and runs a step.
     */
    private static int tick;
    /**
     * Set by construire to the player's block shifted by (-3, 0, -3), so the player stood at
     * relative cell (3, 0, 3). Every absolu call needs it set first, which is why construire is
     * the first queued step.
     */
    private static BlockPos origine;
    /**
     * When true, accrocher tries the board's presser method by reflection after hanging it.
     */
    private static final boolean RACCOURCI = true;
    // Le récit complet, au lieu du scénario court.
    private static final boolean PARTIE = System.getProperty("morefood_burger.partie") != null;

    // Cases des appareils, relatives à l'origine de la cuisine.
    private static final int[] MANDOLINE = {6, 0, 0};
    /**
     * LIT and MANDOLINE are placed only in the PARTIE run; the other cells serve both runs. Each
     * array is {x, y, z}, added to origine by absolu.
     */
    private static final int[] LIT = {3, 0, 5};
    private static final int[] TABLE = {1, 0, 0};
    private static final int[] HACHOIR = {3, 0, 0};
    private static final int[] GRILL = {4, 0, 0};
    private static final int[] FRITEUSE = {6, 0, 2};
    private static final int[] FRIGO = {0, 0, 2};
    private static final int[] SALADETTE = {0, 0, 4};
    private static final int[] CONGELATEUR = {6, 0, 4};
    /**
     * One block up. Its south neighbour, relative (5, 1, 6), lies in the z = 6 wall row that
     * construire builds, and that is the block accrocher clicks.
     */
    private static final int[] TABLEAU = {5, 1, 5};

    private EssaiCuisinierDev() {}

    /**
     * Client tick entry point. Before a level exists, it only counts towards creating the test
     * world. Afterwards it keeps screens closed, counts ticks, queues the scenario at tick 100,
     * and from then on feeds the grill and fryer and runs one queued step per tick.
     */
    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement)
    {
        if (System.getProperty(PROPRIETE) == null)
        {
            return;
        }

        Minecraft jeu = Minecraft.m_91087_();
        // World creation needs no loaded level, m_91265_ returning null and an open screen. The
        // counter must pass 40, so creerMonde runs on the 41st such tick, and mondeCree blocks any
        // second attempt.
        if (!mondeCree && jeu.f_91073_ == null && jeu.m_91265_() == null && jeu.f_91080_ != null)
        {
            if (++attente > 40)
            {
                mondeCree = true;
                creerMonde(jeu);
            }
            return;
        }
        // Until the player and level both exist, for example while the new world loads, nothing
        // happens and tick does not advance.
        if (jeu.f_91074_ == null || jeu.f_91073_ == null)
        {
            return;
        }

        jeu.f_91066_.f_92126_ = false;
        jeu.m_91300_().m_94919_();
        // Any open screen is dismissed on every tick, so a menu opened during the run does not
        // stay over the screenshots.
        if (jeu.f_91080_ != null)
        {
            jeu.m_91152_(null);
        }

        tick++;
        // The whole scenario is queued in this one call; its steps start on tick 101.
        if (tick == 100)
        {
            scenario();
        }
        // Le grill et la friteuse sont nourris en énergie à chaque tick.
        if (tick > 100 && origine != null)
        {
            // Offers 200 energy from the up side to each of GRILL and FRITEUSE on every tick,
            // posted to the server. A cell without the energy capability is skipped. This happens
            // before the tick's step and continues after the queue empties.
            maintenant(joueur -> {
                for (int[] m : new int[][] {GRILL, FRITEUSE})
                {
                    IEnergyStorage energie = Caps.get(joueur.m_9236_(), Capabilities.EnergyStorage.BLOCK,
                            absolu(m), Direction.UP);
                    if (energie != null)
                    {
                        energie.receiveEnergy(200, false);
                    }
                }
            });
        }
        if (tick > 100 && !ETAPES.isEmpty())
        {
            // remove(0) takes the oldest step, keeping the queue first-in, first-out.
            ETAPES.remove(0).run();
        }
    }

    /**
     * Queues the short run, or hands over to partie when PARTIE is set. Nothing runs here; each
     * call only appends to ETAPES.
     */
    private static void scenario()
    {
        if (PARTIE)
        {
            partie();
            return;
        }
        // La cuisine d'abord.
        surLeServeur(EssaiCuisinierDev::construire);
        // surLeServeur only posts construire, so the 40 idle ticks separate building from
        // stocking.
        attendre(40);

        // Le stock arrive d'un coup et le tableau s'accroche au mur.
        surLeServeur(EssaiCuisinierDev::garnir);
        surLeServeur(EssaiCuisinierDev::accrocher);
        attendre(20);
        surLeServeur(joueur -> etat(joueur, "tableau accroche"));

        // On attend l'arrivée du cuisinier.
        for (int i = 0; i < 6; i++)
        {
            // Six rounds of 200 ticks, 1200 in all, each ending with an etat log.
            attendre(200);
            surLeServeur(joueur -> etat(joueur, "arrivee"));
        }
        vue("cuisinier_00_arrive", 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);

        // Puis 36 étapes de quinze secondes, chacune avec sa photo ; un plan
        // large toutes les quatre étapes, le grill une étape sur deux.
        for (int i = 1; i <= 36; i++)
        {
            // 300 ticks is 15 seconds at 20 ticks per second. Each vue call adds 22 more steps
            // (one server step, 20 idle, one photo), so a round with photos lasts longer than
            // that.
            attendre(300);
            final int n = i;
            surLeServeur(joueur -> etat(joueur, "travail " + n));
            vue(String.format("cuisinier_%02d", n), 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);
            // A wide shot on n = 4, 8, … 36, nine in all. The names use two digits, for example
            // cuisinier_08_plan.
            if (n % 4 == 0) {vue(String.format("cuisinier_%02d_plan", n), 2.6, 2.2, 2.6, 2.6, 0.9, 0.5);}
            // A grill shot on odd n, 18 of the 36 rounds.
            if (n % 2 == 1) {vue(String.format("cuisinier_%02d_grill", n), 5.0, 2.1, 2.0, 5.0, 1.0, 0.5);}
        }
        // Queued last, so it runs only after every photo and log step above has left the queue.
        ETAPES.add(() -> Minecraft.m_91087_().m_91395_());
    }

    // Le récit complet : arrivée, faim, travail, fosse, bateau, départ et retour
    // du joueur, nuit, matin, souci et relance, puis salade retirée et remise.
    private static void partie()
    {
        // Same opening as the short run, but construire and garnir take their PARTIE branches:
        // mandoline, bed, hut, pit and whole vegetables.
        surLeServeur(EssaiCuisinierDev::construire);
        attendre(40);

        surLeServeur(EssaiCuisinierDev::garnir);
        surLeServeur(EssaiCuisinierDev::accrocher);
        // Each suivre round waits, then logs both the kitchen state and every loaded habitant;
        // here that is 6 × 200 ticks.
        suivre("arrivee", 6, 200);
        vue("partie_00_arrive", 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);

        // commande without a player only queues the command, so it runs after the preceding suivre
        // rounds have finished.
        commande("townsfolk faim 80");
        suivre("faim", 6, 200);

        suivre("travail", 12, 300);
        vue("partie_02_travail", 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);

        // Le cuisinier est envoyé dans la fosse, à trente blocs de la boutique.
        surLeServeur(joueur -> commande(joueur, "tp @e[type=morevillager_townsfolk:habitant,limit=1] "
                + (origine.m_123341_() + 30) + " " + (origine.m_123342_() - 3) + " " + origine.m_123343_()));
        // The teleport target, relative (30, -3, 0), is the bottom centre of the 3 × 3 × 3 pit
        // that construire cleared from (29, -3, -1) to (31, -1, 1).
        suivre("fosse", 8, 200);

        // Puis mis dans un bateau.
        surLeServeur(joueur -> {
            // The boat is summoned at the habitant's position. The ride command then picks the
            // boat nearest to the command's source position, which commande sets to relative (3,
            // 0, 3).
            commande(joueur, "execute at @e[type=morevillager_townsfolk:habitant,limit=1] run summon minecraft:boat ~ ~ ~");
            commande(joueur, "ride @e[type=morevillager_townsfolk:habitant,limit=1] mount @e[type=minecraft:boat,limit=1,sort=nearest]");
        });
        suivre("bateau", 3, 40);

        // Le joueur s'éloigne un moment, puis revient.
        surLeServeur(joueur -> joueur.m_6021_(origine.m_123341_() + 800, origine.m_123342_() + 20, origine.m_123343_() + 800));
        // The player is sent 800 blocks off on both x and z and 20 up. After 1200 ticks,
        // Camera.place brings it back to the usual viewpoint.
        attendre(1200);
        surLeServeur(joueur -> Camera.place(joueur, 3.5, 3.4, 5.4));
        suivre("retour du joueur", 4, 200);

        // La nuit, puis le matin.
        commande("time set 13000");
        suivre("nuit", 6, 200);
        vue("partie_06_nuit", 3.5, 3.4, 5.4, 3.5, 0.6, 4.5);
        commande("time set 23800");
        suivre("matin", 8, 200);

        // Un souci, puis le bouton Relancer du tableau.
        commande("townsfolk souci Essai de souci");
        suivre("souci pose", 1, 60);
        surLeServeur(joueur -> {
            BlockEntity be = joueur.m_284548_().m_7702_(absolu(TABLEAU));
            // Looks up a public relancer(Player) method on the block entity at TABLEAU. A missing
            // method, a null block entity or an exception inside relancer (wrapped by invoke) all
            // end in the catch and are only logged.
            try { be.getClass().getMethod("relancer", Player.class).invoke(be, joueur); JOURNAL.info("[essai partie] bouton Relancer presse"); }
            catch (ReflectiveOperationException | RuntimeException e) { JOURNAL.info("[essai partie] PAS DE BOUTON RELANCER : {}", e.toString()); }
        });
        suivre("relance", 2, 60);

        // Toute la salade disparaît, puis revient.
        surLeServeur(joueur -> {
            // Removes both the whole and the cut salad ids from all three storages, not only from
            // the saladette.
            vider(joueur.m_284548_(), "morefood_crops:salade", "morefood_crops:salade_decoupe");
            JOURNAL.info("[essai partie] toute la salade retiree");
        });
        suivre("sans salade", 10, 300);
        vue("partie_08_sans_salade", 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);

        // Only six whole salads come back, into the saladette; the cut form is not restocked.
        surLeServeur(joueur -> ranger(joueur.m_284548_(), SALADETTE,
                "morefood_crops:salade", 6));
        suivre("salade remise", 8, 300);
        vue("partie_09_fin", 3.5, 3.4, 5.4, 3.5, 0.6, 0.4);

        ETAPES.add(() -> Minecraft.m_91087_().m_91395_());
    }

    /**
     * Runs n rounds of pas ticks, and round k logs with the label quoi plus k. For example,
     * suivre("nuit", 6, 200) logs nuit 1 to nuit 6, each after 200 more idle ticks.
     */
    private static void suivre(String quoi, int n, int pas)
    {
        for (int i = 1; i <= n; i++)
        {
            attendre(pas);
            final int k = i;
            surLeServeur(joueur -> {
                etat(joueur, quoi + " " + k);
                cuisinier(joueur, quoi + " " + k);
            });
        }
    }

    /**
     * Scans every entity in the player's level for the habitant type taken from the entity
     * registry and logs each match. An empty result is logged explicitly, so an absent cook shows
     * in the log.
     */
    private static void cuisinier(ServerPlayer joueur, String quand)
    {
        ServerLevel monde = joueur.m_284548_();
        EntityType<?> type = BuiltInRegistries.f_256780_
                .m_7745_(new ResourceLocation("morevillager_townsfolk:habitant"));
        ArrayList<Entity> tous = new ArrayList<>();
        monde.m_8583_().forEach(entite -> {
            if (entite.m_6095_() == type)
            {
                tous.add(entite);
            }
        });
        if (tous.isEmpty())
        {
            JOURNAL.info("[essai partie] {} : AUCUN CUISINIER CHARGE", quand);
            return;
        }
        for (Entity e : tous)
        {
            // Distance is measured to relative cell (3, 0, 3), the player's starting cell, by
            // taking the square root of m_123331_ and rounding to a whole number.
            JOURNAL.info("[essai partie] {} : {} en {} (a {} blocs de la boutique), monte {}, couche {}",
                    quand, e.m_7755_().getString(), e.m_20183_().m_123344_(),
                    Math.round(Math.sqrt(e.m_20183_().m_123331_(absolu(3, 0, 3)))),
                    e.m_20159_(), e instanceof LivingEntity v && v.m_5803_());
        }
    }

    /**
     * Player-less form: queues the command so it runs in order with the other steps.
     */
    private static void commande(String c) {surLeServeur(joueur -> commande(joueur, c));}

    private static void commande(ServerPlayer joueur, String c)
    {
        ServerLevel monde = joueur.m_284548_();
        // Dispatches c from a source built by the server and placed at relative cell (3, 0, 3).
        // Relative coordinates and sort=nearest selectors in c therefore resolve around the
        // kitchen.
        monde.m_7654_().m_129892_().m_230957_(monde.m_7654_().m_129893_().m_81348_(
                Vec3.m_82512_(absolu(3, 0, 3))).m_81327_(monde), c);
        JOURNAL.info("[essai partie] commande : {}", c);
    }

    // Retire les objets nommés du frigo, de la saladette et du congélateur.
    private static void vider(ServerLevel monde, String... ids)
    {
        // Only these three storages are searched. A cell without an item capability gives null,
        // and the slot loop below stops at once.
        for (int[] r : new int[][] {FRIGO, SALADETTE, CONGELATEUR})
        {
            IItemHandler stock = Caps.get(monde,
                    Capabilities.ItemHandler.BLOCK, absolu(r), null);
            for (int i = 0; stock != null && i < stock.getSlots(); i++)
            {
                String id = BuiltInRegistries.f_257033_
                        .m_7981_(stock.getStackInSlot(i).m_41720_()).toString();
                // Each matching slot is emptied by up to 64 items. The id compared is the full
                // registry name string, the same form as the ids passed in.
                if (Arrays.asList(ids).contains(id)) {stock.extractItem(i, 64, false);}
            }
        }
    }

    /**
     * Both absolu forms offset origine by the given relative cell and fail if construire has not
     * yet set origine.
     */
    private static BlockPos absolu(int[] c) {return origine.m_7918_(c[0], c[1], c[2]);}

    private static BlockPos absolu(int x, int y, int z) {return origine.m_7918_(x, y, z);}

    /**
     * Builds the test scene around the player. It clears space, raises the room and places the
     * appliances; in the PARTIE run it also adds the mandoline, bed, stone hut and pit. Finally it
     * moves the player to the viewpoint.
     */
    private static void construire(ServerPlayer joueur)
    {
        ServerLevel monde = joueur.m_284548_();
        monde.m_7654_().m_129827_(Difficulty.PEACEFUL, true);
        monde.m_46469_().m_46170_(
                GameRules.f_46140_).m_46246_(false, monde.m_7654_());
        monde.m_46469_().m_46170_(
                GameRules.f_46134_).m_46246_(false, monde.m_7654_());
        monde.m_8615_(1500L);

        // Set before any absolu call below; the player's block becomes relative (3, 0, 3).
        origine = joueur.m_20183_().m_7918_(-3, 0, -3);

        // Un sol, quatre murs, un plafond.
        for (BlockPos p : BlockPos.m_121940_(absolu(-12, -1, -12), absolu(18, 6, 18)))
        {
            // Clears a 31 × 8 × 31 box from (-12, -1, -12) to (18, 6, 18). The layer at y = -1
            // gets one block, and all other cells get another.
            monde.m_7731_(p, p.m_123342_() == origine.m_123342_() - 1
                    ? Blocks.f_50470_.m_49966_()
                    : Blocks.f_50016_.m_49966_(), 2);
        }
        // Walls four blocks high (y 0 to 3) run on the rectangle x -1..7, z -1..6. The inner
        // space, x 0..6 by z 0..5, holds every appliance cell.
        for (int y = 0; y <= 3; y++)
        {
            for (int i = -1; i <= 7; i++)
            {
                monde.m_7731_(absolu(i, y, -1), Blocks.f_50287_.m_49966_(), 2);
                monde.m_7731_(absolu(i, y, 6), Blocks.f_50287_.m_49966_(), 2);
            }
            for (int i = -1; i <= 6; i++)
            {
                monde.m_7731_(absolu(-1, y, i), Blocks.f_50287_.m_49966_(), 2);
                monde.m_7731_(absolu(7, y, i), Blocks.f_50287_.m_49966_(), 2);
            }
        }
        for (int x = -1; x <= 7; x++)
        {
            for (int z = -1; z <= 6; z++)
            {
                monde.m_7731_(absolu(x, 4, z), Blocks.f_50058_.m_49966_(), 2);
                // The y = -1 footprint is overwritten here, replacing inside the walls what the
                // clearing loop laid.
                monde.m_7731_(absolu(x, -1, z), Blocks.f_50741_.m_49966_(), 2);
            }
        }

        // Une porte, dans le mur sud.
        BlockState porte = Blocks.f_50484_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH);
        // Both halves are set directly at (1, 0, 6) and (1, 1, 6), replacing two blocks of the z =
        // 6 wall. Setting them after the walls is what opens the gap.
        monde.m_7731_(absolu(1, 0, 6), porte.m_61124_(DoorBlock.f_52730_,
                DoubleBlockHalf.LOWER), 2);
        monde.m_7731_(absolu(1, 1, 6), porte.m_61124_(DoorBlock.f_52730_,
                DoubleBlockHalf.UPPER), 2);

        // Les appareils.
        poser(monde, "morefood_burger:table_burger", TABLE, Direction.NORTH);
        poser(monde, "morefood_burger:hachoir", HACHOIR, Direction.NORTH);
        poser(monde, "morefood_burger:grill", GRILL, Direction.NORTH);
        poser(monde, "morefood_core:friteuse", FRITEUSE, Direction.EAST);
        poser(monde, "morefood_core:frigo", FRIGO, Direction.WEST);
        poser(monde, "morefood_core:saladette", SALADETTE, Direction.WEST);
        poser(monde, "morefood_extract:freezer", CONGELATEUR, Direction.EAST);

        if (PARTIE)
        {
            // La mandoline, puis sa lame posée dessus par un clic.
            poser(monde, "morefood_crops:mandoline", MANDOLINE, Direction.NORTH);
            // The mandoline's top face is clicked through the fake player's f_8941_ with the blade
            // item in hand. The hand is emptied afterwards, and the resulting block state is
            // logged.
            FakePlayer main = FakePlayerFactory
                    .getMinecraft(monde);
            main.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(
                    BuiltInRegistries.f_257033_.m_7745_(
                            new ResourceLocation("morefood_crops:lame_de_mandoline"))));
            main.f_8941_.m_7179_(main, monde, main.m_21205_(),
                    InteractionHand.MAIN_HAND, new BlockHitResult(
                            Vec3.m_82512_(absolu(MANDOLINE)),
                            Direction.UP, absolu(MANDOLINE), false));
            main.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            JOURNAL.info("[essai partie] mandoline : {}", monde.m_8055_(absolu(MANDOLINE)));

            // Un lit, et une cabane de pierre hors de la cuisine, fermée par une
            // porte de fer.
            poser(monde, "minecraft:red_bed", LIT, Direction.EAST);
            // The hut is a 5 × 3 × 5 shell from (-12, 0, 0) to (-8, 2, 4). Cells on the x = -12 or
            // -8 planes or on the z = 0 or 4 planes get the wall block (48 cells); the 3 × 3 × 3
            // interior gets the other (27 cells).
            for (BlockPos p : BlockPos.m_121940_(absolu(-12, 0, 0), absolu(-8, 2, 4)))
            {
                boolean bord = p.m_123341_() == origine.m_123341_() - 12 || p.m_123341_() == origine.m_123341_() - 8
                        || p.m_123343_() == origine.m_123343_() || p.m_123343_() == origine.m_123343_() + 4;
                monde.m_7731_(p, bord ? Blocks.f_50652_.m_49966_()
                        : Blocks.f_50016_.m_49966_(), 2);
            }
            for (int x = -12; x <= -8; x++)
            {
                for (int z = 0; z <= 4; z++)
                {
                    // A roof of 25 cells at y = 3 closes the shell.
                    monde.m_7731_(absolu(x, 3, z), Blocks.f_50652_.m_49966_(), 2);
                }
            }
            BlockState fer = Blocks.f_50166_.m_49966_()
                    .m_61124_(DoorBlock.f_52726_, Direction.EAST);
            // The door sits in the x = -8 side at z = 2, the middle of that wall, replacing two
            // shell cells.
            monde.m_7731_(absolu(-8, 0, 2), fer.m_61124_(DoorBlock.f_52730_,
                    DoubleBlockHalf.LOWER), 2);
            monde.m_7731_(absolu(-8, 1, 2), fer.m_61124_(DoorBlock.f_52730_,
                    DoubleBlockHalf.UPPER), 2);
            // Un coffre garni dans la cabane.
            monde.m_7731_(absolu(-10, 0, 2), Blocks.f_50087_.m_49966_(), 2);
            // The chest is in the middle of the interior. If it exposes no item capability, the 16
            // items are not added and nothing is logged.
            IItemHandler coffre = Caps.get(monde,
                    Capabilities.ItemHandler.BLOCK, absolu(-10, 0, 2), null);
            if (coffre != null) {coffre.insertItem(0, new ItemStack(
                    Items.f_42406_, 16), false);}
            // La fosse, creusée à trente blocs de la cuisine.
            for (BlockPos p : BlockPos.m_121940_(absolu(29, -3, -1), absolu(31, -1, 1)))
            {
                // Clears 27 cells, the pit that the partie teleport targets.
                monde.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
            }
        }

        // Switches the player to spectator and puts its eyes at relative (3.5, 3.4, 5.4), the same
        // eye point most vue calls use.
        Camera.place(joueur, 3.5, 3.4, 5.4);
    }

    // Pose l'appareil par un vrai clic d'un faux joueur, au centre de sa case.
    private static void poser(ServerLevel monde, String id, int[] ou,
                              Direction regard)
    {
        Item objet = BuiltInRegistries.f_257033_
                .m_7745_(new ResourceLocation(id));
        // An unknown id resolves to Items.f_41852_, and placement is then skipped with a log.
        if (objet == Items.f_41852_)
        {
            JOURNAL.info("[essai cuisinier] {} absent", id);
            return;
        }
        FakePlayer main = FakePlayerFactory
                .getMinecraft(monde);
        // sol is derived from the cell by m_7495_. Its top face is the one clicked below.
        BlockPos sol = absolu(ou).m_7495_();
        // Le faux joueur se tient en retrait de la case, tourné vers regard.
        main.m_7678_(sol.m_123341_() + 0.5 - regard.m_122429_() * 1.5, sol.m_123342_() + 1,
                sol.m_123343_() + 0.5 - regard.m_122431_() * 1.5, regard.m_122435_(), 40);
        main.m_21008_(InteractionHand.MAIN_HAND,
                new ItemStack(objet));
        // The hit point is sol's centre raised by 0.5, on its top face. The result of the use is
        // kept only for the log.
        InteractionResult r = main.m_21205_().m_41661_(new UseOnContext(
                main, InteractionHand.MAIN_HAND, new BlockHitResult(
                Vec3.m_82512_(sol).m_82520_(0, 0.5, 0), Direction.UP, sol, false)));
        // The hand is cleared so the factory's fake player, reused by later poser and accrocher
        // calls, holds nothing between uses.
        main.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        JOURNAL.info("[essai cuisinier] {} pose : {} -> {}", id, r, monde.m_8055_(absolu(ou)));
    }

    /**
     * Stocks the three storages and the fryer's tank. The PARTIE branch returns early after raw
     * ingredients and 4000 mB of oil; the short branch adds pre-cut ingredients and 1000 mB.
     */
    private static void garnir(ServerPlayer joueur)
    {
        ServerLevel monde = joueur.m_284548_();
        if (PARTIE)
        {
            // Des légumes entiers et des pommes de terre crues : tout reste à
            // découper.
            ranger(monde, FRIGO, "minecraft:beef", 12,
                    "morefood_burger:bun_sesame", 8, "morefood_core:pot_de_sauce_burger", 1,
                    "morefood_core:cornet", 8, "morefood_extract:seau_d_huile_de_tournesol", 2);
            ranger(monde, SALADETTE, "morefood_crops:salade", 6,
                    "morefood_crops:tomate", 6, "morefood_crops:oignon", 6);
            ranger(monde, CONGELATEUR, "minecraft:potato", 16);

            // La friteuse reçoit son huile.
            IFluidHandler cuve = Caps.get(monde,
                    Capabilities.FluidHandler.BLOCK, absolu(FRITEUSE),
                    Direction.UP);
            // In this branch the fill result is not logged, so any amount the tank refuses goes
            // unreported.
            if (cuve != null)
            {
                cuve.fill(new FluidStack(BuiltInRegistries
                        .f_257020_.m_7745_(new ResourceLocation(
                                "morefood_extract:huile_de_tournesol")), 4000),
                        IFluidHandler.FluidAction.EXECUTE);
            }
            return;
        }

        // Le frigo reçoit la viande, les pains et le reste, la saladette les
        // légumes déjà découpés, le congélateur les frites et de la viande.
        ranger(monde, FRIGO, "minecraft:beef", 8, "morefood_burger:bun_sesame", 6,
                "morefood_core:pot_de_sauce_burger", 1, "morefood_core:cornet", 8,
                "morefood_extract:seau_d_huile_de_tournesol", 2);
        ranger(monde, SALADETTE, "morefood_crops:salade_decoupe", 12,
                "morefood_crops:tomate_decoupe", 12, "morefood_crops:oignon_decoupe", 12);
        ranger(monde, CONGELATEUR, "morefood_crops:pomme_de_terre_decoupe", 24,
                "minecraft:beef", 4);

        // La friteuse a besoin d'huile.
        IFluidHandler cuve = Caps.get(monde,
                Capabilities.FluidHandler.BLOCK, absolu(FRITEUSE),
                Direction.UP);
        Fluid huile = BuiltInRegistries
                .f_257020_.m_7745_(new ResourceLocation(
                        "morefood_extract:huile_de_tournesol"));
        if (cuve != null)
        {
            // fill returns the amount actually accepted, which the log reports. With no tank
            // capability, nothing is logged.
            int verse = cuve.fill(new FluidStack(huile, 1000),
                    IFluidHandler.FluidAction.EXECUTE);
            JOURNAL.info("[essai cuisinier] huile versee dans la friteuse : {} mB", verse);
        }
    }

    /**
     * quoi alternates a registry id string and an int count. Each pair goes through
     * insertItemStacked, which returns what did not fit. An odd-length array or other types fail
     * at the index or the cast.
     */
    private static void ranger(ServerLevel monde, int[] ou, Object... quoi)
    {
        IItemHandler stock = Caps.get(monde,
                Capabilities.ItemHandler.BLOCK, absolu(ou), null);
        // With no item capability at the cell, the block state is logged and the whole list is
        // dropped.
        if (stock == null)
        {
            JOURNAL.info("[essai cuisinier] RANGEMENT SANS CAPACITE D'OBJETS : {}",
                    monde.m_8055_(absolu(ou)));
            return;
        }
        for (int i = 0; i < quoi.length; i += 2)
        {
            Item objet = BuiltInRegistries.f_257033_
                    .m_7745_(new ResourceLocation((String) quoi[i]));
            ItemStack reste = ItemHandlerHelper.insertItemStacked(
                    stock, new ItemStack(objet, (int) quoi[i + 1]), false);
            // A non-empty remainder, or an id that resolved to Items.f_41852_, is logged with the
            // storage block. For example, 24 items into room for 16 logs once, and 8 are not
            // stored.
            if (!reste.m_41619_() || objet == Items.f_41852_)
            {
                JOURNAL.info("[essai cuisinier] {} : {} ne rentre pas", monde.m_8055_(absolu(ou)).m_60734_(), quoi[i]);
            }
        }
    }

    /**
     * Crafts the board from a 2 × 1 grid of two items through the recipe lookup and has the fake
     * player use it on the wall. It then optionally calls the board's presser shortcut.
     */
    private static void accrocher(ServerPlayer joueur)
    {
        ServerLevel monde = joueur.m_284548_();
        CraftingInput entree = CraftingInput
                .of(2, 1, List.of(new ItemStack(
                        Items.f_42487_), new ItemStack(Burger.BURGER.get())));
        Optional<RecipeHolder<CraftingRecipe>> recette =
                Recettes.getRecipeFor(monde.m_7465_(),
                        RecipeType.f_44107_, entree, monde);
        // With no recipe, the board is not made and the shortcut is not tried either.
        if (recette.isEmpty())
        {
            JOURNAL.info("[essai cuisinier] PAS DE RECETTE DU TABLEAU : Townsfolk est-il la ?");
            return;
        }

        // The output is assembled from the same input, together with the level's m_9598_.
        ItemStack tableau = recette.get().value().m_5874_(entree, monde.m_9598_());

        // Le faux joueur accroche le tableau au mur sud, face nord.
        FakePlayer main = FakePlayerFactory
                .getMinecraft(monde);
        BlockPos mur = absolu(TABLEAU).m_121945_(Direction.SOUTH);
        // Stands the fake player at TABLEAU's x centre, one block below and one block north of it,
        // with the last two arguments 0.
        main.m_7678_(absolu(TABLEAU).m_123341_() + 0.5, absolu(TABLEAU).m_123342_() - 1,
                absolu(TABLEAU).m_123343_() - 1.0, 0, 0);
        main.m_21008_(InteractionHand.MAIN_HAND, tableau);
        // The click targets the north face of mur, relative (5, 1, 6) in the z = 6 wall; the hit
        // point, half a block north of mur's centre, lies on that face. The log then prints the
        // block state at TABLEAU's cell.
        InteractionResult r = main.m_21205_().m_41661_(new UseOnContext(
                main, InteractionHand.MAIN_HAND, new BlockHitResult(
                Vec3.m_82512_(mur).m_82520_(0, 0, -0.5),
                Direction.NORTH, mur, false)));
        main.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        JOURNAL.info("[essai cuisinier] tableau {} accroche : {} -> {}",
                tableau.m_41786_().getString(), r, monde.m_8055_(absolu(TABLEAU)));

        // Raccourci, si le tableau l'offre, pour ne pas attendre la venue du
        // cuisinier.
        if (RACCOURCI)
        {
            BlockEntity be = monde.m_7702_(absolu(TABLEAU));
            // presser(int) is found by reflection and called with 20. A null block entity, a
            // missing method or an exception inside it is logged, and the run then waits for the
            // cook.
            try { be.getClass().getMethod("presser", int.class).invoke(be, 20); }
            catch (ReflectiveOperationException | RuntimeException e) { JOURNAL.info("[essai cuisinier] pas de raccourci ({}), on attend sa venue", e.toString()); }
        }
    }

    /**
     * Runs the townsfolk etat command from a source built from the player and placed at relative
     * (3, 0, 3). It then logs the grill and fryer block states, an m_60674_ value of the fryer
     * that the log labels as oil out of 15, and the contents of the three storages.
     */
    private static void etat(ServerPlayer joueur, String quand)
    {
        ServerLevel monde = joueur.m_284548_();
        // La commande `townsfolk etat`, lancée au nom du joueur depuis la cuisine.
        monde.m_7654_().m_129892_().m_230957_(monde.m_7654_().m_129893_().m_81329_(joueur)
                        .m_81348_(Vec3.m_82512_(absolu(3, 0, 3))),
                "townsfolk etat");
        JOURNAL.info("[essai cuisinier] {} : {} ; {} (huile {}/15) ; frigo {} ; saladette {} ; congelateur {}",
                quand, monde.m_8055_(absolu(GRILL)), monde.m_8055_(absolu(FRITEUSE)),
                monde.m_8055_(absolu(FRITEUSE)).m_60674_(monde, absolu(FRITEUSE)),
                contenu(monde, FRIGO), contenu(monde, SALADETTE), contenu(monde, CONGELATEUR));
    }

    /**
     * Summarises a storage as a map from item name to total count. Slots holding the same item add
     * up through merge, so slots of 6 and 4 give 10.
     */
    private static String contenu(ServerLevel monde, int[] ou)
    {
        IItemHandler stock = Caps.get(monde,
                Capabilities.ItemHandler.BLOCK, absolu(ou), null);
        // "?" marks a cell without an item capability; an empty storage prints "{}".
        if (stock == null) {return "?";}
        TreeMap<String, Integer> r = new TreeMap<>();
        for (int i = 0; i < stock.getSlots(); i++)
        {
            ItemStack s = stock.getStackInSlot(i);
            if (!s.m_41619_())
            {
                // The key is the m_135815_ part of the item's registry name. TreeMap keeps keys
                // sorted, so successive logs list items in the same order.
                r.merge(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_())
                        .m_135815_(), s.m_41613_(), Integer::sum);
            }
        }
        return r.toString();
    }

    /**
     * Queues one server step that aims the camera, 20 idle ticks, then one client step that saves
     * nom plus ".png", 22 steps per call. The eye (ex, ey, ez) comes before the target (cx, cy,
     * cz), both relative to origine.
     */
    private static void vue(String nom, double ex, double ey, double ez, double cx, double cy, double cz)
    {
        surLeServeur(joueur -> Camera.viser(joueur,
                Vec3.m_82528_(origine).m_82520_(cx, cy, cz),
                Vec3.m_82528_(origine).m_82520_(ex, ey, ez)));
        attendre(20); // une seconde, le temps que la vue se pose
        // Runs on the client thread as an ordinary step after the 20 idle ticks. The message
        // handed to the callback is discarded, and the photo log line is written either way.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), message -> {});
            JOURNAL.info("[essai cuisinier] photo {}", nom);
        });
    }

    /**
     * Each idle step takes one tick, because aChaqueTick runs one step per tick; attendre(0) adds
     * nothing.
     */
    private static void attendre(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            ETAPES.add(() -> {});
        }
    }

    /**
     * Deferred form: the player is resolved when the step runs, not when it is queued.
     */
    private static void surLeServeur(Consumer<ServerPlayer> action)
    {
        ETAPES.add(() -> maintenant(action));
    }

    /**
     * Posts action to the integrated server's executor with the ServerPlayer matching the client
     * player's UUID. The action runs later on the server thread and is silently dropped if no such
     * player is found there.
     */
    private static void maintenant(Consumer<ServerPlayer> action)
    {
        Minecraft jeu = Minecraft.m_91087_();
        var serveur = jeu.m_91092_();
        // The UUID is read on the client thread; the player lookup happens inside the posted task
        // on the server thread.
        UUID id = jeu.f_91074_.m_20148_();
        serveur.execute(() -> {
            ServerPlayer joueur = serveur.m_6846_().m_11259_(id);
            if (joueur != null)
            {
                action.accept(joueur);
            }
        });
    }

    /**
     * Deletes any earlier save folder named NOM under the game directory's saves folder. It then
     * creates a fresh creative, peaceful world of that name with one game rule off, a fixed seed
     * value and a preset chosen from the registries.
     */
    private static void creerMonde(Minecraft jeu)
    {
        Path dossier = jeu.f_91069_.toPath().resolve("saves").resolve(NOM);
        try
        {
            if (Files.exists(dossier))
            {
                try (Stream<Path> chemins = Files.walk(dossier))
                {
                    // Files.walk lists a directory before its contents, so the reversed sort
                    // deletes children first and each directory is empty when its turn comes. The
                    // boolean result of delete is ignored.
                    chemins.sorted(Comparator.reverseOrder()).forEach(c -> c.toFile().delete());
                }
            }
        }
        catch (IOException e)
        {
            // An I/O failure while walking the folder escapes the tick handler as an unchecked
            // exception, before any world is created.
            throw new UncheckedIOException(e);
        }
        GameRules regles = new GameRules();
        // The same rule is switched off again by construire once the player is in the world.
        regles.m_46170_(GameRules.f_46134_).m_46246_(false, null);
        LevelSettings reglages = new LevelSettings(NOM, GameType.CREATIVE, false,
                Difficulty.PEACEFUL, true, regles, WorldDataConfiguration.f_244649_);
        // WorldOptions gets the constant 420L with both flags false, so every launch starts from
        // the same options.
        jeu.m_231466_().m_233157_(NOM, reglages, new WorldOptions(420L, false, false),
                registres -> registres.m_175515_(Registries.f_256729_)
                        .m_246971_(WorldPresets.f_226438_)
                        .m_203334_().m_247748_());
    }

    /**
     * Uses the server player as the camera. Both methods switch it to spectator and position it so
     * its eyes, 1.62 above the feet, sit at the requested point.
     */
    private static final class Camera
    {
        static void place(ServerPlayer joueur, double x, double y, double z)
        {
            joueur.m_143403_(GameType.SPECTATOR);
            // Relative to origine: (3.5, 3.4, 5.4) puts the feet 1.78 above origine's y and the
            // eyes at 3.4.
            joueur.m_6021_(origine.m_123341_() + x, origine.m_123342_() + y - 1.62,
                    origine.m_123343_() + z);
        }

        static void viser(ServerPlayer joueur, Vec3 cible,
                          Vec3 oeil)
        {
            joueur.m_143403_(GameType.SPECTATOR);
            // d is the offset from eye to target. For the common shot, eye (3.5, 3.4, 5.4) and
            // target (3.5, 0.6, 0.4) give d = (0, -2.8, -5.0).
            Vec3 d = cible.m_82546_(oeil);
            // 57.295776F : radians en degrés
            float lacet = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.295776F) - 90.0F;
            // Pitch compares the vertical part of d with its horizontal length, 5.0 in the common
            // shot, and is negated.
            float tangage = (float) (-Mth.m_14136_(d.f_82480_,
                    Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.295776F);
            // Teleports with the eyes at oeil by subtracting 1.62 from its y, passing the two
            // computed angles.
            joueur.m_8999_(joueur.m_284548_(), oeil.f_82479_, oeil.f_82480_ - 1.62, oeil.f_82481_,
                    lacet, tangage);
        }
    }
}
