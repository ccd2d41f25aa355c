// Stand-in for the game's render submission: no renderer; it keeps each submitted item with its pose and light.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public record Submitted(ItemStack stack, Matrix4f pose, int light) {
    }
}
