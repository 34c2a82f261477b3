// Stand-in for Minecraft's BlockTags: the block tag keys callers name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
    /** CAMPFIRES */
    public static final TagKey<Block> f_13087_ = TagKey.create(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("campfires"));

    private BlockTags() {
    }
}
