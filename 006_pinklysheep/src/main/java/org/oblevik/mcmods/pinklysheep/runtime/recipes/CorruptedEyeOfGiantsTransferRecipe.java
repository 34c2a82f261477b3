package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.ForgeHooks;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;

/**
 * Foundation for recipes which convert a base item using a "corrupt" <em>eye of giants</em>.
 * 
 * @see EyeOfGiants
 */
abstract class CorruptedEyeOfGiantsTransferRecipe
    extends PinklyRecipe {

    /**
     * _eye_id fixes which eye target every subclass accepts.
     */
    CorruptedEyeOfGiantsTransferRecipe(@Nonnull EyeOfGiants.Target type, @Nullable String groupid) {
        _eye_id = type;
        setGroup(groupid);
    }

    //start of recipe element
    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Two slots hold at least one base item and the eye.
        return ((width * height) >= 2); //at least one base item and an eye
    }

    //begin core recipe logic
    static final boolean isa(ItemStack candidate, Item convertible_item, String rid) {
        return (convertible_item!=null && candidate.func_77973_b() == convertible_item)
            || (convertible_item==null && MinecraftGlue.RID.matches(candidate, rid));
    }

    /**
     * Validates a matching crafting grid containing <b>one</b> GOOD <em>eye of giants</em> and
     * 1..N of the convertible base item.
     * 
     * @param grid the crafting grid to scan
     * @param convertible_item the base item which will be converted (if not null)
     * @param rid registry id of base item which will be converted; assumes item is null
     * 
     * @return null if no match, otherwise corruption strength of the good <em>eye of giants</em>
     *     and count of convertible items.
     */
    @Nullable final Tuple<Integer, Integer> matches(InventoryCrafting grid, Item convertible_item, String rid) {
        // Exactly one good eye is allowed. Once strength is set, a second eye fails the `strength
        // < 0` test and falls to the foreign-item branch, which fails the match.
        Tuple<Integer, Integer> out = null;
        int convertible_count = 0;
        int strength = -1;
        for (int i = 0; i<grid.func_70302_i_(); ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                if (isa(stack, convertible_item, rid)) {
                    ++convertible_count;
                } else if (item == PinklyItems.eye_of_giants && strength < 0) {
                    // An eye of another target, or one with strength 0 or less, fails the whole
                    // match.
                    int n = EyeOfGiants.isa(stack, this._eye_id) ? EyeOfGiants.getCorruptionStrength(stack) : -1;
                    if (n > 0) {
                        strength = n;
                    } else {
                        //empty or bad eye --- short-circuit failure
                        strength = -1;
                        break;
                    }
                } else {
                    //an item we'll short-circuit
                    strength = -1;
                    break;
                }
            }
        }
        // The eye's strength must cover the item count. Strength 4 allows up to 4 items, while 5
        // items fail. With no eye, strength stays -1 and the match fails.
        if (convertible_count>0 && strength >= convertible_count) {
            out = new Tuple<Integer, Integer>(strength, convertible_count);
        }
        return out;
    }

    final NonNullList<ItemStack> getRemainingItems(InventoryCrafting grid, Item convertible_item, String rid) {
        NonNullList<ItemStack> out = MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_());
        int eye_slotindex = -1;
        int convertible_count = 0;
        int strength = -1;
        for (int i = 0; i<grid.func_70302_i_(); ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                if (isa(stack, convertible_item, rid)) {
                    ++convertible_count;
                } else if (item == PinklyItems.eye_of_giants) {
                    // This scan does not use the one-eye guard that matches() has.
                    strength = EyeOfGiants.isa(stack, this._eye_id) ? EyeOfGiants.getCorruptionStrength(stack) : -1;
                    if (strength > 0) {
                        eye_slotindex = i;
                    } else {
                        //empty or bad eye --- short-circuit failure
                        return out; //does nothing --- does not reduce corruption even!
                    }
                } else {
                    //an item we'll short-circuit
                    return out;
                }
            }
        }
        // eye_slotindex >= 0 confirms an eye was actually seen before its slot is written.
        if (convertible_count>0 && strength >= convertible_count && eye_slotindex >= 0) {
            ItemStack eye = MinecraftGlue.ItemStacks_copyItemStackSingle(grid.func_70301_a(eye_slotindex));
            // Default leftovers fill the other slots first, then the eye slot is overwritten. For
            // example, strength 5 with 3 items leaves an eye of strength 2.
            out = ForgeHooks.defaultRecipeGetRemainingItems(grid);
            EyeOfGiants.setStrength(eye, strength - convertible_count);
            out.set(eye_slotindex, eye);
        }
        return out;
    }

    final EyeOfGiants.Target _eye_id;
}
