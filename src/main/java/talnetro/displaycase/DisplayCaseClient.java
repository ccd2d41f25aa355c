/*
 * Client entry point that attaches the display case block entity renderer to its block entity
 * type. It also registers two special item model renderer types, so item model definitions can
 * select them by the ids display_case and display_case_lid.
 */
package talnetro.displaycase;

import talnetro.displaycase.client.items.DisplayCaseItemRenderer;
import talnetro.displaycase.client.items.DisplayCaseLidRenderer;
import talnetro.displaycase.client.tile.DisplayCaseRenderer;
import talnetro.displaycase.common.tile.ModTileEntities;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.special.SpecialModelRenderers;

public class DisplayCaseClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BlockEntityRenderers.register(ModTileEntities.DISPLAY_CASE, DisplayCaseRenderer::new);
        // Each unit codec decodes a model entry that carries no fields, so the id alone selects
        // the renderer.
        SpecialModelRenderers.ID_MAPPER.put(Constants.of("display_case"), DisplayCaseItemRenderer.Unbaked.MAP_CODEC);
        SpecialModelRenderers.ID_MAPPER.put(Constants.of("display_case_lid"), DisplayCaseLidRenderer.Unbaked.MAP_CODEC);
    }
}
