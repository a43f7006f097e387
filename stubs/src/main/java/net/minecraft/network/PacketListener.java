// Stand-in of Minecraft's PacketListener (marker: the stand-in has no network).
package net.minecraft.network;

public interface PacketListener {}
