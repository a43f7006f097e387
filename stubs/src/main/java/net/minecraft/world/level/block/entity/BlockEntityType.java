// Stand-in of Minecraft's BlockEntityType: the blocks it accepts (their EntityBlock makes the block entity); no data fixer.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> blocs;

    public BlockEntityType(Set<Block> blocs) {
        this.blocs = Set.copyOf(blocs);
    }

    public boolean m_155262_(BlockState etat) { return blocs.contains(etat.m_60734_()); }

    @Override public String toString() { return "BlockEntityType{" + BuiltInRegistries.f_257049_.m_7981_(this) + "}"; }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState etat);
    }

    public static final class Builder<T extends BlockEntity> {
        private final Set<Block> blocs;

        private Builder(Set<Block> blocs) { this.blocs = blocs; }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> fabrique, Block... blocs) {
            return new Builder<>(Set.of(blocs));
        }

        // The argument is the data fixer type, always null here.
        public BlockEntityType<T> m_58966_(Object typeDeDonnees) { return new BlockEntityType<>(blocs); }
    }
}
