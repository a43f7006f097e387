// Stand-in of Minecraft's TooltipFlag (normal or advanced tooltips).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();
}
