/*
 * Gives items built on it a dropped-entity lifespan of Integer.MAX_VALUE ticks, so the usual
 * despawn timer never removes them. Everything else comes from ItemBase.
 */
package org.oblevik.mcmods.lib.impl.item;

import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Base of a mod's item that lasts: dropped, it never despawns.
 */
public abstract class ForeverItemBase extends ItemBase {
    protected ForeverItemBase(final String oid, @Nullable final BooleanSupplier hidden, final Item.Properties properties) {
        super(oid, hidden, properties);
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final Level level) {
        return Integer.MAX_VALUE;
    }
}
