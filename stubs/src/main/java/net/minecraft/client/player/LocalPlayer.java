// Stand-in of Minecraft's LocalPlayer: the client's player, kept in step with its server player each tick
// (no network: the stand-in copies what the game's packets would carry).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel niveau, ServerPlayer serveur) {
        super(niveau, serveur.m_20148_(), serveur.m_7755_().getString());
        suivre(serveur);
    }

    /** Takes the server player's place, mode, sneaking and stacks (as copies); sends it the selected slot. */
    public void suivre(ServerPlayer serveur) {
        m_7678_(serveur.m_20185_(), serveur.m_20186_(), serveur.m_20189_(), serveur.m_146908_(), serveur.m_146909_());
        if (getMode() != serveur.getMode()) setMode(serveur.getMode());
        m_20260_(serveur.m_6144_());
        Inventory ici = m_150109_(), la = serveur.m_150109_();
        la.f_35977_ = ici.f_35977_;
        for (int i = 0; i < 36; i++) ici.m_6836_(i, la.m_8020_(i).m_41777_());
        ici.m_6836_(40, la.m_8020_(40).m_41777_());
        m_36324_().m_38705_(serveur.m_36324_().m_38702_());
        m_36324_().m_38717_(serveur.m_36324_().m_38722_());
    }
}
