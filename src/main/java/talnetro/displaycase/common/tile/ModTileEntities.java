/*
 * Creates the display case block entity type through the platform service, linking
 * DisplayCaseTileEntity's constructor to the display case block, and passes it with its id to a
 * registration callback.
 */
package talnetro.displaycase.common.tile;

import talnetro.displaycase.Constants;
import talnetro.displaycase.common.blocks.ModBlocks;
import talnetro.displaycase.platform.Services;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModTileEntities {
    public static void registerTiles(BiConsumer<BlockEntityType<?>, Identifier> r) {
        r.accept(DISPLAY_CASE, Constants.of("display_case"));
    }

    public static final BlockEntityType<DisplayCaseTileEntity> DISPLAY_CASE =
            Services.PLATFORM.createBlockEntityType(DisplayCaseTileEntity::new, ModBlocks.DISPLAY_CASE);
}
