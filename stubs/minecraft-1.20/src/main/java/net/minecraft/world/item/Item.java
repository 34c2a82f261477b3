// Stand-in for Minecraft's Item. Its max stack size field is open, as Forge's access transformers make it.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** maxStackSize */
    public int f_41370_;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.f_41370_ = properties.maxStackSize;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public boolean isEdible() {
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties getFoodProperties() {
        return foodProperties;
    }

    /** Forge's getEquipmentSlot: the slot the item is worn in, if it is worn. */
    @Nullable
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return null;
    }

    /** finishUsingItem: an edible item is eaten. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return isEdible() ? entity.eat(level, stack) : stack;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        FoodProperties foodProperties;

        /** stacksTo */
        public Properties m_41487_(int max) {
            maxStackSize = max;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            foodProperties = food;
            return this;
        }
    }
}
