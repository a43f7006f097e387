// Stand-in of Forge's RegisterEvent: posted once per registry; register adds to it when the keys match.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> cle;

    public RegisterEvent(ResourceKey<? extends Registry<?>> cle) { this.cle = cle; }

    public Registry<?> registry() { return Registry.byKey((ResourceKey) cle); }

    public <T> void register(ResourceKey<? extends Registry<T>> cle, ResourceLocation id, Supplier<T> valeur) {
        if (cle.equals(this.cle)) ((Registry<T>) registry()).register(id, valeur.get());
    }
}
