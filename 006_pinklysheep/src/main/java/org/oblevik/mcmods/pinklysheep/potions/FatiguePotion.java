package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.SharedMonsterAttributes;

/**
 * Slows the afflicted: less attack speed, dig speed and movement. Subclasses choose their own
 * attribute changes in {@link #initAttributeModifiers()}.
 *
 * @see PinklyPotions#FATIGUE
 */
public class FatiguePotion extends AttributeModifyingPotion {

    public FatiguePotion(final String name, final boolean bad, final int liquidColor, final boolean milkCures) {
        super(name, true, bad, liquidColor, milkCures);
        initAttributeModifiers();
    }

    /** Registers the attribute changes the effect applies; the plain fatigue slows moving and attacking. */
    protected void initAttributeModifiers() {
        func_111184_a(SharedMonsterAttributes.field_111263_d, "f3cd4f8c-5b0e-4c5e-9f5b-0b4a3c8d6e11", -0.15d, 2);
        func_111184_a(SharedMonsterAttributes.field_188790_f, "1c9d2a47-7e3b-4f61-a8d2-6e0f5b3c9a22", -0.2d, 2);
    }
}
