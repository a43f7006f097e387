// Stand-in of Minecraft's TooltipFlag (normal or advanced tooltips; the mod never asks which).
package net.minecraft.world.item;

public interface TooltipFlag {
}
