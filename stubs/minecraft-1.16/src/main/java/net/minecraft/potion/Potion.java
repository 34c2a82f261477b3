// Stand-in for Minecraft's Potion: a kind of potion, known by its id.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Potion extends ForgeRegistryEntry<Potion> {
}
