package org.oblevik.mcmods.lib.integration;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;

/**
 * A change a plugin makes to an entity's temperature, in the form its wellness mod keeps it in
 * ({@code T}).
 */
public interface ITemperatureModifier<T> {

    ResourceLocation getId();

    T applyModifiers(LevelAccessor world, LivingEntity target, T incoming);

    /**
     * Does the modifier depend on the entity (its gear, its effects)? Those are applied per entity.
     */
    default boolean isEntitySpecific() {
        return true;
    }

    /**
     * Stacks that change their carrier's temperature right now: their bonus runs.
     */
    final class IsPortableTemperatureModifierPredicate implements Predicate<ItemStack> {
        public static final IsPortableTemperatureModifierPredicate INSTANCE = new IsPortableTemperatureModifierPredicate();

        @Override
        public boolean test(final ItemStack stack) {
            return stack.m_41720_() instanceof ITemperatureChangeable t && t.getTemperatureModifier(stack) != 0 && t.hasBonusTemperature(stack);
        }

        private IsPortableTemperatureModifierPredicate() { }
    }
}
