/*
 * Draws the display case lid item as the glass block matching the stack's base color, moved and
 * shrunk inside the caller's pose. On each call it resolves that glass item's model through the
 * game's item model resolver into a fresh render state, then submits it with the caller's light
 * and overlay. Only the color component of the stack is read.
 */
package talnetro.displaycase.client.items;

import talnetro.displaycase.client.tile.DisplayCaseRenderer;
import talnetro.displaycase.mixin.MinecraftAccessor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3fc;

public class DisplayCaseLidRenderer implements SpecialModelRenderer<ItemStack> {

    @Override
    public void submit(
            @Nullable ItemStack itemStack,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int packedLight,
            int packedOverlay,
            boolean hasFoil,
            int outlineColor
    ) {
        ItemStackRenderState itemState = new ItemStackRenderState();
        // A null stack or a stack without a base color passes null on to glassForColor.
        DyeColor color = itemStack != null ? itemStack.get(DataComponents.BASE_COLOR) : null;
        ItemStack glassStack = new ItemStack(DisplayCaseRenderer.glassForColor(color).asItem());

        poseStack.pushPose();
        // Moves the origin by (0.5, 0.35, 0.5) and then scales by 0.7; popPose undoes both.
        poseStack.translate(0.5, 0.35, 0.5);
        poseStack.scale(0.7f, 0.7f, 0.7f);

        ((MinecraftAccessor) Minecraft.getInstance()).itemModelResolver().updateForTopItem(
                itemState,
                glassStack,
                ItemDisplayContext.NONE,
                Minecraft.getInstance().level,
                null,
                0
        );

        // The render state was filled by updateForTopItem with the glass model in the NONE display
        // context, with no entity and a seed of 0; here it is queued with an outline color of 0.
        itemState.submit(
                poseStack,
                submitNodeCollector,
                packedLight,
                packedOverlay,
                0
        );

        poseStack.popPose();
    }

    /**
     * Adds no points, so this model reports no bounds.
     */
    @Override
    public void getExtents(Consumer<Vector3fc> consumer) {
    }

    @Override
    public @Nullable ItemStack extractArgument(ItemStack itemStack) {
        return itemStack;
    }


    /**
     * Unit codec: the model entry has no fields, and each bake returns a new stateless renderer.
     */
    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(Unbaked::new);

        @Override
        public @Nullable SpecialModelRenderer<?> bake(BakingContext bakingContext) {
            return new DisplayCaseLidRenderer();
        }

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }
    }
}
