// Stand-in for the game's directions: the one face that placing uses here.
package net.minecraft.core;

public enum Direction {
    UP(0, 1, 0);

    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }
}
