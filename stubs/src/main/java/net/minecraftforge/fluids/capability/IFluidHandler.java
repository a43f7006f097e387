// Stand-in of Forge's IFluidHandler: only fill.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    enum FluidAction { EXECUTE, SIMULATE }

    int fill(FluidStack fluide, FluidAction action);
}
