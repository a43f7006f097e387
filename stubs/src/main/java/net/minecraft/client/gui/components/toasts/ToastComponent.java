// Stand-in of Minecraft's ToastComponent: the stand-in shows no toasts, so clearing has nothing to remove.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
    public void m_94919_() {
    }
}
