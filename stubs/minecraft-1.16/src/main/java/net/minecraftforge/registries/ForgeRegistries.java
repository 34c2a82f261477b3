// Stand-in for Forge's ForgeRegistries: the registries callers name, in the order the loader posts their events.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;

/**
 * Holds only six of Forge's registries, plus an ALL list that Forge's class does not have.
 */
public final class ForgeRegistries {
    /** Every registry, in the order the loader posts their RegistryEvent.Register events. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class, "blocks", null);
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", Fluid.class, "fluids", null);
    /** A block item, once registered, is its block's item. */
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class, "items", item -> {
        if (item instanceof BlockItem blockItem)
            Item.BLOCK_TO_ITEM.put(blockItem.func_179223_d(), item);
    });
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = make("block_entity_type", TileEntityType.class, null, null);
    public static final IForgeRegistry<IRecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", IRecipeSerializer.class, null, null);
    public static final IForgeRegistry<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = make("forge:loot_modifier_serializers", GlobalLootModifierSerializer.class, null, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class<?> superType, String tagFolder, Consumer<V> onAdd) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation(name), (Class) superType, tagFolder, onAdd);
        ALL.add(registry);
        return registry;
    }

    private ForgeRegistries() {
    }
}
