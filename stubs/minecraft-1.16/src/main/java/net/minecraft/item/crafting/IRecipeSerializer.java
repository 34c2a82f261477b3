// Stand-in for Minecraft's IRecipeSerializer: reads a recipe type from its JSON (and the network); a registry entry.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipeSerializer<T extends IRecipe<?>> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
    /** CRAFTING_SHAPED */
    IRecipeSerializer<ShapedRecipe> field_222157_a = func_222156_a("crafting_shaped", new ShapedRecipe.Serializer());
    /** CRAFTING_SHAPELESS */
    IRecipeSerializer<ShapelessRecipe> field_222158_b = func_222156_a("crafting_shapeless", new ShapelessRecipe.Serializer());

    /** register: the serializer goes into the recipe serializer registry under the key at once. */
    static <S extends IRecipeSerializer<T>, T extends IRecipe<?>> S func_222156_a(String key, S serializer) {
        serializer.setRegistryName(new ResourceLocation(key));
        ForgeRegistries.RECIPE_SERIALIZERS.register(serializer);
        return serializer;
    }

    /** read from JSON */
    T func_199425_a_(ResourceLocation recipeId, JsonObject json);

    /** read from the network */
    T func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer);

    /** write to the network */
    void func_199427_a_(PacketBuffer buffer, T recipe);
}
