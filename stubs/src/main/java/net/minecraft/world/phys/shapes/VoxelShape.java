// Stand-in of Minecraft's VoxelShape: a list of boxes in block units (not a voxel grid): only what morefood_burger and the stand-in call.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boites;

    VoxelShape(List<AABB> boites) { this.boites = List.copyOf(boites); }

    public void m_83286_(Shapes.DoubleLineConsumer f) {
        for (AABB b : boites) f.m_83161_(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    @Override public String toString() { return "VoxelShape" + boites; }
}
