package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nonnull;

/**
 * Supports a per-stack group identifier.
 *
 * We define a group as a logical set of stacks all of the
 * same oid/class but containing variations on an attribute
 * or feature.
 */
public
interface Gidable extends Oidable
{
    /**
     * Every object maps to the empty string unless an implementer overrides this.
     */
    @Nonnull
    default String gid(@Nonnull final Object object) {
        return "";
    }
}
