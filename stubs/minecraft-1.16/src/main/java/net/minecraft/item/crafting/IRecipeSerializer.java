// Stand-in for Minecraft's IRecipeSerializer: reads a recipe type from its JSON (and the network); a registry entry.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipeSerializer<T extends IRecipe<?>> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
    /** read from JSON */
    T func_199425_a_(ResourceLocation recipeId, JsonObject json);

    /** read from the network */
    T func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer);

    /** write to the network */
    void func_199427_a_(PacketBuffer buffer, T recipe);
}
