// Stand-in of Forge's FakePlayerFactory: one fake player per level, handed back on later calls.
package net.minecraftforge.common.util;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final UUID ID = UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77");
    private static final Map<ServerLevel, FakePlayer> JOUEURS = new WeakHashMap<>();

    public static FakePlayer getMinecraft(ServerLevel niveau) {
        return JOUEURS.computeIfAbsent(niveau, n -> new FakePlayer(n, ID, "[Minecraft]"));
    }
}
