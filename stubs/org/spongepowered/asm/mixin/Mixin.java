// Stand-in for Mixin's @Mixin annotation: the real game merges the interface into its class.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
