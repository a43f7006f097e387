// Replacement of the port library's ClientTickEvent: Post is posted on the mod bus after each client tick.
package com.morecubic.port1201;

import net.neoforged.bus.api.Event;

public class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent { }
}
