/*
 * A shaped recipe that rebinds a blood totem in the centre slot, using the two items on either
 * side of it. The shape and ingredient checks come from a template shaped recipe read from JSON.
 * The result step reads owners from the side slots and writes the agreed owner onto the totem. Two
 * different owners yield the empty stack, and two unowned items clear the totem's owner.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;

/**
 * <strong>recipe</strong>: Reactivates a&#160;<em>generic</em>&#160;leech&#160;totem&#160;for&#160;a&#160;specific
 * owner using a leech charge owned by that owner.
 * 
 * @see BloodTalisman
 */
public final class BloodTalismanRebindRecipe extends ShapedOreRecipe {

    BloodTalismanRebindRecipe(ItemStack output, ShapedOreRecipe template) {
        super(null, output, MinecraftGlue.JR.primerFrom(template));
    }

    @Override
    public String func_193358_e() {
        return ""; //this is no group, just the default
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // These fixed indices assume a 3x3 grid read row by row: 4 is the centre, and 3 and 5 are
        // its left and right neighbours.
        final int totem_slot = 4;
        final int lifeforce1_slot = 3;
        final int lifeforce2_slot = 5;
        String owner1 = MinecraftGlue.Instructions.getOwner(grid.func_70301_a(lifeforce1_slot));
        String owner2 = MinecraftGlue.Instructions.getOwner(grid.func_70301_a(lifeforce2_slot));
        // When both owners are set they must agree, and a single owner wins. For example, null and
        // X gives X, while X and Y fails.
        if (owner1==null || owner2==null || owner1.equals(owner2)) {
            String uuid = (owner1==null) ? owner2 : owner1;
            ItemStack talisman = MinecraftGlue.ItemStacks_copyItemStackSingle(grid.func_70301_a(totem_slot));
            if (uuid==null) {
                MinecraftGlue.Instructions.clearOwner(talisman);
                out = talisman; //success!
            } else if (MinecraftGlue.Instructions.setOwner(talisman, uuid)) {
                out = talisman; //success!
            }
        }
        return out;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), context);
            // The result must be a blood totem item or parsing fails with this message. The
            // template object supplies the pattern and ingredients.
            Validate.isInstanceOf(BloodTalisman.class, result.func_77973_b(), "A blood totem result is required");
            ShapedOreRecipe template = ShapedOreRecipe.factory(context, JsonUtils.func_152754_s(json, "template"));
            BloodTalismanRebindRecipe recipe = new BloodTalismanRebindRecipe(result, template);
            return recipe;
        }
    }
}
