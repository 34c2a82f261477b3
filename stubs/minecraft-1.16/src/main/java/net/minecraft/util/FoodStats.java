// Stand-in for Minecraft's FoodStats: a player's food level (0 to 20) and saturation.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;
    private float saturation = 5.0F;

    /** addStats: more food, and saturation of food times twice the modifier, up to the food level. */
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
    }

    /** getFoodLevel */
    public int func_75116_a() {
        return foodLevel;
    }

    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    /** needFood */
    public boolean func_75121_c() {
        return foodLevel < 20;
    }
}
