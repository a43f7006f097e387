// Stand-in of Minecraft's MinecraftServer: one flat overworld, its players, a task queue run at each tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> taches = new ArrayDeque<>();
    /** Run at every tick after the tasks (the port's gestures count their ticks here). */
    public final java.util.List<Runnable> aChaqueTick = new java.util.ArrayList<>();
    private final PrimaryLevelData donnees;
    private final ServerLevel monde;
    private final PlayerList joueurs = new PlayerList();
    private final Commands commandes = new Commands();

    protected MinecraftServer(PrimaryLevelData donnees) {
        this.donnees = donnees;
        monde = new ServerLevel(this, donnees);
    }

    // Queued; run on the server's next tick (all threads are one here).
    @Override public void execute(Runnable tache) { taches.add(tache); }

    // One server tick: the queued tasks, the clock, then the level.
    public void tick() {
        for (Runnable t; (t = taches.poll()) != null; ) t.run();
        aChaqueTick.forEach(Runnable::run);
        donnees.m_6253_(donnees.m_6793_() + 1);
        if (donnees.m_5470_().m_46170_(GameRules.f_46140_).m_46223_()) donnees.m_7831_(donnees.m_6792_() + 1);
        monde.tick();
    }

    public ServerLevel m_129783_() { return monde; }
    public PlayerList m_6846_() { return joueurs; }
    public void m_129827_(Difficulty d, boolean force) { donnees.m_6166_(d); }
    public WorldData m_129910_() { return donnees; }
    public Commands m_129892_() { return commandes; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, monde, null, Vec3.f_82478_); }
    private final net.minecraft.world.item.crafting.RecipeManager recettes = new net.minecraft.world.item.crafting.RecipeManager();
    public net.minecraft.world.item.crafting.RecipeManager m_129894_() { return recettes; }
    public net.minecraft.core.RegistryAccess m_206579_() { return new net.minecraft.core.RegistryAccess(); }
}
