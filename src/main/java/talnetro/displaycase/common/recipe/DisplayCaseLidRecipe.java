/*
 * Shapeless crafting rule that recolors a display case lid: exactly one lid plus exactly one dye,
 * anywhere in the grid, yields a lid carrying the dye's color as its BASE_COLOR component. The
 * recipe has no settings, so its codecs always give the one shared instance.
 */
package talnetro.displaycase.common.recipe;

import talnetro.displaycase.common.items.DisplayCaseLidItem;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class DisplayCaseLidRecipe extends CustomRecipe {

    public static final DisplayCaseLidRecipe INSTANCE = new DisplayCaseLidRecipe();
    public static final MapCodec<DisplayCaseLidRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, DisplayCaseLidRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    /**
     * Both unit codecs write no data and always decode to INSTANCE.
     */
    public static final RecipeSerializer<DisplayCaseLidRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public String group() {
        return "display_case_lid";
    }

    @Override
    public boolean matches(CraftingInput inv, Level level) {
        int dyeCount = 0;
        int lidCount = 0;

        // Any other item fails at once, and a second dye or lid fails as soon as it is counted;
        // e.g. lid + dye ends at 1 and 1, true, while lid + dye + dye stops at the second dye. An
        // empty grid ends at 0 and 0, false.
        for (int i = 0; i < inv.size(); i++) {
            final var item = inv.getItem(i);
            if (!item.isEmpty()) {
                if (item.getItem() instanceof DyeItem) {
                    dyeCount++;
                }
                else if (item.getItem() instanceof DisplayCaseLidItem) {
                    lidCount++;
                }
                else {
                    return false;
                }

                if (dyeCount > 1 || lidCount > 1) {
                    return false;
                }
            }
        }

        return dyeCount == 1 && lidCount == 1;
    }

    @Override
    public ItemStack assemble(CraftingInput inv) {
        DisplayCaseLidItem lidItem = null;
        DyeColor dye = null;

        // Keeps the last lid and dye seen; matches has already ensured there is exactly one of
        // each.
        for (int i = 0; i < inv.size(); i++) {
            final var item = inv.getItem(i);
            if (!item.isEmpty()) {
                if (item.getItem() instanceof DisplayCaseLidItem lid) {
                    lidItem = lid;
                }

                if (item.getItem() instanceof DyeItem) {
                    // The color comes from the dye stack's DYE component; without it dye stays
                    // null and the result is empty.
                    dye = item.get(DataComponents.DYE);
                }
            }
        }

        if (dye != null && lidItem != null) {
            // The result is a new default lid, so components of the input lid other than the color
            // are not carried over.
            final var result = lidItem.getDefaultInstance();
            result.set(DataComponents.BASE_COLOR, dye);
            return result;
        }

        return ItemStack.EMPTY;
    }
}
