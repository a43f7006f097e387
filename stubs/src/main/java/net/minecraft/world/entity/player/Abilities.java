// Stand-in of Minecraft's Abilities (what the game mode allows).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_, f_35937_; // invulnerable, instabuild
}
