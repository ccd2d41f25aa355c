// Stand-in for Mojang's codec library: a codec for the fields of a map.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface MapCodec<A> {
    void encode(A value, Map<String, Object> map);

    A decode(Map<String, Object> map);

    static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public void encode(A ignored, Map<String, Object> map) {}
            public A decode(Map<String, Object> map) { return value.get(); }
        };
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new MapCodec<>() {
            public void encode(B value, Map<String, Object> map) { MapCodec.this.encode(from.apply(value), map); }
            public B decode(Map<String, Object> map) { return to.apply(MapCodec.this.decode(map)); }
        };
    }

    @SuppressWarnings("unchecked")
    default Codec<A> codec() {
        // Always builds a plain LinkedHashMap, where Mojang's version encodes through the
        // DynamicOps the caller passes, such as JSON or NBT.
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            encode(value, map);
            return map;
        }, data -> decode((Map<String, Object>) data));
    }
}
