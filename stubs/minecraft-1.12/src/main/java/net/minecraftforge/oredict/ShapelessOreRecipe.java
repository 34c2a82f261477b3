// Stand-in for Forge's ShapelessOreRecipe: a crafting recipe of inputs in any slots, inputs possibly ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected final List<Object> input = new ArrayList<>();

    public ShapelessOreRecipe(Block result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapelessOreRecipe(Item result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapelessOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this(result, recipe);
    }

    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        for (Object in : recipe) {
            Object converted = ShapedOreRecipe.toInput(in);
            if (converted == null)
                throw new RuntimeException("Invalid shapeless ore recipe: " + Arrays.toString(recipe) + " for " + output);
            input.add(converted);
        }
    }

    /** Each filled slot takes one input not yet taken, and every input is taken. */
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        List<Object> required = new ArrayList<>(input);
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack slot = inv.func_70301_a(i);
            if (slot.func_190926_b())
                continue;
            boolean found = false;
            for (int r = 0; r < required.size() && !found; r++)
                if (ShapedOreRecipe.matches(required.get(r), slot)) {
                    required.remove(r);
                    found = true;
                }
            if (!found)
                return false;
        }
        return required.isEmpty();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    /** canFit */
    @Override
    public boolean func_194133_a(int gridWidth, int gridHeight) {
        return gridWidth * gridHeight >= input.size();
    }
}
