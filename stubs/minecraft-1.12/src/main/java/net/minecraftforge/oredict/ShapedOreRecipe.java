// Stand-in for Forge's ShapedOreRecipe: a shaped recipe whose ingredients may be ore names.
package net.minecraftforge.oredict;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output = ItemStack.field_190927_a;
    protected NonNullList<Ingredient> input;
    protected int width;
    protected int height;
    protected boolean mirrored = true;
    protected ResourceLocation group;

    public ShapedOreRecipe(ResourceLocation group, Block result, Object... recipe) {
        this(group, new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(ResourceLocation group, Item result, Object... recipe) {
        this(group, new ItemStack(result), recipe);
    }

    /** The 1.11 forms, without a group; as in 1.11, a pattern character with no key is an empty slot. */
    public ShapedOreRecipe(Block result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(Item result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        this((ResourceLocation) null, result, CraftingHelper.parseShaped(blankUnkeyed(recipe)));
    }

    /** The recipe with every pattern character that has no key turned into a space. */
    private static Object[] blankUnkeyed(Object[] recipe) {
        Object[] out = recipe.clone();
        java.util.Set<Character> keys = new java.util.HashSet<>();
        for (Object o : recipe)
            if (o instanceof Character c)
                keys.add(c);
        for (int i = 0; i < out.length; i++)
            if (out[i] instanceof String row && (i == 0 || !(out[i - 1] instanceof Character))) {
                StringBuilder b = new StringBuilder(row);
                for (int j = 0; j < b.length(); j++)
                    if (!keys.contains(b.charAt(j)))
                        b.setCharAt(j, ' ');
                out[i] = b.toString();
            } else if (out[i] instanceof String[] rows) {
                String[] copy = rows.clone();
                for (int r = 0; r < copy.length; r++) {
                    StringBuilder b = new StringBuilder(copy[r]);
                    for (int j = 0; j < b.length(); j++)
                        if (!keys.contains(b.charAt(j)))
                            b.setCharAt(j, ' ');
                    copy[r] = b.toString();
                }
                out[i] = copy;
            }
        return out;
    }

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this(group, result, CraftingHelper.parseShaped(recipe));
    }

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, CraftingHelper.ShapedPrimer primer) {
        this.group = group;
        this.output = result.func_77946_l();
        this.width = primer.width;
        this.height = primer.height;
        this.input = primer.input;
        this.mirrored = primer.mirrored;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, @Nullable World world) {
        return ShapedRecipes.ShapedMatcher.matches(inv, width, height, input, mirrored);
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return input;
    }

    @Override
    public String func_193358_e() {
        return group == null ? "" : group.toString();
    }

    @Override
    public boolean func_194133_a(int w, int h) {
        return w >= width && h >= height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRecipeWidth() {
        return width;
    }

    public int getRecipeHeight() {
        return height;
    }

    /** A shaped recipe from JSON: "group", "pattern" rows, "key" characters, "mirrored", "result". */
    public static ShapedOreRecipe factory(net.minecraftforge.common.crafting.JsonContext context, com.google.gson.JsonObject json) {
        String group = net.minecraft.util.JsonUtils.func_151219_a(json, "group", "");
        java.util.Map<Character, Ingredient> key = new java.util.HashMap<>();
        key.put(' ', Ingredient.field_193370_a);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : net.minecraft.util.JsonUtils.func_152754_s(json, "key").entrySet()) {
            if (e.getKey().length() != 1 || " ".equals(e.getKey()))
                throw new com.google.gson.JsonSyntaxException("Invalid key entry: '" + e.getKey() + "' is not a single character other than a space.");
            key.put(e.getKey().charAt(0), CraftingHelper.getIngredient(e.getValue(), context));
        }
        com.google.gson.JsonArray rows = net.minecraft.util.JsonUtils.func_151214_t(json, "pattern");
        if (rows.size() == 0)
            throw new com.google.gson.JsonSyntaxException("Invalid pattern: empty pattern not allowed");
        CraftingHelper.ShapedPrimer primer = new CraftingHelper.ShapedPrimer();
        primer.height = rows.size();
        primer.width = rows.get(0).getAsString().length();
        primer.mirrored = net.minecraft.util.JsonUtils.func_151209_a(json, "mirrored", true);
        primer.input = NonNullList.func_191197_a(primer.width * primer.height, Ingredient.field_193370_a);
        int i = 0;
        for (com.google.gson.JsonElement row : rows) {
            String line = row.getAsString();
            if (line.length() != primer.width)
                throw new com.google.gson.JsonSyntaxException("Invalid pattern: each row must be the same width");
            for (char c : line.toCharArray()) {
                Ingredient ing = key.get(c);
                if (ing == null)
                    throw new com.google.gson.JsonSyntaxException("Pattern references symbol '" + c + "' but it's not defined in the key");
                // Forge also rejects a key whose symbols the pattern never uses; this stub lets
                // unused key entries pass.
                primer.input.set(i++, ing);
            }
        }
        ItemStack result = CraftingHelper.getItemStack(net.minecraft.util.JsonUtils.func_152754_s(json, "result"), context);
        return new ShapedOreRecipe(group.isEmpty() ? null : new ResourceLocation(group), result, primer);
    }
}
