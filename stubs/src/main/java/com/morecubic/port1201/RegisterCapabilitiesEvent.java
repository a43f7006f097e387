// Replacement of the port library's RegisterCapabilitiesEvent: mods attach capability providers to block entity types.
package com.morecubic.port1201;

import java.util.function.BiFunction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    /** The provider answers the capability for a block entity of that type, asked from a side (may be null). */
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> cap, BlockEntityType<BE> type,
                                                                  BiFunction<? super BE, C, ? extends T> provider) {
        Caps.enregistrer(cap, type, provider);
    }
}
