// Stand-in for the game's boolean block property.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {
}
