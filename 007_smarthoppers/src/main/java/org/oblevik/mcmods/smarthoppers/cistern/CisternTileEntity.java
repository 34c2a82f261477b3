package org.oblevik.mcmods.smarthoppers.cistern;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.TileFluidHandler;

/**
 * The data storage body for a cistern-ish block: a single fluid tank.
 */
public class CisternTileEntity extends TileFluidHandler {

	/**
	 * 300000 mB is 300 buckets; the item form of the cistern uses the same value.
	 */
	public static final int MAX_CAPACITY = 300000;
	
	public CisternTileEntity() {
		this.tank = new TileLinkedFluidTank(this, MAX_CAPACITY);
	}
    
    /**
     * The update tag carries the full saved state, so clients receive the tank contents, and
     * onDataPacket reads it back.
     */
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.func_174877_v(), 0, this.func_189517_E_());
    }

    public void onDataPacket(NetworkManager netManager, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
    
    /* Called whenever the block state changes.  Return true will destroy this TE
     * and create a new one to replace it. Kept while the block stays a cistern. */
    @Override
	public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Skin changes made through block-state updates therefore keep this tile entity and its
        // fluid.
        boolean should = false;
        if (!(newState.func_177230_c() instanceof CisternBlock)) {
            should = super.shouldRefresh(world, pos, oldState, newState);
        }
        return should;
    }
}
