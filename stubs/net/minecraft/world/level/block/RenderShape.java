// Stand-in for the game's render shapes.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
