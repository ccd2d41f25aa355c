/*
 * Item form of the display case block; its tooltip shows the name of the item stored inside when
 * the stack carries saved block entity data. The data is read under the same "item_in_display" key
 * DisplayCaseTileEntity saves, so the tooltip follows what the block entity wrote.
 */
package talnetro.displaycase.common.items;

import talnetro.displaycase.Constants;
import talnetro.displaycase.common.blocks.ModBlocks;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.storage.TagValueInput;

import org.jetbrains.annotations.NotNull;

public class DisplayCaseItem extends BlockItem {
    public DisplayCaseItem() {
        // Registry key "display_case" matches the id ModItems registers this item under.
        super(
            ModBlocks.DISPLAY_CASE,
            new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Constants.of("display_case")))
        );
    }

    @Override
    public void appendHoverText(@NotNull ItemStack itemStack, @NotNull Item.TooltipContext context, @NotNull TooltipDisplay display, @NotNull Consumer<Component> builder, @NotNull TooltipFlag tooltipFlag) {
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
        final var data = itemStack.get(DataComponents.BLOCK_ENTITY_DATA);
        // Stacks without block entity data get only the base tooltip lines.
        if (data == null) {
            return;
        }
        final var tag = data.copyTagWithoutId();
        // Problems are discarded and any error is swallowed, so a malformed stored tag leaves the
        // tooltip without the item line instead of failing.
        try {
            final var holder = TagValueInput.create(
                    ProblemReporter.DISCARDING,
                    context.registries(),
                    tag
            );
            final var inDisplay = holder.read("item_in_display", ItemStack.CODEC).orElse(ItemStack.EMPTY);
            builder.accept(inDisplay.getItemName());
        } catch (Throwable ignored) {
        }
    }
}
