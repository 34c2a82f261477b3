// Stand-in for Minecraft's IAttributeInstance: an entity's value of an attribute: a base and its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.Nullable;

public interface IAttributeInstance {
    /** getAttribute */
    IAttribute func_111123_a();

    /** getBaseValue */
    double func_111125_b();

    /** setBaseValue */
    void func_111128_a(double value);

    /** getModifiers */
    Collection<AttributeModifier> func_111122_c();

    /** getModifier */
    @Nullable
    AttributeModifier func_111127_a(UUID id);

    /** hasModifier */
    boolean func_180374_a(AttributeModifier modifier);

    /** applyModifier */
    void func_111121_a(AttributeModifier modifier);

    /** removeModifier */
    void func_111124_b(AttributeModifier modifier);

    /** removeModifier */
    void func_188479_b(UUID id);

    /** getAttributeValue */
    double func_111126_e();
}
