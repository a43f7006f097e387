// Stand-in of Minecraft's ParticleTypes (the particle types morefood_burger names; particles are not shown by the stand-in).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>();
    public static final SimpleParticleType f_123755_ = new SimpleParticleType();
    public static final SimpleParticleType f_123796_ = new SimpleParticleType();

    private ParticleTypes() {}
}
