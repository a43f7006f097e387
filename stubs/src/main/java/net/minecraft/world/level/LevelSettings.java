// Stand-in of Minecraft's LevelSettings (name, game mode, difficulty, rules of a new world).
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public record LevelSettings(String nom, GameType mode, boolean hardcore, Difficulty difficulte, boolean commandes,
                            GameRules regles, WorldDataConfiguration donnees) {}
