// Replacement of the mod morefood_crops: only the crops morefood_burger uses (flour, yeast, sesame seeds for the c:seeds/sesame tag,
// and the four cut vegetables for the morefood:garniture tag).
package com.morefood.crops;

import com.morecubic.port1201.DeferredRegister;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("morefood_crops")
public final class MorefoodCrops {
    public MorefoodCrops() {
        DeferredRegister.Items objets = DeferredRegister.createItems("morefood_crops");
        objets.registerSimpleItem("farine", new Item.Properties());
        objets.registerSimpleItem("levure", new Item.Properties());
        objets.registerSimpleItem("graines_de_sesame", new Item.Properties());
        for (String legume : new String[] {"salade", "tomate", "oignon", "cornichon"})
            objets.registerSimpleItem(legume + "_decoupe", new Item.Properties());
        objets.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
