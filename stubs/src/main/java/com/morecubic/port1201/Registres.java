// Replacement of the port library's Registres: the registry access (here every registry is static, so one for all).
package com.morecubic.port1201;

import net.minecraft.core.RegistryAccess;

public final class Registres {
    private static final RegistryAccess ACCES = new RegistryAccess();

    private Registres() { }

    public static RegistryAccess acces() { return ACCES; }
}
