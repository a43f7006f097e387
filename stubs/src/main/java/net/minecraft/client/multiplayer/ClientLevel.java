// Stand-in of Minecraft's ClientLevel: the client's copy of the world, fed by the server level it mirrors.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class ClientLevel extends Level {
    public ClientLevel(PrimaryLevelData donnees) {
        super(true, donnees);
    }
}
