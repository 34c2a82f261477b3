// Stand-in for Minecraft's ShapedRecipes: a shaped crafting recipe, matched in the grid as laid out or mirrored.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    /** recipeWidth */
    public final int field_77576_b;
    /** recipeHeight */
    public final int field_77577_c;
    /** recipeItems */
    public final NonNullList<Ingredient> field_77574_d;
    private final ItemStack recipeOutput;
    private final String group;

    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.group = group;
        this.field_77576_b = width;
        this.field_77577_c = height;
        this.field_77574_d = ingredients;
        this.recipeOutput = result;
    }

    @Override
    public String func_193358_e() {
        return group;
    }

    @Override
    public ItemStack func_77571_b() {
        return recipeOutput;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return field_77574_d;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width >= field_77576_b && height >= field_77577_c;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        return ShapedMatcher.matches(inv, field_77576_b, field_77577_c, field_77574_d, true);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return recipeOutput.func_77946_l();
    }

    /** getWidth */
    public int func_192403_f() {
        return field_77576_b;
    }

    /** getHeight */
    public int func_192404_g() {
        return field_77577_c;
    }

    /** Matching of a shaped pattern anywhere in a grid, as laid out and (when allowed) mirrored. */
    public static final class ShapedMatcher {
        public static boolean matches(InventoryCrafting inv, int width, int height, NonNullList<Ingredient> input, boolean mirror) {
            for (int x = 0; x <= inv.func_174922_i() - width; ++x)
                for (int y = 0; y <= inv.func_174923_h() - height; ++y)
                    if (check(inv, x, y, width, height, input, false) || mirror && check(inv, x, y, width, height, input, true))
                        return true;
            return false;
        }

        private static boolean check(InventoryCrafting inv, int startX, int startY, int width, int height, NonNullList<Ingredient> input, boolean mirror) {
            for (int x = 0; x < inv.func_174922_i(); ++x)
                for (int y = 0; y < inv.func_174923_h(); ++y) {
                    int sx = x - startX, sy = y - startY;
                    Ingredient target = Ingredient.field_193370_a;
                    if (sx >= 0 && sy >= 0 && sx < width && sy < height)
                        target = input.get(mirror ? width - sx - 1 + sy * width : sx + sy * width);
                    if (!target.apply(inv.func_70463_b(x, y)))
                        return false;
                }
            return true;
        }
    }
}
