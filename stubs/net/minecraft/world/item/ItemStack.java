// Stand-in for the game's item stack: item, count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::encode, ItemStack::decode);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item.asItem(), 1, new HashMap<>(item.asItem().components));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<T> type) {
        return (T) components.remove(type);
    }

    public void applyComponents(Map<DataComponentType<?>, Object> added) {
        components.putAll(added);
    }

    public boolean is(TagKey<Item> tag) {
        return tag.members().contains(getItem());
    }

    public Component getItemName() {
        return getItem().getName(this);
    }

    /**
     * Skips the game's unbreakable and unbreaking checks, so the damage is always added in full.
     */
    public void hurtAndBreak(int amount, Player player, InteractionHand hand) {
        Integer maxDamage = get(DataComponents.MAX_DAMAGE);
        if (maxDamage == null || player.getAbilities().instabuild) return;
        int damage = get(DataComponents.DAMAGE) + amount;
        set(DataComponents.DAMAGE, damage);
        if (damage >= maxDamage) shrink(1);
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && (first.isEmpty() && second.isEmpty() || first.components.equals(second.components));
    }

    /**
     * Writes every component, defaults included, while the game saves only the changes from the
     * item's defaults, so a removed default comes back on decode here.
     */
    private static Object encode(ItemStack stack) {
        CompoundTag components = new CompoundTag();
        stack.components.forEach((type, value) -> components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encodeComponent(type, value)));
        CompoundTag tag = new CompoundTag();
        tag.put("id", Item.CODEC.encode(stack.item));
        tag.put("count", stack.count);
        tag.put("components", components);
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T> Object encodeComponent(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    private static ItemStack decode(Object data) {
        CompoundTag tag = (CompoundTag) data;
        ItemStack stack = new ItemStack(Item.CODEC.decode(tag.get("id")));
        stack.count = (Integer) tag.get("count");
        ((CompoundTag) tag.get("components")).forEach((key, value) -> {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(key));
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    }
}
