/*
 * Defines an advancement criterion that passes for every listening instance when fired for a
 * player; it shares the TriggerInstance codec with ExplosionOfDisplayCaseTrigger.
 */
package talnetro.displaycase.common.criterions;

import talnetro.displaycase.Constants;

import com.mojang.serialization.Codec;

import net.minecraft.advancements.triggers.SimpleCriterionTrigger;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class PaintItemTrigger extends SimpleCriterionTrigger<TriggerInstance> {
    public static final PaintItemTrigger INSTANCE = new PaintItemTrigger();
    public static final Identifier ID = Constants.of("paint_item");

    public void trigger(ServerPlayer player) {
        // The always-true predicate means no instance data filters the award.
        this.trigger(player, instance -> true);
    }

    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }
}
