// Stand-in for Minecraft's IAttributeInstance: an entity's value of an attribute, with its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;

public interface IAttributeInstance {

    /** getBaseValue */
    double func_111125_b();

    /** setBaseValue */
    void func_111128_a(double value);

    /** applyModifier */
    void func_111121_a(AttributeModifier modifier);

    /** removeModifier */
    void func_111124_b(AttributeModifier modifier);

    /** getAttributeValue */
    double func_111126_e();
}
