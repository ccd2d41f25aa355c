// Stand-in for the game's shape operations: on bounding boxes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        // Disjoint AND gives an inverted box here, not the game's empty shape.
        return new VoxelShape(op == BooleanOp.OR ? first.bounds().minmax(second.bounds()) : first.bounds().intersect(second.bounds()));
    }
}
