/*
 * Handles a two-block burger prep table: each click on a place (0 on the main block, 1 on its
 * extension) is turned into an Action by action(), then carried out server-side by travailler().
 * Most steps go through geste() or pelle(), which play an animated gesture and apply the effect
 * only if the place's change counter and the block entity are the same when it ends. sur() gives
 * the world position on the tray where sounds and particles for a place appear. SupportDeFlacons
 * lets bottles sit above a place only while it is free. Breaking the table drops everything its
 * places hold.
 */
package com.brireza.table;

import com.brireza.Burger;
import com.brireza.meuble.MeubleBlock;
import com.brireza.meuble.PartieBlock;
import com.brireza.montage.Montage;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;
import com.morecubic.port1201.ItemContainerContents;
import com.morefood.repas.api.Gestes;
import com.morefood.sauce.PotDeSauceItem;
import com.morefood.sauce.SupportDeFlacons;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

public class TableBurgerBlock extends MeubleBlock implements EntityBlock, SupportDeFlacons {

    /**
     * Tags checked by action() to decide what a held item can do; SESAME also decides whether the
     * sowing effect may still run when its gesture ends.
     */
    public static final TagKey<Item> SESAME = ItemTags.create(new ResourceLocation("c", "seeds/sesame"));
    public static final TagKey<Item> PELLE = ItemTags.create(new ResourceLocation("morefood", "pelle"));
    public static final TagKey<Item> POSE_SUR_TABLE = ItemTags.create(new ResourceLocation("morefood", "pose_sur_table"));

    /**
     * Tray height as a fraction of a block (13/16); sur() uses it as the Y offset so effects
     * appear on the tabletop rather than at the block's base.
     */
    public static final double PLATEAU = 0.8125;

    // Les gestes propres au hamburger.
    private static final ResourceLocation MALAXER = geste("malaxer");
    /**
     * Gesture ids are all in the burger namespace under "gestes/"; the same id can serve several
     * actions, such as MALAXER for kneading, balling and shaping meat.
     */
    private static final ResourceLocation TRANCHER = geste("trancher");
    private static final ResourceLocation PARSEMER = geste("parsemer");
    private static final ResourceLocation APLATIR = geste("aplatir");
    private static final ResourceLocation NAPPER = geste("napper");

    /**
     * Topping tags: in GARNIR, VIANDE is tested first, then FROMAGE, so an item in several tags
     * becomes a meat layer.
     */
    public static final TagKey<Item> VIANDE = ItemTags.create(new ResourceLocation("morefood_burger", "viande"));
    public static final TagKey<Item> FROMAGE = ItemTags.create(new ResourceLocation("morefood_burger", "fromage"));
    public static final TagKey<Item> GARNITURE = ItemTags.create(new ResourceLocation("morefood", "garniture"));

    // Les gestes de la pelle viennent de l'addon pizza.
    private static final ResourceLocation PELLE_DEPOSER = new ResourceLocation("morefood_pizza", "gestes/deposer");
    /**
     * Passed to Gestes.jouer by pelle(); if no gesture can be played, the effect runs at once.
     */
    private static final ResourceLocation PELLE_CHARGER = new ResourceLocation("morefood_pizza", "gestes/charger");

    /**
     * Both shape arguments receive the same forme, and the furniture extends on the GAUCHE side,
     * which is where place 1 lives.
     */
    public TableBurgerBlock(BlockBehaviour.Properties proprietes, Supplier<PartieBlock> partie, VoxelShape forme) {
        super(proprietes, MeubleBlock.Prolongement.GAUCHE, partie, forme, forme);
    }

    /**
     * Builds ids such as morefood_burger:gestes/trancher.
     */
    private static ResourceLocation geste(String nom) {
        return new ResourceLocation("morefood_burger", "gestes/" + nom);
    }

    /** L'endroit précis du plateau où se trouve une place. */
    public static Vec3 sur(BlockPos table, BlockState etat, int place) {
        // The offset axis is a direction derived from the block's FACING, so place 1 follows the
        // table's rotation.
        Direction vers = etat.m_61143_(FACING).m_122428_();
        // Place 0 is the block centre; place 1 is one block along vers. Example: with vers
        // stepping x by 1 and z by 0, place 1 of a table at (10,64,5) gives (11.5, 64.8125, 5.5).
        return Vec3.m_82528_(table).m_82520_(0.5 + vers.m_122429_() * place, PLATEAU, 0.5 + vers.m_122431_() * place);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new TableBurgerBlockEntity(pos, etat);
    }

