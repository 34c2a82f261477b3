// Stand-in for Minecraft's Item. Its max stack size field is open, as Forge's access transformers make it.
package net.minecraft.world.item;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.EquipmentSlot;
import com.google.common.collect.Multimap;
import com.google.common.collect.ImmutableMultimap;

import javax.annotation.Nullable;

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
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    @Nullable
    private final Item craftingRemainingItem;

    public Item(Item.Properties properties) {
        this.f_41370_ = properties.maxStackSize;
        this.foodProperties = properties.foodProperties;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** Forge's per-stack max stack size */
    public int getMaxStackSize(ItemStack stack) {
        return f_41370_;
    }

    /** Forge's per-stack max damage */
    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    /** canBeDepleted */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** getRarity */
    public Rarity m_41460_(ItemStack stack) {
        return rarity;
    }

    /** isFireResistant */
    public boolean m_41475_() {
        return fireResistant;
    }

    /** getCraftingRemainingItem */
    @Nullable
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    /** Forge's hasCraftingRemainingItem */
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem != null;
    }

    /** Forge's getCraftingRemainingItem */
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainingItem);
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
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Item craftingRemainingItem;

        /** durability: a damageable item stacks to one */
        public Properties m_41503_(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant */
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }

        /** craftRemainder */
        public Properties m_41495_(Item item) {
            craftingRemainingItem = item;
            return this;
        }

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

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Forge's per-stack attribute modifiers */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }
}
