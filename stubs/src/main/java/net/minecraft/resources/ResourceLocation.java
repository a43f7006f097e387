// Stand-in of Minecraft's ResourceLocation (namespace:path id): only what morefood_burger calls.
package net.minecraft.resources;

public class ResourceLocation {
    private final String ns, path;

    public ResourceLocation(String ns, String path) {
        // Empty parts throw here; the game allows them, and its one-string form reads an empty
        // namespace as minecraft.
        if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + ns + ":" + path);
        this.ns = ns;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation m_135820_(String id) {
        try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; }
    }

    public String m_135827_() { return ns; }
    public String m_135815_() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.ns.equals(ns) && r.path.equals(path);
    }
    @Override public int hashCode() { return 31 * ns.hashCode() + path.hashCode(); }
    @Override public String toString() { return ns + ":" + path; }
}