    @Override
    public boolean flaconsPermis(BlockGetter monde, BlockPos dessus) {
        // dessus is the block a bottle would occupy, so the block underneath decides which place
        // is covered.
        BlockPos sous = dessus.m_7495_();
        BlockState etat = monde.m_8055_(sous);

        // Un flacon ne se pose que sur une place libre.
        BlockPos table = sous;
        int place = 0;
        // An extension block means place 1; the table itself is found by stepping along
        // VERS_LE_MEUBLE.
        if (etat.m_60734_() instanceof PartieBlock) {
            table = sous.m_121945_(etat.m_61143_(PartieBlock.VERS_LE_MEUBLE));
            place = 1;
        }

        // Without a table block entity there is nothing to protect, so bottles are allowed;
        // otherwise the covered place must be free.
        return !(monde.m_7702_(table) instanceof TableBurgerBlockEntity plan) || plan.place(place).libre();
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Drops contents only when the block actually changes to another block, and only on the
        // server, so state updates of the same block keep the places intact.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_() && monde.m_7702_(pos) instanceof TableBurgerBlockEntity plan) {
            // Each stack is spilled at the block centre one block up, on top of the tray.
            plan.viderDans(pile -> Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, pile));
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    /**
     * RIEN means the click is ignored and travailler() answers PASS; every other value is handled
     * in its switch.
     */
    private enum Action {
        RIEN, FARINER, MOUILLER, OEUF, LEVER, MALAXER, DIVISER, BOULER, SEMER, PRENDRE_PATON, REPRENDRE_FARINE,
        POSER, REPRENDRE_OBJET, PELLE_POSER, PELLE_PRENDRE,
        HACHE, FACONNER, APLATIR, PRENDRE_STEAK, REPRENDRE_VIANDE,
        OUVRIR, GARNIR, NAPPER, FERMER, PAS_DE_VIANDE, PRENDRE_BURGER
    }

