// Stand-in of Minecraft's ItemParticleOption (item crumbs particle data; held, not shown).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack objet;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack objet) { this.type = type; this.objet = objet; }

    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
}
