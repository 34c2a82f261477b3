// Stand-in for Minecraft's FoodStats: a player's hunger (0 to 20) and saturation.
package net.minecraft.util;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;

    /** addStats: heal points, and saturation of twice heal times the modifier, capped by the food level */
    public void func_75122_a(int heal, float saturationModifier) {
        this.foodLevel = Math.min(heal + foodLevel, 20);
        this.foodSaturationLevel = Math.min(foodSaturationLevel + heal * saturationModifier * 2.0F, foodLevel);
    }

    /** addStats of a food stack */
    public void func_151686_a(ItemFood food, ItemStack stack) {
        func_75122_a(food.func_150905_g(stack), food.func_150906_h(stack));
    }

    /** getFoodLevel */
    public int func_75116_a() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void func_75114_a(int level) {
        this.foodLevel = level;
    }

    /** getSaturationLevel */
    public float func_75115_e() {
        return foodSaturationLevel;
    }

    /** setFoodSaturationLevel */
    public void func_75119_b(float level) {
        this.foodSaturationLevel = level;
    }

    /** needFood */
    public boolean func_75121_c() {
        return foodLevel < 20;
    }

    private float foodExhaustionLevel;

    /** addExhaustion: each 4 points of exhaustion take a point of saturation, or of food when none is left */
    public void func_75113_a(float exhaustion) {
        foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F);
        while (foodExhaustionLevel > 4.0F) {
            foodExhaustionLevel -= 4.0F;
            if (foodSaturationLevel > 0.0F)
                foodSaturationLevel = Math.max(foodSaturationLevel - 1.0F, 0.0F);
            else
                foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
}
