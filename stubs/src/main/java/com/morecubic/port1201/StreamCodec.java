// Replacement of the port library's StreamCodec (a value to and from a network buffer): only what morefood_burger calls.
package com.morecubic.port1201;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);
    void encode(B buffer, V value);

    interface CodecOperation<B, S, T> { StreamCodec<B, T> apply(StreamCodec<B, S> codec); }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) { return operation.apply(this); }

    static <B, C1, C2, V> StreamCodec<B, V> composite(StreamCodec<? super B, C1> c1, Function<V, C1> g1,
                                                     StreamCodec<? super B, C2> c2, Function<V, C2> g2,
                                                     BiFunction<C1, C2, V> constructeur) {
        return new StreamCodec<>() {
            public V decode(B b) { C1 x = c1.decode(b); return constructeur.apply(x, c2.decode(b)); }
            public void encode(B b, V v) { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); }
        };
    }
}
