// Stand-in of Minecraft's TitleScreen: the screen shown before a world is entered (no menu buttons).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }
}
