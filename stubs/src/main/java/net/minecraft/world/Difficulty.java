// Stand-in of Minecraft's Difficulty: only what morefood_burger calls.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
