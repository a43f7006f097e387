// Stand-in of Minecraft's GameRules: only the boolean rules morefood_burger sets.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
    private final Map<Key<?>, Object> regles = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> cle) { return (T) regles.computeIfAbsent(cle, k -> new BooleanValue(k.defaut)); }

    public static final class Key<T> {
        private final String nom;
        private final boolean defaut;

        Key(String nom, boolean defaut) { this.nom = nom; this.defaut = defaut; }
        @Override public String toString() { return nom; }
    }

    public static class BooleanValue {
        private boolean valeur;

        BooleanValue(boolean valeur) { this.valeur = valeur; }
        public boolean m_46223_() { return valeur; }
        /**
         * The server argument is ignored, whereas Minecraft's hands it to the rule's change
         * callback, which these two rules leave empty.
         */
        public void m_46246_(boolean valeur, MinecraftServer serveur) { this.valeur = valeur; }
    }
}
