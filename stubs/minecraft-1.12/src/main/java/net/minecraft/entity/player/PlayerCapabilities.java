// Stand-in for Minecraft's PlayerCapabilities: creative mode, flying, building and their speeds.
package net.minecraft.entity.player;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

/**
 * Saves and loads the abilities under Minecraft's keys, but unlike Minecraft neither speed has a
 * setter here, so only loading changes them.
 */
public class PlayerCapabilities {
    /** disableDamage */
    public boolean field_75102_a;
    /** isFlying */
    public boolean field_75100_b;
    /** allowFlying */
    public boolean field_75101_c;
    /** isCreativeMode */
    public boolean field_75098_d;
    /** allowEdit */
    public boolean field_75099_e = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    /** writeCapabilitiesToNBT */
    public void func_75091_a(NBTTagCompound tag) {
        NBTTagCompound abilities = new NBTTagCompound();
        abilities.func_74757_a("invulnerable", field_75102_a);
        abilities.func_74757_a("flying", field_75100_b);
        abilities.func_74757_a("mayfly", field_75101_c);
        abilities.func_74757_a("instabuild", field_75098_d);
        abilities.func_74757_a("mayBuild", field_75099_e);
        abilities.func_74776_a("flySpeed", flySpeed);
        abilities.func_74776_a("walkSpeed", walkSpeed);
        tag.func_74782_a("abilities", abilities);
    }

    /** readCapabilitiesFromNBT */
    public void func_75095_b(NBTTagCompound tag) {
        if (tag.func_150297_b("abilities", Constants.NBT.TAG_COMPOUND)) {
            NBTTagCompound abilities = tag.func_74775_l("abilities");
            field_75102_a = abilities.func_74767_n("invulnerable");
            field_75100_b = abilities.func_74767_n("flying");
            field_75101_c = abilities.func_74767_n("mayfly");
            field_75098_d = abilities.func_74767_n("instabuild");
            if (abilities.func_150297_b("flySpeed", Constants.NBT.TAG_ANY_NUMERIC)) {
                flySpeed = abilities.func_74760_g("flySpeed");
                walkSpeed = abilities.func_74760_g("walkSpeed");
            }
            if (abilities.func_150297_b("mayBuild", Constants.NBT.TAG_BYTE))
                field_75099_e = abilities.func_74767_n("mayBuild");
        }
    }

    /** getFlySpeed */
    public float func_75093_a() {
        return flySpeed;
    }

}
