package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * Gravel weathered out of netherrack by primordial paleosoil: fresh (stage 0) just after the
 * netherrack, then settled (stage 1) on its way to plain gravel.
 */
public class NetherGravelBlock extends PinklyBlock {

    public static final PropertyInteger STAGE = PropertyInteger.func_177719_a("stage", 0, 1);

    public NetherGravelBlock() {
        super("nether_gravel_block", MinecraftGlue.Material_sand, false);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(STAGE, 0));
        func_149711_c(0.6F);
        func_149672_a(MinecraftGlue.Block_soundType_Gravel);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
    }

    /** Whether the gravel is still fresh from the netherrack. */
    public static boolean isPostNetherrack(IBlockState state) {
        return state.func_177230_c() instanceof NetherGravelBlock && state.func_177229_b(STAGE) == 0;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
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
