// Stand-in of Minecraft's Items: the vanilla items morefood_burger names, registered under minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item f_41852_ = inscrire("air", new Item(new Item.Properties()));
    public static final Item f_42406_ = inscrire("bread", new Item(new Item.Properties().m_41489_(
            new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
    public static final Item f_42446_ = inscrire("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * A plain item here: unlike Minecraft's milk bucket it cannot be drunk and leaves no bucket as
     * crafting remainder.
     */
    public static final Item f_42455_ = inscrire("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42487_ = inscrire("painting", new Item(new Item.Properties()));
    public static final Item f_42521_ = inscrire("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42579_ = inscrire("beef", new Item(new Item.Properties().m_41489_(
            new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38767_())));
    static { inscrire("red_bed", new BlockItem(net.minecraft.world.level.block.Blocks.LIT, new Item.Properties().m_41487_(1))); }

    private Items() {}

    private static Item inscrire(String nom, Item objet) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(nom), objet); }
}
