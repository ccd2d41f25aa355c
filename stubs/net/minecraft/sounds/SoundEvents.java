// Stand-in for the game's sound events: those the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent CALCITE_BREAK = new SoundEvent(Identifier.parse("block.calcite.break"));
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent(Identifier.parse("item.bucket.empty"));
    public static final SoundEvent GOAT_SCREAMING_DEATH = new SoundEvent(Identifier.parse("entity.goat.screaming.death"));
    public static final Holder<SoundEvent> AXE_WAX_OFF = Holder.direct(new SoundEvent(Identifier.parse("item.axe.wax_off")));
}
