// Stand-in for Minecraft's AbstractChestHorse: donkeys, mules and llamas.
package net.minecraft.entity.passive;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class AbstractChestHorse extends AbstractHorse {
    public AbstractChestHorse(World world) {
        super(world);
    }

    private boolean chested;

    /** hasChest */
    public boolean func_190695_dh() {
        return chested;
    }

    /** setChested */
    public void func_110207_m(boolean chested) {
        this.chested = chested;
    }

    /** writeEntityToNBT: whether a chest is on */
    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74757_a("ChestedHorse", chested);
    }
}
