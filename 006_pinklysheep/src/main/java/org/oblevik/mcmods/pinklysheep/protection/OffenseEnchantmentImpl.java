package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Base class for offense-based enchantments. The post-attack callback
 * is passed on to the subclass only on every other call, using a
 * thread local flag, so the action runs once where the callback
 * arrives twice.
 */
abstract class OffenseEnchantmentImpl extends Enchantment {

    /**
     * Subclass performs its enchantment post-attack action on target.
     */
    protected abstract void onEntityDamagedImpl(EntityLivingBase user,Entity target,int level);

    /**
     * Returns the thread local previous-call flag for this enchantment.
     */
    protected abstract ThreadLocal<Boolean> _applied_enchantment();


    protected OffenseEnchantmentImpl(Rarity rarity,EnumEnchantmentType type,EntityEquipmentSlot[] applicable) {
        super(rarity,type,applicable);
    }

    /**
     * The first call on a thread sets the flag and runs the action. The next call clears it and
     * skips. If calls ever arrive unpaired, actions alternate between attacks.
     */
    @Override
    public final void func_151368_a(EntityLivingBase user,Entity target,int level) {
        boolean call=false;
        // Each subclass supplies its own flag, so different enchantments do not toggle each other.
        final ThreadLocal<Boolean> _applied_enchantment=_applied_enchantment();
        Boolean once=_applied_enchantment.get();
    	if (once==null) {
    		_applied_enchantment.set(true);
    		call=true;
    	} else {
    		_applied_enchantment.set(null);
    	}
    	if (call) {
    		onEntityDamagedImpl(user,target,level);
    	}
    }
}
