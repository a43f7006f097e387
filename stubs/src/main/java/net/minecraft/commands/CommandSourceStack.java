// Stand-in of Minecraft's CommandSourceStack: who runs a command, where.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(MinecraftServer serveur, ServerLevel niveau, Entity entite, Vec3 position) {
    /**
     * Always copies, while the game returns this source when nothing changes.
     */
    public CommandSourceStack m_81327_(ServerLevel l) { return new CommandSourceStack(serveur, l, entite, position); }
    public CommandSourceStack m_81329_(Entity e) { return new CommandSourceStack(serveur, niveau, e, position); }
    public CommandSourceStack m_81348_(Vec3 p) { return new CommandSourceStack(serveur, niveau, entite, p); }
}
