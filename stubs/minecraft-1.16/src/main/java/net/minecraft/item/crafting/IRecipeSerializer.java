// Stand-in for Minecraft's IRecipeSerializer: reads a recipe type from its JSON; a registry entry.
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipeSerializer<T> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
}
