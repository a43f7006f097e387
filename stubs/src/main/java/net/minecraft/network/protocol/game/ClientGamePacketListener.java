// Stand-in of Minecraft's ClientGamePacketListener (marker: the stand-in has no network).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {}