    /**
     * Ce que fait un clic sur une place, selon ce qu'elle porte et ce que tient le joueur.
     */
    private static Action action(TableBurgerBlockEntity.Place place, ItemStack tenu, boolean accroupi, long maintenant) {
        // An empty hand counts as working with bare hands for kneading, balling, closing and
        // taking items.
        boolean main = tenu.m_41619_();

        // La pelle dépose ce qu'elle porte sur une place libre, ou charge l'objet ou les pâtons levés.
        if (tenu.m_204117_(PELLE)) {
            // A loaded shovel only unloads onto a free place; an empty shovel needs an item or
            // risen dough balls to pick up.
            if (!porteePar(tenu).m_41619_()) return place.libre() ? Action.PELLE_POSER : Action.RIEN;
            return place.objet().m_41619_() && !place.leves(maintenant) ? Action.RIEN : Action.PELLE_PRENDRE;
        }

        // Un objet occupe la place.
        if (!place.objet().m_41619_()) {
            // Fermé, le burger est prêt : on l'emporte.
            if (place.estUnBun() && place.ferme()) return main ? Action.PRENDRE_BURGER : Action.RIEN;

            // Ouvert, il se garnit, se nappe de sauce, puis se ferme.
            if (place.estUnBun() && place.ouvert()) {
                // Bare hand closes the bun once the assembly allows it, otherwise reports the
                // missing meat; sneaking with a bare hand does nothing here.
                if (main) return accroupi ? Action.RIEN
                        : place.montage().fermable() ? Action.FERMER : Action.PAS_DE_VIANDE;

                if (!place.garnissable()) return Action.RIEN;

                // Sauce is tested before toppings, so a sauce pot never counts as a topping.
                if (tenu.m_41720_() instanceof PotDeSauceItem) return Action.NAPPER;

                return (tenu.m_204117_(VIANDE) || tenu.m_204117_(FROMAGE) || tenu.m_204117_(GARNITURE))
                        ? Action.GARNIR : Action.RIEN;
            }

            // Le couteau à pain ouvre le bun.
            if (tenu.m_150930_(Burger.COUTEAU_A_PAIN.get()) && place.peutOuvrir()) return Action.OUVRIR;

            // Any other occupied place can only be emptied by a sneaking bare hand.
            return (main && accroupi) ? Action.REPRENDRE_OBJET : Action.RIEN;
        }

        // De la viande hachée : la façonner, l'aplatir, puis prendre le steak.
        if (place.hache()) {
            if (!main) return Action.RIEN;
            // Sneaking takes the minced meat back at any shaping stage.
            if (accroupi) return Action.REPRENDRE_VIANDE;
            // Shape progresses from heap to ball to flat; any shape past BOULE yields the finished
            // patty.
            return switch (place.forme()) {
                case TableBurgerBlockEntity.Place.TAS -> Action.FACONNER;
                case TableBurgerBlockEntity.Place.BOULE -> Action.APLATIR;
                default -> Action.PRENDRE_STEAK;
            };
        }

        // C'est une pâte à pain.
        if (place.aDeLaPate()) {
            // Taking the dough back is checked first, so it wins over balling or picking a dough
            // ball.
            if (main && accroupi && place.pateReprenable()) return Action.REPRENDRE_FARINE;

            // Once divided into dough balls, the ingredient steps below are no longer offered.
            if (place.patons() > 0) {
                // Balling comes before sesame and picking, so balls are shaped, seeded, then taken
                // once risen.
                if (main && place.peutBouler()) return Action.BOULER;
                if (tenu.m_204117_(SESAME) && place.peutSemer()) return Action.SEMER;

                return (main && place.leves(maintenant)) ? Action.PRENDRE_PATON : Action.RIEN;
            }

            // Ingredient checks run in order, each gated by the place's own state test, so one
            // held item matches at most one step.
            if (tenu.m_150930_(Burger.FARINE.get()) && place.peutFariner()) return Action.FARINER;
            if (tenu.m_150930_(Items.f_42455_) && place.peutMouiller()) return Action.MOUILLER;
            if (tenu.m_150930_(Items.f_42521_) && place.peutCasserLOeuf()) return Action.OEUF;
            if (tenu.m_150930_(Burger.LEVURE.get()) && place.peutLever()) return Action.LEVER;
            if (main && place.peutMalaxer()) return Action.MALAXER;
            if (tenu.m_150930_(Burger.CORNE.get()) && place.peutDiviser()) return Action.DIVISER;

            return Action.RIEN;
        }

        // La place est vide.
        if (tenu.m_150930_(Burger.FARINE.get())) return Action.FARINER;
        if (tenu.m_150930_(Burger.VIANDE_HACHEE.get())) return Action.HACHE;

        // Sneaking or an empty hand never places an item, which keeps sneaking clicks free for
        // taking things back.
        if (!main && !accroupi && (Composants.has(tenu, DataComponents.FOOD) || tenu.m_204117_(POSE_SUR_TABLE))) {
            return Action.POSER;
        }
        return Action.RIEN;
    }

