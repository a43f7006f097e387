// Stand-in of Minecraft's Mirror: only what morefood_burger calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // LEFT_RIGHT flips north/south facings, FRONT_BACK east/west ones: a half turn for those.
    public Rotation m_54846_(Direction d) {
        boolean retourne = this == LEFT_RIGHT && d.m_122431_() != 0 || this == FRONT_BACK && d.m_122429_() != 0;
        return retourne ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
