// Stand-in of Minecraft's Options: only what morefood_burger sets.
package net.minecraft.client;

public class Options {
    public boolean f_92126_ = true;
}
