// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ShapelessRecipe implements ICraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final ItemStack output;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, ItemStack output, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.output = output;
        this.ingredients = ingredients;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return IRecipeSerializer.field_222158_b;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return ingredients;
    }

    /** Every stack in the grid taken by a different ingredient, and every ingredient used. */
    @Override
    public boolean matches(CraftingInventory inv, World world) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inv.func_70302_i_(); i++)
            if (!inv.func_70301_a(i).func_190926_b())
                stacks.add(inv.func_70301_a(i));
        if (stacks.size() != ingredients.size())
            return false;
        int[] taker = new int[ingredients.size()];
        Arrays.fill(taker, -1);
        for (int at = 0; at < stacks.size(); at++)
            if (!assign(stacks, at, taker, new boolean[ingredients.size()]))
                return false;
        return true;
    }

    /** Gives the stack an ingredient, moving the stacks already placed to others where need be (a matching, as the game's RecipeItemHelper finds). */
    private boolean assign(List<ItemStack> stacks, int at, int[] taker, boolean[] tried) {
        for (int j = 0; j < ingredients.size(); j++)
            if (!tried[j] && ingredients.get(j).test(stacks.get(at))) {
                tried[j] = true;
                if (taker[j] < 0 || assign(stacks, taker[j], taker, tried)) {
                    taker[j] = at;
                    return true;
                }
            }
        return false;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inv) {
        return output.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width * height >= ingredients.size();
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            // Unlike the game, this stub keeps ingredients that match no item, and it does not
            // reject a list that is empty or longer than nine.
            NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
            for (JsonElement e : json.getAsJsonArray("ingredients"))
                ingredients.add(Ingredient.func_199802_a(e));
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapelessRecipe(recipeId, group, ShapedRecipe.func_199798_a(json.getAsJsonObject("result")), ingredients);
        }

        @Override
        public ShapelessRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            // Throws in this stub, where the game reads the recipe from the buffer.
            throw new UnsupportedOperationException("The host sends no packets");
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, ShapelessRecipe recipe) {
            // Throws in this stub, where the game writes the recipe to the buffer.
            throw new UnsupportedOperationException("The host sends no packets");
        }
    }
}
