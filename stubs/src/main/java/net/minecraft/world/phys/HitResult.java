// Stand-in of Minecraft's HitResult (what a ray hit): only what morefood_burger calls.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 lieu) { f_82445_ = lieu; }

    public Vec3 m_82450_() { return f_82445_; }
}
