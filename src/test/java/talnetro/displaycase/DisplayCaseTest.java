/*
 * Drives the display case through the game's own entry points: the launcher start registers the
 * mod, then helpers place a case at POS from the block below it and use it with or without an
 * item, as a player would. Assertions read the result back from the block entity, the block state,
 * the player's inventory and the advancements each player is awarded. Start checks registration
 * and the bundled data and asset files, Gameplay covers the block's interactions, saving and the
 * nested-case explosion, and Render checks what the block and item renderers submit. Advancement
 * listeners come from the mod's own advancement JSON, and item renderers are baked from the item
 * model files, so the data files and the code are tested together.
 */
package talnetro.displaycase;

import talnetro.displaycase.client.items.DisplayCaseItemRenderer;
import talnetro.displaycase.client.items.DisplayCaseLidRenderer;
import talnetro.displaycase.client.tile.DisplayCaseRenderer;
import talnetro.displaycase.common.DisplayCaseConfig;
import talnetro.displaycase.common.blocks.DisplayCaseBlock;
import talnetro.displaycase.common.blocks.ModBlocks;
import talnetro.displaycase.common.criterions.ExplosionOfDisplayCaseTrigger;
import talnetro.displaycase.common.criterions.PaintItemTrigger;
import talnetro.displaycase.common.criterions.PutItemInDisplayCaseTrigger;
import talnetro.displaycase.common.items.ModItems;
import talnetro.displaycase.common.recipe.DisplayCaseLidRecipe;
import talnetro.displaycase.common.tile.DisplayCaseTileEntity;
import talnetro.displaycase.common.tile.ModTileEntities;
import talnetro.displaycase.mixin.MinecraftAccessor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.Launcher;
import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The display case in use, with the mod started by the launcher and a player using a case at POS
 * the way the game calls the block.
 */
class DisplayCaseTest {
    /**
     * Sits right above the origin, so placing on the top face of the block at BlockPos.ZERO lands
     * the case here; the explosion test expects the blast at exactly these coordinates.
     */
    static final BlockPos POS = new BlockPos(0, 1, 0);

    Level level = new Level(false);
    ServerPlayer player = player(level, 0);

    @BeforeEach
    void start() throws Exception {
        // Runs the mod's startup before each test; the Start tests read the registries it fills
        // and call it once more to get the creative tab contents it returns.
        Launcher.start();
    }

