// Stand-in for the game's simple criterion trigger: listeners per player; firing awards those whose conditions pass.
package net.minecraft.advancements.triggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, List<Listener<T>>> listeners = new HashMap<>();

    @Override
    public void addPlayerListener(ServerPlayer player, Listener<T> listener) {
        listeners.computeIfAbsent(player, key -> new ArrayList<>()).add(listener);
    }

    protected void trigger(ServerPlayer player, Predicate<T> predicate) {
        for (Listener<T> listener : listeners.getOrDefault(player, List.of())) {
            // Awards the advancement id and skips each instance's player condition, which the
            // game's version also checks.
            if (predicate.test(listener.trigger())) player.awarded.add(listener.advancement());
        }
    }

    public interface SimpleInstance {
    }
}
