// Stand-in for Minecraft's FoodStats: a player's hunger and saturation.
package net.minecraft.util;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;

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

    /** getSaturationLevel */
    public float func_75115_e() {
        return foodSaturationLevel;
    }

    /** setFoodLevel */
    public void func_75114_a(int level) {
        this.foodLevel = level;
    }

    /** setFoodSaturationLevel */
    public void func_75119_b(float level) {
        this.foodSaturationLevel = level;
    }

    private float foodExhaustionLevel;

    /** addExhaustion */
    public void func_75113_a(float exhaustion) {
        foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F);
    }

    /** writeNBT */
    public void func_75117_b(net.minecraft.nbt.NBTTagCompound nbt) {
        nbt.func_74768_a("foodLevel", foodLevel);
        nbt.func_74776_a("foodSaturationLevel", foodSaturationLevel);
        nbt.func_74776_a("foodExhaustionLevel", foodExhaustionLevel);
    }
}
