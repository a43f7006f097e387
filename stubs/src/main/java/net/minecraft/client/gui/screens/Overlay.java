// Stand-in of Minecraft's Overlay (the loading overlay): the stand-in loads at once and shows none.
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
