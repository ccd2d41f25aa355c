// Stand-in for the game's creative tabs.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<?> FUNCTIONAL_BLOCKS = new ResourceKey<>(Identifier.parse("creative_mode_tab"), Identifier.parse("functional_blocks"));
}
