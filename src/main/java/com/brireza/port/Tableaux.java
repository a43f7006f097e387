/*
 * Registers one painting variant named menu_burger, sized 32 by 48, under the morefood_burger
 * namespace; inscrire must be given the event bus so that the deferred register is attached to it.
 */
package com.brireza.port;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

/** Le tableau du menu, 32×48. */
public final class Tableaux {

    private static final DeferredRegister<PaintingVariant> TABLEAUX =
            DeferredRegister.create(Registries.f_256836_, "morefood_burger");

    private Tableaux() { }

    public static void inscrire(IEventBus bus) {
        TABLEAUX.register("menu_burger", () -> new PaintingVariant(32, 48));
        TABLEAUX.register(bus);
    }
}
