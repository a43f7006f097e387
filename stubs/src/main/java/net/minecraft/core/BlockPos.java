// Stand-in of Minecraft's BlockPos (immutable block position; MutableBlockPos for betweenClosed): only what morefood_burger calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /**
     * Always a new position, while the game returns this one when all three offsets are zero.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    public BlockPos m_122029_() { return m_7918_(1, 0, 0); }
    /** The immutable position (a copy when mutable). */
    public BlockPos m_7949_() { return this; }

    /** Every position of the box, both corners included; one reused mutable instance. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int nx = Math.abs(a.x - b.x) + 1, ny = Math.abs(a.y - b.y) + 1, nz = Math.abs(a.z - b.z) + 1;
        long total = (long) nx * ny * nz;
        return () -> new Iterator<>() {
            final MutableBlockPos p = new MutableBlockPos();
            long i;
            public boolean hasNext() { return i < total; }
            public BlockPos next() {
                if (i >= total) throw new NoSuchElementException();
                p.m_122178_(x0 + (int) (i % nx), y0 + (int) (i / nx % ny), z0 + (int) (i / nx / ny));
                i++;
                return p;
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
