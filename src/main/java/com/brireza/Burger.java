/*
 * Declares and registers this mod's burger content: a shared furniture-part block, grill, table,
 * display stand and grinder blocks with their items and block entity types, bread, meat and tool
 * items, a data component holding a burger's assembly, and a creative tab. Static fields build
 * holders through deferred registers whose suppliers run only when the registries are filled. The
 * constructor takes the mod event bus, passes it to Tableaux and Port, attaches all five registers
 * to it, and then listens for capability registration to expose the grinder's and grill's energy
 * and the grinder's item handler.
 */
package com.brireza;

import com.brireza.grill.GrillBlock;
import com.brireza.grill.GrillBlockEntity;
import com.brireza.hachoir.HachoirBlock;
import com.brireza.hachoir.HachoirBlockEntity;
import com.brireza.livre.LivreItem;
import com.brireza.meuble.PartieBlock;
import com.brireza.montage.BurgerItem;
import com.brireza.montage.Montage;
import com.brireza.port.Tableaux;
import com.brireza.presentoir.PresentoirBlock;
import com.brireza.presentoir.PresentoirBlockEntity;
import com.brireza.table.TableBurgerBlock;
import com.brireza.table.TableBurgerBlockEntity;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.Port;
import com.morecubic.port1201.RegisterCapabilitiesEvent;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Burger.MODID)
public final class Burger
{
    public static final String MODID = "morefood_burger";
    /**
     * Namespace used only by culture(); the ids in EXEMPLE spell it out as plain text.
     */
    public static final String CULTURES = "morefood_crops";

    // Ces deux cultures sont fournies par morefood_crops ; on se contente de
    // les référencer, sans les inscrire.
    private static DeferredItem<Item> culture(String nom)
    {
        // For example, culture("farine") yields a holder for morefood_crops:farine, made without
        // going through OBJETS.
        return DeferredItem.createItem(new ResourceLocation(CULTURES, nom));
    }

    public static final DeferredItem<Item> FARINE = culture("farine");
    public static final DeferredItem<Item> LEVURE = culture("levure");

    /**
     * The constructor hands each of these registers to the mod event bus; an entry declared on one
     * is created only through that step.
     */
    private static final DeferredRegister.Blocks BLOCS = DeferredRegister.createBlocks(MODID);
    private static final DeferredRegister.Items OBJETS = DeferredRegister.createItems(MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCS_ENTITES = DeferredRegister.create(Registries.f_256922_, MODID);
    private static final DeferredRegister<CreativeModeTab> ONGLETS = DeferredRegister.create(Registries.f_279569_, MODID);
    /**
     * Its registry key comes from DeferredRegister itself, not from Registries as with the two
     * registers above.
     */
    private static final DeferredRegister<DataComponentType<?>> COMPOSANTS =
        DeferredRegister.create(DeferredRegister.DATA_COMPONENT_TYPE, MODID);

    // === Le bloc Partie ===
    // Bloc partagé par les meubles ; il ne laisse rien tomber quand on le casse.
    public static final DeferredBlock<PartieBlock> PARTIE = BLOCS.registerBlock(
        "partie",
        PartieBlock::new,
        BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_)
            .m_60913_(2.0F, 6.0F)
            .m_60918_(SoundType.f_56743_)
            .m_60955_()
            .m_222994_());

