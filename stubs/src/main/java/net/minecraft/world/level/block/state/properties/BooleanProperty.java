// Stand-in of Minecraft's BooleanProperty: only what morefood_burger calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String nom) { super(nom, List.of(true, false)); }

    public static BooleanProperty m_61465_(String nom) { return new BooleanProperty(nom); }
}
