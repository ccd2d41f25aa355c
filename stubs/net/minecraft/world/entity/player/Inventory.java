// Stand-in for the game's player inventory: the stacks given to it, in order.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
        // Just appends; the game merges into existing stacks and drops overflow.
        items.add(stack);
    }

    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }
}
