// Stand-in of Minecraft's EntityType: only the kinds of entity the stand-in creates (no spawning).
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item");
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");
    private final String nom;

    private EntityType(String nom) { this.nom = nom; }

    @Override public String toString() { return "minecraft:" + nom; }
}
