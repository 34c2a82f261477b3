package org.oblevik.mcmods.lib.impl;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/**
 * Attribute helpers.
 */
public final class AttributeSupport {
    /**
     * The entity's instance of the attribute, or null if it has none.
     */
    @Nullable
    public static AttributeInstance getIfPresent(final LivingEntity entity, final Attribute attribute) {
        return entity.m_21051_(attribute);
    }

    private AttributeSupport() { }
}
