// Replacement of the port library's ByteBufCodecs (stream codecs over netty's ByteBuf; lengths as plain ints, strings uncapped): only what morefood_burger calls.
package com.morecubic.port1201;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufCodecs {
    private ByteBufCodecs() { }

    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        public Boolean decode(ByteBuf b) { return b.readBoolean(); }
        public void encode(ByteBuf b, Boolean v) { b.writeBoolean(v); }
    };

    /** A length (int) then the UTF-8 bytes. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        public String decode(ByteBuf b) { return b.readCharSequence(b.readInt(), StandardCharsets.UTF_8).toString(); }
        public void encode(ByteBuf b, String v) {
            byte[] octets = v.getBytes(StandardCharsets.UTF_8);
            b.writeInt(octets.length).writeBytes(octets);
        }
    };

    /** A list of at most {@code max} elements: a longer one is refused both ways. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> new StreamCodec<>() {
            public List<V> decode(B b) {
                int n = b.readInt();
                if (n < 0 || n > max) throw new IllegalArgumentException(n + " elements is more than the maximum " + max);
                List<V> l = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.add(element.decode(b));
                return List.copyOf(l);
            }
            public void encode(B b, List<V> v) {
                if (v.size() > max) throw new IllegalArgumentException(v.size() + " elements is more than the maximum " + max);
                b.writeInt(v.size());
                for (V e : v) element.encode(b, e);
            }
        };
    }
}
