/*
 * Registers the mod's three advancement criteria, keyed by the string form of each trigger's ID,
 * and the lid-dyeing recipe serializer, through two supplied callbacks. The serializer is
 * registered as "display_case_lid", the same name DisplayCaseLidRecipe returns as its group.
 */
package talnetro.displaycase.common.recipe;

import talnetro.displaycase.Constants;
import talnetro.displaycase.common.criterions.ExplosionOfDisplayCaseTrigger;
import talnetro.displaycase.common.criterions.PaintItemTrigger;
import talnetro.displaycase.common.criterions.PutItemInDisplayCaseTrigger;

import java.util.function.BiConsumer;

import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ModRecipes {
    public static void register(BiConsumer<RecipeSerializer<?>, Identifier> r, BiConsumer<String, CriterionTrigger<?>> consumer) {
        consumer.accept(PaintItemTrigger.ID.toString(), PaintItemTrigger.INSTANCE);
        consumer.accept(PutItemInDisplayCaseTrigger.ID.toString(), PutItemInDisplayCaseTrigger.INSTANCE);
        consumer.accept(ExplosionOfDisplayCaseTrigger.ID.toString(), ExplosionOfDisplayCaseTrigger.INSTANCE);
        r.accept(DisplayCaseLidRecipe.SERIALIZER, Constants.of("display_case_lid"));
    }
}
