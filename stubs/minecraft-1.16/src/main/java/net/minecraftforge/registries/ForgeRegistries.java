// Stand-in for Forge's ForgeRegistries: the registries callers name, in the order the loader posts their events.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.util.ResourceLocation;

public final class ForgeRegistries {
    /** Every registry, in the order the loader posts their RegistryEvent.Register events. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class, "blocks");
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class, "items");
    public static final IForgeRegistry<IRecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", IRecipeSerializer.class, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class<?> superType, String tagFolder) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation(name), (Class) superType, tagFolder);
        ALL.add(registry);
        return registry;
    }

    private ForgeRegistries() {
    }
}
