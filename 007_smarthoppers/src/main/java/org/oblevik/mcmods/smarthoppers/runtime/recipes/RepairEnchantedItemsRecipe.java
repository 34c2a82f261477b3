/*
 * Merges two damaged, enchanted items of the same kind into one, given exactly one recycle sign
 * and gold nugget payment. The match method checks what the grid holds, the result method adds up
 * the durability left with a small bonus and raises the repair cost, and the remaining-items
 * method gives back only the recycle sign. Items are compared as normalized copies, so count,
 * enchantments, repair cost and damage never block a match.
 */
package org.oblevik.mcmods.smarthoppers.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Recipe that merges two damaged items with the same enchantments into one.
 *
 * <p><i>If player supplies (1) two similar enchanted tools or armor that have same enchantments,
 * (2) exactly one recycle sign and (3) some gold nuggets as payment, 
 * a repaired and enchanted tool or armor will be returned that has the other
 * two items merged into one.</i></p>
 *
 * @see IRecipe
 * @see IRecipeFactory
 * @see Contraptions
 */
public class RepairEnchantedItemsRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe
{
    public RepairEnchantedItemsRecipe(boolean enabled)
    {
        _enabledFlag= enabled;
    }

    @Override
    public boolean func_192399_d() {
        return _enabledFlag;
    }
    @Override
    public boolean func_194133_a(int width,int height) {
        // A sign, two items and at least one nugget need four slots, so smaller grids are refused.
        return width*height >= 4;
    }
    
    @Override
    public String func_193358_e() {
        return _groupname;
    }

    public final void setGroup(String group) {
        _groupname= StringUtils.trimToEmpty(group);
    }
    
    /**
     * Items whose repair cost reaches this limit are not accepted for merging.
     */
    private static int _HIGH_REPAIR_COST= 25;
    
    /**
     * An item qualifies only when its type is repairable, it is damaged and its repair cost is
     * below 25.
     */
    private static boolean repairable(ItemStack stack) {
        return stack.func_77973_b().isRepairable() && stack.func_77951_h() && stack.func_82838_A()<_HIGH_REPAIR_COST;
    }

    /**
     * Clears count, enchantments, repair cost and damage on a copy, so two stacks that differ only
     * in these compare equal.
     */
    private ItemStack normalized(ItemStack stack) {
        stack= stack.func_77946_l();
        stack.func_190920_e(1);
        MinecraftGlue.Enchants.removeEnchantments(stack);
        stack.func_82841_c(0); //reset repair xp level
        stack.func_77964_b(0);
        return stack;
    }
    
    private boolean same(ItemStack baseline,ItemStack candidate) {
        candidate= normalized(candidate);
        return ItemStack.func_77989_b(baseline,candidate);
    }
    
    @Nullable
    private NBTTagList same_enchantments(ItemStack stack1,ItemStack stack2) {
        NBTTagList enchantments=null;
        if (stack1!=null && stack2!=null && same(normalized(stack1),stack2)) {
            enchantments= MinecraftGlue.Enchants.sameItemEnchantments(stack1,stack2);
        }
        return enchantments;
    }

    /**
     * Example: 100 and 30 durability left give ceil(100*0.05)=5, capped by the smaller 30, so 5;
     * with 100 and 3 left the bonus is only 3.
     */
    private int bonusDurability(int durability_left1,int durability_left2) {
        //  5% of bigger stack is fully acceptable overflow but bonus never more than smaller stack
        int bonus= MathHelper.func_76123_f(Math.max(durability_left1,durability_left2)*0.05f);
        return Math.min(Math.min(durability_left2,durability_left1),bonus);
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid,World world)
    {
        // Each nonempty slot must be a recycle sign, a gold nugget or a qualifying enchanted item;
        // anything else fails at once, as does a second sign or a third item.
        int nmarkers=0, nenchanted=0, npayment=0;
        ItemStack baseline= null;
        final int count= grid.func_70302_i_();
        for(int i=0;i<count;i++) {
            final ItemStack stack= grid.func_70301_a(i);
            if (MinecraftGlue.ItemStacks_isEmpty(stack)) continue;

            Item item= stack.func_77973_b();
            if (item==Contraptions.recycle_sign) {
                if (++nmarkers>1) return false;
            } else if (MinecraftGlue.RID.matches(stack, "nuggetGold", MinecraftGlue.Items_gold_nugget)) {
                npayment++;
            } else if (!stack.func_77948_v() || !repairable(stack)) {
                return false;
            } else {
                // The first item becomes the normalized baseline that the second must equal.
                if (baseline==null) baseline= normalized(stack); //must match 
                else if (!same(baseline,stack)) return false;
                if (++nenchanted>2) return false;
            }
        }
        return nmarkers==1 && nenchanted==2 && npayment>0;
    }

