// Stand-in of Minecraft's Commands: the plain stand-in knows no command, so each answers as the game answers an unknown one.
package net.minecraft.commands;

public class Commands {
    public int m_230957_(CommandSourceStack source, String ligne) {
        System.out.println("[message] Unknown or incomplete command, see below for error");
        System.out.println("[message] " + (ligne.startsWith("/") ? ligne.substring(1) : ligne) + "<--[HERE]");
        return 0;
    }
}
