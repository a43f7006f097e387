// Stand-in of Minecraft's BlockHitResult (a ray hitting a block face): only what morefood_burger calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;

    public BlockHitResult(Vec3 lieu, Direction face, BlockPos pos, boolean dedans) {
        super(lieu);
        this.face = face; this.pos = pos;
    }

    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return face; }
}
