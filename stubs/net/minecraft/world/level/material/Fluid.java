// Stand-in for the game's fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;

    public Fluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    /**
     * The falling flag is ignored here.
     */
    public FluidState getSource(boolean falling) {
        return new FluidState(this);
    }

    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }
}
