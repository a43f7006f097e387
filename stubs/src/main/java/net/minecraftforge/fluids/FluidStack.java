// Stand-in of Forge's FluidStack (a fluid and an amount in mB).
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    public final Fluid fluide;
    public final int quantite;

    public FluidStack(Fluid fluide, int quantite) { this.fluide = fluide; this.quantite = quantite; }
}
