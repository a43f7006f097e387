// Stand-in of Minecraft's ParticleOptions (what a particle is made of; particles are not shown by the stand-in).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
