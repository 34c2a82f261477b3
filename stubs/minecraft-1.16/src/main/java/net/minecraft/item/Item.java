// Stand-in for Minecraft's Item: an item type with its stack size, damage, tab and container item.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    /** The item of each block, filled as block items are registered. */
    public static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();
    @Nullable
    private final ItemGroup group;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item containerItem;

    public Item(Item.Properties properties) {
        this.group = properties.group;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.containerItem = properties.containerItem;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    /** onItemUse */
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** Forge: use before the block is activated. */
    public ActionResultType onItemUseFirst(ItemStack stack, ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** onCreated: a stack of this item was crafted or smelted. */
    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
    }

    /** getTranslationKey */
    public String func_77658_a() {
        return Util.func_200697_a("item", getRegistryName());
    }

    /** getTranslationKey of a stack */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** getDisplayName */
    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77667_c(stack));
    }

    /** addInformation */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** isInGroup */
    protected boolean func_194125_a(ItemGroup group) {
        return group == ItemGroup.field_78027_g || (this.group != null && group == this.group);
    }

    /** fillItemGroup */
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group))
            items.add(new ItemStack(this));
    }

    /** isIn */
    public boolean func_206844_a(ITag<Item> tag) {
        return tag.contains(this);
    }

    /** getMaxStackSize */
    public int func_77639_j() {
        return maxStackSize;
    }

    /** Forge */
    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** Forge */
    public boolean hasContainerItem(ItemStack stack) {
        return containerItem != null;
    }

    /** Forge */
    public ItemStack getContainerItem(ItemStack stack) {
        return hasContainerItem(stack) ? new ItemStack(containerItem) : ItemStack.field_190927_a;
    }

    /** Forge: burn time in ticks; -1 leaves it to the game's fuel list. */
    public int getBurnTime(ItemStack stack) {
        return -1;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private Item containerItem;
        private ItemGroup group;

        /** maxStackSize */
        public Properties func_200917_a(int size) {
            maxStackSize = size;
            return this;
        }

        /** containerItem */
        public Properties func_200919_a(Item item) {
            containerItem = item;
            return this;
        }

        /** group */
        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }
    }
}
