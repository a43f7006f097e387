// Stand-in of Minecraft's network Packet (the stand-in has no network: packets are handed over in memory).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {}
