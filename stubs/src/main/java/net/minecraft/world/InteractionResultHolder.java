// Stand-in of Minecraft's InteractionResultHolder (a result with the object it gives back).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult resultat;
    private final T objet;

    public InteractionResultHolder(InteractionResult resultat, T objet) { this.resultat = resultat; this.objet = objet; }

    public InteractionResult m_19089_() { return resultat; }
    public T m_19095_() { return objet; }

    public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, o); }
    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean client) { return client ? m_19090_(o) : m_19096_(o); }
    public static <T> InteractionResultHolder<T> m_19096_(T o) { return new InteractionResultHolder<>(InteractionResult.CONSUME, o); }
    public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
    public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }
}
