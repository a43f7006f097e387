// Replacement of the port library's DeferredRegister: entries kept until the RegisterEvent of their registry, then registered.
package com.morecubic.port1201;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public class DeferredRegister<T> {
    /** The registry of data component types, minecraft:data_component_type, made here with the two vanilla ones. */
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE =
            ResourceKey.m_135788_(new ResourceLocation("data_component_type"));
    static {
        // Only food and container go into this registry, whereas the game's own
        // minecraft:data_component_type registry also holds its many other vanilla component
        // types.
        Registry<DataComponentType<?>> types = new Registry<>(DATA_COMPONENT_TYPE);
        types.register(new ResourceLocation("food"), DataComponents.FOOD);
        types.register(new ResourceLocation("container"), DataComponents.CONTAINER);
    }

    private final ResourceKey<? extends Registry<T>> cle;
    final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entrees = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> cle, String modid) { this.cle = cle; this.modid = modid; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> cle, String modid) {
        return new DeferredRegister<>(cle, modid);
    }
    public static Blocks createBlocks(String modid) { return new Blocks(modid); }
    public static Items createItems(String modid) { return new Items(modid); }

    public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> valeur) {
        ResourceLocation id = new ResourceLocation(modid, nom);
        if (entrees.putIfAbsent(id, valeur) != null) throw new IllegalArgumentException("Duplicate registration " + id);
        return new DeferredHolder<>(cle, id);
    }

    /** Registers every entry when the RegisterEvent of this register's registry is posted on that bus. */
    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent e) -> entrees.forEach((id, v) -> e.register(cle, id, v::get)));
    }

    public static final class Blocks {
        private final DeferredRegister<Block> blocs;

        private Blocks(String modid) { blocs = new DeferredRegister<>(Registries.f_256747_, modid); }

        public <B extends Block> DeferredBlock<B> registerBlock(String nom, Function<BlockBehaviour.Properties, ? extends B> fabrique,
                                                                 BlockBehaviour.Properties proprietes) {
            blocs.register(nom, () -> fabrique.apply(proprietes));
            return new DeferredBlock<>(new ResourceLocation(blocs.modid, nom));
        }
        public void register(IEventBus bus) { blocs.register(bus); }
    }

    public static final class Items {
        private final DeferredRegister<Item> objets;

        private Items(String modid) { objets = new DeferredRegister<>(Registries.f_256913_, modid); }

        public <I extends Item> DeferredItem<I> registerItem(String nom, Function<Item.Properties, ? extends I> fabrique,
                                                            Item.Properties proprietes) {
            objets.register(nom, () -> fabrique.apply(proprietes));
            return new DeferredItem<>(new ResourceLocation(objets.modid, nom));
        }
        public <I extends Item> DeferredItem<I> registerItem(String nom, Function<Item.Properties, ? extends I> fabrique) {
            return registerItem(nom, fabrique, new Item.Properties());
        }
        public DeferredItem<Item> registerSimpleItem(String nom, Item.Properties proprietes) {
            return registerItem(nom, Item::new, proprietes);
        }
        /** The block's item, under the block's name. */
        public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredHolder<Block, ? extends Block> bloc) {
            return registerItem(bloc.getId().m_135815_(), p -> new BlockItem(bloc.get(), p));
        }
        public void register(IEventBus bus) { objets.register(bus); }
    }
}
