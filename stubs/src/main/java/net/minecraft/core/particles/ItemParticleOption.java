// Stand-in of Minecraft's ItemParticleOption (item crumbs; particles are not shown by the stand-in, so it keeps nothing).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack objet) { }
}
