// Stand-in of Minecraft's StateDefinition: every combination of the owner's property values, made once, so equal values give the same state.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<Map<Property<?>, Comparable<?>>, S> etats = new LinkedHashMap<>();

    private StateDefinition(O proprietaire, List<Property<?>> proprietes, Fabrique<O, S> fabrique) {
        List<Map<Property<?>, Comparable<?>>> combinaisons = List.of(Map.of());
        for (Property<?> p : proprietes) {
            List<Map<Property<?>, Comparable<?>>> suivantes = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combinaisons)
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    suivantes.add(Collections.unmodifiableMap(m));
                }
            combinaisons = suivantes;
        }
        for (Map<Property<?>, Comparable<?>> c : combinaisons) etats.put(c, fabrique.creer(proprietaire, c, this));
    }

    public S m_61090_() { return etats.values().iterator().next(); }

    // The one state holding exactly these values, or null.
    S etat(Map<Property<?>, Comparable<?>> valeurs) { return etats.get(valeurs); }

    public interface Fabrique<O, S> {
        S creer(O proprietaire, Map<Property<?>, Comparable<?>> valeurs, StateDefinition<O, S> definition);
    }

    public static class Builder<O, S> {
        private final O proprietaire;
        private final List<Property<?>> proprietes = new ArrayList<>();

        public Builder(O proprietaire) { this.proprietaire = proprietaire; }

        /**
         * Only a repeated name is rejected here; Minecraft's builder also checks each name against
         * a pattern and throws for a property with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... ajout) {
            for (Property<?> p : ajout) {
                if (proprietes.stream().anyMatch(q -> q.m_61708_().equals(p.m_61708_())))
                    throw new IllegalArgumentException(proprietaire + " has property " + p + " twice");
                proprietes.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> creer(Fabrique<O, S> fabrique) { return new StateDefinition<>(proprietaire, proprietes, fabrique); }
    }
}
