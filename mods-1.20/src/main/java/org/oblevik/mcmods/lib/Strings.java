package org.oblevik.mcmods.lib;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Text helpers.
 */
public final class Strings {
    public static MutableComponent text(final String text) {
        return Component.m_237113_(text);
    }

    public static MutableComponent translatable(final String key) {
        return Component.m_237115_(key);
    }

    private Strings() { }
}
