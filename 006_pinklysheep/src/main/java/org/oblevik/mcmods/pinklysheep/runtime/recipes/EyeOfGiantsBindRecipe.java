/*
 * A crafting recipe that binds exactly one bindable Eye of Giants to exactly one beanstalk key,
 * anywhere in a grid that canFitPlayerGrid accepts. func_77569_a rejects any other item and any
 * second eye or key. func_77572_b finds the pair and writes the key's func_82833_r text under
 * DEFAULT_LOCKCODE_TAGNAME into the Instructions tag of a single-item copy of the eye. It then
 * stamps that copy with stampBeanstalkOriginated. Leftovers follow the Forge default.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkUtils;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

/** 
* <p>Bind a bindable Eye of Giants to a beanstalk key (stained bone); the key's display name becomes the eye's
* lock code.
*/
public class EyeOfGiantsBindRecipe extends PinklyRecipe {

        public EyeOfGiantsBindRecipe() {
                setRegistryName(ModInfo.r("bound_eyeofgiants_item"));
        }

        /** Never. */
        @Override
        public ItemStack func_77571_b() {
                return MinecraftGlue.ItemStacks_NULLSTACK();
        }

        @Override
        public boolean func_194133_a(int width, int height) {
                return canFitPlayerGrid(width, height);
        }

        @Override
        public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                return ForgeHooks.defaultRecipeGetRemainingItems(grid);
        }

        @Override
        public boolean func_77569_a(InventoryCrafting grid, World world) {
                // Each count is checked as it rises, so the scan quits as soon as a duplicate
                // appears.
                int eye_count = 0;
                int key_count = 0;
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                                if (EyeOfGiants.isBindable(stack)) {
                                        // The pre-increment fails a second eye on the spot,
                                        // without waiting for the loop to end.
                                        if (++eye_count > 1)
                                                return false;
                                } else if (!StainedBone.isBeanstalkKey(stack)) {
                                        return false;
                                } else if (++key_count > 1) {
                                        return false;
                                }
                        }
                }
                // Both counts must be exactly one. A lone eye gives 1 and 0 and fails, and an
                // empty grid gives 0 and 0.
                return (eye_count == 1 && key_count == 1);
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting grid) {
                ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
                ItemStack eye = null;
                ItemStack key = null;
                for (int i = 0, count = grid.func_70302_i_(); i < count; ++i) {
                        ItemStack stack = grid.func_70301_a(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                                // Uniqueness is not re-checked here. The scan keeps the latest eye
                                // or key it meets and stops once both are set, leaning on
                                // func_77569_a.
                                if (EyeOfGiants.isBindable(stack))
                                        eye = stack;
                                else if (StainedBone.isBeanstalkKey(stack))
                                        key = stack;
                                if (eye != null && key != null)
                                        break;
                        }
                }
                if (eye != null && key != null) {
                        ItemStack copy = MinecraftGlue.ItemStacks_copyItemStackSingle(eye);
                        NBTTagCompound instr = MinecraftGlue.Instructions.get(copy);
                        // When Instructions.get returns null, no lock code is written and the
                        // result stays empty.
                        if (instr != null) {
                                instr.func_74778_a(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME(), key.func_82833_r());
                                // Runs only after the lock code is set. The second argument is
                                // passed as null.
                                BeanstalkUtils.stampBeanstalkOriginated(copy, null);
                                output = copy;
                        }
                }
                return output;
        }

}
