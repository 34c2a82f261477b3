/*
 * Bleeding effect: the constructor adds four negative attribute modifiers. On each ready tick it
 * adds bounded exhaustion and, on a slower interval, deals bleeding damage. A static handler
 * reduces healing for bleeding entities.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import java.awt.Color;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * The stronger you're bleeding, the more exhausting the experience.
 * 
 * @see PinklyPotions#BLEEDING
 */
public final class BleedingPotion extends AttributeModifyingPotion {

	private static final int _BLEEDING_TICKS = _1SEC_TICKS;
	/**
	 * A quarter of the bleeding interval, so the readiness check fires about four times for each
	 * time the damage gate in func_76394_a passes.
	 */
	private static final int _EXHAUSTION_TICKS = _BLEEDING_TICKS/4;
	
	public BleedingPotion() {
		super("bleeding",true,true,Color.RED.brighter().getRGB(),false);
		
        // Amounts written as products evaluate as follows: -0.5f*0.1f is -0.05 and -1f*0.1f is
        // -0.1.
        func_111184_a(SharedMonsterAttributes.field_189429_h,"c5c1d959-737c-4448-8f08-9dead3a4d24e",-0.25f,2);
        func_111184_a(SharedMonsterAttributes.field_111263_d,"7088f7ea-08f4-473b-a521-7748c711a816",-0.5f*0.1f,2);
        func_111184_a(SharedMonsterAttributes.field_188790_f,"dcc1d529-67e4-4aee-99ec-07f845944a84",-1f*0.1f,2);
        func_111184_a(SharedMonsterAttributes.field_111264_e,"045212bc-79da-4aa8-b35f-042b6f2d45ef",-1f*0.1f,2);
	}
	
	
    @Override
	public boolean func_76397_a(final int duration, final int unused_amplifier) {
		// The amplifier is ignored and 0 is passed, so every level ticks on the same interval.
		return isReady(_EXHAUSTION_TICKS,duration,0);
    }

    
    @Override
	public void func_76394_a(final EntityLivingBase victim, final int amplifier) {
		final PotionEffect effect = victim.func_70660_b(this);
		if (effect!=null) {
	    	// Exhaustion is 0.1*(amplifier+1), so amplifier 2 gives 0.3. Damage is considered only
	    	// when this call returns false.
	    	if (!EffectsHelper.playerAddExhaustionBounded(victim,0.1f*(amplifier+1f))) {
	    		// The remaining duration is tested against the longer _BLEEDING_TICKS interval, so
	    		// damage lands less often than exhaustion.
	    		if (isReady(_BLEEDING_TICKS,effect.func_76459_b(),0)) {
	    			// Damage is 1+amplifier, so amplifier 2 deals 3.
	    			EffectsHelper.potionAttack(victim,PinklyDamageSource.bleeding,1f+amplifier,true);
	    		}
	    	}
		}
	}
 
    
    // ---- EVENT HANDLING
    
    /** Reduces healing received by {@code bleeding} entities. */
    public static final void onEntityTryHeal(final LivingHealEvent event) { 
        final EntityLivingBase entity = event.getEntityLiving();
        if (entity.func_70644_a(PinklyPotions.BLEEDING)) {
            final PotionEffect bleeding = entity.func_70660_b(PinklyPotions.BLEEDING);
            // Adding 1 makes level 0 count as 1, so bleeding cuts healing harder than ailing at
            // the same level.
            EffectsHelper.onAfflictedEntityHeal(bleeding.func_76458_c()+1,true,event);
        }
    }
    

}
