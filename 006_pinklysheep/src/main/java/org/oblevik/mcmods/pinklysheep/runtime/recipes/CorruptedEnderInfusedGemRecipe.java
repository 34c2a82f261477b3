/*
 * Turns enhanced diamonds into the same number of corrupt ender gems, paid for by the corruption
 * strength of an eye of giants aimed at ender dragons. Matching, the result count and the
 * leftovers all go through the base class scans with the diamond item and no registry id. The eye
 * is returned with its strength reduced by the number of diamonds.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;

/**
 * <strong>recipe</strong>: Converts&#160;<em>enhanced&#160;diamonds</em>&#160;into
 * <em>corrupt&#160;ender&#160;gems</em>&#160;using&#160;a&#160;corrupted&#160;<em>eye&#160;of&#160;giants</em>.
 */
public final class CorruptedEnderInfusedGemRecipe
    extends CorruptedEyeOfGiantsTransferRecipe {

    public CorruptedEnderInfusedGemRecipe(@Nullable String groupid) {
        super(EyeOfGiants.Target.ENDER_DRAGONS, groupid);
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        // A null tuple from the scan means the grid does not match.
        return matches(grid, PinklyItems.enhanced_diamond, null)!=null;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        Tuple<Integer, Integer> defn = matches(grid, PinklyItems.enhanced_diamond, null);
        if (defn != null) {
            // The second tuple value is the diamond count. Three diamonds and an eye of strength 5
            // give three gems.
            int diamond_count = defn.func_76340_b();
            out = new ItemStack(PinklyItems.corrupt_ender_gem, diamond_count);
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        // The leftovers hold the eye with its strength lowered by the diamond count, so 5 with
        // three diamonds becomes 2.
        return getRemainingItems(grid, PinklyItems.enhanced_diamond, null);
    }

    public static class Factory implements IRecipeFactory {

        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            // The group is optional and defaults to null.
            String group = JsonUtils.func_151219_a(json, "group", null);
            return new CorruptedEnderInfusedGemRecipe(group);
        }
    }
}
