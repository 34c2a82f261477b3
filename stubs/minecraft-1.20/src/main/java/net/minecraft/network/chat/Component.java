// Stand-in for Minecraft's Component: chat and tooltip text.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    /** translatable: the key stands for its text (the host has no language files). */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
