/*
 * Block entity for a display case holding one displayed item at count one, an optional lid stack
 * whose BASE_COLOR colors the case, and a waxed flag. Setters call markUpdated only on change,
 * which flags the data for saving and, on the server, pushes it to clients through getUpdatePacket
 * and getUpdateTag. Inserting a chain of nine nested display cases starts a 160-tick countdown
 * that tick turns into an explosion; rot and the countdown are not saved.
 */
package talnetro.displaycase.common.tile;

import talnetro.displaycase.Constants;
import talnetro.displaycase.common.criterions.ExplosionOfDisplayCaseTrigger;
import talnetro.displaycase.common.items.DisplayCaseItem;
import talnetro.displaycase.common.items.DisplayCaseLidItem;
import talnetro.displaycase.common.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlayerHeadItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DisplayCaseTileEntity extends BlockEntity {

    /**
     * Client-only animation counter, advanced each tick while not waxed and read by getRot and
     * getColor.
     */
    private int rot = 0;
    private int timeToBoom = 0;

    private ItemStack itemInDisplay = ItemStack.EMPTY;
    /**
     * Null means no lid, as loaded when the saved has_lid flag is false.
     */
    private ItemStack lidItem = ModItems.DISPLAY_CASE_LID.getDefaultInstance();

    private boolean waxed = false;

    public DisplayCaseTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.DISPLAY_CASE, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState blockState, DisplayCaseTileEntity entity) {
        if (!entity.waxed) {
            if (level.isClientSide()) {
                // rot only advances on the client, so on the server it stays zero.
                entity.rot++;
            }
        }
        if (entity.timeToBoom > 0) {
            entity.timeToBoom--;
            // With the countdown set to 160, the explosion fires 159 ticks later when the value
            // reaches 1; the next tick takes it to 0.
            if (entity.timeToBoom == 1) {
                if (!level.isClientSide()) {
                    // Power 3 blast at the block's corner coordinates, breaking blocks; then every
                    // server player within 10 blocks of the center on each axis gets the explosion
                    // criterion.
                    level.explode(null, pos.getX(), pos.getY(), pos.getZ(), 3F, Level.ExplosionInteraction.BLOCK);

                    final var center = Vec3.atCenterOf(pos);
                    final var nearbyPlayers = level.getEntitiesOfClass(ServerPlayer.class,
                            new AABB(center, center).inflate(10, 10, 10));

                    nearbyPlayers.forEach(ExplosionOfDisplayCaseTrigger.INSTANCE::trigger);
                }
            }
        }
    }

    public void rotTick() {
        if (level != null) {
            if (waxed) return;
        }
    }

    public int getRot() {
        return rot;
    }

    public DyeColor getColor() {
        // A specially named player head cycles the lid through all dye colors
        if (itemInDisplay.getItem() instanceof PlayerHeadItem && matchesName("SampleCollector")) {
            // Moves to the next color every 5 ticks of rot and repeats every 80, so all 16 occur;
            // e.g. rot 112 gives 32 / 5 = 6.
            return DyeColor.values()[(rot % 80) / 5];
        }

        // Without a lid, or with an empty lid stack, there is no color; a lid lacking BASE_COLOR
        // also gives null.
        return lidItem == null ||  lidItem.isEmpty() ? null : lidItem.get(DataComponents.BASE_COLOR);
    }

    private boolean matchesName(String name) {
        return itemInDisplay.getItem() instanceof PlayerHeadItem item &&
                item.getName(itemInDisplay).getString().equals(name);
    }

    public void setColor(DyeColor color) {
        // No lid means nothing to color; an unchanged color returns early so no update is sent,
        // and null clears the component.
        if (lidItem == null) {
            return;
        }
        var old = lidItem.get(DataComponents.BASE_COLOR);
        if (old == color) return;

        if (color == null) {
            lidItem.remove(DataComponents.BASE_COLOR);
        } else {
            lidItem.set(DataComponents.BASE_COLOR, color);
        }

        markUpdated();
    }

    public boolean hasLid() {
        return lidItem != null && lidItem.getItem() instanceof DisplayCaseLidItem;
    }

    public ItemStack getLidItem() {
        return lidItem;
    }

    public void setLidItem(ItemStack newLid) {
        if (lidItem != null && ItemStack.isSameItemSameComponents(lidItem, newLid)) return;

        lidItem = newLid;

        markUpdated();
    }

    public boolean isWaxed() {
        return waxed;
    }

    public void setWaxed(boolean newWaxed) {
        if (waxed == newWaxed) return;
        this.waxed = newWaxed;

        markUpdated();
    }

    public ItemStack getItem() {
        return itemInDisplay;
    }

    public boolean setItem(ItemStack item) {
        // Returns false while an explosion is pending so the item cannot be swapped; an identical
        // item returns true without an update.
        if (timeToBoom > 0) return false;

        if (ItemStack.isSameItemSameComponents(itemInDisplay, item)) return true;

        // A single-item copy is stored, so the caller's stack is not kept.
        itemInDisplay = item.isEmpty() ? ItemStack.EMPTY : item.copyWithCount(1);

        if (item.getItem() instanceof DisplayCaseItem && level != null) {
            checkNestingBoom(item);
        }

        markUpdated();
        return true;
    }

    // Display cases nested too deeply inside each other start a delayed explosion
    private void checkNestingBoom(ItemStack item) {
        var current = item;
        int counter = 0;
        // Walks down the chain of item_in_display entries; counter is 1 for the inserted item, so
        // reaching 9 means nine display cases nested in one another, ten with this block. A case
        // without saved data, or holding a non-case item, ends the walk without a blast.
        while (counter++ < 11 && current.getItem() instanceof DisplayCaseItem) {
            if (counter == 9) {
                if (level != null) {
                    level.playSound(null, getBlockPos(), SoundEvents.GOAT_SCREAMING_DEATH, SoundSource.BLOCKS, 4F, 1F);
                }
                timeToBoom = 160;
                return;
            }
            final var data = current.get(DataComponents.BLOCK_ENTITY_DATA);
            if (data == null) {
                return;
            }
            // Decoding problems are reported to Constants.LOG under this block entity's problem
            // path.
            try (final var reporter = new ProblemReporter.ScopedCollector(problemPath(), Constants.LOG)) {
                final var holder = TagValueInput.create(
                        reporter,
                        level.registryAccess(),
                        data.copyTagWithoutId()
                );
                current = holder.read("item_in_display", ItemStack.CODEC).orElse(ItemStack.EMPTY);
            }
        }
    }

    public void markUpdated() {
        // setChanged flags the data for saving; UPDATE_CLIENTS makes the server resend the block
        // along with getUpdatePacket's data.
        this.setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveCustomOnly(registries);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);

        output.putBoolean("waxed", waxed);
        if (!itemInDisplay.isEmpty()) {
            output.storeNullable("item_in_display", ItemStack.CODEC, itemInDisplay);
        }

        // has_lid is written explicitly so a lidless case stays lidless after reload, since
        // loading defaults to a lid.
        final var hasLid = lidItem != null && !lidItem.isEmpty();
        output.putBoolean("has_lid", hasLid);
        if (hasLid) {
            output.storeNullable("lid_item", ItemStack.CODEC, lidItem);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        waxed = input.getBooleanOr("waxed", false);

        itemInDisplay = input.read("item_in_display", ItemStack.CODEC).orElse(ItemStack.EMPTY);

        // A missing has_lid flag counts as true, and a missing lid_item falls back to a default
        // lid, so partial data still yields a lid.
        final var hasLid = input.getBooleanOr("has_lid", true);
        lidItem = hasLid ? input.read("lid_item", ItemStack.CODEC).orElse(ModItems.DISPLAY_CASE_LID.getDefaultInstance()) : null;
    }
}
