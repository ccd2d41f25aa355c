// Stand-in for the game's server player: records the advancements it was awarded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Identifier> awarded = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }
}
