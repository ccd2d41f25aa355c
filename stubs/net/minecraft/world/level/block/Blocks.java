// Stand-in for the game's blocks: those the mod and its tests use.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of()));
    public static final ByColor STAINED_GLASS = new ByColor(new EnumMap<>(DyeColor.class));
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected FluidState getFluidState(BlockState state) {
            return Fluids.WATER.getSource(false);
        }
    });

    static {
        for (DyeColor color : DyeColor.values()) {
            STAINED_GLASS.blocks().put(color, register(color.name().toLowerCase() + "_stained_glass", new Block(BlockBehaviour.Properties.of())));
        }
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }

    public record ByColor(Map<DyeColor, Block> blocks) {
        public Block pick(DyeColor color) {
            return blocks.get(color);
        }
    }
}
