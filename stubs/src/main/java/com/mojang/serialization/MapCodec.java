// Replacement of DataFixerUpper's MapCodec (fields of a map-shaped value): only what morefood_burger calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Fields are written into a plain map passed from field to field, whereas DataFixerUpper's
     * MapCodec encodes through a RecordBuilder.
     */
    public abstract <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, A value, Map<String, T> into);
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> from);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    /** The whole value as one map. */
    public Codec<A> codec() {
        MapCodec<A> champs = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A v) {
                return champs.encode(ops, v, new LinkedHashMap<>()).map(ops::createMap);
            }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(m -> champs.decode(ops, m));
            }
        };
    }

    static <A> MapCodec<A> champ(Codec<A> codec, String nom, boolean optionnel, A defaut) {
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, A v, Map<String, T> into) {
                if (optionnel && defaut.equals(v)) return DataResult.success(into);
                return codec.encodeStart(ops, v).map(t -> { into.put(nom, t); return into; });
            }
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> from) {
                T t = from.get(nom);
                if (t == null) return optionnel ? DataResult.success(defaut) : DataResult.error("No key " + nom);
                return codec.parse(ops, t);
            }
        };
    }
}
