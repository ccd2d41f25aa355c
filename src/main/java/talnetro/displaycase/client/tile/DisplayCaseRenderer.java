/*
 * Draws a display case's held item and optional lid in two phases: extractRenderState copies what
 * is needed from the block entity into a reused DisplayCaseRenderState, and submit draws only from
 * that state. Visibility is decided first, because computeRotation reads state.visible to decide
 * whether to advance the block entity's spin. While model caching is on, item and lid models are
 * resolved again only when the stack's hash differs from the one stored in the state.
 */
package talnetro.displaycase.client.tile;

import talnetro.displaycase.common.DisplayCaseConfig;
import talnetro.displaycase.common.tile.DisplayCaseTileEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record DisplayCaseRenderer(BlockEntityRendererProvider.Context context)
		implements BlockEntityRenderer<DisplayCaseTileEntity, DisplayCaseRenderer.DisplayCaseRenderState> {

	/**
	 * A null color gives plain glass; any dye picks the matching stained glass block.
	 */
	public static Block glassForColor(@Nullable DyeColor color) {
		return color != null ? Blocks.STAINED_GLASS.pick(color) : Blocks.GLASS;
	}

	@Override
	public DisplayCaseRenderState createRenderState() {
		return new DisplayCaseRenderState();
	}

	@Override
	public void extractRenderState(DisplayCaseTileEntity blockEntity, DisplayCaseRenderState state, float partialTicks, Vec3 cameraPos, @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
		// The base extraction fills the inherited fields, including the light value that submit
		// passes to both item draws.
		BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPos, crumblingOverlay);

		// Visibility check (skipped for item rendering or when culling is disabled)
		state.visible = state.fromItemRender || !DisplayCaseConfig.FRUSTUM_CULLING_ENABLED || this.computeVisibility(blockEntity, cameraPos);

		// Extract item state with caching
		ItemStack item = blockEntity.getItem();
		state.hasItem = (item != null && !item.isEmpty());
		if (state.hasItem) {
			// The resolver writes into displayItem in place, so skipping it keeps last frame's
			// model; a hash differing from lastItemHash, or caching switched off, forces a fresh
			// resolve.
			int itemHash = item.hashCode();
			if (!DisplayCaseConfig.MODEL_CACHE_ENABLED || itemHash != state.lastItemHash) {
				this.context.itemModelResolver().updateForTopItem(state.displayItem, item, ItemDisplayContext.GROUND, blockEntity.getLevel(), null, 0);
				state.lastItemHash = itemHash;
			}
			// Runs after visible is set, since computeRotation only advances the block entity when
			// the case is visible.
			state.rotation = computeRotation(blockEntity, state, partialTicks);
		}

		// Extract lid state with caching
		state.hasLid = blockEntity.hasLid();
		if (state.hasLid) {
			// Same caching as the item, but the lid is resolved with the NONE display context.
			int lidHash = blockEntity.getLidItem().hashCode();
			if (!DisplayCaseConfig.MODEL_CACHE_ENABLED || lidHash != state.lastLidHash) {
				this.context.itemModelResolver().updateForTopItem(state.lidItem, blockEntity.getLidItem(), ItemDisplayContext.NONE, blockEntity.getLevel(), null, 0);
				state.lastLidHash = lidHash;
			}
		}
	}

	/**
	 * Determines if the display case should be rendered based on distance and frustum culling.
	 * Uses dot product to check if block is roughly in front of camera.
	 */
	private boolean computeVisibility(DisplayCaseTileEntity blockEntity, Vec3 cameraPos) {
		Vec3 center = Vec3.atCenterOf(blockEntity.getBlockPos());
		// Vector from the camera to the block center, used for both the distance and direction
		// tests.
		Vec3 toBlock = center.subtract(cameraPos);

		// Max render distance check
		if (toBlock.lengthSqr() > DisplayCaseConfig.MAX_RENDER_DISTANCE * DisplayCaseConfig.MAX_RENDER_DISTANCE) {
			// Squared lengths avoid a square root; with the default 128 the limit is 16384.
			return false;
		}

		// Frustum culling: check if block is roughly in front of camera
		Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
		if (cameraEntity == null) {
			// Without a camera entity there is no view direction, so the case is kept visible.
			return true;
		}

		Vec3 camLook = cameraEntity.getViewVector(1.0F);
		// A positive dot product means the block lies less than 90 degrees from the view
		// direction, so this keeps a whole half-space rather than the true frustum; a zero look
		// vector counts as visible.
		return camLook.lengthSqr() == 0.0 || camLook.dot(toBlock.normalize()) > 0.0;
	}

	private static float computeRotation(DisplayCaseTileEntity blockEntity, DisplayCaseRenderState state, float partialTicks) {
		var mc = Minecraft.getInstance();
		boolean isPaused = mc.isPaused();
		float adjustPartial = isPaused ? 0.0F : partialTicks;

		if (state.fromItemRender) {
			// A waxed case in item rendering keeps its previous angle.
			if (blockEntity.isWaxed()) return state.rotation;
			long time = (mc.level != null) ? mc.level.getGameTime() : 0L;
			return time * 5.0F + adjustPartial;
		}

		if (state.visible && !isPaused) {
			// The block entity's counter advances once per visible, unpaused frame, so spin speed
			// follows frame rate.
			blockEntity.rotTick();
		}
		// For example getRot 10 gives 50, plus partialTicks unless paused or waxed.
		return blockEntity.getRot() * 5 + (isPaused || blockEntity.isWaxed() ? 0.0F : adjustPartial);
	}

	@Override
	public void submit(DisplayCaseRenderState state, PoseStack pose, SubmitNodeCollector sc, CameraRenderState cameraRenderState) {
		// Early out if not visible (but always render for item renderer)
		if (!state.visible && !state.fromItemRender) return;

		pose.pushPose();

		// Render lid if present
		if (state.hasLid) {
			pose.pushPose();
			// The lid gets its own push and pop so this offset does not shift the item.
			pose.translate(0.5F, 0.625F, 0.5F);
			state.lidItem.submit(pose, sc, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
			pose.popPose();
		}

		// Render item if present
		if (state.hasItem) {
			pose.translate(0.5, 0.25, 0.5);
			// The angle is in radians: a rotation of 50 turns the item 0.25 radians about the
			// vertical axis.
			pose.rotate(Axis.YP.rotation(state.rotation / 200.0F));
			state.displayItem.submit(pose, sc, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
		}

		pose.popPose();
	}

	/**
	 * Render state for the Display Case.
	 * Pre-extracts all data needed for rendering to minimize work in submit().
	 */
	public static class DisplayCaseRenderState extends BlockEntityRenderState {
		public boolean visible = true;
		public boolean fromItemRender = false;
		public boolean hasLid = false;
		public boolean hasItem = false;
		public float rotation = 0;
		public int lastLidHash = 0;
		public int lastItemHash = 0;
		/**
		 * Kept across frames so cached models survive between extractions.
		 */
		public final ItemStackRenderState lidItem = new ItemStackRenderState();
		public final ItemStackRenderState displayItem = new ItemStackRenderState();
	}
}
