// Stand-in of Minecraft's ServerPlayer: the server's side of a player (no network, no stats).
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    /**
     * The server argument is ignored here, while the game's player keeps it as its server field.
     */
    public ServerPlayer(MinecraftServer serveur, ServerLevel niveau, UUID id, String nom) {
        super(niveau, id, nom);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** False if the player already is in that mode. */
    public boolean m_143403_(GameType mode) {
        if (getMode() == mode) return false;
        setMode(mode);
        return true;
    }

    public void m_8999_(ServerLevel niveau, double x, double y, double z, float yRot, float xRot) {
        if (niveau != m_9236_()) {
            m_9236_().entites().remove(this);
            m_284535_(niveau);
            niveau.ajouter(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
