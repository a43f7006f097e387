// Stand-in of Minecraft's ItemStack: item, count and the port's data components (copied, compared, saved as NBT).
package net.minecraft.world.item;

import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredRegister;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item objet;
    private int nombre;
    /** The port's data components: DataComponentType -> value. */
    public final Map<Object, Object> composants = new LinkedHashMap<>();

    public ItemStack(ItemLike objet) { this(objet, 1); }
    public ItemStack(ItemLike objet, int nombre) { this.objet = objet == null ? null : objet.m_5456_(); this.nombre = nombre; }

    public boolean m_41619_() { return objet == null || objet == Items.f_41852_ || nombre <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : objet; }
    public int m_41613_() { return m_41619_() ? 0 : nombre; }
    public void m_41764_(int n) { nombre = n; }
    public void m_41769_(int n) { nombre += n; }
    public void m_41774_(int n) { nombre -= n; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public boolean m_204117_(TagKey<Item> tag) { return TagKey.contient(tag, BuiltInRegistries.f_257033_.m_7981_(m_41720_())); }
    public Component m_41786_() { return m_41720_().m_7626_(this); }
    /**
     * Calls the item at once; Minecraft first applies adventure-mode placement rules and
     * afterwards awards the use statistic.
     */
    public InteractionResult m_41661_(UseOnContext contexte) { return m_41720_().m_6225_(contexte); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(objet, nombre);
        // Component values are shared by reference between the two stacks, whereas Minecraft's
        // copy deep-copies the stack's tag.
        c.composants.putAll(composants);
        return c;
    }

    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack c = m_41777_();
        c.m_41764_(n);
        return c;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || a.composants.equals(b.composants));
    }

    @SuppressWarnings("unchecked")
    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        tag.m_128344_("Count", (byte) m_41613_());
        CompoundTag c = new CompoundTag();
        Registry<DataComponentType<?>> types = Registry.byKey(DeferredRegister.DATA_COMPONENT_TYPE);
        composants.forEach((t, v) -> {
            ResourceLocation id = types.m_7981_((DataComponentType<?>) t);
            var codec = ((DataComponentType<Object>) t).codec();
            if (id != null && codec != null) codec.encodeStart(NbtOps.f_128958_, v).result().ifPresent(n -> c.m_128365_(id.toString(), n));
        });
        // Minecraft's save writes extra stack data under tag, not components.
        if (!c.m_128456_()) tag.m_128365_("components", c);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        ItemStack s = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tag.m_128461_("id"))), tag.m_128445_("Count"));
        CompoundTag c = tag.m_128469_("components");
        Registry<DataComponentType<?>> types = Registry.byKey(DeferredRegister.DATA_COMPONENT_TYPE);
        for (String k : c.m_128431_()) {
            DataComponentType<?> t = types.m_7745_(new ResourceLocation(k));
            if (t != null && t.codec() != null) t.codec().parse(NbtOps.f_128958_, c.m_128423_(k)).result().ifPresent(v -> s.composants.put(t, v));
        }
        return s;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
