/*
 * Keeps one block's count of consecutive inhibited aging cycles and saves it in NBT as
 * "InhibitedCycles". Every change goes through setInhibitedCycleCount, which marks the entity
 * dirty. clrInhibitedCycleCount skips the write when the count is already zero.
 */
package org.oblevik.mcmods.pinklysheep.chuno;

import net.minecraft.nbt.NBTTagCompound;

import org.oblevik.mcmods.pinklysheep.PinklyTileEntity;

public final class ChunoDryingTileEntity extends PinklyTileEntity {

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) //writeToNBT
	{
		nbt=super.func_189515_b(nbt);
		nbt.func_74768_a("InhibitedCycles",_inhibitedCycles);
		return nbt;
	}
	
	@Override
	public void func_145839_a(NBTTagCompound nbt) //readFromNBT
	{
		super.func_145839_a(nbt);
		// The count is read only when the key is present as an int; otherwise it keeps its
		// starting value of 0.
		if (nbt.func_150297_b("InhibitedCycles",3)) //INT
			_inhibitedCycles=nbt.func_74762_e("InhibitedCycles");
	}
	
	final int getInhibitedCycleCount()
	{
		return _inhibitedCycles;
	}
	
	final void clrInhibitedCycleCount()
	{
		if (_inhibitedCycles!=0)
			setInhibitedCycleCount(0);
	}
	
	final void setInhibitedCycleCount(int count)
	{
		_inhibitedCycles=count;
		func_70296_d(); //markDirty
	}
	
	final int incInhibitedCycleCount()
	{
		setInhibitedCycleCount(_inhibitedCycles+1);
		// Returns the count after the increment, which ChunoDryingBlock compares against its
		// spoilage threshold.
		return getInhibitedCycleCount();
	}

	private int _inhibitedCycles=0; //consecutive inhibited aging cycles
}
