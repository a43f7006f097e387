// Stand-in of Minecraft's SoundType (a block's sound group): only the constant morefood_burger names; sounds are not played.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType("metal");
    private final String nom;

    public SoundType(String nom) { this.nom = nom; }
    @Override public String toString() { return nom; }
}
