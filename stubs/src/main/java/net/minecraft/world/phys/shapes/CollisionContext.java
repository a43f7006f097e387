// Stand-in of Minecraft's CollisionContext (who asks for a shape; no collision physics in the stand-in).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