    @Override
    public ItemStack func_77571_b() {//bypass default test use for this recipe
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        // Example: max 250 with damage 150 and 200 leaves 100 and 50, bonus 5, so the new damage
        // is 250-155=95; larger sums clamp at 0. The repair cost is the higher of the two plus
        // one.
        ItemStack out= MinecraftGlue.ItemStacks_NULLSTACK();
        
        int nitems=0;
        ItemStack stack1= null;
        ItemStack stack2= null;
        final int count= grid.func_70302_i_();
        for(int i=0;i<count;i++) {
            final ItemStack stack= grid.func_70301_a(i);
            // Nuggets and the sign are skipped here; fewer than two items leaves stack2 null,
            // which makes same_enchantments return null and the result empty.
            if (MinecraftGlue.ItemStacks_isEmpty(stack) || !stack.func_77948_v() || !repairable(stack)) continue;
            
            if (++nitems>2) return out; 
            else if (stack1==null) stack1= stack;
            else stack2= stack;
        }

        NBTTagList enchList= same_enchantments(stack1,stack2);
        if (enchList!=null) {
            int durability_left1= stack1.func_77958_k()-stack1.func_77952_i();
            int durability_left2= stack2.func_77958_k()-stack2.func_77952_i();
            int new_damage= stack1.func_77958_k()-(durability_left1+durability_left2+bonusDurability(durability_left1,durability_left2));
            if(new_damage<0) new_damage= 0;

            int repairCost = stack1.func_82838_A();
            if(stack2.func_82838_A() > repairCost) repairCost = stack2.func_82838_A();
            repairCost++;

            out= stack1.func_77946_l();
            out.func_77964_b(new_damage);
            MinecraftGlue.Enchants.initEnchantments(out, enchList, false);//NBT copied already
            out.func_82841_c(repairCost);
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        // use ForgeHooks to get defaults but then override with our preference (only the recycle sign remains)
        NonNullList<ItemStack> out = ForgeHooks.defaultRecipeGetRemainingItems(grid);
        // Every remainder except the recycle sign is replaced by an empty stack, so container
        // items from other ingredients are not given back.
        for(int i=0;i<out.size();i++) {
            ItemStack remains= out.get(i);
            if (!remains.func_190926_b()) {
                if (remains.func_77973_b()!=Contraptions.recycle_sign)
                    out.set(i,MinecraftGlue.ItemStacks_NULLSTACK());
            }
        }
        return out;
    }    

    protected String _groupname= "";
    private final boolean _enabledFlag;

/**
 * The json recipe coder
 */
    public static class Factory implements IRecipeFactory
    {
        @Override
        public IRecipe parse(JsonContext context,JsonObject json)
        {
            // A missing or empty "group" keeps the default empty group; setGroup trims whitespace.
            String group= JsonUtils.func_151219_a(json, "group", "");
            RepairEnchantedItemsRecipe recipe= new RepairEnchantedItemsRecipe(!SmartHoppersConfig.getInstance().isRecyclingCraftingEnabled());
            if (!group.isEmpty()) recipe.setGroup(group);
            return recipe;
        }
    }
}
