// Stand-in of Minecraft's ParticleTypes (the particle types morefood_burger names; particles are not shown by the stand-in).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>(new ResourceLocation("minecraft", "item"));
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(new ResourceLocation("minecraft", "large_smoke"));
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(new ResourceLocation("minecraft", "cloud"));

    private ParticleTypes() {}
}
