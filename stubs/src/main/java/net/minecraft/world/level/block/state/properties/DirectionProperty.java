// Stand-in of Minecraft's DirectionProperty: only what morefood_burger calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    public DirectionProperty(String nom, List<Direction> valeurs) { super(nom, valeurs); }
}
