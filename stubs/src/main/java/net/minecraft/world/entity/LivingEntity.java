// Stand-in of Minecraft's LivingEntity: hands and using an item over its use duration (no health, no effects, no sounds).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack utilise = ItemStack.f_41583_;
    private InteractionHand mainUtilisee = InteractionHand.MAIN_HAND;
    private int restant;

    protected LivingEntity(EntityType<?> type, Level niveau) { super(type, niveau); }

    public abstract ItemStack m_21120_(InteractionHand main);
    public abstract void m_21008_(InteractionHand main, ItemStack pile);
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public boolean m_5803_() { return false; }

    public void m_6672_(InteractionHand main) {
        ItemStack pile = m_21120_(main);
        if (pile.m_41619_() || m_6117_()) return;
        utilise = pile;
        mainUtilisee = main;
        restant = pile.m_41720_().m_8105_(pile);
    }

    public boolean m_6117_() { return !utilise.m_41619_(); }
    public ItemStack m_21211_() { return utilise; }
    public int m_21212_() { return restant; }
    public void m_5810_() { utilise = ItemStack.f_41583_; restant = 0; }

    /** Vanilla: the use goes on while the hand holds the same item; it ends on the server, the client only counts. */
    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_6117_()) return;
        ItemStack enMain = m_21120_(mainUtilisee);
        if (!enMain.m_150930_(utilise.m_41720_())) { m_5810_(); return; }
        utilise = enMain;
        if (--restant > 0) return;
        if (m_9236_().f_46443_) { m_5810_(); return; }
        ItemStack reste = utilise.m_41720_().m_5922_(utilise, m_9236_(), this);
        if (reste != utilise) m_21008_(mainUtilisee, reste);
        m_5810_();
    }

    /** Eating: the stack loses one item, except in creative. */
    public ItemStack m_5584_(Level niveau, ItemStack pile) {
        if (!(this instanceof Player j && j.m_150110_().f_35937_)) pile.m_41774_(1);
        return pile;
    }
}