    /**
     * Every player stands at height 1 and z 0, so x alone sets its distance from the case, which
     * the explosion test uses for its check at 10 and 11 blocks.
     */
    static ServerPlayer player(Level level, double x) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, 1, 0);
        level.addFreshEntity(player);
        return player;
    }

    /** The stack used on the top face of the block below POS. */
    static InteractionResult place(Player player, ItemStack stack) {
        // Clicks the top face of the block at the origin, so a block item ends up at POS; the
        // returned result tells whether placing succeeded.
        return ((BlockItem) stack.getItem()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, hit(BlockPos.ZERO)));
    }

    static InteractionResult use(Player player, ItemStack stack) {
        // Goes through the block state, as the game does for a right click with an item in the
        // main hand, so the block's useItemOn decides everything, including whether the stack
        // shrinks.
        return player.level().getBlockState(POS).useItemOn(stack, player.level(), player, InteractionHand.MAIN_HAND, hit(POS));
    }

    static InteractionResult useEmpty(Player player) {
        // An empty-hand click; whether the player is crouching, set through setShiftKeyDown,
        // chooses between taking the item and taking the lid.
        return player.level().getBlockState(POS).useWithoutItem(player.level(), player, hit(POS));
    }

    static BlockHitResult hit(BlockPos pos) {
        // Aims at the block centre on its top face, with inside false.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    static DisplayCaseTileEntity tile(Level level) {
        return (DisplayCaseTileEntity) level.getBlockEntity(POS);
    }

    static ItemStack pick(Level level) {
        BlockState state = level.getBlockState(POS);
        // The pick-block stack; the tests rely on it carrying the case's contents, item, colour,
        // wax and lid, into the next placed case.
        return state.getBlock().getCloneItemStack(level, POS, state, true);
    }

    static JsonObject json(String resource) throws Exception {
        // Reads a bundled classpath resource as UTF-8 JSON; a wrong path makes getResourceAsStream
        // give null, and building the reader then fails.
        try (var reader = new InputStreamReader(DisplayCaseTest.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Listens on the player for each criterion of the mod's advancement, as the game does when it loads it. */
    @SuppressWarnings("unchecked")
    static void listen(ServerPlayer player, String advancement) throws Exception {
        // Every entry under criteria is registered, not only the first, and the advancement id is
        // the mod id joined with the file name, so awards show up in player.awarded under that id.
        for (JsonElement criterion : json("/data/display_case/advancement/" + advancement + ".json").getAsJsonObject("criteria").asMap().values()) {
            JsonElement conditions = criterion.getAsJsonObject().get("conditions");
            // A criterion without conditions decodes from an empty map; otherwise Gson turns the
            // JSON object into a plain Map for the trigger's codec.
            listen(BuiltInRegistries.TRIGGER_TYPES.getValue(Identifier.parse(criterion.getAsJsonObject().get("trigger").getAsString())), player,
                    conditions == null ? Map.of() : new Gson().fromJson(conditions, Map.class), Constants.of(advancement));
        }
    }

    static <T> void listen(CriterionTrigger<T> trigger, ServerPlayer player, Map<String, Object> conditions, Identifier advancement) {
        // Decodes the map with the trigger's own codec, so conditions are read the same way as in
        // the data files, and attaches the listener to this player only.
        trigger.addPlayerListener(player, new CriterionTrigger.Listener<>(trigger.codec().decode(conditions), advancement));
    }

    /** The special model renderer that the item's model definition names, baked as the game bakes it. */
    @SuppressWarnings("unchecked")
    static SpecialModelRenderer<ItemStack> bake(String item) throws Exception {
        // The item file nests the special model under model.model; its type id selects the
        // renderer entry, which is decoded from an empty map and baked with null.
        JsonObject model = json("/assets/display_case/items/" + item + ".json").getAsJsonObject("model").getAsJsonObject("model");
        return (SpecialModelRenderer<ItemStack>) SpecialModelRenderers.ID_MAPPER.get(Identifier.parse(model.get("type").getAsString())).codec().decode(Map.of()).bake(null);
    }

    @Nested
    class Start {
        @Test
        void commonStartRegistersEverythingAndListsTheCaseJustBeforeTheLoom() throws Exception {
            // Each registry lookup must return the very object held in the mod's static fields,
            // not just an equal one.
            assertSame(ModBlocks.DISPLAY_CASE, BuiltInRegistries.BLOCK.getValue(Constants.of("display_case")));
            assertSame(ModItems.DISPLAY_CASE, BuiltInRegistries.ITEM.getValue(Constants.of("display_case")));
            assertSame(ModItems.DISPLAY_CASE_LID, BuiltInRegistries.ITEM.getValue(Constants.of("display_case_lid")));
            assertSame(ModTileEntities.DISPLAY_CASE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Constants.of("display_case")));
            assertSame(DisplayCaseLidRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Constants.of("display_case_lid")));
            assertSame(PaintItemTrigger.INSTANCE, BuiltInRegistries.TRIGGER_TYPES.getValue(Constants.of("paint_item")));
            assertSame(PutItemInDisplayCaseTrigger.INSTANCE, BuiltInRegistries.TRIGGER_TYPES.getValue(Constants.of("put_item")));
            assertSame(ExplosionOfDisplayCaseTrigger.INSTANCE, BuiltInRegistries.TRIGGER_TYPES.getValue(Constants.of("explosion")));
            // Calling start again returns the creative tab contents; the case must sit between the
            // crafting table and the loom.
            List<Item> tab = Launcher.start();
            assertEquals(List.of(Items.CRAFTING_TABLE, ModItems.DISPLAY_CASE, Items.LOOM), tab);
        }

        @Test
        void clientStartBindsTheBlockRendererAndBothItemRenderers() throws Exception {
            var tile = new DisplayCaseTileEntity(BlockPos.ZERO, ModBlocks.DISPLAY_CASE.defaultBlockState());
            // The block entity renderer is looked up for a bare tile that was never added to a
            // level.
            assertInstanceOf(DisplayCaseRenderer.class, Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(tile));
            assertInstanceOf(DisplayCaseItemRenderer.class, bake("display_case"));
            assertInstanceOf(DisplayCaseLidRenderer.class, bake("display_case_lid"));
            JsonObject mixins = json("/display_case.mixins.json");
            // The mixin config's package plus its first client entry must name the accessor class,
            // so renaming or moving either breaks this check.
            assertEquals(MinecraftAccessor.class.getName(), mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());
        }

        @Test
        void eachTriggerHasAnAdvancementTitledInTheLanguageFileAndTheBlockStateNamesItsModel() throws Exception {
            // The blockstate's single unnamed variant names the block model, and that model file
            // must define elements.
            String model = json("/assets/display_case/blockstates/display_case.json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString();
            assertTrue(json("/assets/display_case/models/" + Identifier.parse(model).path() + ".json").has("elements"));
            JsonObject lang = json("/assets/display_case/lang/en_us.json");
            for (Identifier trigger : List.of(PaintItemTrigger.ID, PutItemInDisplayCaseTrigger.ID, ExplosionOfDisplayCaseTrigger.ID)) {
                JsonObject advancement = json("/data/display_case/advancement/" + trigger.path() + ".json");
                // Each trigger's advancement file is named by the trigger's path and keys its
                // criterion by that same path.
                assertEquals(trigger.toString(), advancement.getAsJsonObject("criteria").getAsJsonObject(trigger.path()).get("trigger").getAsString());
                for (String key : List.of("title", "description")) {
                    // Both the title and the description translation keys must exist in the
                    // English language file.
                    assertTrue(lang.has(advancement.getAsJsonObject("display").getAsJsonObject(key).get("translate").getAsString()));
                }
            }
        }

        @Test
        void lidRecipeFromTheDataDyesOneLidAndRejectsAnyOtherGrid() throws Exception {
            String type = json("/data/display_case/recipe/display_case_lid.json").get("type").getAsString();
            // The serializer named by the data file's type field decodes the recipe from an empty
            // map.
            var recipe = (CustomRecipe) BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(type)).codec().codec().decode(Map.of());
            ItemStack lid = new ItemStack(ModItems.DISPLAY_CASE_LID);
            ItemStack dye = new ItemStack(Items.RED_DYE);
            // Four slots holding one lid and one dye among empty ones: the empty slots don't
            // count, so this matches and assembles a red lid.
            var grid = new CraftingInput(List.of(ItemStack.EMPTY, dye, ItemStack.EMPTY, lid));
            assertTrue(recipe.matches(grid, level));
            ItemStack result = recipe.assemble(grid);
            assertSame(ModItems.DISPLAY_CASE_LID, result.getItem());
            assertEquals(DyeColor.RED, result.get(DataComponents.BASE_COLOR));
            // Two dyes, an extra foreign item, or a lid with no dye must each fail to match.
            assertFalse(recipe.matches(new CraftingInput(List.of(lid, dye, dye)), level));
            assertFalse(recipe.matches(new CraftingInput(List.of(lid, dye, new ItemStack(Items.DIAMOND))), level));
            assertFalse(recipe.matches(new CraftingInput(List.of(lid)), level));
        }
    }

    @Nested
    class Gameplay {
        @BeforeEach
        void placeACase() {
            // Every Gameplay test starts with a case at POS, placed from the item.
            assertEquals(InteractionResult.SUCCESS, place(player, new ItemStack(ModItems.DISPLAY_CASE)));
        }

        @Test
        void placedCaseHasAClearLidAFullShapeAndIsWaterloggedInWater() {
            assertTrue(tile(level).hasLid());
            assertNull(tile(level).getColor());
            assertFalse(level.getBlockState(POS).getValue(DisplayCaseBlock.WATERLOGGED));
            assertEquals(DisplayCaseBlock.SHAPE, level.getBlockState(POS).getShape(level, POS));

            // Replacing the block with water and placing again must set WATERLOGGED on the new
            // case.
            level.setBlock(POS, Blocks.WATER.defaultBlockState(), 3);
            place(player, new ItemStack(ModItems.DISPLAY_CASE));
            assertTrue(level.getBlockState(POS).getValue(DisplayCaseBlock.WATERLOGGED));
        }

        @Test
        void anItemGoesInOnceAndPutItemFiresWithThatStack() throws Exception {
            // Two listeners: the put_item advancement from the data, and one under the id loom
            // whose condition wants a loom, which must never fire here.
            listen(player, "put_item");
            listen(PutItemInDisplayCaseTrigger.INSTANCE, player, Map.of("item", "minecraft:loom"), Constants.of("loom"));
            ItemStack diamonds = new ItemStack(Items.DIAMOND).copyWithCount(5);
            // One of five diamonds goes in, so the case holds a stack of 1 and the hand drops to
            // 4; only put_item is awarded, because a diamond fails the loom condition.
            assertEquals(InteractionResult.CONSUME, use(player, diamonds));
            assertSame(Items.DIAMOND, tile(level).getItem().getItem());
            assertEquals(1, tile(level).getItem().getCount());
            assertEquals(4, diamonds.getCount());
            assertEquals(List.of(Constants.of("put_item")), player.awarded);

            ItemStack loom = new ItemStack(Items.LOOM);
            // A case that already holds an item refuses another: the loom stays in hand with count
            // 1, the diamond stays in, and no second award is given.
            assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(player, loom));
            assertSame(Items.DIAMOND, tile(level).getItem().getItem());
            assertEquals(1, loom.getCount());
            assertEquals(1, player.awarded.size());
        }

        @Test
        void anEmptyHandTakesTheItemBack() {
            use(player, new ItemStack(Items.DIAMOND));
            // Without crouching, an empty hand takes the item out and it lands in inventory slot
            // 0.
            assertEquals(InteractionResult.SUCCESS, useEmpty(player));
            assertTrue(tile(level).getItem().isEmpty());
            assertSame(Items.DIAMOND, player.getInventory().getItem(0).getItem());
        }

        @Test
        void crouchingTakesTheLidOffAndALidGoesBackOn() {
            use(player, new ItemStack(Items.DIAMOND));
            // Crouching with an empty hand removes only the lid, which goes to slot 0; the diamond
            // stays, and the outline shrinks to SHAPE_WITHOUT_LID.
            player.setShiftKeyDown(true);
            useEmpty(player);
            assertFalse(tile(level).hasLid());
            assertSame(Items.DIAMOND, tile(level).getItem().getItem());
            assertEquals(DisplayCaseBlock.SHAPE_WITHOUT_LID, level.getBlockState(POS).getShape(level, POS));

            ItemStack lid = player.getInventory().getItem(0);
            assertSame(ModItems.DISPLAY_CASE_LID, lid.getItem());
            // Using the lid puts it back, uses up that stack and restores the full shape.
            use(player, lid);
            assertTrue(tile(level).hasLid());
            assertTrue(lid.isEmpty());
            assertEquals(DisplayCaseBlock.SHAPE, level.getBlockState(POS).getShape(level, POS));
        }

        @Test
        void useItemOnTriesTheLidFirstThenADyeAsTheItemThenPaintsOnlyANewColour() throws Exception {
            player.setShiftKeyDown(true);
            // Takes the lid off and puts it straight back, leaving a lidded, empty case.
            useEmpty(player);
            use(player, player.getInventory().getItem(0));
            assertTrue(tile(level).hasLid());
            assertTrue(tile(level).getItem().isEmpty());

            listen(player, "paint_item");
            ItemStack red = new ItemStack(Items.RED_DYE).copyWithCount(3);
            // In an empty case the first dye is only stored as the item, so the stack goes from 3
            // to 2 and the colour stays null.
            use(player, red);
            assertSame(Items.RED_DYE, tile(level).getItem().getItem());
            assertNull(tile(level).getColor());

            // Once the case holds something, a dye paints instead: the colour becomes red, the
            // stack drops from 2 to 1 and paint_item is awarded.
            assertEquals(InteractionResult.CONSUME, use(player, red));
            assertEquals(DyeColor.RED, tile(level).getColor());
            assertEquals(1, red.getCount());
            assertEquals(List.of(Constants.of("paint_item")), player.awarded);

            // The same colour again is refused, using no dye and awarding nothing more.
            assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(player, red));
            assertEquals(1, red.getCount());
            assertEquals(1, player.awarded.size());
        }

        @Test
        void aWaterBucketWashesTheColourAndEmpties() {
            use(player, new ItemStack(Items.DIAMOND));
            use(player, new ItemStack(Items.RED_DYE));
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
            // Using the water bucket clears the colour and leaves an empty bucket in the hand.
            use(player, player.getItemInHand(InteractionHand.MAIN_HAND));
            assertNull(tile(level).getColor());
            assertSame(Items.BUCKET, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        }

        @Test
        void creativeUsesNothingUpAndGetsTheItemBackOnlyWhenCrouching() {
            // instabuild is the creative flag; with it no stack is used up, so both counts stay 1
            // and their product is 1.
            player.getAbilities().instabuild = true;
            ItemStack diamond = new ItemStack(Items.DIAMOND);
            ItemStack red = new ItemStack(Items.RED_DYE);
            use(player, diamond);
            use(player, red);
            assertEquals(DyeColor.RED, tile(level).getColor());
            assertEquals(1, diamond.getCount() * red.getCount());
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
            // The bucket clears the colour but stays a water bucket.
            use(player, player.getItemInHand(InteractionHand.MAIN_HAND));
            assertNull(tile(level).getColor());
            assertSame(Items.WATER_BUCKET, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());

            // Without crouching, the item leaves the case but nothing reaches the inventory.
            useEmpty(player);
            assertTrue(tile(level).getItem().isEmpty());
            assertTrue(player.getInventory().getItem(0).isEmpty());

            // Crouching: the first empty-hand use gives the lid to slot 0, the diamond goes back
            // in, and the second one hands the diamond to slot 1, since the lid is already off.
            player.setShiftKeyDown(true);
            useEmpty(player);
            use(player, diamond);
            useEmpty(player);
            assertSame(ModItems.DISPLAY_CASE_LID, player.getInventory().getItem(0).getItem());
            assertSame(Items.DIAMOND, player.getInventory().getItem(1).getItem());
        }

        @Test
        void honeycombWaxesAndAnAxeScrapesItOffBreakingAboutOneCaseInTen() {
            // Each of 100 rounds waxes with one comb and scrapes with the axe, so all the combs
            // are used and the axe takes 1 damage per round, 100 in all.
            ItemStack combs = new ItemStack(Items.HONEYCOMB).copyWithCount(100);
            ItemStack axe = new ItemStack(Items.IRON_AXE);
            int broken = 0;
            for (int i = 0; i < 100; i++) {
                use(player, combs);
                assertTrue(tile(level).isWaxed());
                use(player, axe);
                // A scrape can break the case, leaving no block entity; the round then places a
                // new, unwaxed case. The 3 to 20 bound leaves room for chance around the expected
                // rate of about one in ten.
                if (tile(level) == null) {
                    broken++;
                    place(player, new ItemStack(ModItems.DISPLAY_CASE));
                }
                assertFalse(tile(level).isWaxed());
            }
            assertTrue(combs.isEmpty());
            assertEquals(100, axe.get(DataComponents.DAMAGE));
            assertTrue(broken >= 3 && broken <= 20, "broken " + broken);
        }

        @Test
        void aBrokenOrPickedCaseCarriesItsContentsBackAndNamesTheItem() {
            use(player, new ItemStack(Items.DIAMOND));
            use(player, new ItemStack(Items.RED_DYE));
            use(player, new ItemStack(Items.HONEYCOMB));
            // Loot for the block, with its block entity given, is a single stack.
            List<ItemStack> drops = level.getBlockState(POS).getDrops(new LootParams.Builder(level).withParameter(LootContextParams.BLOCK_ENTITY, level.getBlockEntity(POS)));
            assertEquals(1, drops.size());
            ItemStack picked = pick(level);

            List<Component> tooltip = new ArrayList<>();
            picked.getItem().appendHoverText(picked, Item.TooltipContext.of(level), TooltipDisplay.DEFAULT, tooltip::add, TooltipFlag.NORMAL);
            // The picked stack's tooltip is just the stored item's name.
            assertEquals(List.of(new ItemStack(Items.DIAMOND).getItemName()), tooltip);

            // Both the dropped and the picked stack, placed again, must bring back the diamond,
            // the red colour and the wax.
            for (ItemStack stack : List.of(drops.get(0), picked)) {
                level.destroyBlock(POS, false, player);
                place(player, stack);
                assertSame(Items.DIAMOND, tile(level).getItem().getItem());
                assertEquals(DyeColor.RED, tile(level).getColor());
                assertTrue(tile(level).isWaxed());
            }
        }

        @Test
        void nineNestedCasesExplodeAfterTheCountdownAndAwardPlayersWithinTen() throws Exception {
            // Their distances to the blast at (0, 1, 0) are 10 and 11, so only near lies within
            // ten.
            ServerPlayer near = player(level, 10);
            ServerPlayer far = player(level, 11);
            listen(near, "explosion");
            listen(far, "explosion");
            ItemStack nested = new ItemStack(ModItems.DISPLAY_CASE);
            // Each round after the first picks the current case with its contents, replaces it
            // with an empty case and puts the picked one inside, so round n leaves n cases nested.
            for (int cases = 1; cases <= 9; cases++) {
                if (cases > 1) {
                    nested = pick(level);
                    level.destroyBlock(POS, false, player);
                    place(player, new ItemStack(ModItems.DISPLAY_CASE));
                }
                use(player, nested);
                // With eight nested, 200 ticks pass without any explosion.
                if (cases == 8) {
                    for (int tick = 0; tick < 200; tick++) level.tick();
                    assertEquals(List.of(), level.explosions);
                }
            }
            // After the ninth nesting an empty-hand use must leave the nested case item inside.
            useEmpty(player);
            assertSame(ModItems.DISPLAY_CASE, tile(level).getItem().getItem());
            // 158 ticks pass quietly and the 159th explodes at the case, removing the block entity
            // and awarding only near.
            for (int tick = 0; tick < 158; tick++) level.tick();
            assertEquals(List.of(), level.explosions);
            level.tick();
            assertEquals(List.of(new Vec3(0, 1, 0)), level.explosions);
            assertNull(level.getBlockEntity(POS));
            assertEquals(List.of(Constants.of("explosion")), near.awarded);
            assertEquals(List.of(), far.awarded);
        }

        @Test
        void saveLoadAndTheUpdateTagKeepWaxItemAndLidOrNoLid() {
            use(player, new ItemStack(Items.DIAMOND));
            use(player, new ItemStack(Items.RED_DYE));
            use(player, new ItemStack(Items.HONEYCOMB));
            // A copy built from the update tag must keep the wax, the item and the lid item.
            DisplayCaseTileEntity loaded = reload(tile(level));
            assertTrue(loaded.isWaxed());
            assertTrue(ItemStack.isSameItemSameComponents(tile(level).getItem(), loaded.getItem()));
            assertTrue(ItemStack.isSameItemSameComponents(tile(level).getLidItem(), loaded.getLidItem()));

            level.destroyBlock(POS, false, player);
            place(player, new ItemStack(ModItems.DISPLAY_CASE));
            player.setShiftKeyDown(true);
            // A fresh, lidless case reloads with no lid, no wax and no item, and setting a lid
            // item afterwards gives it a lid again.
            useEmpty(player);
            loaded = reload(tile(level));
            assertFalse(loaded.hasLid());
            assertFalse(loaded.isWaxed());
            assertTrue(loaded.getItem().isEmpty());
            loaded.setLidItem(new ItemStack(ModItems.DISPLAY_CASE_LID));
            assertTrue(loaded.hasLid());
        }

        private DisplayCaseTileEntity reload(DisplayCaseTileEntity tile) {
            var loaded = new DisplayCaseTileEntity(POS, tile.getBlockState());
            // Loads a new tile at POS from the update tag, which these tests treat as the saved
            // data; problems met while loading are discarded.
            loaded.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tile.getUpdateTag(level.registryAccess())));
            return loaded;
        }
    }

    @Nested
    class Render {
        /**
         * Half a block over the case and five blocks in front of it along negative z.
         */
        static final Vec3 IN_FRONT = new Vec3(0.5, 1.5, -5);
        final Minecraft minecraft = Minecraft.getInstance();
        final ClientLevel client = new ClientLevel();
        final Player camera = new Player(client);
        DisplayCaseTileEntity tile;

        @BeforeEach
        void placeACaseOnTheClient() {
            // Points the client at this level and camera, places the case with update flag 3 and
            // gives it a diamond to draw.
            minecraft.level = client;
            minecraft.setCameraEntity(camera);
            client.setBlock(POS, ModBlocks.DISPLAY_CASE.defaultBlockState(), 3);
            tile = tile(client);
            tile.setItem(new ItemStack(Items.DIAMOND));
        }

        List<SubmitNodeCollector.Submitted> draw(Vec3 cameraPos) {
            // Runs the renderer as a frame would: create a state, extract the tile into it at
            // partial tick 0 from the given camera position, then submit into a fresh collector
            // and return what it recorded.
            BlockEntityRenderer<DisplayCaseTileEntity, DisplayCaseRenderer.DisplayCaseRenderState> renderer = minecraft.getBlockEntityRenderDispatcher().getRenderer(tile);
            var state = renderer.createRenderState();
            renderer.extractRenderState(tile, state, 0, cameraPos, null);
            var collector = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
            return collector.submitted;
        }

        static List<SubmitNodeCollector.Submitted> drawItem(String renderer, ItemStack stack) throws Exception {
            SpecialModelRenderer<ItemStack> special = bake(renderer);
            var collector = new SubmitNodeCollector();
            // The packed light 0xF000F0 is passed straight to the renderer, and one test checks
            // that the drawn item keeps it.
            special.submit(special.extractArgument(stack), new PoseStack(), collector, 0xF000F0, 0, false, 0);
            return collector.submitted;
        }

        static void assertPose(Matrix4f expected, SubmitNodeCollector.Submitted submitted) {
            // Compares the matrices within 1e-5 per element and prints the actual pose only on
            // failure.
            assertTrue(expected.equals(submitted.pose(), 1e-5f), submitted.pose()::toString);
        }

        @Test
        void placedCaseDrawsTheLidAboveAndTheItemTurningWithTheTileUnlessWaxed() {
            // After 12 ticks the lid is drawn first at height 0.625, then the diamond at 0.25,
            // turned by 12 * 5 / 200 = 0.3 radians.
            for (int tick = 0; tick < 12; tick++) client.tick();
            List<SubmitNodeCollector.Submitted> drawn = draw(IN_FRONT);
            assertEquals(2, drawn.size());
            assertSame(ModItems.DISPLAY_CASE_LID, drawn.get(0).stack().getItem());
            assertPose(new Matrix4f().translate(0.5f, 0.625f, 0.5f), drawn.get(0));
            assertSame(Items.DIAMOND, drawn.get(1).stack().getItem());
            assertPose(new Matrix4f().translate(0.5f, 0.25f, 0.5f).rotateY(12 * 5 / 200f), drawn.get(1));

            // Once waxed, 12 more ticks leave the angle at 0.3, so wax stops the turning.
            tile.setWaxed(true);
            for (int tick = 0; tick < 12; tick++) client.tick();
            assertPose(new Matrix4f().translate(0.5f, 0.25f, 0.5f).rotateY(12 * 5 / 200f), draw(IN_FRONT).get(1));
        }

        @Test
        void cullingSkipsCasesPastTheRenderDistanceOrBehindTheCamera() {
            // One block past MAX_RENDER_DISTANCE draws nothing, and so does turning the camera to
            // yaw 180, facing away.
            assertEquals(List.of(), draw(new Vec3(0.5, 1.5, -DisplayCaseConfig.MAX_RENDER_DISTANCE - 1)));
            camera.setYRot(180);
            assertEquals(List.of(), draw(IN_FRONT));
            // With frustum culling switched off, both parts are drawn even when facing away; the
            // finally block restores the static setting for later tests.
            DisplayCaseConfig.FRUSTUM_CULLING_ENABLED = false;
            try {
                assertEquals(2, draw(IN_FRONT).size());
            } finally {
                DisplayCaseConfig.FRUSTUM_CULLING_ENABLED = true;
            }
        }

        @Test
        void caseItemDrawsItsStoredItemAndLidTheDefaultLidWhenFreshAndNoneWhenSavedLidless() throws Exception {
            // Builds a case in the world with a diamond and a red lid, then renders its picked
            // stack.
            place(player, new ItemStack(ModItems.DISPLAY_CASE));
            use(player, new ItemStack(Items.DIAMOND));
            use(player, new ItemStack(Items.RED_DYE));
            List<SubmitNodeCollector.Submitted> drawn = drawItem("display_case", pick(level));
            assertEquals(2, drawn.size());
            // The lid comes first with the red colour, then the diamond, lit with the light that
            // was passed in.
            assertEquals(DyeColor.RED, drawn.get(0).stack().get(DataComponents.BASE_COLOR));
            assertSame(Items.DIAMOND, drawn.get(1).stack().getItem());
            assertEquals(0xF000F0, drawn.get(1).light());

            // A fresh case item with no saved data draws only the default, uncoloured lid.
            drawn = drawItem("display_case", new ItemStack(ModItems.DISPLAY_CASE));
            assertEquals(1, drawn.size());
            assertSame(ModItems.DISPLAY_CASE_LID, drawn.get(0).stack().getItem());
            assertNull(drawn.get(0).stack().get(DataComponents.BASE_COLOR));

            player.setShiftKeyDown(true);
            // Once the lid is taken off, the picked stack draws just the diamond.
            useEmpty(player);
            drawn = drawItem("display_case", pick(level));
            assertEquals(1, drawn.size());
            assertSame(Items.DIAMOND, drawn.get(0).stack().getItem());
        }

        @Test
        void lidItemDrawsGlassOfItsColourAtSeventyPercent() throws Exception {
            ItemStack red = new ItemStack(ModItems.DISPLAY_CASE_LID);
            red.set(DataComponents.BASE_COLOR, DyeColor.RED);
            List<SubmitNodeCollector.Submitted> drawn = drawItem("display_case_lid", red);
            // A red lid draws as red stained glass, scaled to 0.7.
            assertSame(Blocks.STAINED_GLASS.pick(DyeColor.RED).asItem(), drawn.get(0).stack().getItem());
            assertEquals(0.7f, drawn.get(0).pose().getScale(new Vector3f()).x, 1e-5f);

            drawn = drawItem("display_case_lid", new ItemStack(ModItems.DISPLAY_CASE_LID));
            assertSame(Blocks.GLASS.asItem(), drawn.get(0).stack().getItem());
            // An uncoloured lid draws plain glass, moved to (0.5, 0.35, 0.5) and scaled by 0.7.
            assertPose(new Matrix4f().translate(0.5f, 0.35f, 0.5f).scale(0.7f), drawn.get(0));
        }

        @Test
        void aHeadNamedSampleCollectorCyclesAllSixteenColoursAndOtherHeadsKeepTheLids() {
            ItemStack head = new ItemStack(Items.PLAYER_HEAD);
            head.set(DataComponents.ITEM_NAME, Component.literal("SampleCollector"));
            tile.setItem(head);
            Set<DyeColor> seen = EnumSet.noneOf(DyeColor.class);
            // A player head whose item name is SampleCollector makes the tile change colour by
            // itself; over 80 client ticks every one of the 16 dye colours shows up.
            for (int tick = 0; tick < 80; tick++) {
                seen.add(tile.getColor());
                client.tick();
            }
            assertEquals(EnumSet.allOf(DyeColor.class), seen);

            // A head with any other name keeps the colour set on the tile, checked after each of
            // 10 ticks.
            head.set(DataComponents.ITEM_NAME, Component.literal("Steve"));
            tile.setItem(head);
            tile.setColor(DyeColor.LIME);
            for (int tick = 0; tick < 10; tick++) {
                client.tick();
                assertEquals(DyeColor.LIME, tile.getColor());
            }
        }
    }
}
