// Stand-in of Minecraft's Shapes (VoxelShape factories; a union keeps every box): only what morefood_burger and the stand-in call.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape VIDE = new VoxelShape(List.of());
    private static final VoxelShape BLOC = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape m_83040_() { return VIDE; }
    public static VoxelShape m_83144_() { return BLOC; }

    /** A box in block units; an empty box gives the empty shape. */
    public static VoxelShape m_83048_(double x0, double y0, double z0, double x1, double y1, double z1) {
        if (x0 > x1 || y0 > y1 || z0 > z1) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (x0 == x1 || y0 == y1 || z0 == z1) return VIDE;
        return new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return m_83124_(a, b); }

    public static VoxelShape m_83124_(VoxelShape a, VoxelShape... autres) {
        List<AABB> l = new ArrayList<>(a.boites);
        for (VoxelShape s : autres) l.addAll(s.boites);
        return new VoxelShape(l);
    }

    public interface DoubleLineConsumer {
        void m_83161_(double x0, double y0, double z0, double x1, double y1, double z1);
    }
}
