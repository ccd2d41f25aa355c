// Stand-in for the game's entity: a level, a position and a heading; it looks level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /**
     * Ignores partialTicks and the pitch, so the vector always lies flat, unlike the game.
     */
    public Vec3 getViewVector(float partialTicks) {
        double radians = Math.toRadians(yRot);
        return new Vec3(-Math.sin(radians), 0, Math.cos(radians));
    }
}
