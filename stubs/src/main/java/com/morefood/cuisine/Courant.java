// Replacement of morefood's Courant: an energy store in FE that tells its owner of each change.
package com.morefood.cuisine;

import net.minecraftforge.energy.IEnergyStorage;

public class Courant implements IEnergyStorage {
    private final int capacite;
    private final Runnable changement;
    private int stock;

    public Courant(int capacite, Runnable changement) { this.capacite = capacite; this.changement = changement; }

    /** Takes what fits, at most max; a simulation changes nothing. */
    @Override public int receiveEnergy(int max, boolean simulation) {
        int recu = Math.max(0, Math.min(max, capacite - stock));
        if (!simulation && recu > 0) {
            stock += recu;
            changement.run();
        }
        return recu;
    }

    /** Draws n only when the store holds n; answers whether it did. */
    public boolean consommer(int n) {
        if (stock < n) return false;
        stock -= n;
        if (n > 0) changement.run();
        return true;
    }

    public boolean suffit(int n) { return stock >= n; }

    /** Restores a saved charge (kept within the capacity); no change to report. */
    public void poser(int n) { stock = Math.max(0, Math.min(n, capacite)); }

    @Override public int getEnergyStored() { return stock; }
}
