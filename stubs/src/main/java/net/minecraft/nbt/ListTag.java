// Stand-in of Minecraft's ListTag (a list of NBT values): only what morefood_burger and the stand-in call.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> liste = new ArrayList<>();

    @Override public Tag get(int i) { return liste.get(i); }
    @Override public Tag set(int i, Tag t) { return liste.set(i, t); }
    /**
     * Accepts a tag of any type, while the game's list throws when a tag's type differs from the
     * type of its elements.
     */
    @Override public void add(int i, Tag t) { liste.add(i, t); }
    @Override public Tag remove(int i) { return liste.remove(i); }
    @Override public int size() { return liste.size(); }

    /** Element type, TAG_END when empty. */
    public byte m_7264_() { return liste.isEmpty() ? TAG_END : liste.get(0).m_7060_(); }
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : liste) l.add(t.m_6426_());
        return l;
    }
    @Override public String m_7916_() { return liste.toString(); }
    @Override public String toString() { return m_7916_(); }
}
