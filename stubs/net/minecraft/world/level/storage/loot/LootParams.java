// Stand-in for the game's loot parameters: hands the broken block's entity to getDrops.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.Level;

public class LootParams {
    public static class Builder {
        private final Level level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(Level level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(ContextKey<T> key) {
            return (T) params.get(key);
        }

        public Level getLevel() {
            return level;
        }
    }
}
