// Replacement of DataFixerUpper's RecordCodecBuilder (a record codec from its fields and constructor): the two-field form morefood_burger uses.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> champ;
    private final Function<O, F> lecteur;

    public RecordCodecBuilder(MapCodec<F> champ, Function<O, F> lecteur) { this.champ = champ; this.lecteur = lecteur; }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    public static final class Instance<O> {
        /**
         * Only the two-field group exists in this stub, whereas DataFixerUpper's Instance offers
         * group forms for one up to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) { return new P2<>(a, b); }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructeur) {
            return new MapCodec<>() {
                public <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, O v, Map<String, T> into) {
                    return a.champ.encode(ops, a.lecteur.apply(v), into).flatMap(m -> b.champ.encode(ops, b.lecteur.apply(v), m));
                }
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> from) {
                    return a.champ.decode(ops, from).flatMap(x -> b.champ.decode(ops, from).map(y -> constructeur.apply(x, y)));
                }
            };
        }
    }
}
