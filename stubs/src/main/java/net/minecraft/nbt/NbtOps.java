// Stand-in of Minecraft's NbtOps: the codecs' DynamicOps over the stand-in's NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() { }

    @Override public Tag createString(String s) { return StringTag.m_129297_(s); }
    @Override public Tag createBoolean(boolean b) { return ByteTag.m_128273_(b); }
    @Override public Tag createInt(int i) { return IntTag.m_128679_(i); }
    @Override public Tag createFloat(float f) { return FloatTag.m_128566_(f); }
    /**
     * This always gives a ListTag. The game's NbtOps turns a list holding only byte, int or long
     * tags into the matching array tag.
     */
    @Override public Tag createList(List<Tag> elements) {
        ListTag l = new ListTag();
        l.addAll(elements);
        return l;
    }
    @Override public Tag createMap(Map<String, Tag> entries) {
        CompoundTag c = new CompoundTag();
        entries.forEach(c::m_128365_);
        return c;
    }

    @Override public DataResult<String> getStringValue(Tag t) {
        return t instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error("Not a string: " + t);
    }
    @Override public DataResult<Boolean> getBooleanValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.m_7063_() != 0) : DataResult.error("Not a boolean: " + t);
    }
    @Override public DataResult<Number> getNumberValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error("Not a number: " + t);
    }
    @Override public DataResult<List<Tag>> getList(Tag t) {
        return t instanceof ListTag l ? DataResult.success(List.copyOf(l)) : DataResult.error("Not a list: " + t);
    }
    @Override public DataResult<Map<String, Tag>> getMap(Tag t) {
        if (!(t instanceof CompoundTag c)) return DataResult.error("Not a compound: " + t);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.m_128431_()) m.put(k, c.m_128423_(k));
        return DataResult.success(m);
    }
}
