/*
 * A shaped recipe that makes a blood totem from two leeches placed at fixed slots and carries over
 * their common owner. The template shaped recipe from JSON gives the pattern. The result step then
 * insists that both leeches are undamaged and that their owners agree. A copy of the configured
 * output receives that owner, or stays unowned when neither leech has one.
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
 * <strong>recipe</strong>: Makes&#160;a&#160;blood&#160;totem&#160;from&#160;two&#160;gorged&#160;leeches
 * (for&#160;a&#160;common&#160;owner).
 * 
 * @see BloodTalisman
 */
public final class BloodTalismanRecipe extends ShapedOreRecipe {

    BloodTalismanRecipe(ItemStack output, ShapedOreRecipe template) {
        super(null, output, MinecraftGlue.JR.primerFrom(template));
    }

    @Override
    public String func_193358_e() {
        return ""; //this is no group, just the default
    }

    /**
     * A leech counts as gorged only when its damage value is zero.
     */
    private boolean isGorged(ItemStack leech) {
        return !leech.func_77951_h();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // In a 3x3 grid read row by row, slots 2 and 6 are the top-right and bottom-left corners.
        final int leech1_slot = 2;
        final int leech2_slot = 6;
        ItemStack leech1 = grid.func_70301_a(leech1_slot);
        ItemStack leech2 = grid.func_70301_a(leech2_slot);
        if (isGorged(leech1) && isGorged(leech2)) {
            //NOTE: null means no owner; if both leeches have an owner
            //they must match, and that common owner is kept.
            String owner1 = MinecraftGlue.Instructions.getOwner(leech1);
            String owner2 = MinecraftGlue.Instructions.getOwner(leech2);
            if (owner1==null || owner2==null || owner1.equals(owner2)) {
                // The stored output is copied so that setting the owner never changes the recipe's
                // own result stack.
                ItemStack talisman = output.func_77946_l();
                String uuid = (owner1==null) ? owner2 : owner1;
                if (uuid == null)
                    out = talisman;
                else if (MinecraftGlue.Instructions.setOwner(talisman, uuid))
                    out = talisman; //success!
            }
        }
        return out;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), context);
            // The result must be a blood totem item, otherwise parsing fails with this message.
            Validate.isInstanceOf(BloodTalisman.class, result.func_77973_b(), "A blood totem result is required");
            ShapedOreRecipe template = ShapedOreRecipe.factory(context, JsonUtils.func_152754_s(json, "template"));
            BloodTalismanRecipe recipe = new BloodTalismanRecipe(result, template);
            return recipe;
        }
    }
}
