// Stand-in for Minecraft's BlockTags: block tags by name (with Forge's optional tags).
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class BlockTags {
    /** LOGS */
    public static final Tag<Block> field_200031_h = new Tag<>(createOptional(new ResourceLocation("logs")));
    /** LEAVES */
    public static final Tag<Block> field_206952_E = new Tag<>(createOptional(new ResourceLocation("leaves")));

    /** Forge: a tag that may be missing from the data packs; then it is empty. */
    public static ITag.INamedTag<Block> createOptional(ResourceLocation name) {
        return ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).namedTag(name);
    }
}
