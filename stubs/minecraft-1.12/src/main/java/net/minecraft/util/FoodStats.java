// Stand-in for Minecraft's FoodStats: a player's hunger, saturation and exhaustion; every four points of exhaustion cost a point of saturation, or of food once saturation is gone.
package net.minecraft.util;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;
    private float foodExhaustionLevel;

    /** addStats */
    public void func_75122_a(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + foodLevel, 20);
        this.foodSaturationLevel = Math.min(foodSaturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    /** addStats of a food */
    public void func_151686_a(ItemFood food, ItemStack stack) {
        func_75122_a(food.func_150905_g(stack), food.func_150906_h(stack));
    }

    /** getFoodLevel */
    public int func_75116_a() {
        return foodLevel;
    }

    /** needFood */
    public boolean func_75121_c() {
        return foodLevel < 20;
    }

    /** setFoodLevel */
    public void func_75114_a(int level) {
        this.foodLevel = level;
    }

    /** addExhaustion */
    public void func_75113_a(float exhaustion) {
        this.foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F);
    }

    /** Host: a tick of the player's hunger; exhaustion wears saturation, then food, down */
    public void tick() {
        if (foodExhaustionLevel > 4.0F) {
            foodExhaustionLevel -= 4.0F;
            if (foodSaturationLevel > 0.0F)
                foodSaturationLevel = Math.max(foodSaturationLevel - 1.0F, 0.0F);
            else
                foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    /** writeNBT */
    public void func_75117_b(NBTTagCompound nbt) {
        nbt.func_74768_a("foodLevel", foodLevel);
        nbt.func_74776_a("foodSaturationLevel", foodSaturationLevel);
        nbt.func_74776_a("foodExhaustionLevel", foodExhaustionLevel);
    }
}
