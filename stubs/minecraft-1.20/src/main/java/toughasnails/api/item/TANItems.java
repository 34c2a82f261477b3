// Stand-in for Tough As Nails' TANItems: its drink items that callers name.
package toughasnails.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TANItems {
    public static final RegistryObject<Item> EMPTY_CANTEEN = register("empty_canteen", 1);
    public static final RegistryObject<Item> PURIFIED_WATER_CANTEEN = register("purified_water_canteen", 1);
    public static final RegistryObject<Item> PURIFIED_WATER_BOTTLE = register("purified_water_bottle", 64);

    private static RegistryObject<Item> register(String name, int stackSize) {
        ResourceLocation id = new ResourceLocation("toughasnails", name);
        // Plain items here, so drinking does nothing, unlike Tough As Nails' canteens and bottles.
        ForgeRegistries.ITEMS.register(id, new Item(new Item.Properties().m_41487_(stackSize)));
        return RegistryObject.create(id, ForgeRegistries.ITEMS);
    }
}
