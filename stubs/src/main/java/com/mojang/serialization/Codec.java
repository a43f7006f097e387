// Replacement of DataFixerUpper's Codec (encode to / decode from any DynamicOps format): only what morefood_burger calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean v) { return DataResult.success(ops.createBoolean(v)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
    };
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createInt(v)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
    };
    Codec<Float> FLOAT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Float v) { return DataResult.success(ops.createFloat(v)); }
        public <T> DataResult<Float> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::floatValue); }
    };

    /** A list of A: every element must encode and decode, or the whole list fails. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> v) {
                List<T> l = new ArrayList<>();
                for (A a : v) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    // Stops at the first element that fails and returns only its message, with no
                    // partial list. DataFixerUpper's list codec keeps going and can carry a
                    // partial result.
                    if (r.error().isPresent()) return DataResult.error(r.error().get());
                    l.add(r.result().get());
                }
                return DataResult.success(ops.createList(l));
            }
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T in) {
                return ops.getList(in).flatMap(ts -> {
                    List<A> l = new ArrayList<>();
                    for (T t : ts) {
                        DataResult<A> r = element.parse(ops, t);
                        if (r.error().isPresent()) return DataResult.error(r.error().get());
                        l.add(r.result().get());
                    }
                    return DataResult.success(List.copyOf(l));
                });
            }
        };
    }

    /** A required field of a map. */
    default MapCodec<A> fieldOf(String name) { return MapCodec.champ(this, name, false, null); }

    /** A field that may be absent: absent, it decodes as {@code defaut}; equal to it, it is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaut) { return MapCodec.champ(this, name, true, defaut); }
}
