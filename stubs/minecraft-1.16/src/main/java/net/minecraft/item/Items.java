// Stand-in for Minecraft's Items: the vanilla items that callers name (block items come with their blocks).
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR */
    public static final Item field_190931_a = register("air", new Item(new Item.Properties()));
    /** FEATHER */
    public static final Item field_151008_G = register("feather", new Item(new Item.Properties()));
    /** GLOWSTONE_DUST */
    public static final Item field_151114_aO = register("glowstone_dust", new Item(new Item.Properties()));
    /** EMERALD */
    public static final Item field_151166_bC = register("emerald", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName(new ResourceLocation(name)));
        return item;
    }
}
