// Replacement of the port library's DataComponentType (a kind of value an item stack can carry, with its save codec;
// the stand-in's client copies stacks, so the network codec is not kept).
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;

public final class DataComponentType<T> {
    private final Codec<T> codec;

    private DataComponentType(Codec<T> codec) { this.codec = codec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    /** How the value is saved; null when it is not saved. */
    public Codec<T> codec() { return codec; }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> flux) { return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(codec); }
    }
}
