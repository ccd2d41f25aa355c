// Stand-in for the game's typed entity data: a type and its saved tag, never handed out to change.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;

public final class TypedEntityData<IdType> {
    private final IdType type;
    private final CompoundTag tag;

    private TypedEntityData(IdType type, CompoundTag tag) {
        this.type = type;
        this.tag = tag;
    }

    public static <IdType> TypedEntityData<IdType> of(IdType type, CompoundTag tag) {
        return new TypedEntityData<>(type, tag.copy());
    }

    public static <IdType> Codec<TypedEntityData<IdType>> codec(Registry<IdType> types) {
        return Codec.of(data -> {
            CompoundTag tag = data.tag.copy();
            tag.put("id", types.getKey(data.type).toString());
            return tag;
        }, encoded -> {
            CompoundTag tag = ((CompoundTag) encoded).copy();
            return new TypedEntityData<>(types.getValue(Identifier.parse((String) tag.remove("id"))), tag);
        });
    }

    public CompoundTag copyTagWithoutId() {
        return tag.copy();
    }

    public void loadInto(BlockEntity blockEntity, HolderLookup.Provider registries) {
        blockEntity.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, registries, tag.copy()));
    }
}
