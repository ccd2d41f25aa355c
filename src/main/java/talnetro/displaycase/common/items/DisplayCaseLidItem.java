package talnetro.displaycase.common.items;

import talnetro.displaycase.Constants;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * The glass lid of a display case; its default instance is the clear, uncoloured lid.
 */
public class DisplayCaseLidItem extends Item {
    public DisplayCaseLidItem() {
        // This key must equal the registry name the item is registered under, "display_case_lid".
        super(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Constants.of("display_case_lid"))));
    }
}
