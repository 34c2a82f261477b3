// Stand-in for Forge's ShapelessOreRecipe: a shapeless recipe whose ingredients may be ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output = ItemStack.field_190927_a;
    protected NonNullList<Ingredient> input = NonNullList.func_191196_a();
    protected ResourceLocation group;

    public ShapelessOreRecipe(ResourceLocation group, Block result, Object... recipe) {
        this(group, new ItemStack(result), recipe);
    }

    public ShapelessOreRecipe(ResourceLocation group, Item result, Object... recipe) {
        this(group, new ItemStack(result), recipe);
    }

    /** The 1.11 forms, without a group. */
    public ShapelessOreRecipe(Block result, Object... recipe) {
        this((ResourceLocation) null, new ItemStack(result), recipe);
    }

    public ShapelessOreRecipe(Item result, Object... recipe) {
        this((ResourceLocation) null, new ItemStack(result), recipe);
    }

    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        this((ResourceLocation) null, result, recipe);
    }

    public ShapelessOreRecipe(ResourceLocation group, NonNullList<Ingredient> input, ItemStack result) {
        this.group = group;
        this.output = result.func_77946_l();
        this.input = input;
    }

    public ShapelessOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this.group = group;
        this.output = result.func_77946_l();
        for (Object in : recipe) {
            Ingredient ing = CraftingHelper.getIngredient(in);
            if (ing == null)
                throw new RuntimeException("Invalid shapeless ore recipe: " + in + " in " + output);
            input.add(ing);
        }
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    /** Each non-empty slot takes one ingredient not yet taken; all must be taken. */
    @Override
    public boolean func_77569_a(InventoryCrafting inv, @Nullable World world) {
        // Each non-empty slot takes the first remaining ingredient that accepts it, and no other
        // pairing is tried, whereas Forge searches for a full matching of slots to ingredients.
        // With ingredients [A, which accepts x or y; B, which accepts only x] and slots x then y,
        // x takes A and y then finds nothing, so this returns false where Forge returns true.
        List<Ingredient> left = new ArrayList<>(input);
        for (int i = 0; i < inv.func_70302_i_(); ++i) {
            ItemStack slot = inv.func_70301_a(i);
            if (!slot.func_190926_b()) {
                Ingredient found = null;
                for (Ingredient ing : left)
                    if (ing.apply(slot)) {
                        found = ing;
                        break;
                    }
                if (found == null)
                    return false;
                left.remove(found);
            }
        }
        return left.isEmpty();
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
    public boolean func_194133_a(int width, int height) {
        return width * height >= input.size();
    }

    /** A shapeless recipe from JSON: "group", "ingredients", "result". */
    public static ShapelessOreRecipe factory(net.minecraftforge.common.crafting.JsonContext context, com.google.gson.JsonObject json) {
        String group = net.minecraft.util.JsonUtils.func_151219_a(json, "group", "");
        NonNullList<Ingredient> ings = NonNullList.func_191196_a();
        for (com.google.gson.JsonElement e : net.minecraft.util.JsonUtils.func_151214_t(json, "ingredients"))
            ings.add(CraftingHelper.getIngredient(e, context));
        if (ings.isEmpty())
            throw new com.google.gson.JsonParseException("No ingredients for shapeless recipe");
        ItemStack result = CraftingHelper.getItemStack(net.minecraft.util.JsonUtils.func_152754_s(json, "result"), context);
        return new ShapelessOreRecipe(group.isEmpty() ? null : new ResourceLocation(group), ings, result);
    }
}