    @Override
    public InteractionResult travailler(BlockState etat, Level monde, BlockPos table, Player joueur, int n, BlockHitResult vise) {
        // n is the place index (0 or 1) that sur() also uses.
        if (!(monde.m_7702_(table) instanceof TableBurgerBlockEntity plan)) return InteractionResult.PASS;

        TableBurgerBlockEntity.Place place = plan.place(n);
        ItemStack tenu = joueur.m_21205_();
        // The decision uses the current game time so that rising dough can be compared against it.
        Action action = action(place, tenu, joueur.m_6144_(), monde.m_46467_());
        if (action == Action.RIEN) {
            // Les pâtons boulés n'ont pas encore levé : on le dit au joueur.
            if (!monde.m_5776_() && place.patons() > 0 && place.tousBoules() && tenu.m_41619_()) {
                joueur.m_5661_(Component.m_237115_("message.morefood_burger.pate.pas_levee"), true);
            }
            return InteractionResult.PASS;
        }
        // The client stops here with CONSUME; all state changes, sounds and particles happen on
        // the server.
        if (monde.m_5776_() || !(joueur instanceof ServerPlayer cuisinier)) return InteractionResult.CONSUME;

        Vec3 ou = sur(table, etat, n);
        // Creative players keep their items: consommer() and the sauce charge skip shrinking.
        boolean creatif = cuisinier.m_150110_().f_35937_;
        // Returned items go into the inventory through this callback, used for taken objects,
        // patties, buns and dough.
        Consumer<ItemStack> rendre = pile -> cuisinier.m_150109_().m_150079_(pile);

        switch (action) {
            // Sans geste : l'effet est immédiat.
            case FARINER -> {
                place.fariner();
                miettes(monde, ou, tenu);
                consommer(tenu, creatif);
                son(monde, ou, SoundEvents.f_12334_, 1.4F);
            }
            case MOUILLER -> {
                // Outside creative the held item is reduced by one and a replacement item is
                // handed back through rendre.
                place.mouiller();
                if (!creatif) {
                    tenu.m_41774_(1);
                    rendre.accept(new ItemStack(Items.f_42446_));
                }
                son(monde, ou, SoundEvents.f_11778_, 1.3F);
            }
            case OEUF -> {
                place.casserLOeuf();
                miettes(monde, ou, tenu);
                consommer(tenu, creatif);
                son(monde, ou, SoundEvents.f_12534_, 1.3F);
            }
            case LEVER -> {
                place.lever();
                consommer(tenu, creatif);
                son(monde, ou, SoundEvents.f_12334_, 1.6F);
            }

            // Les gestes de pétrissage.
            case MALAXER -> geste(monde, table, plan, place, cuisinier, ou, MALAXER, ItemStack.f_41583_, () -> {
                place.malaxer();
                son(monde, ou, SoundEvents.f_12470_, 0.7F);
                miettes(monde, ou, new ItemStack(Burger.FARINE.get()));
            });
            // A one-item copy of the held scraper is shown in the gesture; the scraper itself is
            // not consumed.
            case DIVISER -> geste(monde, table, plan, place, cuisinier, ou, TRANCHER, tenu.m_255036_(1), () -> {
                place.diviser();
                son(monde, ou, SoundEvents.f_12388_, 1.3F);
            });
            case BOULER -> geste(monde, table, plan, place, cuisinier, ou, MALAXER, ItemStack.f_41583_, () -> {
                place.bouler();
                son(monde, ou, SoundEvents.f_12470_, 1.2F);
            });

            // Le sésame n'est consommé qu'à la fin du geste, s'il est encore en main.
            case SEMER -> {
                // The single-seed copy is taken before the gesture so particles can use it even if
                // the hand changes.
                ItemStack poignee = tenu.m_255036_(1);
                geste(monde, table, plan, place, cuisinier, ou, PARSEMER, poignee, () -> {
                    // The hand is read again when the gesture ends, since the player may have
                    // swapped items meanwhile.
                    ItemStack main = cuisinier.m_21205_();
                    if (!main.m_204117_(SESAME)) return;
                    consommer(main, cuisinier.m_150110_().f_35937_);
                    place.semer();
                    son(monde, ou, SoundEvents.f_12333_, 1.8F);
                    miettes(monde, ou, poignee);
                });
            }
            case PRENDRE_PATON -> {
                rendre.accept(place.prendreUnPaton());
                son(monde, ou, SoundEvents.f_12389_, 1.2F);
            }
            case REPRENDRE_FARINE -> place.reprendreLaFarine(rendre);

            case POSER -> {
                place.poserObjet(tenu);
                consommer(tenu, creatif);
                son(monde, ou, SoundEvents.f_12642_, 1.2F);
            }
            case REPRENDRE_OBJET -> {
                rendre.accept(place.reprendreObjet());
                son(monde, ou, SoundEvents.f_12019_, 1.0F);
            }

            // Le couteau à pain tranche le bun et l'ouvre.
            case OUVRIR -> geste(monde, table, plan, place, cuisinier, ou, TRANCHER, tenu.m_255036_(1), () -> {
                place.ouvrir();
                son(monde, ou, SoundEvents.f_12344_, 1.3F);
                miettes(monde, ou, place.objet());
            });

            // La garniture n'est consommée qu'à la fin du geste, si elle est encore en main.
            case GARNIR -> {
                // The layer name is chosen now from the held item; the check at the end only
                // confirms the same item is still in hand.
                ItemStack portion = tenu.m_255036_(1);
                String couche = portion.m_204117_(VIANDE) ? Montage.viande(portion.m_41720_())
                        : portion.m_204117_(FROMAGE) ? Montage.fromage(portion.m_41720_())
                        : Montage.ingredient(portion.m_41720_());
                geste(monde, table, plan, place, cuisinier, ou, PARSEMER, portion, () -> {
                    ItemStack main = cuisinier.m_21205_();
                    // The place may have been filled up during the gesture, so garnissable() is
                    // checked again.
                    if (!main.m_150930_(portion.m_41720_()) || !place.garnissable()) return;
                    consommer(main, cuisinier.m_150110_().f_35937_);
                    place.ajouter(couche);
                    son(monde, ou, portion.m_204117_(VIANDE) ? SoundEvents.f_12470_ : SoundEvents.f_12457_, 1.2F);
                    miettes(monde, ou, portion);
                });
            }
            // Le pot de sauce perd une charge, hors mode créatif.
            case NAPPER -> geste(monde, table, plan, place, cuisinier, ou, NAPPER, tenu.m_41777_(), () -> {
                ItemStack pot = cuisinier.m_21205_();
                if (!(pot.m_41720_() instanceof PotDeSauceItem flacon) || !place.garnissable()) return;
                place.ajouter(Montage.sauce(flacon.sauce()));
                if (!cuisinier.m_150110_().f_35937_) {
                    // The hand slot is replaced with whatever consommerUneCharge returns, which
                    // may differ from the original pot stack.
                    cuisinier.m_21008_(InteractionHand.MAIN_HAND, PotDeSauceItem.consommerUneCharge(pot));
                }
                son(monde, ou, SoundEvents.f_11968_, 1.3F);
                // The sauce colour is split into 0xRRGGBB channels; for example 0xFF8000 gives red
                // 1.0, green 128/255 ≈ 0.50, blue 0.
                int c = flacon.sauce().couleur();
                ((ServerLevel) monde).m_8767_(
                        new DustParticleOptions(
                                new Vector3f((c >> 16 & 0xFF) / 255f, (c >> 8 & 0xFF) / 255f, (c & 0xFF) / 255f), 0.7f),
                        ou.f_82479_, ou.f_82480_ + 0.2, ou.f_82481_, 12, 0.08, 0.02, 0.08, 0);
            });

            // Closing uses the APLATIR gesture with an empty hand display.
            case FERMER -> geste(monde, table, plan, place, cuisinier, ou, APLATIR, ItemStack.f_41583_, () -> {
                place.fermer();
                son(monde, ou, SoundEvents.f_12642_, 0.9F);
            });

            // Le burger n'est pas encore fermable : on le dit au joueur.
            case PAS_DE_VIANDE -> cuisinier.m_5661_(
                    Component.m_237115_("message.morefood_burger.burger.sans_viande"), true);

            case PRENDRE_BURGER -> {
                rendre.accept(place.prendreLeBurger());
                son(monde, ou, SoundEvents.f_12019_, 1.0F);
            }

            // La viande hachée se pose sur la place vide.
            case HACHE -> {
                // Minced meat goes straight down without a gesture, starting in the TAS shape that
                // action() reads.
                place.poserHache();
                consommer(tenu, creatif);
                son(monde, ou, SoundEvents.f_12392_, 1.1F);
            }
            case FACONNER -> geste(monde, table, plan, place, cuisinier, ou, MALAXER, ItemStack.f_41583_, () -> {
                place.faconner();
                son(monde, ou, SoundEvents.f_12470_, 0.9F);
            });
            case APLATIR -> geste(monde, table, plan, place, cuisinier, ou, APLATIR, ItemStack.f_41583_, () -> {
                place.faconner();
                son(monde, ou, SoundEvents.f_12388_, 1.0F);
            });
            case PRENDRE_STEAK -> {
                rendre.accept(place.prendreSteak());
                son(monde, ou, SoundEvents.f_12389_, 1.1F);
            }
            case REPRENDRE_VIANDE -> rendre.accept(place.reprendreLaViande());

            // La pelle, par ses gestes à elle.
            case PELLE_POSER, PELLE_PRENDRE -> pelle(monde, table, plan, place, cuisinier, ou, action == Action.PELLE_POSER);
        }
        // Every handled action reports CONSUME, including PAS_DE_VIANDE which only sends a
        // message.
        return InteractionResult.CONSUME;
    }

