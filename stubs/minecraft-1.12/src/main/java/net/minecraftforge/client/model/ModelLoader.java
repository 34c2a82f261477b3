// Stand-in for Forge's ModelLoader: the item models and state mappers mods name; nothing is drawn, they are kept by name.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {
    private static final Map<String, ModelResourceLocation> CUSTOM_MODELS = new HashMap<>();
    private static final Map<Block, IStateMapper> STATE_MAPPERS = new HashMap<>();
    private static final Map<Item, ItemMeshDefinition> MESH_DEFINITIONS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        CUSTOM_MODELS.put(item.getRegistryName() + "@" + metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        STATE_MAPPERS.put(block, mapper);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition meshDefinition) {
        MESH_DEFINITIONS.put(item, meshDefinition);
    }

    public static void registerItemVariants(Item item, ResourceLocation... names) {
    }

    /** Host and tests: the model bound to the item's meta, or null. */
    public static ModelResourceLocation getModel(Item item, int metadata) {
        return CUSTOM_MODELS.get(item.getRegistryName() + "@" + metadata);
    }

    /** Host and tests: the state mapper bound to the block, or null. */
    public static IStateMapper getStateMapper(Block block) {
        return STATE_MAPPERS.get(block);
    }
}
