/*
 * Fabric's side of the platform helper: it builds block entity types with Fabric's
 * FabricBlockEntityTypeBuilder for the given blocks.
 */
package talnetro.displaycase.platform;

import talnetro.displaycase.platform.services.IPlatformHelper;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public <T extends BlockEntity> BlockEntityType<T> createBlockEntityType(BlockEntityType.BlockEntitySupplier<T> factory, Block... blocks) {
        // factory::create adapts the game's supplier to the factory type the Fabric builder takes.
        return FabricBlockEntityTypeBuilder.<T>create(factory::create, blocks).build();
    }
}
