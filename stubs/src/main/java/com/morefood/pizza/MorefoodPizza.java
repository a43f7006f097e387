// Replacement of the mod morefood_pizza, only its peel (pelle, tagged morefood:pelle) that the burger table takes; not its gestures' drawing.
package com.morefood.pizza;

import com.morecubic.port1201.DeferredRegister;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("morefood_pizza")
public final class MorefoodPizza {
    public MorefoodPizza() {
        DeferredRegister.Items objets = DeferredRegister.createItems("morefood_pizza");
        objets.registerSimpleItem("pelle", new Item.Properties().m_41487_(1));
        objets.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
