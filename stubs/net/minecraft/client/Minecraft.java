// Stand-in for the game's client: its level, camera, item model resolver and renderers; it never pauses.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

import talnetro.displaycase.mixin.MinecraftAccessor;

public class Minecraft implements MinecraftAccessor {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    private Entity cameraEntity;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(itemModelResolver);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemModelResolver itemModelResolver() {
        return itemModelResolver;
    }

    public boolean isPaused() {
        // Never paused, where the game's client pauses in single player behind a pause menu.
        return false;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    public DeltaTracker getDeltaTracker() {
        // The partial tick is always 0 here.
        return DeltaTracker.ZERO;
    }
}
