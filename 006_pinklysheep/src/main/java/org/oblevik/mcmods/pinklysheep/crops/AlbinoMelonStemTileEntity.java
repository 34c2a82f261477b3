package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Counts the melons an albino melon stem has grown since it was planted; the stem dies once it
 * has given its share.
 */
public class AlbinoMelonStemTileEntity extends TileEntity {

    static final int MAX_HARVESTS = 3;
    private static final String _NBT_HARVESTS = "Harvests";
    private int _harvests;

    /** A freshly (re)planted stem starts its count anew. */
    void onStemPlanted(World world, BlockPos pos, IBlockState state) {
        _harvests = 0;
        func_70296_d();
    }

    /** Adds grown melons; true once the stem has given all it will. */
    boolean incHarvestCount(int n) {
        _harvests += n;
        func_70296_d();
        return _harvests >= MAX_HARVESTS;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        _harvests = compound.func_74762_e(_NBT_HARVESTS);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        compound.func_74768_a(_NBT_HARVESTS, _harvests);
        return compound;
    }
}
