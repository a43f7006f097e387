// Stand-in of Minecraft's IntegratedServer: the single-player server, run in the client's own thread.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(PrimaryLevelData donnees) { super(donnees); }
}
