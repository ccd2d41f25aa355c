/*
 * Gives mod code read access to the Minecraft client's itemModelResolver field, through a Mixin
 * accessor applied to Minecraft.
 */
package talnetro.displaycase.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModelResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {

    @Accessor("itemModelResolver")
    ItemModelResolver itemModelResolver();
}
