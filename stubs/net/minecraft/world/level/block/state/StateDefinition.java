// Stand-in for the game's state definition: the block's boolean properties, all false at first.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<BooleanProperty> properties;

    private StateDefinition(O owner, List<BooleanProperty> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    public S any() {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        properties.forEach(property -> values.put(property, false));
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<BooleanProperty> properties = new java.util.ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Duplicates are appended without complaint here, whereas the game's builder rejects a
         * property name added twice.
         */
        public Builder<O, S> add(BooleanProperty... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
