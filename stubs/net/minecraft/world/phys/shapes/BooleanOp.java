// Stand-in for the game's shape operations.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    AND, OR
}
