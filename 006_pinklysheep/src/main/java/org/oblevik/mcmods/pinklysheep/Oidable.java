package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

/**
 * Base item identifier interface and support.
 */
public interface Oidable
{
    /**
     * Identification string root for this object.
     *
     * @return object identifier representing instance
     */
    @Nonnull
    String oid();

    /**
     * Id for the given stack (override when item has subtypes or unique ids by flavor).
     *
     * @param is stack related to object in some way
     * @return object id based on stack, default is <code>oid()</code>
     */
    default String oid(final ItemStack is) {
        // By default the stack is ignored and the root oid is returned.
        return oid();
    }

    /**
     * Wraps a plain string as an Oidable. The stack is always ignored, and toString prints the
     * wrapped name.
     */
    final
    class WrapForName implements Oidable
    {
        private final String _name;

        public WrapForName(final String s) {
            this._name = s;
        }

        @Override
        public String oid() {
            return this._name;
        }

        @Override
        public String oid(final ItemStack is) {
            return this.oid();
        }

        @Override
        public String toString() {
            return oid();
        }
    }
}
