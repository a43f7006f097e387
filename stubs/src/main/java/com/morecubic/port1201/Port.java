// Replacement of the port library's entry point: wires the mod's client classes on the mod bus (this stand-in always runs as the client).
package com.morecubic.port1201;

import net.minecraftforge.eventbus.api.IEventBus;

public final class Port {
    private Port() { }

    /** Each {name, side}: a "CLIENT" class gets its static @SubscribeEvent methods registered on the bus. */
    public static void init(IEventBus bus, String[][] classes) {
        for (String[] c : classes) {
            if (!"CLIENT".equals(c[1])) continue;
            try {
                bus.register(Class.forName(c[0]));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Port.init: no class " + c[0], e);
            }
        }
    }
}
