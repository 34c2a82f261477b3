/*
 * Implements a shapeless recipe that turns one series marker plus one enchanted book carrying
 * Infinity into that marker with Infinity at level 1. func_77569_a scans every slot and rejects
 * the grid on any other item, a second marker or book, a marker that already has Infinity, or a
 * book without it. func_77572_b then finds the marker again and enchants the stack it takes from
 * it. The remaining-items list comes from emptyNonNullItemStackList, sized to the grid.
 */
package org.oblevik.mcmods.styledblocks.items;

import java.util.HashMap;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * Crafting recipe for making reusable series markers;
 * crafting recipe: marker + Infinity enchanted book
 */
public class SeriesMarkerRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    public SeriesMarkerRecipes() {
        setRegistryName(ModInfo.r("reusable_series_marker"));
    }
    
    @Override
    public boolean func_77569_a(final InventoryCrafting craft, final World ignoredWorldUnused) {
        // Counts are checked as they rise, so the scan stops at the first duplicate: marker plus
        // one Infinity book matches, but a second Infinity book fails as soon as its count reaches
        // 2.
        int num_markers = 0, num_inf_enchants = 0;
        final int count = craft.func_70302_i_();
        for (int index=0;index<count;++index) {
            final ItemStack stack = craft.func_70301_a(index);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                final Item item = stack.func_77973_b();
                if (item==ModItems.series_marker) {
                    if (++num_markers != 1) 
                        return false;
                    // A marker that already holds Infinity is refused, so the recipe never applies
                    // to a marker that is already reusable.
                    if (EnchantmentHelper.func_82781_a(stack).get(MinecraftGlue.Enchantment_infinity)!=null)
                        return false;           
                } else if (item==MinecraftGlue.Items_enchanted_book) {
                    // The Infinity test comes before the counting, so any book without Infinity
                    // rejects the grid outright.
                    if (EnchantmentHelper.func_82781_a(stack).get(MinecraftGlue.Enchantment_infinity)==null) //not Infinity
                        return false;
                    if (++num_inf_enchants != 1) 
                        return false;
                } else {
                    return false;
                }
            }
        }
        // Both counts must end at exactly 1; an empty grid or a lone marker falls through to
        // false.
        return (num_markers==1 && num_inf_enchants==1);
    }

    @Override
    public ItemStack func_77571_b() { return MinecraftGlue.ItemStacks_NULLSTACK(); }

    /**
     * The two ingredients need a grid of at least 2x2.
     */
    @Override
    public boolean func_194133_a(final int w, final int h) { return (w>=2 && h>=2); }

    @Override
    public ItemStack func_77572_b(final InventoryCrafting craft) {
        // Relies on func_77569_a having matched first, which guarantees a marker is present for
        // the loop to find.
        ItemStack out = null;
        
        final int count = craft.func_70302_i_();
        for (int index=0;index<count;++index) {
            ItemStack stack = craft.func_70301_a(index);
            if (stack.func_77973_b()==ModItems.series_marker) {
                out = stack.func_77946_l();
                break;
            }
        }
        assert (out!=null);
        
        // Writes only Infinity at level 1, whatever level the consumed book carried.
        final HashMap<Enchantment,Integer> infinity = new HashMap<Enchantment,Integer>();
        infinity.put(MinecraftGlue.Enchantment_infinity, 1);
        EnchantmentHelper.func_82782_a(infinity, out);
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(final InventoryCrafting craft) {
        // Sized to the grid so every slot has an entry in the returned list.
        return MinecraftGlue.emptyNonNullItemStackList(craft.func_70302_i_());
    }
}
