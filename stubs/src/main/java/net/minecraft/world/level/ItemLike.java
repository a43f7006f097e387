// Stand-in of Minecraft's ItemLike (an item or what gives one): only what morefood_burger calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
