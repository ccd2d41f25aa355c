/*
 * Holds the single display case block instance and hands it to a caller-supplied registration
 * callback.
 */
package talnetro.displaycase.common.blocks;

import talnetro.displaycase.Constants;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    public static final DisplayCaseBlock DISPLAY_CASE = new DisplayCaseBlock(BlockBehaviour.Properties.of());

    /**
     * The callback does the actual registering; the id matches the one set in the block's
     * constructor.
     */
    public static void registerBlocks(BiConsumer<Block, Identifier> r) {
        r.accept(DISPLAY_CASE, Constants.of("display_case"));
    }
}
