// Stand-in for the game's dye colours, in the game's order.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /**
     * Encodes the upper-case constant name; the game writes lower-case names.
     */
    public static final Codec<DyeColor> CODEC = Codec.of(DyeColor::name, data -> valueOf((String) data));
}
