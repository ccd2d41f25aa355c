// Stand-in for the game's items: those the mod and its tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item CRAFTING_TABLE = register("crafting_table", Item::new, new Item.Properties());
    public static final Item LOOM = register("loom", Item::new, new Item.Properties());
    public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", BucketItem::new, new Item.Properties());
    public static final Item WATER_BUCKET = register("water_bucket", BucketItem::new, new Item.Properties());
    public static final Item HONEYCOMB = register("honeycomb", HoneycombItem::new, new Item.Properties());
    public static final Item IRON_AXE = register("iron_axe", Item::new, new Item.Properties().durability(250));
    public static final Item RED_DYE = register("red_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.RED));
    public static final Item PLAYER_HEAD = register("player_head", PlayerHeadItem::new, new Item.Properties());

    static {
        // Fills the axe tag in code, where the game loads tag members from data.
        ItemTags.AXES.members().add(IRON_AXE);
        registerBlock(Blocks.GLASS);
        for (DyeColor color : DyeColor.values()) registerBlock(Blocks.STAINED_GLASS.pick(color));
    }

    private static void registerBlock(Block block) {
        String name = BuiltInRegistries.BLOCK.getKey(block).path();
        register(name, properties -> new BlockItem(block, properties), new Item.Properties());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier id = Identifier.parse(name);
        return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
