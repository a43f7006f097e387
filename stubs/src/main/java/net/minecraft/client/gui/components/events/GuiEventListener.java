// Stand-in of Minecraft's GuiEventListener: a screen's child (no mouse or keyboard input here).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
