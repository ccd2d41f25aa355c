// Stand-in for the game's game events.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
}
