// Stand-in of Minecraft's Renderable: something a screen draws.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics graphismes, int sourisX, int sourisY, float partiel);
}
