// Stand-in of Forge's FMLJavaModLoadingContext: hands a mod the mod event bus the launcher set.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private IEventBus bus;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    public IEventBus getModEventBus() { return bus; }
    public static void poser(IEventBus bus) { INSTANCE.bus = bus; }
}
