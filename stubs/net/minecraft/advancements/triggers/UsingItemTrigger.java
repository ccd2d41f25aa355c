// Stand-in for the game's using-item criterion: its conditions, an optional item.
package net.minecraft.advancements.triggers;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class UsingItemTrigger {
    public record TriggerInstance(Optional<Item> item) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = Item.CODEC.optionalFieldOf("item").xmap(TriggerInstance::new, TriggerInstance::item).codec();

        public boolean matches(ItemStack stack) {
            // Matches by item alone, where the game uses an ItemPredicate and a player condition.
            return item.map(expected -> stack.getItem() == expected).orElse(true);
        }
    }
}
