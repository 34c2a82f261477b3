// Stand-in for Minecraft's BlockButton: the button block type; a click presses it.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockButton extends Block {
    /** POWERED */
    public static final PropertyBool field_176584_b = PropertyBool.func_177716_a("powered");

    public BlockButton() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176584_b, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176584_b);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176584_b, (meta & 8) > 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176584_b) ? 8 : 0;
    }

    /** onBlockActivated: pressed */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // This stub only sets powered and returns true. Minecraft's button also plays a click,
        // notifies its neighbours and schedules a tick that releases it, so a button pressed here
        // stays pressed.
        if (!state.func_177229_b(field_176584_b))
            world.func_180501_a(pos, state.func_177226_a(field_176584_b, true), 3);
        return true;
    }
}
