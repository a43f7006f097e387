// Stand-in of Minecraft's Fluid: only the type morefood_burger names; the stand-in has no fluids of its own.
package net.minecraft.world.level.material;

public abstract class Fluid {}
