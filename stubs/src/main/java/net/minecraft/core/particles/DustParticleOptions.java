// Stand-in of Minecraft's DustParticleOptions (coloured dust particle data; held, not shown).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(new ResourceLocation("minecraft", "dust"));
    private final Vector3f couleur;
    private final float taille;

    public DustParticleOptions(Vector3f couleur, float taille) { this.couleur = couleur; this.taille = taille; }

    @Override public ParticleType<DustParticleOptions> m_6012_() { return DUST; }
}
