// Stand-in of Minecraft's NonNullList (a fixed-size list refusing nulls; clear() restores the default): only what morefood_burger and the stand-in call.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> liste;
    private final E defaut;

    private NonNullList(List<E> liste, E defaut) { this.liste = liste; this.defaut = defaut; }

    public static <E> NonNullList<E> m_122780_(int taille, E defaut) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(taille, Objects.requireNonNull(defaut))), defaut);
    }

    @Override public E get(int i) { return liste.get(i); }
    @Override public E set(int i, E e) { return liste.set(i, Objects.requireNonNull(e)); }
    @Override public int size() { return liste.size(); }
    @Override public void clear() { Collections.fill(liste, defaut); }
}
