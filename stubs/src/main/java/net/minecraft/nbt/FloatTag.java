// Stand-in of Minecraft's FloatTag (a float NBT value): only what the stand-in calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float v;

    private FloatTag(float v) { this.v = v; }

    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    @Override public Float m_8103_() { return v; }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public String m_7916_() { return v + "f"; }
}
