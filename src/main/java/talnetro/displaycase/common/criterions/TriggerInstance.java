package talnetro.displaycase.common.criterions;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.advancements.triggers.ContextAwarePredicate;
import net.minecraft.advancements.triggers.SimpleCriterionTrigger;

/**
 * Conditions of a criterion that has none of its own beside the optional player predicate.
 */
public record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
    /**
     * A missing "player" field decodes to an empty Optional rather than failing, so conditions may
     * be left out entirely.
     */
    public static final Codec<TriggerInstance> CODEC = ContextAwarePredicate.CODEC.optionalFieldOf("player")
            .xmap(TriggerInstance::new, TriggerInstance::player).codec();
}
