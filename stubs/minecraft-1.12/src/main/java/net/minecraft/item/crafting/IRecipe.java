// Stand-in for Minecraft's IRecipe: a crafting recipe, registered in the recipes registry.
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
}
