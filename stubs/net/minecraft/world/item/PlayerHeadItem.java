// Stand-in for the game's player head item.
package net.minecraft.world.item;

public class PlayerHeadItem extends Item {
    public PlayerHeadItem(Properties properties) {
        super(properties);
    }
}
