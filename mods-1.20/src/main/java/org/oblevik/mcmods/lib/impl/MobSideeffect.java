package org.oblevik.mcmods.lib.impl;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;

/**
 * A named side effect (such as "thirst") and the status effect that a plugin's mod gives for it.
 */
public final class MobSideeffect {
    private final String name;
    private final Supplier<MobEffect> effect;

    public MobSideeffect(final String name, final Supplier<MobEffect> effect) {
        this.name = name;
        this.effect = effect;
    }

    public String name() { return name; }

    public MobEffect effect() { return effect.get(); }
}
