// Stand-in for the game's registry lookups: the stand-in's registries are global.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
