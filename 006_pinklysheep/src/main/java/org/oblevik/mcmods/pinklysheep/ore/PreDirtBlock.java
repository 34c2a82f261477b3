/*
 * Models weathered gravel with a two-value stage property (stage 0 is predirt, stage 1 is very
 * coarse dirt), which is stored directly as the block's metadata. nextStage moves a state one step
 * along, and a stage-1 state steps out of this block into coarse dirt.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.block.BlockDirt;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * Weathered gravel on its way to dirt: first predirt (stage 0), then very coarse dirt (stage 1),
 * then coarse dirt.
 */
public class PreDirtBlock extends PinklyBlock {

    public static final PropertyInteger STAGE = PropertyInteger.func_177719_a("stage", 0, 1);

    public PreDirtBlock() {
        super("predirt_block", MinecraftGlue.Material_ground, false);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(STAGE, 0));
        func_149711_c(0.6F);
        func_149672_a(MinecraftGlue.Block_soundType_Gravel);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
    }

    public static boolean isVeryCoarseDirt(IBlockState state) {
        return state.func_177230_c() instanceof PreDirtBlock && state.func_177229_b(STAGE) == 1;
    }

    /** The next step of the weathering: very coarse dirt, then coarse dirt. */
    public static IBlockState nextStage(IBlockState state) {
        // Stage 1 leaves this block for the coarse variant of dirt; any other state gets stage 1,
        // so stage 0 needs two calls to reach coarse dirt.
        return isVeryCoarseDirt(state)
            ? MinecraftGlue.Blocks_dirt.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT)
            : state.func_177226_a(STAGE, 1);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking with 1 keeps any metadata within the property's 0..1 range: 3 gives stage 1 and
        // 2 gives stage 0.
        return func_176223_P().func_177226_a(STAGE, meta & 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(STAGE);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, STAGE);
    }
}
