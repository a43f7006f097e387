// Stand-in of Minecraft's PrimaryLevelData: settings, time, weather and rules of the world, shared by server and client levels.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelSettings;

public class PrimaryLevelData implements WorldData {
    private final LevelSettings reglages;
    private Difficulty difficulte;
    private long temps, heure;
    private boolean pluie, orage;

    public PrimaryLevelData(LevelSettings reglages) {
        this.reglages = reglages;
        difficulte = reglages.difficulte();
    }

    @Override public PrimaryLevelData m_5996_() { return this; }
    public long m_6793_() { return temps; }
    public void m_6253_(long t) { temps = t; }
    public long m_6792_() { return heure; }
    public void m_7831_(long t) { heure = t; }
    public GameRules m_5470_() { return reglages.regles(); }
    /**
     * Difficulty and weather are stored, but this stub has no getters for them, unlike Minecraft's
     * getDifficulty, isRaining and isThundering.
     */
    public void m_6166_(Difficulty d) { difficulte = d; }
    public void m_5565_(boolean b) { pluie = b; }
    public void m_5557_(boolean b) { orage = b; }
}
