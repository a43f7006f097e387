// Stand-in of Minecraft's Commands: the plain stand-in knows no command, so each answers as the game answers an unknown one.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class Commands {
    // The failure goes to the source: a player gets it as messages, the server's own source writes it to the log.
    public int m_230957_(CommandSourceStack source, String ligne) {
        for (String m : new String[] {"Unknown or incomplete command, see below for error",
                (ligne.startsWith("/") ? ligne.substring(1) : ligne) + "<--[HERE]"})
            if (source.entite() instanceof Player p) p.m_5661_(Component.m_237113_(m), false);
            else org.slf4j.LoggerFactory.getLogger("MinecraftServer").info(m);
        return 0;
    }
}
