package org.oblevik.mcmods.pinklysheep.potions;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Keeps the afflicted from jumping, by an inverted (negative amplifier) jump boost that lasts
 * as long as the effect that caused it.
 *
 * @see PinklyPotions#JUMP_FAIL
 */
public class JumpFailPotion extends PinklyPotion {

    public JumpFailPotion() {
        super("jump_fail", true, true, 0x5A6C81, true);
    }

    @Override
    public boolean func_76397_a(final int duration, final int amplifier) {
        return isReady(_1SEC_TICKS, duration, 0);
    }

    @Override
    public void func_76394_a(final EntityLivingBase victim, final int amplifier) {
        turnOnJumpFail(victim, amplifier, this);
    }

    /** The inverted jump boost that stops the entity from jumping, or null when it can jump. */
    public static @Nullable PotionEffect applies(final EntityLivingBase entity) {
        final PotionEffect jump = entity.func_70660_b(MinecraftGlue.Potion_jump);
        return jump != null && jump.func_76458_c() < 0 ? jump : null;
    }

    /**
     * Stops the entity from jumping for as long as the marker effect lasts; renewed only when no
     * jump fail is on or it is about to end. True when the entity was changed.
     */
    public static boolean turnOnJumpFail(final EntityLivingBase entity, final int amplifier, final Potion marker) {
        final PotionEffect cause = entity.func_70660_b(marker);
        final PotionEffect current = applies(entity);
        if (cause == null || (current != null && current.func_76459_b() >= _1SEC_TICKS))
            return false;
        entity.func_70690_d(MinecraftGlue.Potions.newStubbornPotionEffect(MinecraftGlue.Potion_jump, cause.func_76459_b(), -5 - Math.abs(amplifier), false, false));
        return true;
    }
}
