// Stand-in of Minecraft's WorldOptions (seed, structures, bonus chest); the stand-in's worlds are flat whatever the seed.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long graine, boolean structures, boolean coffreBonus) {}
