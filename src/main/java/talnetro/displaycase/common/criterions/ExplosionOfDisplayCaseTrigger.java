/*
 * Defines an advancement criterion that, when fired for a player, passes for every listening
 * instance of that player with no further conditions.
 */
package talnetro.displaycase.common.criterions;

import talnetro.displaycase.Constants;

import com.mojang.serialization.Codec;

import net.minecraft.advancements.triggers.SimpleCriterionTrigger;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class ExplosionOfDisplayCaseTrigger extends SimpleCriterionTrigger<@NotNull TriggerInstance> {
    /**
     * Shared instance, registered by ModRecipes and fired by DisplayCaseTileEntity for each player
     * near a nesting explosion.
     */
    public static final ExplosionOfDisplayCaseTrigger INSTANCE = new ExplosionOfDisplayCaseTrigger();
    public static final Identifier ID = Constants.of("explosion");

    public void trigger(ServerPlayer player) {
        this.trigger(player, instance -> true);
    }

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }
}
