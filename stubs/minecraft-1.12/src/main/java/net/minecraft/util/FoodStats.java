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

    /** needFood */
    public boolean func_75121_c() {
        return foodLevel < 20;
    }
}
