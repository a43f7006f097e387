// Stand-in of Minecraft's DustParticleOptions (coloured dust; particles are not shown by the stand-in, so it keeps nothing).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f couleur, float taille) { }
}
