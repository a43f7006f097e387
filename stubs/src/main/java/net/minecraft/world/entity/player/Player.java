// Stand-in of Minecraft's Player: inventory, abilities from the game mode, food, sneaking, messages printed to stdout.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventaire = new Inventory(this);
    private final Abilities capacites = new Abilities();
    private final FoodData nourriture = new FoodData();
    private final String nom;
    private GameType mode = GameType.SURVIVAL;

    protected Player(Level niveau, UUID id, String nom) {
        super(EntityType.f_20532_, niveau);
        f_19820_ = id;
        this.nom = nom;
    }

    public Inventory m_150109_() { return inventaire; }
    public Abilities m_150110_() { return capacites; }
    public FoodData m_36324_() { return nourriture; }
    @Override public Component m_7755_() { return Component.m_237113_(nom); }

    public GameType getMode() { return mode; }

    /** Sets the game mode and the abilities it gives. */
    public void setMode(GameType m) {
        mode = m;
        capacites.f_35937_ = m == GameType.CREATIVE;
        capacites.f_35934_ = m == GameType.CREATIVE || m == GameType.SPECTATOR;
    }

    public boolean m_7500_() { return mode == GameType.CREATIVE; }
    public boolean m_5833_() { return mode == GameType.SPECTATOR; }

    @Override public ItemStack m_21120_(InteractionHand main) {
        return main == InteractionHand.MAIN_HAND ? inventaire.m_36056_() : inventaire.f_35976_.get(0);
    }

    @Override public void m_21008_(InteractionHand main, ItemStack pile) {
        if (main == InteractionHand.MAIN_HAND) inventaire.m_6836_(inventaire.f_35977_, pile);
        else inventaire.f_35976_.set(0, pile);
    }

    /**
     * Prints to standard output and ignores the second flag, which in Minecraft puts the message
     * on the action bar instead of in chat.
     */
    public void m_5661_(Component message, boolean barre) { System.out.println("[message] " + message.getString()); }

    public void m_36399_(float e) { if (!capacites.f_35934_) nourriture.m_38703_(e); }

    public boolean m_36391_(boolean sansFaim) { return capacites.f_35934_ || sansFaim || nourriture.m_38721_(); }

    @Override public ItemStack m_5584_(Level niveau, ItemStack pile) {
        FoodProperties f = pile.m_41720_().getFoodProperties(pile, this);
        if (f != null) nourriture.m_38707_(f.m_38744_(), f.m_38745_());
        return super.m_5584_(niveau, pile);
    }

    /** Drops the stack in the level at the player's eyes. */
    public ItemEntity m_36176_(ItemStack pile, boolean auHasard) {
        if (pile.m_41619_()) return null;
        // Placed at eye height less 0.3 for a standing player, and the random-throw flag is
        // ignored; Minecraft's drop also gives the item motion and a pickup delay.
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), pile);
        m_9236_().ajouter(e);
        return e;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) nourriture.m_38710_();
    }
}
