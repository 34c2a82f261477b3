/*
 * A crafting recipe, needing a grid of at least two slots, that empties and/or fills a
 * ThirstyCrystalSword. func_77569_a counts swords, sponges and potions and rejects any other item.
 * func_77572_b counts again, requires every potion to equal one single-item sample, and works on a
 * single-item copy of the sword: soberUp runs when any sponge is present, then drinkUp gets the
 * sample and the potion count. Every slot is reported as empty leftover. The nested Factory only
 * reads an optional group.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.weaponry.ThirstyCrystalSword;

/**
* <p>Refills a ThirstyCrystalSword. The grid must hold exactly one sword plus:
* <ol>
*   <li>one sponge alone (to empty the sword), or
*   <li>at most one sponge and one or more identical potion items
* </ol>
* Output will be a copy of the sword, emptied first if a sponge is present, that has drunk the potions.
*/
public class HollowSwordRefillRecipe extends PinklyRecipe {

        /**
         * _sponge is passed to RID.matches together with the blockSponge name when spotting
         * sponges.
         */
        HollowSwordRefillRecipe(@Nullable String groupid) {
                setGroup(groupid);
                _sponge = Item.func_150898_a(MinecraftGlue.Blocks_sponge);
        }

        @Override
        public ItemStack func_77571_b() {
                return MinecraftGlue.ItemStacks_NULLSTACK();
        }

        @Override
        public boolean func_194133_a(int width, int height) {
                return (width * height >= 2);
        }   // <-- room for the sword plus one sponge or potion

        @Override
        public boolean func_77569_a(InventoryCrafting grid, World world) {
                int sword_count = 0;
                int potion_count = 0;
                int sponge_count = 0;
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                                Item it = stack.func_77973_b();
                                // A small sponge and a sponge-block match share one counter.
                                // Potions are the stacks Potions.isap accepts with true, and any
                                // other item fails the grid.
                                if (it instanceof ThirstyCrystalSword) 
                                        ++sword_count; 
                                else if (it == PinklyItems.small_sponge || MinecraftGlue.RID.matches(stack, "blockSponge", _sponge)) 
                                        ++sponge_count;
                                else if (!MinecraftGlue.Potions.isap(stack, true))
                                        return false;
                                else
                                        ++potion_count;
                        }
                }
                // Two shapes are accepted: a sword with exactly one sponge and no potions, or a
                // sword with one or more potions and at most one sponge. A sword plus 2 sponges
                // plus a potion fails, and so does a sword alone.
                return (sword_count == 1 && ((sponge_count == 1 && potion_count == 0) || (sponge_count <= 1 && potion_count > 0)));
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting grid) {
                ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
                ItemStack sword = null;
                int potion_count = 0;
                int sponge_count = 0;
                ItemStack potion_sample = null;
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                                Item it = stack.func_77973_b();
                                if (it instanceof ThirstyCrystalSword) 
                                        sword = stack; 
                                else if (it == PinklyItems.small_sponge || MinecraftGlue.RID.matches(stack, "blockSponge", _sponge)) 
                                        ++sponge_count;
                                else if (MinecraftGlue.Potions.isap(stack, true)) {   // <-- all potions must be the same
                                        // Single-item copies are compared, so stack size does not
                                        // matter, but any other difference between potions returns
                                        // empty. potion_count counts slots, not items: one stack
                                        // of three counts once.
                                        if (potion_sample == null) 
                                                potion_sample = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
                                        else if (!MinecraftGlue.ItemStacks_areItemStacksEqual(potion_sample, MinecraftGlue.ItemStacks_copyItemStackSingle(stack)))
                                                return out;
                                        ++potion_count;
                                }
                        }
                }
                // A missing sword, or a sword with neither sponge nor potion, leaves the result
                // empty.
                if (sword != null) {
                        if (sponge_count > 0 || potion_count > 0) {
                                ItemStack copy = MinecraftGlue.ItemStacks_copyItemStackSingle(sword);    // <-- don't modify the grid's stack
                                if (sponge_count > 0)
                                        ThirstyCrystalSword.soberUp(copy);
                                // A false result from drinkUp drops the copy even if soberUp
                                // already ran on it, so the grid produces nothing.
                                if (potion_count > 0 && !ThirstyCrystalSword.drinkUp(copy, potion_sample, potion_count)) 
                                        copy = null;    // <-- no output if the sword can't take the potions
                                if (copy != null)
                                        out = copy;
                        }
                }
                return out;
        }

        @Override
        public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                // Every slot is reported as empty, so no container items are handed back from the
                // sponge or potion slots.
                return MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_());
        }

        final Item _sponge;

        public static class Factory implements IRecipeFactory {

                @Override
                public IRecipe parse(JsonContext ctx, JsonObject json) {
                        // group is optional and may be null. No other JSON field is read.
                        final String group = JsonUtils.func_151219_a(json, "group", null);
                        return new HollowSwordRefillRecipe(group);
                }

        }
}
