// Stand-in of Minecraft's StringTag (a text NBT value): only what the stand-in calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String v;

    private StringTag(String v) { this.v = v; }

    public static StringTag m_129297_(String v) { return new StringTag(v); }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return v; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.v.equals(v); }
    @Override public int hashCode() { return v.hashCode(); }
    /**
     * Only double quotes are escaped; the game also escapes backslashes.
     */
    @Override public String toString() { return '"' + v.replace("\"", "\\\"") + '"'; }
}
