/*
 * Shared base for effects that carry attribute modifiers. Its two constructors pass their
 * arguments to PinklyPotion. Both overrides run the superclass step first and then push the change
 * to the client through EffectsHelper, one for removal and one for update.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;

/**
 * Base class for any custom {@code PinklyPotion} effect that applies attribute
 * modifiers to the afflicted entity.
 */
public abstract class AttributeModifyingPotion extends PinklyPotion {

    protected AttributeModifyingPotion(final String name, final boolean visibility,
            final boolean bad, final int liquidColor, final boolean milkCures) {
		super(name,visibility,bad,liquidColor,milkCures);
    }
	
	protected AttributeModifyingPotion(final String name, 
			final boolean bad, final int liquidColor) {
		super(name,bad,liquidColor);
	}

	
	// ---- ATTRIBUTE UPDATES

	@Override
	public void func_111187_a(final EntityLivingBase victim, final AbstractAttributeMap attrs, final int amplifier) {
		super.func_111187_a(victim,attrs,amplifier);
		// This comes after the super call, so the removal is sent once the superclass step has run
		// on the attribute map.
		EffectsHelper.sendRemoveEffectImmediately(victim,this); 
	}

	@Override
	public void func_111185_a(final EntityLivingBase victim, final AbstractAttributeMap attrs, final int amplifier) {
		super.func_111185_a(victim,attrs,amplifier);
		// The update is likewise sent only after the superclass step has run.
		EffectsHelper.sendUpdateEffectImmediately(victim,this); 
	}
	
}
