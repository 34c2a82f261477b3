// Stand-in for Minecraft's TileEntityFurnace: input, fuel and result slots, reached by side as vanilla's are; each tick it burns fuel and smelts by the furnace recipes.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

/**
 * Vanilla's furnace extends TileEntityLockable, so only here does it read a LootTable tag and fill
 * from it.
 */
public class TileEntityFurnace extends TileEntityLockableLoot implements ITickable, ISidedInventory {
    private static final int[] SLOTS_TOP = { 0 };
    private static final int[] SLOTS_BOTTOM = { 2, 1 };
    private static final int[] SLOTS_SIDES = { 1 };
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(3, ItemStack.field_190927_a);
    private int furnaceBurnTime;
    private int currentItemBurnTime;
    private int cookTime;
    private final int totalCookTime = 200;

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.furnace";
    }

    /** isBurning */
    public boolean func_145950_i() {
        return furnaceBurnTime > 0;
    }

    /** getItemBurnTime: ticks a fuel burns */
    public static int func_145952_a(ItemStack stack) {
        if (stack.func_190926_b())
            return 0;
        Item item = stack.func_77973_b();
        // Checks only the item's own burn time, not Forge's fuel event; past it only four items
        // count, where vanilla also burns wood, coal blocks, wooden tools and more.
        if (item.getItemBurnTime(stack) >= 0)
            return item.getItemBurnTime(stack);
        if (item == Items.field_151044_h)
            return 1600;
        if (item == Items.field_151129_at)
            return 20000;
        if (item == Items.field_151072_bj)
            return 2400;
        if (item == Items.field_151055_y)
            return 100;
        return 0;
    }

    /** isItemFuel */
    public static boolean func_145954_b(ItemStack stack) {
        return func_145952_a(stack) > 0;
    }

    @Override
    public void func_73660_a() {
        // Runs on the client too, and never switches the block between lit and unlit as vanilla
        // does.
        boolean changed = false;
        if (func_145950_i())
            --furnaceBurnTime;
        ItemStack input = items.get(0);
        ItemStack fuel = items.get(1);
        if (func_145950_i() || !fuel.func_190926_b() && !input.func_190926_b()) {
            if (!func_145950_i() && canSmelt()) {
                furnaceBurnTime = func_145952_a(fuel);
                currentItemBurnTime = furnaceBurnTime;
                if (func_145950_i()) {
                    changed = true;
                    if (!fuel.func_190926_b()) {
                        Item fuelItem = fuel.func_77973_b();
                        fuel.func_190918_g(1);
                        if (fuel.func_190926_b())
                            items.set(1, fuelItem.getContainerItem(new ItemStack(fuelItem)));
                    }
                }
            }
            if (func_145950_i() && canSmelt()) {
                if (++cookTime == totalCookTime) {
                    cookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else {
                cookTime = 0;
            }
        } else if (cookTime > 0) {
            cookTime = Math.max(0, cookTime - 2);
        }
        if (changed)
            func_70296_d();
    }

    private boolean canSmelt() {
        ItemStack input = items.get(0);
        if (input.func_190926_b())
            return false;
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        if (result.func_190926_b())
            return false;
        ItemStack out = items.get(2);
        if (out.func_190926_b())
            return true;
        if (!out.func_77969_a(result))
            return false;
        int sum = out.func_190916_E() + result.func_190916_E();
        return sum <= func_70297_j_() && sum <= out.func_77976_d();
    }

    /** smeltItem */
    public void smeltItem() {
        // Unlike vanilla, it does not check canSmelt first, and skips filling a bucket in the fuel
        // slot from a wet sponge.
        ItemStack input = items.get(0);
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        ItemStack out = items.get(2);
        if (out.func_190926_b())
            items.set(2, result.func_77946_l());
        else
            out.func_190917_f(result.func_190916_E());
        input.func_190918_g(1);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        furnaceBurnTime = compound.func_74762_e("BurnTime");
        cookTime = compound.func_74762_e("CookTime");
        currentItemBurnTime = func_145952_a(items.get(1));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Ints here; vanilla writes shorts and also CookTimeTotal.
        compound.func_74768_a("BurnTime", furnaceBurnTime);
        compound.func_74768_a("CookTime", cookTime);
        return compound;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        if (index == 2)
            return false;
        if (index != 1)
            return true;
        return func_145954_b(stack) || stack.func_77973_b() == Items.field_151133_ar && items.get(1).func_77973_b() != Items.field_151133_ar;
    }

    @Override
    public int[] func_180463_a(EnumFacing side) {
        return side == EnumFacing.DOWN ? SLOTS_BOTTOM : side == EnumFacing.UP ? SLOTS_TOP : SLOTS_SIDES;
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, EnumFacing direction) {
        return func_94041_b(index, stack);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
        if (direction == EnumFacing.DOWN && index == 1) {
            Item item = stack.func_77973_b();
            return item == Items.field_151131_as || item == Items.field_151133_ar;
        }
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        // setField is the inherited no-op, unlike vanilla, which sets these four.
        return id == 0 ? furnaceBurnTime : id == 1 ? currentItemBurnTime : id == 2 ? cookTime : id == 3 ? totalCookTime : 0;
    }

    @Override
    public int func_174890_g() {
        return 4;
    }

    @Override
    public String func_174875_k() {
        return "minecraft:furnace";
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new ContainerChest(playerInventory, this, player);
    }
}
