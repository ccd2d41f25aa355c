/*
 * Defines a waterloggable display case block whose block entity holds a shown item, an optional
 * lid item, a dye colour and a waxed flag. Only the server changes the case: bare-hand use takes
 * the lid or the item back, and use with an item picks one handler by item type and case state.
 * Broken and pick-block stacks carry the case's saved data. The outline depends on whether a lid
 * is present.
 */
package talnetro.displaycase.common.blocks;

import talnetro.displaycase.Constants;
import talnetro.displaycase.common.criterions.PaintItemTrigger;
import talnetro.displaycase.common.criterions.PutItemInDisplayCaseTrigger;
import talnetro.displaycase.common.items.DisplayCaseLidItem;
import talnetro.displaycase.common.tile.DisplayCaseTileEntity;
import talnetro.displaycase.common.tile.ModTileEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Prediction;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DisplayCaseBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    /**
     * Union of three parts: the lid top (an OR of four boxes), the glass body and the base. get()
     * cannot fail because the stream always has three elements.
     */
    public static final VoxelShape SHAPE = Stream.of(
            Shapes.join(Block.box(6.875, 14.024999999999988, 8, 9.125, 15.524999999999988, 8),
                    Shapes.join(Block.box(6.5, 13.424999999999994, 6.5, 9.5, 14.17499999999999, 9.5),
                            Shapes.join(Block.box(6.5625, 12.587499999999991, 6.5625, 9.4375, 13.212499999999988, 9.4375),
                                    Block.box(8, 14.024999999999988, 6.875, 8, 15.524999999999988, 9.125), BooleanOp.OR), BooleanOp.OR), BooleanOp.OR),
            Block.box(1.875, 1.2249999999999992, 1.875, 14.125, 13.47499999999999, 14.125),
            Block.box(2, 4.163336342344337E-17, 2, 14, 1.5, 14)).reduce((v1, v2) -> Shapes.join(v1, v2, BooleanOp.OR)).get();
    /**
     * Outline used when the case has no lid: one flat slab two pixels tall, slightly wider than
     * the base box in SHAPE.
     */
    public static final VoxelShape SHAPE_WITHOUT_LID = Block.box(1.75, 0, 1.75, 14.25, 2, 14.25);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public DisplayCaseBlock(BlockBehaviour.Properties pProperties) {
        // The registry key is fixed here, so every instance of this class carries the id
        // display_case whatever properties the caller passes.
        super(pProperties.setId(ResourceKey.create(Registries.BLOCK, Constants.of("display_case"))).mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).strength(0.5f));
        // New cases start dry; getStateForPlacement then sets the flag from the water at the spot.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHitResult) {
        // On the client nothing changes and the click is consumed; the server does the work.
        if(!(pPlayer instanceof ServerPlayer)) return InteractionResult.CONSUME;
        if(!(pLevel.getBlockEntity(pPos) instanceof DisplayCaseTileEntity tile)) return InteractionResult.CONSUME;
        // Crouching takes the lid first and leaves the shown item in place, so a second crouching
        // use is needed to take the item.
        if(pPlayer.isCrouching() && tile.hasLid()) {
            pPlayer.getInventory().placeItemBackInInventory(tile.getLidItem().copy(), Prediction.SERVER_ONLY);
            tile.setLidItem(ItemStack.EMPTY);
            return InteractionResult.SUCCESS;
        }
        ItemStack item = tile.getItem();
        if(!item.isEmpty()) {
            // A creative player who is not crouching just clears the item; anyone else gets a copy
            // placed back in their inventory.
            if(!pPlayer.getAbilities().instabuild || pPlayer.isCrouching()) pPlayer.getInventory().placeItemBackInInventory(item.copy(), Prediction.SERVER_ONLY);
            tile.setItem(ItemStack.EMPTY);
        }
        // Returns SUCCESS even when the case was empty and nothing happened.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack pStack, BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHitResult) {
        // Client calls, missing or foreign block entities and empty hands all go to the default
        // handling.
        if(!(pPlayer instanceof ServerPlayer serverPlayer)) return super.useItemOn(pStack, pState, pLevel, pPos, pPlayer, pHand, pHitResult);
        if(!(pLevel.getBlockEntity(pPos) instanceof DisplayCaseTileEntity tile) || pStack.isEmpty()) return super.useItemOn(pStack, pState, pLevel, pPos, pPlayer, pHand, pHitResult);
        // The vanilla item-used-on-block criterion fires for every item here, even when no handler
        // below then acts.
        CriteriaTriggers.ITEM_USED_ON_BLOCK.trigger(serverPlayer, pPos, pStack);
        // Cases are tried top to bottom and the first match wins. For example, a dye on an empty
        // case is displayed rather than applied; a dye matching the current colour on a filled
        // case, a lid on a case that has one, or honeycomb on a waxed case all reach default,
        // where they are displayed if the case is empty.
        return switch(pStack.getItem()) {
            case DisplayCaseLidItem ignored when !tile.hasLid() -> placeLid(tile, pStack, pPlayer);
            case DyeItem ignored when tile.getItem().isEmpty() -> insertItem(tile, pStack, pPlayer);
            // DyeColor is an enum, so != compares values; a case with no colour yet (null) accepts
            // any dye.
            case DyeItem ignored when tile.getColor() != pStack.get(DataComponents.DYE) -> paintLid(tile, pStack, pLevel, pPos, pPlayer, serverPlayer);
            // Only a water bucket washes; other buckets fall to default.
            case BucketItem ignored when tile.getColor() != null && pStack.getItem() == Items.WATER_BUCKET -> washColor(tile, pStack, pLevel, pPos, pPlayer, pHand);
            case HoneycombItem ignored when !tile.isWaxed() -> applyWax(tile, pStack, pLevel, pPos, pPlayer);
            default -> pStack.is(ItemTags.AXES) && tile.isWaxed() ? removeWax(tile, pStack, pLevel, pPos, pPlayer, pHand)
                    : tile.getItem().isEmpty() ? insertItem(tile, pStack, pPlayer) : super.useItemOn(pStack, pState, pLevel, pPos, pPlayer, pHand, pHitResult);
        };
    }

    private InteractionResult placeLid(DisplayCaseTileEntity tile, ItemStack pStack, Player pPlayer) {
        // One lid is taken from the stack even in creative mode, unlike the other handlers.
        tile.setLidItem(pStack.copyWithCount(1));
        pStack.shrink(1);
        return InteractionResult.CONSUME;
    }

    private InteractionResult insertItem(DisplayCaseTileEntity tile, ItemStack pStack, Player pPlayer) {
        ItemStack copy = pStack.copy();
        // The whole stack is offered; if the case refuses it, FAIL is returned and the player's
        // stack is left untouched.
        if(!tile.setItem(copy)) return InteractionResult.FAIL;
        if(!pPlayer.getAbilities().instabuild) pStack.shrink(1);
        // The criterion receives the copy, so later shrinking of the player's stack does not
        // affect it.
        PutItemInDisplayCaseTrigger.INSTANCE.trigger(pPlayer, copy);
        return InteractionResult.CONSUME;
    }

    private InteractionResult paintLid(DisplayCaseTileEntity tile, ItemStack pStack, Level pLevel, BlockPos pPos, Player pPlayer, ServerPlayer serverPlayer) {
        // The advancement criterion fires before the colour changes.
        PaintItemTrigger.INSTANCE.trigger(serverPlayer);
        tile.setColor(pStack.get(DataComponents.DYE));
        if(!pPlayer.getAbilities().instabuild) pStack.shrink(1);
        pLevel.playSound(null, pPos, SoundEvents.CALCITE_BREAK, SoundSource.BLOCKS, 1.0f, 1.0f);
        return InteractionResult.CONSUME;
    }

    private InteractionResult washColor(DisplayCaseTileEntity tile, ItemStack pStack, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand) {
        // Null means no colour, which makes the washing case unreachable until the case is dyed
        // again.
        tile.setColor(null);
        // Survival players keep an empty bucket in the same hand.
        if(!pPlayer.getAbilities().instabuild) pPlayer.setItemInHand(pHand, Items.BUCKET.getDefaultInstance());
        pLevel.playSound(null, pPos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0f, 1.0f);
        pLevel.gameEvent(pPlayer, GameEvent.FLUID_PLACE, pPos);
        return InteractionResult.CONSUME;
    }

    private InteractionResult removeWax(DisplayCaseTileEntity tile, ItemStack pStack, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand) {
        pLevel.playSound(null, pPos, SoundEvents.AXE_WAX_OFF.value(), SoundSource.BLOCKS, 1f, 1f);
        pLevel.levelEvent(null, 3004, pPos, 0);
        // Costs one point of axe durability, breaking the axe if it runs out.
        pStack.hurtAndBreak(1, pPlayer, pHand);
        tile.setWaxed(false);
        // nextFloat is in [0, 1), so about one scrape in ten destroys the case without dropping
        // the block.
        if(pLevel.getRandom().nextFloat() < 0.1f) {
            pLevel.destroyBlock(pPos, false, pPlayer);
        }
        return InteractionResult.CONSUME;
    }

    private InteractionResult applyWax(DisplayCaseTileEntity tile, ItemStack pStack, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Honeycomb is used up only outside creative mode.
        if(!pPlayer.getAbilities().instabuild) pStack.shrink(1);
        pLevel.levelEvent(null, 3003, pPos, 0);
        tile.setWaxed(true);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack stack = super.getCloneItemStack(level, pos, state, includeData);
        // The block entity is looked up only when the state declares one.
        BlockEntity tile = state.hasBlockEntity() ? level.getBlockEntity(pos) : null;
        // With a display case entity, the picked stack is given that entity's saved data and
        // components.
        return tile == null || !(tile instanceof DisplayCaseTileEntity displayTile) ? stack : appendTileDataToStack(stack, displayTile, level.registryAccess());
    }

    @Override
    protected List<ItemStack> getDrops(BlockState pState, LootParams.Builder pParams) {
        // Copied into an ArrayList so an extra stack can be appended to what the loot table
        // returns.
        List<ItemStack> stacks = new ArrayList<>(super.getDrops(pState, pParams));
        BlockEntity blockentity = pParams.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (!(blockentity instanceof DisplayCaseTileEntity displayTile)) return stacks;
        // Besides the loot table's drops, one case item carrying the entity's data is added.
        ItemStack itemstack = new ItemStack(this);
        appendTileDataToStack(itemstack, displayTile, pParams.getLevel().registryAccess());
        stacks.add(itemstack);
        return stacks;
    }

    /**
     * Writes the entity's own fields, strips those also stored as item components, stores the rest
     * as block entity data, then applies the components. The same stack is changed and returned;
     * problems during saving go to Constants.LOG and the collector is closed by
     * try-with-resources.
     */
    private ItemStack appendTileDataToStack(ItemStack stack, DisplayCaseTileEntity tile, HolderLookup.Provider registries) {
        try (ProblemReporter.ScopedCollector scopedCollector = new ProblemReporter.ScopedCollector(tile.problemPath(), Constants.LOG)) {
            TagValueOutput tagValueOutput = TagValueOutput.createWithContext(scopedCollector, registries);
            tile.saveCustomOnly(tagValueOutput);
            tile.removeComponentsFromTag(tagValueOutput);
            BlockItem.setBlockEntityData(stack, tile.getType(), tagValueOutput);
            stack.applyComponents(tile.collectComponents());
            return stack;
        }
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState blockState, RandomSource randomSource) {
        // A waterlogged case schedules a water tick on neighbour changes so the contained water
        // can flow out.
        if(state.getValue(WATERLOGGED)) scheduledTickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, blockState, randomSource);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // WATERLOGGED is the only state property; lid, colour and wax live in the block entity.
        pBuilder.add(WATERLOGGED);
    }

    @Override
    public FluidState getFluidState(BlockState pState) {
        // Reports a still water source while waterlogged so the fluid renders and behaves as
        // water.
        return pState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(pState);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        BlockState blockState = this.defaultBlockState();
        // Returning null when the case cannot survive at the spot cancels placement.
        if(blockState.canSurvive(pContext.getLevel(), pContext.getClickedPos())) {
            // Fluids.WATER is the source fluid, so only placement into a water source waterlogs;
            // flowing water does not.
            return blockState.setValue(WATERLOGGED, pContext.getLevel().getFluidState(pContext.getClickedPos()).getType() == Fluids.WATER);
        }
        return null;
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The outline is read from the block entity, not the block state, so adding or removing a
        // lid changes it without a state change.
        if(pLevel.getBlockEntity(pPos) instanceof DisplayCaseTileEntity tile && !tile.hasLid()) return SHAPE_WITHOUT_LID;
        return SHAPE;
    }

    @Override
    public float getShadeBrightness(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // A value of 1.0 keeps the block from darkening neighbouring faces through ambient
        // occlusion.
        return 1.0F;
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        // Drawn from the block's model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        // Each placed case gets its own entity holding its item, lid, colour and wax state.
        return new DisplayCaseTileEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // createTickerHelper returns a ticker only when the type is ModTileEntities.DISPLAY_CASE.
        return createTickerHelper(pBlockEntityType, ModTileEntities.DISPLAY_CASE, (lvl, pos, blockState, entity) ->
                DisplayCaseTileEntity.tick(lvl, pos, blockState, entity));
    }
}
