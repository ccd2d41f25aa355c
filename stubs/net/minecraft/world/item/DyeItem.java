// Stand-in for the game's dye; its colour is the stack's DYE component item.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(Properties properties) {
        super(properties);
    }
}
