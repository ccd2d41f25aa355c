// Stand-in for the game's client prediction flag.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
