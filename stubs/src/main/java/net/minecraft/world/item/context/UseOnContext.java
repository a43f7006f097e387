// Stand-in of Minecraft's UseOnContext: who uses which stack on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level niveau;
    private final Player joueur;
    private final InteractionHand main;
    private final ItemStack pile;
    private final BlockHitResult vise;

    public UseOnContext(Player joueur, InteractionHand main, BlockHitResult vise) {
        this(joueur.m_9236_(), joueur, main, joueur.m_21120_(main), vise);
    }

    protected UseOnContext(Level niveau, Player joueur, InteractionHand main, ItemStack pile, BlockHitResult vise) {
        this.niveau = niveau; this.joueur = joueur; this.main = main; this.pile = pile; this.vise = vise;
    }

    protected BlockHitResult m_43718_() { return vise; }
    public BlockPos m_8083_() { return vise.m_82425_(); }
    public Direction m_43719_() { return vise.m_82434_(); }
    public ItemStack m_43722_() { return pile; }
    public Player m_43723_() { return joueur; }
    public InteractionHand m_43724_() { return main; }
    public Level m_43725_() { return niveau; }
    public Direction m_8125_() { return joueur == null ? Direction.NORTH : joueur.m_6350_(); }
}
