// Stand-in of Minecraft's Screen: a titled set of widgets, sized by the window and drawn each frame.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> enfants = new ArrayList<>();
    private final List<Renderable> dessinables = new ArrayList<>();

    protected Screen(Component titre) {
        this.f_96539_ = titre;
    }

    public List<? extends GuiEventListener> m_6702_() {
        return enfants;
    }

    /** Sizes the screen and builds its widgets anew. */
    public void m_6575_(Minecraft jeu, int largeur, int hauteur) {
        f_96541_ = jeu;
        f_96547_ = jeu.f_91062_;
        f_96543_ = largeur;
        f_96544_ = hauteur;
        enfants.clear();
        dessinables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * Unlike the game, which also adds the widget to the screen's narratables, this stub keeps no
     * narration list.
     */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        enfants.add(widget);
        dessinables.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        for (Renderable r : dessinables) r.m_88315_(g, sourisX, sourisY, partiel);
    }
}
