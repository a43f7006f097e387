// Stand-in of Minecraft's MapColor: only the constant morefood_burger names; no maps are drawn.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283906_ = new MapColor(6);
    private final int id;

    public MapColor(int id) { this.id = id; }
    @Override public String toString() { return "MapColor" + id; }
}
