package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

/**
 * A smart weapon has hooks into critical hits, attack damage, and kill events.
 */
public interface IPinklySmartWeapon
{
    /**
     * Hook for a critical hit made with this weapon.
     * 
     * @param player attacking player
     * @param weapon itemstack representing this weapon
     * @param event the critical hit event
     * @return false by default
     */
    default boolean getBaseCriticalHitModifier(EntityPlayer player, ItemStack weapon, CriticalHitEvent event) { return false; }
    
    /** Attack damage of this weapon against the given mob; by default the passed
     * damage unchanged. */
    default float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float defaultDamage, ItemStack weapon) { return defaultDamage; }
    
    /** Called when something is killed by this weapon. */
    default void onDeathByPinklySmartWeapon(EntityPlayer player, ItemStack weapon, LivingDeathEvent event) { }
    
    /** Lets this weapon add extra drops (via {@link LivingDropsEvent#getDrops()}) for
     * something it killed. */
    default void addSmartWeaponSpecialDeathDrops(EntityPlayer player, ItemStack weapon, LivingDropsEvent event) { }
}
