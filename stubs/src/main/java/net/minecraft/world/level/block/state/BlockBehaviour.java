// Stand-in of Minecraft's BlockBehaviour: the overridable block hooks with their plain defaults, and the Properties builder; only what morefood_burger calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    private final Properties proprietes;

    protected BlockBehaviour(Properties proprietes) { this.proprietes = proprietes; }

    // Plain: true when the block drops nothing (noLootTable).
    public boolean sansButin() { return proprietes.sansButin; }

    // The level removes the old block entity itself once this returns (see Level.m_7731_).
    public void m_6810_(BlockState etat, Level niveau, BlockPos pos, BlockState nouvel, boolean deplace) {}
    public InteractionResult m_6227_(BlockState etat, Level niveau, BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        return InteractionResult.PASS;
    }
    public VoxelShape m_5940_(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) { return Shapes.m_83144_(); }
    public RenderShape m_7514_(BlockState etat) { return RenderShape.MODEL; }
    public BlockState m_6843_(BlockState etat, Rotation rotation) { return etat; }
    public BlockState m_6943_(BlockState etat, Mirror miroir) { return etat; }
    public boolean m_7278_(BlockState etat) { return false; }
    public int m_6782_(BlockState etat, Level niveau, BlockPos pos) { return 0; }

    public static class Properties {
        MapColor couleur;
        float durete, resistance;
        SoundType son;
        boolean opaque = true, outilRequis;
        boolean sansButin;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor c) { couleur = c; return this; }
        /**
         * Hardness and resistance are stored, but nothing here reads them; in Minecraft they set
         * break time and blast resistance.
         */
        public Properties m_60913_(float durete, float resistance) { this.durete = durete; this.resistance = resistance; return this; }
        public Properties m_60918_(SoundType s) { son = s; return this; }
        public Properties m_60955_() { opaque = false; return this; }
        /**
         * Only recorded: Level drops the loot here whatever the tool, while Minecraft drops
         * nothing without the right tool.
         */
        public Properties m_60999_() { outilRequis = true; return this; }
        public Properties m_222994_() { sansButin = true; return this; }
    }
}
