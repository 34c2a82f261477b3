// Stand-in for Survive's SAttributes: heat and cold resistance (degrees of tolerance) and max stamina.
package com.stereowalker.survive.world.entity.ai.attributes;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class SAttributes {
    public static final Attribute HEAT_RESISTANCE = new RangedAttribute("attribute.name.generic.heat_resistance", 2, -1024, 1024);
    public static final Attribute COLD_RESISTANCE = new RangedAttribute("attribute.name.generic.cold_resistance", 2, -1024, 1024);
    public static final Attribute MAX_STAMINA = new RangedAttribute("attribute.name.generic.max_stamina", 20, 1, 1024);
}
