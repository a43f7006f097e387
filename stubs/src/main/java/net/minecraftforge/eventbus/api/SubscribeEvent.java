// Stand-in of Forge's @SubscribeEvent: marks the listener methods IEventBus.register wires.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {}
