// Stand-in for Minecraft's Component: a chat text, plain or translated, with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** getString: the text as shown, with translation keys left as they are (no language is loaded) */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** copy */
    default MutableComponent m_6879_() {
        return MutableComponent.copyOf(this);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
