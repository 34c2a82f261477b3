// Stand-in for Minecraft's TileEntitySkull: a mob head's kind and rotation.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

public class TileEntitySkull extends TileEntity implements ITickable {
    private int skullType;
    private int skullRotation;

    /** setType */
    public void func_152107_a(int type) {
        this.skullType = type;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        skullType = nbt.func_74771_c("SkullType");
        skullRotation = nbt.func_74771_c("Rot");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74774_a("SkullType", (byte) (skullType & 255));
        nbt.func_74774_a("Rot", (byte) (skullRotation & 255));
        return nbt;
    }

    /** update: the dragon head's mouth does not animate on the stand-in */
    @Override
    public void func_73660_a() {
    }
}
