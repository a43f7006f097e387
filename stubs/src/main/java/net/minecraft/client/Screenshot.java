// Stand-in of Minecraft's Screenshot: the stand-in is no renderer, so it writes a blank PNG of the target's size.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92295_(File dossierDuJeu, String nom, RenderTarget cible, Consumer<Component> message) {
        File f = new File(new File(dossierDuJeu, "screenshots"), nom);
        try {
            f.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(cible.width, cible.height, BufferedImage.TYPE_INT_RGB), "png", f);
            message.accept(Component.m_237113_("Saved screenshot as " + nom));
        } catch (Exception e) {
            message.accept(Component.m_237113_("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
