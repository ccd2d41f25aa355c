/*
 * Defines an advancement criterion for placing an item in a display case. It reuses the vanilla
 * UsingItemTrigger instance type, so advancement data can filter on the placed item, and trigger
 * tests the stack against each listening instance's condition.
 */
package talnetro.displaycase.common.criterions;

import talnetro.displaycase.Constants;

import com.mojang.serialization.Codec;

import net.minecraft.advancements.triggers.SimpleCriterionTrigger;
import net.minecraft.advancements.triggers.UsingItemTrigger;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class PutItemInDisplayCaseTrigger extends SimpleCriterionTrigger<UsingItemTrigger.@NotNull TriggerInstance> {
    public static final PutItemInDisplayCaseTrigger INSTANCE = new PutItemInDisplayCaseTrigger();
    public static final Identifier ID = Constants.of("put_item");

    public void trigger(Player player, ItemStack stack) {
        // Criteria are tracked per ServerPlayer, so any other Player, such as a client-side one,
        // is ignored.
        if (player instanceof ServerPlayer srvPlayer) {
            this.trigger(srvPlayer, instance -> instance.matches(stack));
        }
    }

    @Override
    public Codec<UsingItemTrigger.TriggerInstance> codec() {
        return UsingItemTrigger.TriggerInstance.CODEC;
    }
}
