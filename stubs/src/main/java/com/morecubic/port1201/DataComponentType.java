// Replacement of the port library's DataComponentType (a kind of value an item stack can carry, with its save and network codecs).
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;

public final class DataComponentType<T> {
    private final Codec<T> codec;
    private final StreamCodec<? super ByteBuf, T> flux;

    private DataComponentType(Codec<T> codec, StreamCodec<? super ByteBuf, T> flux) { this.codec = codec; this.flux = flux; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    /** How the value is saved; null when it is not saved. */
    public Codec<T> codec() { return codec; }
    /** How the value is sent; null when it is not sent. */
    public StreamCodec<? super ByteBuf, T> streamCodec() { return flux; }

    public static final class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super ByteBuf, T> flux;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> flux) { this.flux = flux; return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(codec, flux); }
    }
}
