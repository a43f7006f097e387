// Stand-in of Minecraft's SimpleParticleType (a particle type without data that is its own options; not shown).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
