// Stand-in of Minecraft's ByteTag (a byte NBT value): only what the stand-in calls.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte v;

    private ByteTag(byte v) { this.v = v; }

    public static ByteTag m_128273_(boolean v) { return new ByteTag((byte) (v ? 1 : 0)); }
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
    @Override public Byte m_8103_() { return v; }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public String m_7916_() { return v + "b"; }
}