    /**
     * Joue le geste, puis applique l'effet si la place n'a pas changé entre-temps. Sans geste
     * jouable, l'effet part tout de suite.
     */
    private static void geste(Level monde, BlockPos table, TableBurgerBlockEntity plan,
                              TableBurgerBlockEntity.Place place, ServerPlayer cuisinier, Vec3 ou,
                              ResourceLocation geste, ItemStack tenu, Runnable effet) {
        // The counter snapshot lets the effect detect that the place changed during the animation,
        // for example from another player's click.
        long avant = place.changement();
        Runnable action = () -> {
            // The identity check also cancels the effect if the table was broken and replaced
            // while the gesture played.
            if (monde.m_7702_(table) == plan && place.changement() == avant) effet.run();
        };
        // Les mains déjà prises par un geste : rien ne se passe.
        if (Gestes.mainsPrises(cuisinier)) return;
        // jouer returning false means no gesture could be played; the guarded action then runs at
        // once on this tick.
        if (!Gestes.jouer(cuisinier, geste, tenu, action)) {
            action.run();
        }
    }

    /**
     * La pelle, en geste : elle dépose ce qu'elle porte, ou charge l'objet ou les pâtons levés.
     */
    private static void pelle(Level monde, BlockPos table, TableBurgerBlockEntity plan,
                              TableBurgerBlockEntity.Place place, ServerPlayer cuisinier, Vec3 ou, boolean poser) {
        // Unlike geste(), every condition is re-checked in the effect, because the shovel's load
        // may change during the animation.
        long avant = place.changement();
        Runnable effet = () -> {
            ItemStack main = cuisinier.m_21205_();
            // The player must still hold a shovel; the load is read from that current stack, not
            // the one clicked with.
            if (monde.m_7702_(table) != plan || place.changement() != avant
                    || !main.m_204117_(PELLE)) return;

            if (poser && place.libre() && !porteePar(main).m_41619_()) {
                ItemStack portee = porteePar(main);
                // A carried stack of more than one item goes to the inventory instead of the
                // place; the shovel is emptied either way.
                if (portee.m_41613_() > 1) {
                    cuisinier.m_150109_().m_150079_(portee); // Plus d'un objet ne se pose pas : il revient à l'inventaire.
                } else {
                    place.poserObjet(portee);
                }
                porter(main, ItemStack.f_41583_);
            } else if (!poser && porteePar(main).m_41619_()) {
                // A lone object is preferred over dough balls; when neither is there, no sound is
                // played.
                if (!place.objet().m_41619_()) porter(main, place.reprendreObjet());
                else if (place.leves(monde.m_46467_())) porter(main, place.prendreLesPatons());
                else return;
            } else return;

            // Plays only when something was loaded or unloaded, since the failing branches return
            // earlier.
            son(monde, ou, SoundEvents.f_12634_, 1.4F);
        };
        if (!Gestes.jouer(cuisinier, poser ? PELLE_DEPOSER : PELLE_CHARGER,
                cuisinier.m_21205_(), effet)) {
            effet.run();
        }
    }

