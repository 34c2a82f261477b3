/*
 * Turns golem bones into the same number of corrupted golem bones, paid for by the corruption
 * strength of an eye of giants aimed at golems. Bones are recognised by a registry id key instead
 * of a fixed item. Matching, the result count and the leftovers all go through the base class
 * scans. The eye is returned with its strength reduced by the number of bones.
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
 * <strong>recipe</strong>: Converts&#160;<em>golem&#160;bones</em>&#160;into
 * <em>corrupted&#160;golem&#160;bones</em>&#160;using&#160;a&#160;corrupted&#160;<em>eye&#160;of&#160;giants</em>.
 */
public final class CorruptedIronGolemBoneRecipe
    extends CorruptedEyeOfGiantsTransferRecipe {

    public CorruptedIronGolemBoneRecipe(@Nullable String groupid) {
        super(EyeOfGiants.Target.GOLEMS, groupid);
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        // The item argument is null, so the base scan matches bones by the registry id key
        // instead.
        return matches(grid, null, _BONES_DICTKEY)!=null;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        Tuple<Integer, Integer> defn = matches(grid, null, _BONES_DICTKEY);
        if (defn != null) {
            // The second tuple value is the bone count. Two bones and an eye of strength 4 give
            // two corrupted bones.
            int bone_count = defn.func_76340_b();
            out = new ItemStack(PinklyItems.corrupted_golem_bone, bone_count);
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        // The leftovers hold the eye with its strength lowered by the bone count, so 4 with two
        // bones becomes 2.
        return getRemainingItems(grid, null, _BONES_DICTKEY);
    }

    /**
     * This id string is passed to the base scan in place of an item.
     */
    private static final String _BONES_DICTKEY = "golem_bone";

    public static class Factory implements IRecipeFactory {

        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            // The group is optional and defaults to null.
            String group = JsonUtils.func_151219_a(json, "group", null);
            return new CorruptedIronGolemBoneRecipe(group);
        }
    }
}
