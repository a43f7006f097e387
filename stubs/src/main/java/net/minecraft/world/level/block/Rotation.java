// Stand-in of Minecraft's Rotation (quarter turns about the vertical axis): only what morefood_burger calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    // Up and down (2D value -1) never turn.
    public Direction m_55954_(Direction d) {
        if (d.m_122416_() < 0) return d;
        return switch (this) {
            case CLOCKWISE_90 -> d.m_122428_().m_122424_();
            case CLOCKWISE_180 -> d.m_122424_();
            case COUNTERCLOCKWISE_90 -> d.m_122428_();
            default -> d;
        };
    }
}
