// Stand-in for the game's player predicate: it holds no condition.
package net.minecraft.advancements.triggers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record ContextAwarePredicate() {
    public static final Codec<ContextAwarePredicate> CODEC = MapCodec.unit(ContextAwarePredicate::new).codec();
}
