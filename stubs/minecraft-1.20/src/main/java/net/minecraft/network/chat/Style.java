// Stand-in for Minecraft's Style: the formats applied to a text.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final Set<ChatFormatting> formats;

    private Style(Set<ChatFormatting> formats) {
        this.formats = formats;
    }

    /** applyFormat */
    public Style m_131157_(ChatFormatting format) {
        EnumSet<ChatFormatting> next = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        if (format.isColor())
            next.removeIf(ChatFormatting::isColor);
        next.add(format);
        return new Style(next);
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return m_131157_(color);
    }

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        if (Boolean.TRUE.equals(italic))
            return m_131157_(ChatFormatting.ITALIC);
        EnumSet<ChatFormatting> next = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        next.remove(ChatFormatting.ITALIC);
        return new Style(next);
    }

    public Set<ChatFormatting> getFormats() {
        return formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return formats.hashCode();
    }
}
