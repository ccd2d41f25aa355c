// Stand-in for the game's item tags.
package net.minecraft.tags;

import java.util.HashSet;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /**
     * The members start empty; the game fills tags from data packs.
     */
    public static final TagKey<Item> AXES = new TagKey<>(Identifier.parse("axes"), new HashSet<>());
}
