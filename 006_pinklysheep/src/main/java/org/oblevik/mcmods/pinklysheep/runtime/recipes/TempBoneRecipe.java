/*
 * Recipe that matches a stained bone in slot 0 beside a gold nugget in slot 1 and turns the bone
 * into a beanstalk key. The generic output is an empty stack, so the real result comes only from
 * func_77572_b, and every remainder slot is left empty.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

public class TempBoneRecipe extends PinklyRecipe
{
    public boolean func_192399_d() {
        return true;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        // Only slots 0 and 1 are compared, by item identity; whatever sits in any other slot does
        // not affect the match.
        return (grid.func_70301_a(0).func_77973_b() == PinklyItems.stained_bone &&
                grid.func_70301_a(1).func_77973_b() == MinecraftGlue.Items_gold_nugget);
    }

    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The grid must be at least two wide and one high because the match reads slots 0 and 1; a
        // 1x3 grid is rejected.
        return (width >= 2) && (height >= 1);
    }
    
    @Override
    public ItemStack func_77572_b(InventoryCrafting craftMatrix) {
        ItemStack bone = craftMatrix.func_70301_a(0);
        // Both strings come from named sub-compounds of the bone; together with the bone's
        // func_82833_r value they feed newBeanstalkKey, with -1 as its last argument.
        String chaosString = MinecraftGlue.ItemStacks_getTagCompoundNonNull(bone, "FFFF").func_74779_i("CHAOS");
        String tipString = MinecraftGlue.ItemStacks_getTagCompoundNonNull(bone, "_Hord_Instructions").func_74779_i("UiTip");
        ItemStack key = StainedBone.newBeanstalkKey(bone.func_82833_r(), tipString, chaosString, -1);
        // The bone's func_77986_q list goes through func_74737_b before it is stored on the key
        // under the non-book tag name.
        key.func_77983_a(MinecraftGlue.DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), bone.func_77986_q().func_74737_b());
        return key;
    }

    /**
     * Return a new, fully-formed NonNullList filled with the nonnull equivalent of EMPTY_ITEM of the
     * specified size. (EMPTY_ITEM is empty itemstack instance in Minecraft but note that there are
     * caveats to using it).
     */
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        // One empty entry per slot count from func_70302_i_, so no slot gets a leftover item.
        int size = inv.func_70302_i_();
        return MinecraftGlue.emptyNonNullItemStackList(size);
    }
}
