package org.oblevik.mcmods.vfp.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A food served in a container (bottle, jar, bucket, bowl): consuming one gives the empty
 * container back, and so does using it in a recipe.
 */
public class VfpLiquidFood extends VfpPantryItem {

    public VfpLiquidFood(VfpProfile oid, LikeFood like) {
        super(oid, like, null);
    }

    /** A fresh empty container; a glass bottle unless overridden. */
    protected ItemStack getNewEmptyContainer() {
        return new ItemStack(MinecraftGlue.Items_glass_bottle);
    }

    /** How many fit in a stack. */
    protected VfpCapacity getItemMaxStackSize() {
        return VfpCapacity.MEDIUM_STACK;
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return getItemMaxStackSize().count();
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return getNewEmptyContainer();
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase eater) {
        return emptied(super.func_77654_b(stack, world, eater), getNewEmptyContainer(), eater);
    }

    /**
     * What is left in hand after consuming one: the empty container once the stack is gone;
     * otherwise the rest, with the container put in the eater's inventory (or dropped).
     * Creative players keep no containers.
     */
    static ItemStack emptied(ItemStack remaining, ItemStack container, EntityLivingBase eater) {
        if (!(eater instanceof EntityPlayer) || MinecraftGlue.getPlayerInCreative((EntityPlayer) eater) || MinecraftGlue.ItemStacks_isEmpty(container))
            return remaining;
        if (MinecraftGlue.ItemStacks_isEmpty(remaining))
            return container;
        final EntityPlayer player = (EntityPlayer) eater;
        if (!player.field_71071_by.func_70441_a(container))
            player.func_71019_a(container, false);
        return remaining;
    }
}
