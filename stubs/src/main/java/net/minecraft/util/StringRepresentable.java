// Stand-in of Minecraft's StringRepresentable (enums with a serialized name): only what morefood_burger calls.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
