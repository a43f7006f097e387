// Stand-in of Minecraft's EnumProperty (values of an enum, named in lower case): only what morefood_burger calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    public EnumProperty(String nom, List<T> valeurs) { super(nom, valeurs); }
}
