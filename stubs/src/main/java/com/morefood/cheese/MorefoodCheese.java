// Replacement of the mod morefood_cheese: only the two cheeses morefood_burger names (tranche_de_cheddar, cheddar).
package com.morefood.cheese;

import com.morecubic.port1201.DeferredRegister;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("morefood_cheese")
public final class MorefoodCheese {
    public MorefoodCheese() {
        DeferredRegister.Items objets = DeferredRegister.createItems("morefood_cheese");
        objets.registerSimpleItem("tranche_de_cheddar", new Item.Properties());
        objets.registerSimpleItem("cheddar", new Item.Properties());
        objets.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
