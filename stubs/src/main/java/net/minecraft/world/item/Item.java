// Stand-in of Minecraft's Item: only what morefood_burger calls, plus eating; no rendering, no sounds.
package net.minecraft.world.item;

import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxPile;
    private final FoodProperties nourriture;

    public Item(Properties p) { maxPile = p.maxPile; nourriture = p.nourriture; }

    public static Item m_41439_(Block b) { return f_41373_.getOrDefault(b, Items.f_41852_); }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxPile; }
    public FoodProperties m_41473_() { return nourriture; }

    // Forge's per-stack food: the port's FOOD component (the burger's montage), else the item's own.
    public FoodProperties getFoodProperties(ItemStack pile, LivingEntity qui) {
        return Composants.get(pile, DataComponents.FOOD);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level niveau, Player joueur, InteractionHand main) {
        ItemStack pile = joueur.m_21120_(main);
        if (getFoodProperties(pile, joueur) == null) return InteractionResultHolder.m_19098_(pile);
        // Always passes false; Minecraft passes the food's can-always-eat flag, which this
        // FoodProperties does not have.
        if (!joueur.m_36391_(false)) return InteractionResultHolder.m_19100_(pile);
        joueur.m_6672_(main);
        return InteractionResultHolder.m_19096_(pile);
    }

    public InteractionResult m_6225_(UseOnContext contexte) { return InteractionResult.PASS; }

    public ItemStack m_5922_(ItemStack pile, Level niveau, LivingEntity qui) {
        return getFoodProperties(pile, qui) != null ? qui.m_5584_(niveau, pile) : pile;
    }

    /**
     * No fast-food case: Minecraft gives 16 ticks for fast food and 32 for other food.
     */
    public int m_8105_(ItemStack pile) { return getFoodProperties(pile, null) != null ? 32 : 0; }

    public void m_7373_(ItemStack pile, Level niveau, List<Component> lignes, TooltipFlag drapeau) {}

    public String m_5524_() {
        var id = BuiltInRegistries.f_257033_.m_7981_(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_7626_(ItemStack pile) { return Component.m_237115_(m_5524_()); }

    @Override public String toString() { return BuiltInRegistries.f_257033_.m_7981_(this).m_135815_(); }

    public static class Properties {
        int maxPile = 64;
        FoodProperties nourriture;

        public Properties m_41487_(int n) { maxPile = n; return this; }
        public Properties m_41489_(FoodProperties f) { nourriture = f; return this; }
    }
}
