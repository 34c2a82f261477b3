/*
 * Sets up a shared base for thin pole blocks. Both constructors lead into one that fixes the
 * material, wood sound, a 1.0 value and the misc creative tab. The block then reports a centred
 * quarter-width shape box, a fence-post collision box, and fixed answers for the other shape
 * queries.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;

import net.minecraft.block.BlockFence;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 *
 * Base class for narrow pole blocks: a pole-sized bounding box, a fence-post
 * collision box, and neither opaque nor a full cube.
 *
 */
public abstract class PinklyPoleBlock
    extends PinklyBlock
{
    protected PinklyPoleBlock(final String oid, final MapColor mat, final boolean hidden) {
        super(oid, PinklyMaterials.gaugepole, mat, hidden);

        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        func_149711_c(1.0f);
        func_149647_a(MinecraftGlue.CreativeTabs_misc);
        return;
    }

    /**
     * Passes a null map colour up, so any default comes from the base class.
     */
    protected PinklyPoleBlock(final String oid, final boolean hidden)
        { this(oid, null, hidden); }

    // -- StateFul...

    @Override
    public void func_185477_a(final IBlockState state, final World world, final BlockPos pos, final AxisAlignedBB aabb, final List<AxisAlignedBB> collisions, final Entity entity, final boolean ignored) {
        // The entity and state are ignored: the box added for this position is always the fence
        // post box, never _POLE_AABB.
        func_185492_a(pos, aabb, collisions, BlockFence.field_185671_f);
        return;
    }

    // -- Block...

    protected static final AxisAlignedBB _POLE_AABB = new AxisAlignedBB(0.375D, 0.0D, 0.375D, 0.625D, 1.0D, 0.625D);

    @Override
    public AxisAlignedBB func_185496_a(final IBlockState state, final IBlockAccess world, final BlockPos xyz) {
        // Spans 0.375 to 0.625 on x and z, so 0.25 wide and centred at 0.5, over the full 0 to 1
        // height, for every state and position.
        return _POLE_AABB;
    }

    @Override
    public boolean func_149662_c(final IBlockState bs) { return false; }

    @Override
    public boolean func_149686_d(final IBlockState bs) { return false; }

    @Override
    public boolean func_176205_b(final IBlockAccess world, final BlockPos xyz) { return false; }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_176225_a(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing side)
        { return true; }
}
