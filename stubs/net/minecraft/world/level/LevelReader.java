// Stand-in for the game's level reader.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;

public interface LevelReader extends BlockGetter {
    HolderLookup.Provider registryAccess();
}
