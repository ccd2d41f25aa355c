// Stand-in for Fabric API's creative tab output: the tab's items in order.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class FabricCreativeModeTabOutput {
    private final List<Item> items;

    public FabricCreativeModeTabOutput(List<Item> items) {
        this.items = new ArrayList<>(items);
    }

    public void insertBefore(Item anchor, Item... added) {
        items.addAll(items.indexOf(anchor), List.of(added));
    }

    public List<Item> items() {
        return items;
    }
}
