// Stand-in for the game's text component: getString() is the text, toString() is not.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;

public record Component(String text) {
    public static final Codec<Component> CODEC = Codec.of(Component::getString, data -> literal((String) data));

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        // getString gives the key, not its translation.
        return new Component(key);
    }

    public String getString() {
        return text;
    }
}
