package org.oblevik.mcmods.lib;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Tooltip pieces, and which mods' documentation tips are switched off.
 */
public final class Tooltips {
    private static final Set<ModIntegration> HIDDEN = EnumSet.noneOf(ModIntegration.class);

    /** One step of indent, as a text to append to. */
    public static MutableComponent SP1() { return Component.m_237113_(" "); }

    /** Two steps of indent. */
    public static MutableComponent SP2() { return Component.m_237113_("  "); }

    /** An empty line. */
    public static MutableComponent NL() { return Component.m_237119_(); }

    public static MutableComponent EMPTYSTRING() { return Component.m_237119_(); }

    /**
     * A text as it is, or a literal of the object's string form.
     */
    public static MutableComponent toMutable(final Object what) {
        return what instanceof Component c ? c.m_6881_() : Component.m_237113_(String.valueOf(what));
    }

    public static boolean isHidden(final ModIntegration mod) { return HIDDEN.contains(mod); }

    public static void setHidden(final ModIntegration mod, final boolean hidden) {
        if (hidden) HIDDEN.add(mod); else HIDDEN.remove(mod);
    }

    /**
     * Whether more item details are shown: with advanced tooltips on.
     */
    public static boolean wantsMoreItemDetailsTip(final boolean advanced) { return advanced; }

    private Tooltips() { }
}
