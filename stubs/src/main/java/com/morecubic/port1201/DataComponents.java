// Replacement of the port library's DataComponents: FOOD (saved) and CONTAINER (a peel's load; not saved: no job saves a peel).
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    private DataComponents() { }

    /** A stack without its own FOOD reads its item's food properties (see Composants). */
    public static final DataComponentType<FoodProperties> FOOD = DataComponentType.<FoodProperties>builder()
            .persistent(RecordCodecBuilder.create(i -> i.group(
                    Codec.INT.fieldOf("nutrition").forGetter(FoodProperties::m_38744_),
                    Codec.FLOAT.fieldOf("saturation").forGetter(FoodProperties::m_38745_)
            ).apply(i, FoodProperties::new)))
            .build();
    public static final DataComponentType<ItemContainerContents> CONTAINER = DataComponentType.<ItemContainerContents>builder().build();
}
