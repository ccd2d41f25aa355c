// Stand-in for the game's block entity render dispatcher: builds the renderer from its registered provider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    private final ItemModelResolver itemModelResolver;

    public BlockEntityRenderDispatcher(ItemModelResolver itemModelResolver) {
        this.itemModelResolver = itemModelResolver;
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<E, S> getRenderer(E blockEntity) {
        BlockEntityRendererProvider<?, ?> provider = BlockEntityRenderers.PROVIDERS.get(blockEntity.getType());
        // Creates a new renderer on each call, where the game creates renderers on resource reload
        // and reuses them.
        return provider == null ? null : (BlockEntityRenderer<E, S>) provider.create(new BlockEntityRendererProvider.Context(itemModelResolver));
    }
}
