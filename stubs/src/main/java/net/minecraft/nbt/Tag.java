// Stand-in of Minecraft's NBT Tag (no binary I/O): only what morefood_burger and the stand-in's NbtOps call.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    /** Type id (TAG_…). */
    byte m_7060_();
    /** Deep copy. */
    Tag m_6426_();
    /** The value as text (SNBT-like). */
    String m_7916_();
}
