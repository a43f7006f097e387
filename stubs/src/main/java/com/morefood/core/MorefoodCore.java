// Replacement of the mod morefood_core: only its two sauce pots (and their charges component) that morefood_burger uses.
package com.morefood.core;

import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredRegister;
import com.morefood.sauce.PotDeSauceItem;
import com.morefood.sauce.Sauce;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("morefood_core")
public final class MorefoodCore {
    public MorefoodCore() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        DeferredRegister.Items objets = DeferredRegister.createItems("morefood_core");
        objets.registerItem("pot_de_sauce_burger", p -> new PotDeSauceItem(Sauce.BURGER, p));
        objets.registerItem("pot_de_ketchup", p -> new PotDeSauceItem(Sauce.KETCHUP, p));
        objets.register(bus);
        DeferredRegister<DataComponentType<?>> composants = DeferredRegister.create(DeferredRegister.DATA_COMPONENT_TYPE, "morefood_core");
        composants.register("charges", () -> PotDeSauceItem.CHARGES);
        composants.register(bus);
    }
}
