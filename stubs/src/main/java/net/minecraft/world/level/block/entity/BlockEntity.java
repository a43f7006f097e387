// Stand-in of Minecraft's BlockEntity: position, state, level, saving and the client update tag; only what morefood_burger and the stand-in call.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState etat;
    private boolean retire;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState etat) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.etat = etat;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return etat; }
    public void m_155250_(BlockState etat) { this.etat = etat; }
    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level niveau) { f_58857_ = niveau; }
    public boolean m_58901_() { return retire; }
    public void m_7651_() { retire = true; }

    // Saving writes every block entity of the level, so there is no dirty flag to raise.
    public void m_6596_() {}

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}

    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    // Forge: the box the renderer culls by.
    public AABB getRenderBoundingBox() { return new AABB(f_58858_); }
}
