// Stand-in for Mojang's codec library: turns a value into plain data (maps, strings, numbers) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, data -> (Integer) data);

    Object encode(A value);

    /**
     * Throws on data of the wrong type, where Mojang's codecs return an error DataResult instead.
     */
    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            public void encode(Optional<A> value, Map<String, Object> map) { value.ifPresent(v -> map.put(name, Codec.this.encode(v))); }
            public Optional<A> decode(Map<String, Object> map) { return Optional.ofNullable(map.get(name)).map(Codec.this::decode); }
        };
    }
}
