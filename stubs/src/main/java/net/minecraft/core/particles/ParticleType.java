// Stand-in of Minecraft's ParticleType (a kind of particle; particles are not shown by the stand-in).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
