// Stand-in of Minecraft's CompoundTag (named NBT values, no binary I/O): only what morefood_burger and the stand-in call.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, while the game's compound tag keeps them in a hash map with
     * no fixed order.
     */
    private final Map<String, Tag> valeurs = new LinkedHashMap<>();

    public Tag m_128365_(String k, Tag t) { return valeurs.put(k, t); }
    public void m_128344_(String k, byte v) { put(k, ByteTag.m_128266_(v)); }
    public void m_128405_(String k, int v) { put(k, IntTag.m_128679_(v)); }
    public void m_128356_(String k, long v) { put(k, LongTag.m_128882_(v)); }
    public void m_128350_(String k, float v) { put(k, FloatTag.m_128566_(v)); }
    public void m_128379_(String k, boolean v) { put(k, ByteTag.m_128273_(v)); }
    public void m_128359_(String k, String v) { put(k, StringTag.m_129297_(v)); }

    private void put(String k, Tag t) { valeurs.put(k, t); }

    public Tag m_128423_(String k) { return valeurs.get(k); }
    public boolean m_128441_(String k) { return valeurs.containsKey(k); }

    private NumericTag nombre(String k) { return valeurs.get(k) instanceof NumericTag n ? n : null; }
    public byte m_128445_(String k) { NumericTag n = nombre(k); return n == null ? 0 : n.m_7063_(); }
    public int m_128451_(String k) { NumericTag n = nombre(k); return n == null ? 0 : n.m_7047_(); }
    public long m_128454_(String k) { NumericTag n = nombre(k); return n == null ? 0 : n.m_7046_(); }
    public float m_128457_(String k) { NumericTag n = nombre(k); return n == null ? 0 : n.m_7057_(); }
    public boolean m_128471_(String k) { return m_128445_(k) != 0; }
    public String m_128461_(String k) { return valeurs.get(k) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String k) { return valeurs.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** The list under k if its elements have that type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String k, int type) {
        return valeurs.get(k) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

    public Set<String> m_128431_() { return valeurs.keySet(); }
    public boolean m_128456_() { return valeurs.isEmpty(); }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        valeurs.forEach((k, v) -> c.valeurs.put(k, v.m_6426_()));
        return c;
    }
    /**
     * Gives the map's own text, with "=" between each key and value, not the game's SNBT form with
     * ":" between key and value.
     */
    @Override public String m_7916_() { return valeurs.toString(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.valeurs.equals(valeurs); }
    @Override public int hashCode() { return valeurs.hashCode(); }
    @Override public String toString() { return m_7916_(); }
}
