// Stand-in of Forge's DeferredRegister: holds entries until the RegisterEvent of its registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> cle;
    private final String modid;
    private final Map<String, Supplier<? extends T>> entrees = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> cle, String modid) { this.cle = cle; this.modid = modid; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> cle, String modid) {
        return new DeferredRegister<>(cle, modid);
    }

    /**
     * A repeated name silently replaces the earlier entry, where Forge's throws; Forge's also
     * returns a RegistryObject.
     */
    public void register(String nom, Supplier<? extends T> valeur) { entrees.put(nom, valeur); }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent e) -> entrees.forEach((nom, v) -> e.register(cle, new ResourceLocation(modid, nom), v::get)));
    }
}
