// Stand-in of Minecraft's CreativeModeTab (icon and contents; no GUI, so the title is not kept): only what morefood_burger calls, plus readers.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> icone;
    private final DisplayItemsGenerator contenu;
    public final List<ResourceKey<CreativeModeTab>> apres;

    private CreativeModeTab(Builder b) { icone = b.icone; contenu = b.contenu; apres = b.apres; }

    public static Builder builder() { return new Builder(); }

    public ItemStack icone() { return icone.get(); }

    /** Runs the tab's generator and returns the stacks in the order it gave them. */
    public List<ItemStack> contenu() {
        List<ItemStack> l = new ArrayList<>();
        // Duplicate stacks and stacks of more than one item are kept in this stub, while
        // Minecraft's tab builder throws on both; the generator is always run without permissions.
        contenu.m_257865_(new ItemDisplayParameters(false), l::add);
        return l;
    }

    public static class Builder {
        private Supplier<ItemStack> icone = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator contenu = (p, s) -> {};
        private List<ResourceKey<CreativeModeTab>> apres = List.of();

        public Builder m_257941_(Component c) { return this; }
        public Builder m_257737_(Supplier<ItemStack> s) { icone = s; return this; }
        @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... k) { apres = List.of(k); return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { contenu = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    @FunctionalInterface
    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters parametres, Output sortie); }

    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack pile);
        default void m_246326_(ItemLike objet) { m_246342_(new ItemStack(objet)); }
    }
}
