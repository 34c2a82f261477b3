// Stand-in for Forge's ForgeRegistries: the registries callers name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    /** Every registry, in the order the loader posts their RegisterEvents. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Keys.BLOCKS, "blocks");
    public static final IForgeRegistry<Item> ITEMS = make(Keys.ITEMS, "items");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make(Keys.RECIPE_SERIALIZERS, null);

    private static <V> IForgeRegistry<V> make(ResourceKey<Registry<V>> key, String tagFolder) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(key, tagFolder);
        ALL.add(registry);
        return registry;
    }

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = key("recipe_serializer");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(new ResourceLocation(name));
        }

        private Keys() {
        }
    }

    private ForgeRegistries() {
    }
}
