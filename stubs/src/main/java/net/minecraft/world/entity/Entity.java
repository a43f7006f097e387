// Stand-in of Minecraft's Entity: a position, a rotation, a level and a UUID; no physics.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private Level niveau;
    protected UUID f_19820_ = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean accroupi;

    protected Entity(EntityType<?> type, Level niveau) { this.type = type; this.niveau = niveau; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return niveau; }
    protected void m_284535_(Level l) { niveau = l; }
    public MinecraftServer m_20194_() { return niveau instanceof ServerLevel s ? s.m_7654_() : null; }
    public UUID m_20148_() { return f_19820_; }
    public Component m_7755_() { return Component.m_237115_("entity." + type.toString().replace(':', '.')); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot;
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public boolean m_6144_() { return accroupi; }
    public void m_20260_(boolean b) { accroupi = b; }
    /**
     * Always false in this stub, which has no vehicles; in Minecraft this is true while the entity
     * rides another one.
     */
    public boolean m_20159_() { return false; }

    public void m_146870_() { niveau.entites().remove(this); }

    /** One tick of the entity; the level calls it. */
    public void m_8119_() {}
}
