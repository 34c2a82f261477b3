// Stand-in for Minecraft's LockCode: a container's lock, the name a key item must bear.
package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

public class LockCode {
    /** EMPTY_CODE */
    public static final LockCode field_180162_a = new LockCode("");

    private final String lock;

    public LockCode(String code) {
        this.lock = code;
    }

    /** isEmpty */
    public boolean func_180160_a() {
        return lock == null || lock.isEmpty();
    }

    /** getLock */
    public String func_180159_b() {
        return lock;
    }

    /** toNBT */
    public void func_180157_a(NBTTagCompound nbt) {
        nbt.func_74778_a("Lock", lock);
    }

    /** fromNBT */
    public static LockCode func_180158_b(NBTTagCompound nbt) {
        if (nbt.func_150297_b("Lock", Constants.NBT.TAG_STRING))
            return new LockCode(nbt.func_74779_i("Lock"));
        return field_180162_a;
    }
}
