package org.oblevik.mcmods.pinklysheep.apis;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;

/**
 * An item that can carry soaking (potion) effects.
 */
public interface ISoakable {

    /**
     * Used to decide if this stack has any soaking effects.
     * 
     * @return true if any soaking effects present
     */
    default boolean isSoaked(ItemStack stack) {
        // TRUE exactly when the stack's potion effect list is non-empty, so this agrees with the
        // default getSoakingEffects.
        return !(PotionUtils.func_185189_a(stack).isEmpty());
    }

    /**
     * Get the soaking "potion" effects associated with this item.
     * @return possibly empty list of potion effects
     */
    @Nonnull
    default List<PotionEffect> getSoakingEffects(ItemStack stack) { 
        return PotionUtils.func_185189_a(stack);
    }
    
    /**
     * @return non-null non-empty list of "soaking effects" or NULL if no
     *  soaking effects present.
     */
    @Nullable
    default List<PotionEffect> getSoakingEffectsIfPresent(ItemStack stack) {
        // Checks for an empty list again because an implementation may override isSoaked and
        // getSoakingEffects separately. The result is therefore never an empty list.
        List<PotionEffect> effects = isSoaked(stack) ? getSoakingEffects(stack) : null;
        if ((effects!=null) && !effects.isEmpty())
            return effects;
        return null;
    }

}
