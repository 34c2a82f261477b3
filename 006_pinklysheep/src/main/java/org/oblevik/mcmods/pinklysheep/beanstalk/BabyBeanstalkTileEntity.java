package org.oblevik.mcmods.pinklysheep.beanstalk;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Holds whether a baby beanstalk has been fed.
 */
public class BabyBeanstalkTileEntity extends TileEntity {

    private static final String _NBT_FED = "Fed";
    private boolean _fed;

    /** The tile of a stunted sapling, kept apart so the two saplings register their own tiles. */
    public static class Stunted extends BabyBeanstalkTileEntity {
    }

    public boolean isFed() {
        return _fed;
    }

    public void setFed(boolean fed) {
        _fed = fed;
        func_70296_d();
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        _fed = compound.func_74767_n(_NBT_FED);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        compound.func_74757_a(_NBT_FED, _fed);
        return compound;
    }
}
