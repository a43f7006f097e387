// Stand-in of Minecraft's Mth (float maths helpers; sin/cos computed exactly, not from a table): only what morefood_burger calls.
package net.minecraft.util;

public final class Mth {
    public static final float f_144832_ = 6.2831855F;
    public static final float f_144833_ = 0.017453292F;

    private Mth() {}

    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
}
