package org.oblevik.mcmods.lib.impl.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

/**
 * Base of a one-pixel panel block lying against the bottom or top of its space. A cloth panel (a
 * carpet) needs a block to lie on, or to hang from when in the top half; other panels need none.
 */
public class SlabletBlockBase extends BlockBase {
    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.field_208157_J;

    public SlabletBlockBase(String oid, AbstractBlock.Properties bp, boolean hidden) {
        super(oid, bp, hidden);
    }

    /**
     * The model block's properties, made see-through when nonsolid.
     */
    public static AbstractBlock.Properties newproperties(Block model, boolean nonsolid) {
        AbstractBlock.Properties bp = AbstractBlock.Properties.func_200950_a(model);
        if (nonsolid)
            bp.func_226896_b_();
        return bp;
    }

    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        final Material m = state.func_185904_a();
        if (m != Material.field_151580_n && m != Material.field_151593_r)
            return true;
        final boolean top = state.func_235901_b_(BlockStateProperties.field_208164_Q) && state.func_177229_b(BlockStateProperties.field_208164_Q) == Half.TOP;
        return !world.func_175623_d(top ? pos.func_177984_a() : pos.func_177977_b());
    }
}
