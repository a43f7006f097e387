/*
 * Loads the mod through a fresh Partie and checks, in one test, that everything it announces is
 * registered: blocks, items and the montage data component. It also checks that each block entity
 * type accepts its own block, the creative tab's order and icon, the painting's size and the two
 * items kept under another namespace. The last checks cover the client renderers and extra models,
 * and the capabilities exposed by a grinder and a grill set straight into the world.
 */
package com.brireza;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.montage.BurgerItem;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.RegisterClientExtensionsEvent;

import java.util.List;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

/** Job 1 : le mod chargé par le lanceur inscrit tout ce qu'il annonce. */
class BurgerTest {

    /**
     * Every name checked below lives under the mod's own namespace; the two items from
     * morefood_crops are checked later with an explicit ResourceLocation instead.
     */
    private static ResourceLocation id(String nom) {
        return new ResourceLocation(Burger.MODID, nom);
    }

    @Test
    void leLanceurChargeLeModEtSesInscriptions() {
        // Creating the Partie is what loads the game and the mod, so it must come before any
        // registry lookup.
        Partie partie = Partie.nouvelle();

        // partie is a block only: it is absent from the item list that follows.
        for (String bloc : List.of("partie", "grill", "table_burger", "presentoir", "hachoir"))
            assertTrue(BuiltInRegistries.f_256975_.m_7804_(id(bloc)), bloc);
        // Seventeen item names, the same count the creative tab must hold further down.
        for (String objet : List.of("grill", "table_burger", "presentoir", "hachoir", "corne_de_boulanger",
                "bun_cru", "bun_cru_sesame", "bun", "bun_sesame", "viande_hachee", "steak_cru", "steak",
                "steak_brule", "spatule", "couteau_a_pain", "burger", "livre"))
            assertTrue(BuiltInRegistries.f_257033_.m_7804_(id(objet)), objet);
        assertSame(Burger.MONTAGE.get(), Registry.byKey(DeferredRegister.DATA_COMPONENT_TYPE).m_7745_(id("montage")));

        // Chaque type d'entité accepte son bloc, sous l'id écrit.
        assertSame(Burger.GRILL_BE.get(), BuiltInRegistries.f_257049_.m_7745_(id("grill")));
        // Each type is asked whether it accepts its block's default state.
        assertTrue(Burger.GRILL_BE.get().m_155262_(Burger.GRILL.get().m_49966_()));
        assertTrue(Burger.TABLE_BE.get().m_155262_(Burger.TABLE.get().m_49966_()));
        assertTrue(Burger.PRESENTOIR_BE.get().m_155262_(Burger.PRESENTOIR.get().m_49966_()));
        assertTrue(Burger.HACHOIR_BE.get().m_155262_(Burger.HACHOIR.get().m_49966_()));
        // The negative case shows a type does not accept any mod block, only its own.
        assertFalse(Burger.GRILL_BE.get().m_155262_(Burger.TABLE.get().m_49966_()));

        // L'onglet : le livre en tête, le burger d'exemple en dernier et en icône.
        CreativeModeTab onglet = BuiltInRegistries.f_279662_.m_7745_(id("morefood_burger"));
        List<ItemStack> contenu = onglet.contenu();
        // With 17 entries, index 0 is the book, 15 the bread knife and 16, the last, the example
        // burger.
        assertEquals(17, contenu.size());
        assertSame(Burger.LIVRE.get(), contenu.get(0).m_41720_());
        assertSame(Burger.COUTEAU_A_PAIN.get(), contenu.get(15).m_41720_());
        ItemStack exemple = contenu.get(16);
        assertSame(Burger.BURGER.get(), exemple.m_41720_());
        // The example burger carries a montage of 8 layers, read back through
        // BurgerItem.montageDe.
        assertEquals(8, BurgerItem.montageDe(exemple).couches().size());
        // The tab's icon must match that same example stack.
        assertTrue(ItemStack.m_150942_(exemple, onglet.icone()));

        PaintingVariant tableau = BuiltInRegistries.f_256844_.m_7745_(id("menu_burger"));
        // Width 32 and height 48, as the variant reports them.
        assertEquals(32, tableau.m_218908_());
        assertEquals(48, tableau.m_218909_());

        // FARINE and LEVURE are held by Burger yet are looked up under the morefood_crops
        // namespace.
        assertEquals(new ResourceLocation("morefood_crops", "farine"), BuiltInRegistries.f_257033_.m_7981_(Burger.FARINE.get()));
        assertEquals(new ResourceLocation("morefood_crops", "levure"), BuiltInRegistries.f_257033_.m_7981_(Burger.LEVURE.get()));

        // BurgerClient : les rendus des quatre entités, les modèles en plus, le rendu du burger.
        for (BlockEntityType<?> type : List.of(Burger.GRILL_BE.get(), Burger.TABLE_BE.get(),
                Burger.PRESENTOIR_BE.get(), Burger.HACHOIR_BE.get()))
            assertTrue(BlockEntityRenderDispatcher.FOURNISSEURS.containsKey(type), type.toString());
        assertFalse(ModelManager.SUPPLEMENTAIRES.isEmpty());
        assertNotNull(RegisterClientExtensionsEvent.de(Burger.BURGER.get()).getCustomRenderer());

        // Les capacités : le hachoir, énergie et objets ; le grill, énergie seulement.
        var hachoir = Partie.sol(2, 2);
        // Both blocks are set directly with flag 3 rather than placed from an item, so the grill
        // here has no second block.
        var grill = Partie.sol(-2, 2);
        partie.monde().m_7731_(hachoir, Burger.HACHOIR.get().m_49966_(), 3);
        partie.monde().m_7731_(grill, Burger.GRILL.get().m_49966_(), 3);
        // A null side asks for the capability without choosing a face.
        assertNotNull(Caps.get(partie.monde(), Capabilities.EnergyStorage.BLOCK, hachoir, null));
        assertNotNull(Caps.get(partie.monde(), Capabilities.ItemHandler.BLOCK, hachoir, null));
        assertNotNull(Caps.get(partie.monde(), Capabilities.EnergyStorage.BLOCK, grill, null));
        // The grill exposes energy only, so no item handler is found at its position.
        assertNull(Caps.get(partie.monde(), Capabilities.ItemHandler.BLOCK, grill, null));
    }
}
