// Stand-in of Forge's IEnergyStorage (an energy buffer in FE): only what morefood_burger calls.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int max, boolean simulation);
    int getEnergyStored();
}
