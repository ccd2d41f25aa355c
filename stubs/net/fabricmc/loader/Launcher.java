// Stand-in for Fabric Loader as the host: starts the entrypoints in fabric.mod.json and prints what the mod registered.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class Launcher {
    private static List<Item> functionalBlocks;

    public static void main(String[] args) throws Exception {
        start();
    }

    /** Starts the mod once and returns the Functional Blocks tab; later calls return the same tab. */
    public static synchronized List<Item> start() throws Exception {
        if (functionalBlocks != null) return functionalBlocks;
        JsonObject entrypoints;
        try (var reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Runs main and then client entrypoints in one process, where Fabric Loader runs client
        // entrypoints only on a physical client.
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Only a public no-argument constructor is used, where Fabric's default adapter
                // also accepts a static field or method reference.
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (entrypoint instanceof ModInitializer main) main.onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }

        var output = new FabricCreativeModeTabOutput(List.of(Items.CRAFTING_TABLE, Items.LOOM));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).listeners().forEach(listener -> listener.modifyOutput(output));
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.TRIGGER_TYPES)) {
            registry.keySet().stream().filter(id -> !id.namespace().equals("minecraft")).forEach(id -> System.out.println(registry + " " + id));
        }
        functionalBlocks = output.items();
        System.out.println("functional_blocks " + functionalBlocks.stream().map(BuiltInRegistries.ITEM::getKey).toList());
        return functionalBlocks;
    }
}