    // === Les pièces d'un meuble ===
    // Un réglage factorisé, commun au grill, à la table, au présentoir.
    private static BlockBehaviour.Properties meuble()
    {
        // A new builder is made on each call, so the three furniture blocks never share one
        // mutable Properties. The chain matches PARTIE's except for its last call.
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_)
            .m_60913_(2.0F, 6.0F)
            .m_60918_(SoundType.f_56743_)
            .m_60955_()
            .m_60999_();
    }

    /**
     * Full 16 by 16 pixel footprint, 13 of the 16 pixels high; passed only to the grill.
     */
    private static final VoxelShape PLAQUE = Block.m_49796_(0, 0, 0, 16, 13, 16);
    // Le plateau : la même caisse de 13 px, avec un rebord de 1 px le long d'un seul bord.
    private static final VoxelShape PLATEAU = Shapes.m_83110_(
        Block.m_49796_(0, 0, 0, 16, 13, 16),
        Block.m_49796_(0, 13, 15, 16, 14, 16));

    /**
     * The lambda reads PARTIE and PLAQUE when the register invokes it, not when this field is
     * initialised.
     */
    public static final DeferredBlock<GrillBlock> GRILL = BLOCS.registerBlock(
        "grill", proprietes -> new GrillBlock(proprietes, PARTIE, PLAQUE), meuble());

    /**
     * The table alone receives PLATEAU, the 13-pixel box plus its 1-pixel rim.
     */
    public static final DeferredBlock<TableBurgerBlock> TABLE = BLOCS.registerBlock(
        "table_burger", proprietes -> new TableBurgerBlock(proprietes, PARTIE, PLATEAU), meuble());

    /**
     * Unlike the grill and table, the display stand is built without a shape argument.
     */
    public static final DeferredBlock<PresentoirBlock> PRESENTOIR = BLOCS.registerBlock(
        "presentoir", proprietes -> new PresentoirBlock(proprietes, PARTIE), meuble());

    // Chaque bloc a son BlockItem, inscrit dans la DeferredRegister des objets.
    public static final DeferredItem<BlockItem> GRILL_OBJET = OBJETS.registerSimpleBlockItem(GRILL);
    public static final DeferredItem<BlockItem> TABLE_OBJET = OBJETS.registerSimpleBlockItem(TABLE);
    public static final DeferredItem<BlockItem> PRESENTOIR_OBJET = OBJETS.registerSimpleBlockItem(PRESENTOIR);

    // Les entités de bloc correspondantes, une par meuble.
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TableBurgerBlockEntity>> TABLE_BE =
        BLOCS_ENTITES.register("table_burger",
            () -> BlockEntityType.Builder.m_155273_(TableBurgerBlockEntity::new, TABLE.get()).m_58966_(null));

    /**
     * GRILL.get() sits inside the supplier, so the grill block holder is read only when this type
     * is built, not at class load.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrillBlockEntity>> GRILL_BE =
        BLOCS_ENTITES.register("grill",
            () -> BlockEntityType.Builder.m_155273_(GrillBlockEntity::new, GRILL.get()).m_58966_(null));

    /**
     * Same pattern as the grill: the block entity type is tied to the single PRESENTOIR block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PresentoirBlockEntity>> PRESENTOIR_BE =
        BLOCS_ENTITES.register("presentoir",
            () -> BlockEntityType.Builder.m_155273_(PresentoirBlockEntity::new, PRESENTOIR.get()).m_58966_(null));

    // === La corne de boulanger ===
    // Elle ne se mange pas et ne s'empile pas.
    public static final DeferredItem<Item> CORNE = OBJETS.registerSimpleItem(
            "corne_de_boulanger", new Item.Properties().m_41487_(1));

    /**
     * Default properties: no food value and the default stack size, unlike the single-stack tools.
     */
    public static final DeferredItem<Item> BUN_CRU = OBJETS.registerSimpleItem("bun_cru", new Item.Properties());
    public static final DeferredItem<Item> BUN_CRU_SESAME = OBJETS.registerSimpleItem("bun_cru_sesame",
        new Item.Properties());

    // Nourriture du pain : 4 points, saturation 0,6.
    private static final FoodProperties PAIN = new FoodProperties.Builder()
        .m_38760_(4)
        .m_38758_(0.6F)
        .m_38767_();

    /**
     * The PAIN object is shared by BUN, BUN_SESAME and BURGER, so changing its values changes all
     * three.
     */
    public static final DeferredItem<Item> BUN = OBJETS.registerSimpleItem(
        "bun", new Item.Properties().m_41489_(PAIN));

    // La variante sésame, même nourriture.
    public static final DeferredItem<Item> BUN_SESAME = OBJETS.registerSimpleItem(
        "bun_sesame", new Item.Properties().m_41489_(PAIN));

    // === Le hachoir ===
    public static final DeferredBlock<HachoirBlock> HACHOIR = BLOCS.registerBlock(
        "hachoir", HachoirBlock::new,
        BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_)
            .m_60913_(2.0F, 6.0F)
            .m_60918_(SoundType.f_56743_)
            .m_60955_()
            .m_60999_());
    /**
     * The grinder follows the same block, item and block entity triple as the furniture, with its
     * properties written out inline; the calls are the same as meuble()'s.
     */
    public static final DeferredItem<BlockItem> HACHOIR_OBJET = OBJETS.registerSimpleBlockItem(HACHOIR);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HachoirBlockEntity>> HACHOIR_BE =
        BLOCS_ENTITES.register("hachoir",
            () -> BlockEntityType.Builder.m_155273_(HachoirBlockEntity::new, HACHOIR.get()).m_58966_(null));

    /**
     * Plain item with no food properties, like STEAK_CRU.
     */
    public static final DeferredItem<Item> VIANDE_HACHEE = OBJETS.registerSimpleItem("viande_hachee", new Item.Properties());

    // === Le steak ===
    // Trois états : cru (non comestible), cuit, et brûlé (peu nourrissant).
    public static final DeferredItem<Item> STEAK_CRU = OBJETS.registerSimpleItem("steak_cru", new Item.Properties());
    /**
     * Cooked steak: 6 points with saturation 0.8, three times the 2 points of the burnt steak
     * below.
     */
    public static final DeferredItem<Item> STEAK = OBJETS.registerSimpleItem("steak",
        new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38767_()));
    /**
     * Burnt steak: 2 points with saturation 0.1.
     */
    public static final DeferredItem<Item> STEAK_BRULE = OBJETS.registerSimpleItem("steak_brule",
        new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_()));

    /**
     * Limited to one per stack, like CORNE and COUTEAU_A_PAIN.
     */
    public static final DeferredItem<Item> SPATULE = OBJETS.registerSimpleItem(
        "spatule", new Item.Properties().m_41487_(1));

    public static final DeferredItem<Item> COUTEAU_A_PAIN = OBJETS.registerSimpleItem(
        "couteau_a_pain", new Item.Properties().m_41487_(1));

    // === Le burger ===
    // Le montage est porté par un composant de l'ItemStack, persistant et synchronisé au client.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Montage>> MONTAGE =
        COMPOSANTS.register("montage", () -> DataComponentType.<Montage>builder()
            .persistent(Montage.CODEC)
            .networkSynchronized(Montage.FLUX)
            .build());

    // Le burger se mange comme le pain : il en réutilise les propriétés.
    public static final DeferredItem<BurgerItem> BURGER = OBJETS.registerItem(
        "burger", BurgerItem::new, new Item.Properties().m_41489_(PAIN));

    // Le burger d'exemple, posé dans l'onglet créatif et servant d'icône.
    private static final Montage EXEMPLE = new Montage(true, List.of(
        "sauce:burger", "ingredient:morefood_crops:salade_decoupe",
        "viande:morefood_burger:steak", "fromage:morefood_cheese:cheddar",
        "ingredient:morefood_crops:tomate_decoupe",
        "ingredient:morefood_crops:oignon_decoupe",
        "ingredient:morefood_crops:cornichon_decoupe",
        "sauce:ketchup"));

    // === Le livre ===
    public static final DeferredItem<LivreItem> LIVRE = OBJETS.registerItem(
        "livre", p -> new LivreItem(p, MODID));

    /**
     * BurgerItem.fait(EXEMPLE) is called both in the supplier given before the contents and as the
     * tab's last entry, so both show the same eight-layer burger. Entries appear in the order they
     * are added below.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET = ONGLETS.register("morefood_burger",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.morefood_burger"))
            .m_257737_(() -> BurgerItem.fait(EXEMPLE))
            .withTabsBefore(CreativeModeTabs.f_256731_)
            .m_257501_((parametres, sortie) -> {
                // Le livre en tête.
                sortie.m_246326_(LIVRE.get());
                // Les trois meubles.
                sortie.m_246326_(GRILL_OBJET.get());
                sortie.m_246326_(TABLE_OBJET.get());
                sortie.m_246326_(PRESENTOIR_OBJET.get());
                // The baker's horn is listed straight after the furniture, before the bread group.
                sortie.m_246326_(CORNE.get());
                // Le pain.
                sortie.m_246326_(BUN_CRU.get());
                sortie.m_246326_(BUN_CRU_SESAME.get());
                sortie.m_246326_(BUN.get());
                sortie.m_246326_(BUN_SESAME.get());
                // La viande.
                sortie.m_246326_(HACHOIR_OBJET.get());
                sortie.m_246326_(VIANDE_HACHEE.get());
                sortie.m_246326_(STEAK_CRU.get());
                // The tools sit among the meat stages: the spatula just before the cooked steaks,
                // and the bread knife closing the group.
                sortie.m_246326_(SPATULE.get());
                sortie.m_246326_(STEAK.get());
                sortie.m_246326_(STEAK_BRULE.get());
                sortie.m_246326_(COUTEAU_A_PAIN.get());
                // Le burger d'exemple.
                sortie.m_246342_(BurgerItem.fait(EXEMPLE));
            })
            .m_257652_());

    @SuppressWarnings("removal")
    public Burger()
    {
        // Every later call in the constructor uses this one bus.
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        // The bus is passed to Tableaux before any of this class's own registers are attached.
        Tableaux.inscrire(bus);
        // The classes are given by name, not imported, so Burger holds no direct reference to
        // them. Each row pairs a class name with the tag CLIENT.
        Port.init(bus, new String[][]{
            {"com.brireza.client.BurgerClient", "CLIENT"},
            {"com.brireza.client.EssaiCuisinierDev", "CLIENT"},
            {"com.brireza.client.Essais", "CLIENT"},
            {"com.brireza.livre.LivreEssai", "CLIENT"}});
        // All five registers declared above are attached here, one per line; a register left out
        // here never reaches the bus.
        BLOCS.register(bus);
        OBJETS.register(bus);
        BLOCS_ENTITES.register(bus);
        ONGLETS.register(bus);
        COMPOSANTS.register(bus);
        // Capabilities are bound in a separate listener because they need the block entity types,
        // which exist only after registration.
        bus.addListener(Burger::brancherCapacites);
    }

    /** Le hachoir expose son énergie et son inventaire ; le grill, son énergie seulement. */
    private static void brancherCapacites(RegisterCapabilitiesEvent event)
    {
        // The face argument is ignored, so every side of the grinder exposes the same energy
        // storage returned by courant().
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, HACHOIR_BE.get(), (be, face) -> be.courant());
        // The item handler from poignees() is also side-independent.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HACHOIR_BE.get(), (be, face) -> be.poignees());
        // Only energy is exposed for the grill; the table and display stand get no capability
        // here.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, GRILL_BE.get(), (be, face) -> be.courant());
    }
}
