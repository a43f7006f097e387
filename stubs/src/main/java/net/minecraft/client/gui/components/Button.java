// Stand-in of Minecraft's Button: a label, bounds, an action and the active flag; drawn as its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener, Renderable {
    public boolean f_93623_ = true;
    private final Component message;
    private final OnPress action;
    private final int x, y, largeur, hauteur;

    private Button(Component message, OnPress action, int x, int y, int largeur, int hauteur) {
        this.message = message;
        this.action = action;
        this.x = x;
        this.y = y;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    public static Builder m_253074_(Component message, OnPress action) {
        return new Builder(message, action);
    }

    public Component m_6035_() {
        return message;
    }

    public void m_5691_() {
        action.m_93750_(this);
    }

    /**
     * Draws only the label, centred, in white when active and grey when not; Minecraft's Button
     * also draws its background, which changes on hover, and this stub never does.
     */
    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        var police = Minecraft.m_91087_().f_91062_;
        String t = message.getString();
        g.m_280488_(police, t, x + (largeur - police.m_92895_(t)) / 2, y + (hauteur - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        void m_93750_(Button bouton);
    }

    public static class Builder {
        private final Component message;
        private final OnPress action;
        private int x, y, largeur = 150, hauteur = 20;

        Builder(Component message, OnPress action) {
            this.message = message;
            this.action = action;
        }

        public Builder m_252794_(int x, int y, int largeur, int hauteur) {
            this.x = x;
            this.y = y;
            this.largeur = largeur;
            this.hauteur = hauteur;
            return this;
        }

        public Button m_253136_() {
            return new Button(message, action, x, y, largeur, hauteur);
        }
    }
}