    /** Ce que la pelle porte, ou rien. */
    private static ItemStack porteePar(ItemStack pelle) {
        // An absent container component reads as empty contents, so an unloaded shovel yields the
        // empty stack.
        return Composants.getOrDefault(pelle, DataComponents.CONTAINER,
                ItemContainerContents.EMPTY).copyOne();
    }

    /**
     * An empty stack removes the component entirely rather than storing an empty list; otherwise a
     * copy of the object is stored.
     */
    private static void porter(ItemStack pelle, ItemStack objet) {
        if (objet.m_41619_()) {
            Composants.remove(pelle, DataComponents.CONTAINER);
        } else {
            Composants.set(pelle, DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(objet.m_41777_())));
        }
    }

    /**
     * Shrinks the given stack in place by one, so it must be the player's live stack for the
     * change to stick.
     */
    private static void consommer(ItemStack tenu, boolean creatif) {
        if (!creatif) tenu.m_41774_(1);
    }

    private static void son(Level monde, Vec3 ou, SoundEvent son, float hauteur) {
        // Played for every nearby player (no excluded source) at volume 0.6; hauteur is the pitch.
        monde.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, son, SoundSource.BLOCKS, 0.6F, hauteur);
    }

    /**
     * Six item-crumb particles of a single-item copy, 0.12 above the tray point; the cast assumes
     * a server level, which travailler() ensures.
     */
    private static void miettes(Level monde, Vec3 ou, ItemStack quoi) {
        ((ServerLevel) monde).m_8767_(
                new ItemParticleOption(
                        ParticleTypes.f_123752_, quoi.m_255036_(1)),
                ou.f_82479_, ou.f_82480_ + 0.12, ou.f_82481_, 6, 0.1, 0.03, 0.1, 0.02);
    }
}
