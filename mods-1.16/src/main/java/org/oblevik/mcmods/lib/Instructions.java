package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

/**
 * Instructions a stack carries as NBT data under "Instructions": a version byte, the owning mod
 * and whatever the owner stores.
 */
public final class Instructions {
    private static final String TAG = "Instructions";

    /**
     * Replaces the stack's instructions with new ones of the given version and returns them.
     */
    public static CompoundNBT create(ItemStack stack, byte version, String modid) {
        final CompoundNBT instr = new CompoundNBT();
        instr.func_74774_a("Version", version);
        instr.func_74778_a("Owner", modid);
        stack.func_196082_o().func_218657_a(TAG, instr);
        return instr;
    }

    @Nullable
    public static CompoundNBT get(ItemStack stack) {
        final CompoundNBT data = stack.func_77978_p();
        return data != null && data.func_150297_b(TAG, 10) ? data.func_74775_l(TAG) : null;
    }

    public static boolean present(ItemStack stack) {
        return get(stack) != null;
    }

    private Instructions() {
    }
}
