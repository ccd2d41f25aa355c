/*
 * Draws a display case item by rebuilding a block entity from the stack's stored data and handing
 * it to the block entity renderer, so the item looks like a placed case. Decoding that data is
 * costly, so each stack's displayed item, lid and waxed flag are cached in a bounded
 * least-recently-used map keyed by a hash of the item and its data. Each submit looks up or builds
 * the snapshot, fills a fresh tile from it, marks the render state as an item render and submits
 * it with the caller's light.
 */
package talnetro.displaycase.client.items;

import talnetro.displaycase.Constants;
import talnetro.displaycase.client.tile.DisplayCaseRenderer;
import talnetro.displaycase.common.DisplayCaseConfig;
import talnetro.displaycase.common.blocks.ModBlocks;
import talnetro.displaycase.common.items.DisplayCaseItem;
import talnetro.displaycase.common.items.ModItems;
import talnetro.displaycase.common.tile.DisplayCaseTileEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class DisplayCaseItemRenderer implements SpecialModelRenderer<@NotNull ItemStack> {

    private record Snapshot(ItemStack itemInDisplay, ItemStack lidItem, boolean waxed) {
    }

    // Access-ordered map acting as an LRU cache of parsed item contents
    private final Map<Integer, Snapshot> snapshotCache = new LinkedHashMap<Integer, Snapshot>(
            DisplayCaseConfig.ITEM_RENDER_CACHE_SIZE, 0.75f, true) {
        // Runs after each put; once the map holds more than ITEM_RENDER_CACHE_SIZE entries, the
        // entry read or written longest ago is dropped, e.g. with a size of 3, a fourth distinct
        // key evicts the stalest one.
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, Snapshot> eldest) {
            return size() > DisplayCaseConfig.ITEM_RENDER_CACHE_SIZE;
        }
    };

    /**
     * Mixes the item's hash with the hash of its block entity tag, minus the id, as 31 * item +
     * tag; stacks with no data use 0 for the tag. Count is not part of the key, so stacks
     * differing only in count share an entry.
     */
    private static int makeKey(ItemStack stack) {
        int baseHash = stack.getItem().hashCode();
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        int tagHash = (data == null || data.copyTagWithoutId() == null) ? 0 : data.copyTagWithoutId().hashCode();
        return 31 * baseHash + tagHash;
    }

    /**
     * Decodes the block entity data by loading it into a throwaway tile at the origin and reading
     * the item, lid and waxed flag back out. With no client level or no data it returns an empty
     * display with the default lid.
     */
    private Snapshot parseSnapshot(ItemStack stack) {
        ItemStack defaultLid = ModItems.DISPLAY_CASE_LID.getDefaultInstance();
        ClientLevel currentLevel = Minecraft.getInstance().level;

        if (currentLevel == null) {
            return new Snapshot(ItemStack.EMPTY, defaultLid, false);
        }

        TypedEntityData<@NotNull BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);

        if (data == null) {
            return new Snapshot(ItemStack.EMPTY, defaultLid, false);
        }

        DisplayCaseTileEntity tile = new DisplayCaseTileEntity(BlockPos.ZERO, ModBlocks.DISPLAY_CASE.defaultBlockState());

        tile.setLevel(currentLevel);

        // The collector is opened with the tile's problem path and the mod logger, and is closed
        // when the block ends.
        try (ProblemReporter.ScopedCollector collector = new ProblemReporter.ScopedCollector(tile.problemPath(), Constants.LOG)) {
            data.loadInto(tile, currentLevel.registryAccess());
        }

        // Copies use count 1, so the snapshot holds its own stacks rather than the tile's.
        ItemStack itemIn = tile.getItem().isEmpty() ? ItemStack.EMPTY : tile.getItem().copyWithCount(1);

        ItemStack lid = tile.hasLid() ? tile.getLidItem().copyWithCount(1) : ItemStack.EMPTY;

        // Data with no tag or an empty tag gets the default lid, while data that loads but has no
        // lid keeps the lid empty.
        if (lid.isEmpty() && (data.copyTagWithoutId() == null || data.copyTagWithoutId().isEmpty())) {
            lid = defaultLid;
        }

        return new Snapshot(itemIn, lid, tile.isWaxed());
    }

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
        // Any other item submits nothing.
        if (itemStack == null || !(itemStack.getItem() instanceof DisplayCaseItem)) return;

        // Parsing runs once per key; later frames reuse the cached snapshot.
        int key = makeKey(itemStack);

        Snapshot snapshot = snapshotCache.get(key);
        if (snapshot == null) {
            snapshot = parseSnapshot(itemStack);
            snapshotCache.put(key, snapshot);
        }

        Minecraft mc = Minecraft.getInstance();
        // A new tile is filled from the snapshot on each call, so the block renderer reads the
        // same fields it reads for a placed case.
        DisplayCaseTileEntity tile = new DisplayCaseTileEntity(BlockPos.ZERO, ModBlocks.DISPLAY_CASE.defaultBlockState());

        if (mc.level != null) {
            tile.setLevel(mc.level);
        }

        tile.setItem(snapshot.itemInDisplay());
        tile.setLidItem(snapshot.lidItem().isEmpty() ? ItemStack.EMPTY : snapshot.lidItem());
        tile.setWaxed(snapshot.waxed());

        BlockEntityRenderer<DisplayCaseTileEntity, BlockEntityRenderState> renderer =
                mc.getBlockEntityRenderDispatcher().getRenderer(tile);

        if (renderer == null) return;

        // The push and pop around the whole render keep any transforms the block renderer applies
        // from reaching the caller.
        poseStack.pushPose();

        BlockEntityRenderState renderState = renderer.createRenderState();

        // The flag tells the block renderer that it is drawing an item rather than a placed block.
        if (renderState instanceof DisplayCaseRenderer.DisplayCaseRenderState rs) {
            rs.fromItemRender = true;
        }

        // With no camera entity, the origin is used as the camera position.
        Vec3 camPos = mc.getCameraEntity() != null ? mc.getCameraEntity().position() : Vec3.ZERO;

        renderer.extractRenderState(
                tile,
                renderState,
                mc.getDeltaTracker().getGameTimeDeltaPartialTick(false),
                camPos,
                null
        );

        // The light passed in for the item replaces whatever light extractRenderState computed.
        renderState.lightCoords = packedLight;

        renderer.submit(renderState, poseStack, submitNodeCollector, new CameraRenderState());

        poseStack.popPose();
    }

    /**
     * Adds no points, so this model reports no bounds.
     */
    @Override
    public void getExtents(Consumer<Vector3fc> consumer) {
    }

    @Override
    public ItemStack extractArgument(ItemStack itemStack) {
        return itemStack;
    }


    /**
     * Unit codec: the model entry has no fields, and each bake returns a new renderer with its own
     * empty cache.
     */
    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(Unbaked::new);

        @Override
        public @Nullable SpecialModelRenderer<?> bake(BakingContext bakingContext) {
            return new DisplayCaseItemRenderer();
        }

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }
    }
}
