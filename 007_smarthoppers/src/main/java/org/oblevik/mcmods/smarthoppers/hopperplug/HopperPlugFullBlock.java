/*
 * Fixed double-slab form of the hopper plug: func_176552_j always reports true, its default state
 * sets field_176555_b true and the variant to STONE, and each placement gets a fresh
 * HopperPlugTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;

/**
 * Double-slab part of <code>HopperPlugSlabBlock</code>
 */
public final class HopperPlugFullBlock extends HopperPlugBlock {

    public HopperPlugFullBlock() {
        super(SmartItemOid.HopperPlugDSlab);
        // The variant is pinned to STONE because the base class excludes that property from the
        // blockstate.
        final IBlockState blockstate=this.field_176227_L.func_177621_b().func_177226_a((IProperty)field_176555_b,Boolean.valueOf(true)).func_177226_a((IProperty)field_176556_M,BlockStoneSlab.EnumType.STONE);
        func_180632_j(blockstate);
    }

    @Override
    public boolean func_176552_j() {
        return true;
    }
    
   @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new HopperPlugTileEntity();
    }
}
