// Stand-in of Minecraft's Block: its state definition, default state and placement hooks; only what morefood_burger calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaut;

    public Block(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        StateDefinition.Builder<Block, BlockState> constructeur = new StateDefinition.Builder<>(this);
        m_7926_(constructeur);
        f_49792_ = constructeur.creer(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {}
    protected final void m_49959_(BlockState etat) { defaut = etat; }
    public final BlockState m_49966_() { return defaut; }

    public BlockState m_5573_(BlockPlaceContext contexte) { return m_49966_(); }
    public void m_6402_(Level niveau, BlockPos pos, BlockState etat, LivingEntity poseur, ItemStack pile) {}

    // Forge's pick-block: the block's own item.
    public ItemStack getCloneItemStack(BlockState etat, HitResult vise, BlockGetter niveau, BlockPos pos, Player joueur) {
        return new ItemStack(this);
    }

    @Override public Item m_5456_() { return Item.m_41439_(this); }

    // A box given in sixteenths of a block.
    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.m_83048_(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    // Drops the stack as one item entity around the middle of the block (server only).
    public static void m_49840_(Level niveau, BlockPos pos, ItemStack pile) {
        // Unlike Minecraft's, this drops even when block drops are turned off by game rule, since
        // no such rule is checked here.
        if (niveau.m_5776_() || pile.m_41619_()) return;
        float r = 0.25f;
        // Minecraft's version lowers y by half an item entity's height and sets the default pickup
        // delay; this stub does neither.
        niveau.m_7967_(new ItemEntity(niveau, pos.m_123341_() + 0.5 + (niveau.f_46441_.m_188501_() - 0.5) * r,
                pos.m_123342_() + 0.5 + (niveau.f_46441_.m_188501_() - 0.5) * r,
                pos.m_123343_() + 0.5 + (niveau.f_46441_.m_188501_() - 0.5) * r, pile));
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}
