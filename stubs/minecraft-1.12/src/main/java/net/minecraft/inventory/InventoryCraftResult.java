// Stand-in for Minecraft's InventoryCraftResult: the result slot of a crafting grid, with the recipe that made it.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class InventoryCraftResult implements IInventory {
    private final NonNullList<ItemStack> stackResult = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /**
     * Only stored here; Minecraft also reads it back through a getter.
     */
    private IRecipe recipeUsed;

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return stackResult.get(0).func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stackResult.get(0);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188383_a(stackResult, 0);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(stackResult, 0);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stackResult.set(0, stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        stackResult.clear();
    }

    /** setRecipeUsed */
    public void func_193056_a(IRecipe recipe) {
        this.recipeUsed = recipe;
    }

    /** canUseRecipe: without limited crafting every recipe may be used */
    public boolean func_191414_a(World world, EntityPlayerMP player, IRecipe recipe) {
        if (recipe.func_192399_d() || !world.func_82736_K().func_82766_b("doLimitedCrafting") || player.func_192037_E().func_193830_f(recipe)) {
            func_193056_a(recipe);
            return true;
        }
        return false;
    }

    @Override
    public String func_70005_c_() {
        return "Result";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Always plain text "Result" here, where Minecraft gives a translation component because
        // the name is not custom.
        return new TextComponentString(func_70005_c_());
    }
}
