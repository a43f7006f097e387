package com.brireza;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Une partie d'essai : le mod chargé comme le lanceur le charge, puis un monde plat neuf où le
 * joueur agit par des clics du client, comme une personne.
 */
public final class Partie {

    public final Minecraft jeu;

    private Partie() {
        // The game is made once per JVM, as the launcher makes it; each partie enters a fresh world.
        jeu = Minecraft.m_91087_() != null ? Minecraft.m_91087_()
                : new Minecraft(new File(System.getProperty("java.io.tmpdir"), "morefood_burger"));
        Main.charger();
        jeu.m_231466_().m_233133_(null, "essai");
    }

    /** Un monde neuf, le joueur en survie sur le sol. */
    public static Partie nouvelle() {
        return new Partie();
    }

    public ServerPlayer joueur() {
        return jeu.m_91092_().m_6846_().m_11259_(jeu.f_91074_.m_20148_());
    }

    public ServerLevel monde() {
        return jeu.m_91092_().m_129783_();
    }

    /** Le sol est à y = -61 : on pose dessus. */
    public static BlockPos sol(int x, int z) {
        return new BlockPos(x, -60, z);
    }

    public void mode(GameType mode) {
        joueur().m_143403_(mode);
        ticks(1);
    }

    /** n tics du jeu : le serveur, puis le client. */
    public void ticks(int n) {
        for (int i = 0; i < n; i++) {
            jeu.m_91092_().tick();
            jeu.tick();
        }
    }

    /** Met cette pile en main (emplacement 0) du joueur du serveur. */
    public void tenir(ItemStack pile) {
        joueur().m_150109_().f_35977_ = 0;
        joueur().m_150109_().m_6836_(0, pile);
        ticks(1);
    }

    /** Un clic droit du client sur ce point d'un bloc, rendu au serveur, puis n tics. */
    public void cliquer(BlockPos pos, Vec3 point, int tics) {
        jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                new BlockHitResult(point, Direction.UP, pos, false));
        ticks(tics);
    }

    /** Un clic droit au-dessus du centre du bloc. */
    public void cliquer(BlockPos pos) {
        cliquer(pos, Vec3.m_82512_(pos).m_82520_(0, 0.3, 0), 1);
    }

    public ItemStack enMain() {
        return joueur().m_21205_();
    }

    /** Pose ce bloc (son objet en main) par un clic sur le sol, sous pos. */
    public void poserAuSol(ItemStack objet, BlockPos pos) {
        tenir(objet);
        cliquer(pos.m_7495_());
    }

    /** Le joueur casse ce bloc : il lâche son butin, sauf en créatif. */
    public void casser(BlockPos pos) {
        monde().m_46961_(pos, !joueur().m_7500_());
        ticks(1);
    }

    /** Les piles tombées dans le monde, retirées du monde. */
    public List<ItemStack> ramasser() {
        List<ItemStack> piles = new ArrayList<>();
        for (Entity e : new ArrayList<>(monde().entites()))
            if (e instanceof ItemEntity objet) {
                piles.add(objet.m_32055_());
                e.m_146870_();
            }
        return piles;
    }

    /** Ce que l'action affiche au joueur (les lignes [message] de la sortie). */
    public static String messages(Runnable action) {
        PrintStream sortie = System.out;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        System.setOut(new PrintStream(lu, true));
        try {
            action.run();
        } finally {
            System.setOut(sortie);
        }
        return lu.toString().lines().filter(l -> l.startsWith("[message]")).reduce("", (a, b) -> a + b + "\n");
    }
}
