// Stand-in for Forge's GameRegistry: @ObjectHolder/@ItemStackHolder (filled by the Loader), registry look-up and item stacks by name.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class GameRegistry {
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.FIELD })
    public @interface ObjectHolder {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ItemStackHolder {
        String value();

        int meta() default 0;

        String nbt() default "";
    }

    /** Registers a tile entity class under its id, as it is saved */
    public static void registerTileEntity(Class<? extends TileEntity> type, String key) {
        registerTileEntity(type, new ResourceLocation(key));
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        TileEntity.func_190560_a(key.toString(), type);
        Loader.instance().note("tile entities", key);
    }

    @SuppressWarnings("unchecked")
    public static <K extends IForgeRegistryEntry<K>> IForgeRegistry<K> findRegistry(Class<K> type) {
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            if (registry.getRegistrySuperType() == type)
                return (IForgeRegistry<K>) registry;
        return null;
    }

    /** A stack of the named item with the given damage, size and NBT (as text); empty when no such item is registered. */
    public static ItemStack makeItemStack(String itemName, int meta, int stackSize, String serializedNbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName));
        if (item == null)
            return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item, stackSize, meta);
        if (serializedNbt != null)
            try {
                stack.func_77982_d(JsonToNBT.func_180713_a(serializedNbt));
            } catch (NBTException e) {
                throw new RuntimeException("Invalid NBT for " + itemName + ": " + serializedNbt, e);
            }
        return stack;
    }
}
