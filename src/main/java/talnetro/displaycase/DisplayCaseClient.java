package talnetro.displaycase;

import talnetro.displaycase.client.tile.DisplayCaseRenderer;
import talnetro.displaycase.common.tile.ModTileEntities;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

/**
 * Client entry point; binds the display case block entity type to its renderer.
 */
public class DisplayCaseClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The tile type must already be registered by the common initializer for this lookup to
        // resolve.
        BlockEntityRenderers.register(ModTileEntities.DISPLAY_CASE, DisplayCaseRenderer::new);
    }
}
