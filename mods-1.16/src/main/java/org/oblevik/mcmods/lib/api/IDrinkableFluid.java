package org.oblevik.mcmods.lib.api;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.LiquidType;

/**
 * What drinking a bucketful of a fluid does: the food it gives, the kind of liquid it is, and
 * anything else on being drunk.
 */
public interface IDrinkableFluid {
    /** A fluid that cannot be drunk. */
    IDrinkableFluid NONE = new IDrinkableFluid() {
        @Override public boolean isDrinkable() { return false; }
        @Override public boolean isDrinkableAlways() { return false; }
        @Override public boolean includeCooldown() { return false; }
        @Override public int getHealAmount() { return 0; }
        @Override public float getSaturationModifier() { return 0f; }
        @Override public LiquidType getDrinkValues() { return null; }
    };

    boolean isDrinkable();

    /** True when it can be drunk with a full food bar. */
    boolean isDrinkableAlways();

    /** True when drinking takes as long as a hearty meal. */
    boolean includeCooldown();

    int getHealAmount();

    float getSaturationModifier();

    LiquidType getDrinkValues();

    /** Anything more that drinking does to the player; nothing by default. */
    default void onDrunk(ItemStack drunk, PlayerEntity player) {
    }
}
