// Stand-in of Minecraft's BlockPlaceContext: where a block item would put its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos lieu;
    private final boolean remplaceVise;

    public BlockPlaceContext(UseOnContext c) {
        super(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_());
        lieu = c.m_8083_().m_121945_(c.m_43719_());
        remplaceVise = m_43725_().m_8055_(c.m_8083_()).m_60629_(this);
    }

    @Override public BlockPos m_8083_() { return remplaceVise ? super.m_8083_() : lieu; }
    public boolean m_7059_() { return remplaceVise || m_43725_().m_8055_(m_8083_()).m_60629_(this); }
}
