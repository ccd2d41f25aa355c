// Stand-in for the game's criterion trigger.
package net.minecraft.advancements.triggers;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public interface CriterionTrigger<T> {
    Codec<T> codec();

    /**
     * Takes the player itself, where the game passes PlayerAdvancements.
     */
    void addPlayerListener(ServerPlayer player, Listener<T> listener);

    record Listener<T>(T trigger, Identifier advancement) {
    }
}
