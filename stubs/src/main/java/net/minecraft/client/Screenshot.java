// Stand-in of Minecraft's Screenshot: the stand-in is no renderer, so it writes a blank PNG of the target's size.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
    // The blank PNG of the last size asked (encoding one takes tens of milliseconds, and they are all alike).
    private static byte[] vide = new byte[0];
    private static long taille = -1;

    public static void m_92295_(File dossierDuJeu, String nom, RenderTarget cible, Consumer<Component> message) {
        File f = new File(new File(dossierDuJeu, "screenshots"), nom);
        try {
            f.getParentFile().mkdirs();
            if (taille != ((long) cible.width << 32 | cible.height)) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(cible.width, cible.height, BufferedImage.TYPE_INT_RGB), "png", png);
                vide = png.toByteArray();
                taille = (long) cible.width << 32 | cible.height;
            }
            Files.write(f.toPath(), vide);
            message.accept(Component.m_237113_("Saved screenshot as " + nom));
        } catch (Exception e) {
            message.accept(Component.m_237113_("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
