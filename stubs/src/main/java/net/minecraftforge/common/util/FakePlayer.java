// Stand-in of Forge's FakePlayer: a server player no client plays, not in the level's entities.
package net.minecraftforge.common.util;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel niveau, UUID id, String nom) { super(niveau.m_7654_(), niveau, id, nom); }
}
