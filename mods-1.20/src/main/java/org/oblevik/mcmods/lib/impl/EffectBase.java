package org.oblevik.mcmods.lib.impl;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Base of a mod's status effect, named by its object id within the mod.
 */
public class EffectBase extends MobEffect {
    private final String oid;
    private final boolean instant;

    public EffectBase(final IModInfo modinfo, final String oid, final boolean instant,
                      final MobEffectCategory category, final int color, final boolean hidden) {
        super(category, color);
        this.oid = oid;
        this.instant = instant;
    }

    @Override
    public boolean m_8093_() { return instant; }

    public final String oid() { return oid; }
}
