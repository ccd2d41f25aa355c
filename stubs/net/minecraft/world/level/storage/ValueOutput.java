// Stand-in for the game's value output.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putBoolean(String key, boolean value);

    <T> void storeNullable(String key, Codec<T> codec, T value);
}
