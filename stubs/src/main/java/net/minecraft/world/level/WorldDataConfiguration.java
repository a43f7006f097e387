// Stand-in of Minecraft's WorldDataConfiguration (data packs and feature flags): the stand-in has none, only DEFAULT.
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();
}
