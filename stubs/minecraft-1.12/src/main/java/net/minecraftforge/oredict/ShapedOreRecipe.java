// Stand-in for Forge's ShapedOreRecipe: a shaped crafting recipe whose inputs may be ore names; a key left unmapped is an empty slot.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected Object[] input;
    protected int width;
    protected int height;
    protected boolean mirrored = true;

    public ShapedOreRecipe(Block result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(Item result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this(result, recipe);
    }

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        int idx = 0;
        if (recipe.length > 0 && recipe[0] instanceof Boolean b) {
            mirrored = b;
            idx = 1;
        }
        List<String> rows = new ArrayList<>();
        if (recipe[idx] instanceof String[] parts) {
            rows.addAll(List.of(parts));
            idx++;
        } else
            while (idx < recipe.length && recipe[idx] instanceof String row) {
                rows.add(row);
                idx++;
            }
        height = rows.size();
        width = rows.isEmpty() ? 0 : rows.get(0).length();
        Map<Character, Object> keys = new HashMap<>();
        for (; idx + 1 < recipe.length; idx += 2) {
            Object in = toInput(recipe[idx + 1]);
            if (!(recipe[idx] instanceof Character) || in == null)
                throw new RuntimeException("Invalid shaped ore recipe: " + Arrays.toString(recipe) + " for " + output);
            keys.put((Character) recipe[idx], in);
        }
        input = new Object[width * height];
        int x = 0;
        for (String row : rows)
            for (char c : row.toCharArray())
                input[x++] = keys.get(c);
    }

    /** A stack, a whole-item stack for a block, or the live list of an ore name; null for anything else. */
    static Object toInput(Object in) {
        if (in instanceof ItemStack stack)
            return stack.func_190926_b() ? null : stack.func_77946_l();
        if (in instanceof Item item)
            return new ItemStack(item);
        if (in instanceof Block block)
            return new ItemStack(block, 1, OreDictionary.WILDCARD_VALUE);
        if (in instanceof String name)
            return OreDictionary.getOres(name);
        return null;
    }

    @SuppressWarnings("unchecked")
    static boolean matches(Object input, ItemStack slot) {
        if (input == null)
            return slot.func_190926_b();
        if (slot.func_190926_b())
            return false;
        if (input instanceof ItemStack stack)
            return OreDictionary.itemMatches(stack, slot, false);
        for (ItemStack ore : (List<ItemStack>) input)
            if (OreDictionary.itemMatches(ore, slot, false))
                return true;
        return false;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - width; x++)
            for (int y = 0; y <= inv.func_174923_h() - height; y++)
                if (checkMatch(inv, x, y, false) || (mirrored && checkMatch(inv, x, y, true)))
                    return true;
        return false;
    }

    private boolean checkMatch(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < inv.func_174922_i(); x++)
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int subX = x - startX, subY = y - startY;
                Object target = null;
                if (subX >= 0 && subY >= 0 && subX < width && subY < height)
                    target = input[mirror ? width - subX - 1 + subY * width : subX + subY * width];
                if (!matches(target, inv.func_70463_b(x, y)))
                    return false;
            }
        return true;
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
        return gridWidth >= width && gridHeight >= height;
    }
}
