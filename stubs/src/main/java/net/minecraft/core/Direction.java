// Stand-in of Minecraft's Direction (the six faces): only what morefood_burger calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    DOWN(0, -1, "down", 0, -1, 0), UP(1, -1, "up", 0, 1, 0), NORTH(2, 2, "north", 0, 0, -1),
    SOUTH(3, 0, "south", 0, 0, 1), WEST(4, 1, "west", -1, 0, 0), EAST(5, 3, "east", 1, 0, 0);

    private final int d3, d2, sx, sy, sz;
    private final String nom;

    Direction(int d3, int d2, String nom, int sx, int sy, int sz) {
        this.d3 = d3; this.d2 = d2; this.nom = nom; this.sx = sx; this.sy = sy; this.sz = sz;
    }

    /** S=0, W=1, N=2, E=3; -1 for up and down. */
    public int m_122416_() { return d2; }
    public int m_122429_() { return sx; }
    public int m_122430_() { return sy; }
    public int m_122431_() { return sz; }
    public float m_122435_() { return (d2 & 3) * 90; }

    public Direction m_122424_() { return values()[d3 ^ 1]; }

    /** N→W→S→E, seen from above. */
    public Direction m_122428_() {
        if (d2 < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return m_122407_(d2 + 3);
    }

    /**
     * Negative values wrap with floorMod here, so -1 gives EAST, while the game takes the absolute
     * remainder, so -1 gives WEST.
     */
    public static Direction m_122407_(int d2) { return Plane.PAR_2D[Math.floorMod(d2, 4)]; }

    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    @Override public String toString() { return nom; }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL, VERTICAL;
        private static final Direction[] PAR_2D = {SOUTH, WEST, NORTH, EAST};

        @Override public Iterator<Direction> iterator() {
            return (this == HORIZONTAL ? List.of(NORTH, EAST, SOUTH, WEST) : List.of(UP, DOWN)).iterator();
        }
    }
}
