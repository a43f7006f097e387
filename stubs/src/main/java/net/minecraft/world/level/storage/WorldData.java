// Stand-in of Minecraft's WorldData (what a save holds): only the overworld's data.
package net.minecraft.world.level.storage;

public interface WorldData {
    PrimaryLevelData m_5996_();
}
