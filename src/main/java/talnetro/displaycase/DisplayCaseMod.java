/*
 * Common entry point that registers items, blocks, block entity types and recipe serializers into
 * the built-in registries, in the fixed order of onInitialize. It then adds the display case item
 * to the functional blocks creative tab. Each Mod* class receives a callback made by bind rather
 * than a registry, so it only supplies an object and its id.
 */
package talnetro.displaycase;

import talnetro.displaycase.common.blocks.ModBlocks;
import talnetro.displaycase.common.items.ModItems;
import talnetro.displaycase.common.recipe.ModRecipes;
import talnetro.displaycase.common.tile.ModTileEntities;

import java.util.function.BiConsumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;

public class DisplayCaseMod implements ModInitializer {

    @Override
    public void onInitialize() {
        CommonClass.init();
        registerItems();
        registerBlocks();
        registerTiles();
        registerRecipes();
        registerCreativeTab();
    }


    private void registerItems() {
        ModItems.registerItems(bind(BuiltInRegistries.ITEM));
    }

    private void registerBlocks() {
        ModBlocks.registerBlocks(bind(BuiltInRegistries.BLOCK));
    }

    private void registerTiles() {
        ModTileEntities.registerTiles(bind(BuiltInRegistries.BLOCK_ENTITY_TYPE));
    }

    private void registerRecipes() {
        // Recipe registration gets a second callback, which registers criterion trigger types by
        // name.
        ModRecipes.register(bind(BuiltInRegistries.RECIPE_SERIALIZER), (name, criterion) ->
                Registry.register(BuiltInRegistries.TRIGGER_TYPES, name, criterion)
        );
    }

    private void registerCreativeTab() {
        // Places the display case directly before the loom in the tab's item list.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(output ->
                output.insertBefore(Items.LOOM, ModItems.DISPLAY_CASE)
        );
    }

    /**
     * Swaps Registry.register's (registry, id, value) order to the (value, id) order the Mod*
     * callbacks take. The wildcard lets a registry of a supertype accept a subtype, e.g. a
     * specific block entity type into the registry of all block entity types.
     */
    private static <T> BiConsumer<T, Identifier> bind(Registry<? super T> registry) {
        return (t, id) -> Registry.register(registry, id, t);
    }
}
