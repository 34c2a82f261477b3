/*
 * A crafting recipe that turns a single impressed stained bone or spawner harvester, placed in a
 * grid of any size, into whatever StainedBone.getEntityImprinted or
 * SpawnerHarvester.getNextSpawnerImprinted builds from it. func_77569_a rejects the grid unless
 * exactly one such stack is present, so func_77572_b can take the first qualifying slot and stop.
 * func_77571_b only ever gives the empty stack, because the real output is built from each grid.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.SpawnerHarvester;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

/** 
* <p>Darkened eye extraction: a specialized recipe to extract the <i>impression</i> of a living entity from a
* mob spawner harvester or an impressed stained bone.
*/
public final class DarkenedEyeExtractRecipe extends PinklyRecipe { 

        public DarkenedEyeExtractRecipe() {
                setRegistryName(ModInfo.r("darkened_eye_from_impressed_item"));
        }

        /*
         * 1. Mundane/stained bone with an impression 
         * 2. Mob Spawner Harvester with an impression
         */
        @Override
        public boolean func_77569_a(InventoryCrafting grid, World worldIn) {
                // Any non-empty stack that is neither kind ends the check at once with false.
                // Qualifying stacks are counted, so two bones, or a bone plus a harvester, fail
                // the final itemcount == 1 test.
                int itemcount = 0;
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                                if (!StainedBone.isImpressedBone(stack) && !SpawnerHarvester.isa(stack))
                                        return false;
                                ++itemcount;
                        }
                }
                return (itemcount == 1);
        }

        @Override
        public ItemStack func_77571_b() {
                return MinecraftGlue.ItemStacks_NULLSTACK();
        }

        /** Any size will work. */
        @Override
        public boolean func_194133_a(int width, int height) {
                return (width >= 1 && height >= 1);
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting grid) {
                // The result starts empty, so a grid with no bone or harvester produces nothing.
                // The loop breaks at the first hit and relies on func_77569_a having allowed only
                // one.
                ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (StainedBone.isImpressedBone(stack)) {
                                // The helper is given the single-item stack from
                                // copyItemStackSingle, not the grid's stack itself.
                                output = StainedBone.getEntityImprinted(MinecraftGlue.ItemStacks_copyItemStackSingle(stack));
                                break;
                        } else if (SpawnerHarvester.isa(stack)) {
                                output = SpawnerHarvester.getNextSpawnerImprinted(MinecraftGlue.ItemStacks_copyItemStackSingle(stack));
                                break;
                        }
                }
                return output;
        }

        @Override
        public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                // Leftovers follow the Forge default, which puts each slot's container item, if it
                // has one, back into the grid.
                return ForgeHooks.defaultRecipeGetRemainingItems(grid);
        }

}
