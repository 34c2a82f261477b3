// Stand-in for Forge's ForgeHooksClient: client hooks; no textures are loaded, so a fluid has no sprites.
package net.minecraftforge.client;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.fluid.IFluidState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class ForgeHooksClient {
    public static TextureAtlasSprite[] getFluidSprites(IBlockReader world, BlockPos pos, IFluidState fluid) {
        return new TextureAtlasSprite[0];
    }
}
