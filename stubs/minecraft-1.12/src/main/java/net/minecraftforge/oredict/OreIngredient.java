// Stand-in for Forge's OreIngredient: an ingredient of an ore name.
package net.minecraftforge.oredict;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

public class OreIngredient extends Ingredient {
    private final NonNullList<ItemStack> ores;

    public OreIngredient(String ore) {
        super();
        this.ores = OreDictionary.getOres(ore);
    }

    @Override
    public ItemStack[] func_193365_a() {
        // Forge expands an entry with wildcard metadata into each of its item's sub-items; this
        // stub returns the entries as stored, wildcard metadata included.
        return ores.toArray(new ItemStack[0]);
    }

    @Override
    public boolean apply(@Nullable ItemStack input) {
        if (input == null)
            return false;
        for (ItemStack target : ores)
            if (OreDictionary.itemMatches(target, input, false))
                return true;
        return false;
    }

    @Override
    public boolean isSimple() {
        return true;
    }
}
