/*
 * Crafts potion-soaked squishies on a fixed 3x3 grid: the centre slot must hold a potion and all
 * eight surrounding slots must hold matching, unsoaked squishies. The Factory parses a "result"
 * stack, which must be soakable, and a shaped "template" recipe whose ingredients are reused
 * through primerFrom. The grid scan in func_77572_b builds the output, and func_179532_b puts a
 * glass bottle in the potion slot's leftover when that entry fails the func_190926_b check.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.slingshot.PotionSoakableItem;

/**
 * Specialized shaped ore recipe that potion soaks the Slingshot Squishies
 * surrounding a potion in the crafting grid.
 *
 * Note: a potion soakable squishy in the crafting grid must not be
 * already soaked.
 */
public final class PotionSoakedSquishyRecipe extends ShapedOreRecipe {

    /**
     * The superclass keeps the given output, but the real result comes from the grid scan. The
     * shape check can only run after super, so a template that is not 3x3 still throws
     * IllegalArgumentException before the object is used.
     */
    PotionSoakedSquishyRecipe(ItemStack output, ShapedOreRecipe template) {
        super(null, output, MinecraftGlue.JR.primerFrom(template));
        if (template.getRecipeWidth()!=3||template.getRecipeHeight()!=3) throw new IllegalArgumentException(_INVALID_SHAPE_ERRMSG);
    }

    @Override
    public String func_193358_e() {
        // Always an empty string, no matter what group the template had; the constructor passes
        // null as the group anyway.
        return "";
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // A grid that is not 3x3 throws instead of giving no result, so this recipe must only be
        // evaluated against 3x3 grids.
        if (grid.func_174922_i()!=3||grid.func_174923_h()!=3) throw new IllegalArgumentException(_INVALID_SHAPE_ERRMSG);
        ItemStack squishy_prototoype = null;
        int num_squishies = 0;
        ItemStack potion  = null;
        // With nine slots in a row-major 3x3 grid, index 4 is the middle one and the other eight
        // form the ring around it.
        for (int i=0; i<9; i++) {
            if (i==_POTION_SLOT) {
                potion = grid.func_70301_a(i);
                // If isap, called with true, rejects the centre stack, the scan stops at once with
                // the null-stack result.
                if (!MinecraftGlue.Potions.isap(potion, true)) return out;
            } else {
                ItemStack squishy = grid.func_70301_a(i);
                // Every ring slot must pass both stack checks and must not already be soaked, so
                // one failing or soaked slot cancels the whole craft.
                if (squishy.func_190926_b() || !squishy.func_77985_e() || PotionSoakableItem.isSoakedImpl(squishy)) return out;
                // The first squishy becomes the prototype, and each later one must equal it
                // ignoring amounts and tags; one different squishy among the eight rejects the
                // grid.
                if (squishy_prototoype==null) squishy_prototoype = squishy; else if (!MinecraftGlue.ItemStacks_areEqualIgnoreAmountsAndTags(squishy,squishy_prototoype)) return out;
                // Any failing slot returns early, so reaching the end of the loop means all eight
                // ring slots passed and num_squishies is 8.
                ++num_squishies;
            }
        }
        if (potion!=null&&squishy_prototoype!=null) {
            potion = MinecraftGlue.ItemStacks_copyItemStackSingle(potion);
            // Single copies leave the grid stacks untouched. The potion is added to one prototype
            // copy with the count 8, and the same count is then passed to func_190920_e on the
            // output.
            out = PotionSoakableItem.addPotion(MinecraftGlue.ItemStacks_copyItemStackSingle(squishy_prototoype), potion, num_squishies);
            out.func_190920_e(num_squishies);
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        // Starts from the superclass leftovers and only changes the centre entry; the other eight
        // slots keep whatever the superclass produced.
        NonNullList<ItemStack> out = super.func_179532_b(grid);
        if (out.get(_POTION_SLOT).func_190926_b()) {
            out.set(_POTION_SLOT, new ItemStack(MinecraftGlue.Items_glass_bottle));
        }
        return out;
    }

    private static final String _INVALID_SHAPE_ERRMSG = "Invalid shape for potion soaked recipe";
    /**
     * Centre slot index, shared by the grid scan and the leftover patch.
     */
    private static final int _POTION_SLOT = 4;

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json,"result"),context);
            // The result is checked before the template is parsed, so a result that isn't soakable
            // fails with Validate's IllegalArgumentException and this message.
            Validate.isTrue(PotionSoakableItem.isSoakable(result), "A potion soakable squishy result is required");
            // The "template" object is parsed as a whole shaped ore recipe, but only its
            // ingredients and its size are used; a shape that is not 3x3 throws in the
            // constructor.
            ShapedOreRecipe template = ShapedOreRecipe.factory(context, JsonUtils.func_152754_s(json,"template"));
            PotionSoakedSquishyRecipe recipe = new PotionSoakedSquishyRecipe(result,template);
            return recipe;
        }
    }
}
