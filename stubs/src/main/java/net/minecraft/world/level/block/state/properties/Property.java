// Stand-in of Minecraft's block-state Property: a name and its possible values; only what morefood_burger and the stand-in call.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public abstract class Property<T extends Comparable<T>> {
    private final String nom;
    private final List<T> valeurs;

    protected Property(String nom, List<T> valeurs) { this.nom = nom; this.valeurs = List.copyOf(valeurs); }

    public String m_61708_() { return nom; }
    public List<T> m_6908_() { return valeurs; }
    public String m_6940_(T v) { return v instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : v.toString(); }
    @Override public String toString() { return nom; }
}
