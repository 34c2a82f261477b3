// Stand-in for Minecraft's Item, with Forge's item hooks. Its max stack size field is open, as Forge's access transformers make it.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.enchantment.Enchantment;

public class Item implements ItemLike {
    /** maxStackSize */
    public int f_41370_;
    private final int maxDamage;
    private final boolean canRepair;
    private final boolean fireResistant;
    @Nullable
    private final Rarity rarity;
    @Nullable
    private final Item craftingRemainingItem;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.f_41370_ = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.canRepair = properties.canRepair;
        this.fireResistant = properties.fireResistant;
        this.rarity = properties.rarity;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public boolean isEdible() {
        return foodProperties != null;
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

    /** use: the item does nothing by itself. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** appendHoverText: lines below the name in the tooltip. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** onDestroyed: the item's entity was destroyed in the world. */
    public void m_142023_(ItemEntity entity) {
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return f_41370_;
    }

    /** Forge: the stack size limit of this stack. */
    public int getMaxStackSize(ItemStack stack) {
        return m_41459_();
    }

    /** Forge: the durability of this stack. */
    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    /** canFitInsideContainerItems */
    public boolean m_142095_() {
        return true;
    }

    /** isEnchantable */
    public boolean m_8120_(ItemStack stack) {
        return f_41370_ == 1 && maxDamage > 0;
    }

    /** Forge: the enchantability of the item. */
    public int getEnchantmentValue(ItemStack stack) {
        return 0;
    }

    /** Forge: ticks an entity of this stack lies in the world before it despawns. */
    public int getEntityLifespan(ItemStack stack, Level level) {
        return 6000;
    }

    /** Forge: the capabilities (such as an item handler) that each stack of this item carries. */
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    /** getRarity: as made, else common but rare once enchanted. */
    public Rarity m_41460_(ItemStack stack) {
        return rarity != null ? rarity : stack.m_41793_() ? Rarity.RARE : Rarity.COMMON;
    }

    /** canBeDepleted */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** isFireResistant */
    public boolean m_41475_() {
        return fireResistant;
    }

    /** Forge's hasCraftingRemainingItem */
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem != null;
    }

    /** Forge's getCraftingRemainingItem */
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainingItem);
    }

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean canRepair = true;
        boolean fireResistant;
        FoodProperties foodProperties;
        Rarity rarity;
        Item craftingRemainingItem;

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** stacksTo */
        public Properties m_41487_(int max) {
            maxStackSize = max;
            return this;
        }

        /** durability: the item takes damage and stacks to 1. */
        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }

        public Properties defaultDurability(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        /** fireResistant */
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }

        /** Forge: the item cannot be repaired. */
        public Properties setNoRepair() {
            canRepair = false;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            foodProperties = food;
            return this;
        }
    }

    /** getDestroySpeed: plain items break blocks at hand speed */
    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    /** Forge's canApplyAtEnchantingTable */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.m_6081_(stack);
    }

    /** Forge's isBookEnchantable */
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    /** isFoil: drawn with the enchantment glint */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** onCraftedBy */
    public void m_7836_(ItemStack stack, Level level, Player player) {
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return isEdible() ? UseAnim.EAT : UseAnim.NONE;
    }

    /** getUseDuration */
    public int m_8105_(ItemStack stack) {
        return isEdible() ? 32 : 0;
    }

    /** inventoryTick: the stack is in an entity's inventory for a tick */
    public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity holder, int slot, boolean selected) {
    }

    /** Forge's shouldCauseReequipAnimation */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.m_41728_(oldStack, newStack);
    }

    /** overrideStackedOnOther: the stack, carried, is clicked on a slot; true if the item handled it */
    public boolean m_142207_(ItemStack stack, net.minecraft.world.inventory.Slot slot, net.minecraft.world.inventory.ClickAction action, Player player) {
        return false;
    }
}
