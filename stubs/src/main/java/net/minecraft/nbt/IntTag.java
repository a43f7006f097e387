// Stand-in of Minecraft's IntTag (a int NBT value): only what the stand-in calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int v;

    private IntTag(int v) { this.v = v; }

    public static IntTag m_128679_(int v) { return new IntTag(v); }
    @Override public Integer m_8103_() { return v; }
    @Override public byte m_7060_() { return TAG_INT; }
    @Override public String m_7916_() { return v + ""; }
}
