// Stand-in for the game's item render state: the resolved stack, submitted with its pose and light.
package net.minecraft.client.renderer.item;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        // The overlay and outline color are dropped.
        if (!stack.isEmpty()) collector.submitted.add(new SubmitNodeCollector.Submitted(stack, new Matrix4f(pose.last()), light));
    }
}
