// Stand-in of Minecraft's player Inventory: 36 main slots (0-8 the hotbar) and the offhand (slot 40); no armour.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player joueur) { f_35978_ = joueur; }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    public ItemStack m_8020_(int i) { return i < 36 ? f_35974_.get(i) : i == 40 ? f_35976_.get(0) : ItemStack.f_41583_; }

    public void m_6836_(int i, ItemStack pile) {
        if (i < 36) f_35974_.set(i, pile);
        else if (i == 40) f_35976_.set(0, pile);
    }

    public ItemStack m_8016_(int i) {
        ItemStack pile = m_8020_(i);
        m_6836_(i, ItemStack.f_41583_);
        return pile;
    }

    public void m_6211_() {
        for (int i = 0; i < 36; i++) f_35974_.set(i, ItemStack.f_41583_);
        f_35976_.set(0, ItemStack.f_41583_);
    }

    /** Where a stack goes: the selected slot or offhand if they hold the same, another such slot, else an empty one; -1 if none. */
    private int place(ItemStack pile) {
        for (int i : new int[]{f_35977_, 40}) {
            if (pile.m_41741_() > 1 && ItemStack.m_150942_(m_8020_(i), pile) && m_8020_(i).m_41613_() < m_8020_(i).m_41741_()) return i;
        }
        for (int i = 0; i < 36; i++) {
            ItemStack la = f_35974_.get(i);
            if (!la.m_41619_() && pile.m_41741_() > 1 && ItemStack.m_150942_(la, pile) && la.m_41613_() < la.m_41741_()) return i;
        }
        for (int i = 0; i < 36; i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    /** Puts as much of the stack as fits (the stack shrinks); true if all went in. */
    public boolean m_36054_(ItemStack pile) {
        while (!pile.m_41619_()) {
            int i = place(pile);
            if (i < 0) return false;
            ItemStack la = m_8020_(i);
            int n = Math.min(pile.m_41613_(), pile.m_41741_() - la.m_41613_());
            if (la.m_41619_()) m_6836_(i, pile.m_255036_(n));
            else la.m_41769_(n);
            pile.m_41774_(n);
        }
        return true;
    }

    /** Gives the stack to the player; what does not fit drops at their feet. */
    public void m_150079_(ItemStack pile) {
        if (!m_36054_(pile)) f_35978_.m_36176_(pile, false);
    }
}
