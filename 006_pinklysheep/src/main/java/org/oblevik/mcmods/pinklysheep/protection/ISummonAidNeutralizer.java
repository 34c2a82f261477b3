package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * A summon aid neutralizer is a weapon that can shut off a mob's summoning
 * help behavior.
 */
public interface ISummonAidNeutralizer
{
    /** Returns true if this weapon neutralizes the passed target; by default any
     * non-boss zombie-like mob. */
    default boolean includeForSummonNeutralize(@Nonnull ItemStack weapon, @Nonnull Entity target) { return target.func_184222_aU() && MinecraftGlue.NPE.isZombieLike(target,true); }
}
