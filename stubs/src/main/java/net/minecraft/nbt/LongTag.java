// Stand-in of Minecraft's LongTag (a long NBT value): only what the stand-in calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long v;

    private LongTag(long v) { this.v = v; }

    public static LongTag m_128882_(long v) { return new LongTag(v); }
    @Override public Long m_8103_() { return v; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public String m_7916_() { return v + "L"; }
}
