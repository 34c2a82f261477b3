// Stand-in for Minecraft's Style: a text's colour, bold and italic; each change makes a new style.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null);
    @Nullable
    final ChatFormatting color;
    @Nullable
    final Boolean bold;
    @Nullable
    final Boolean italic;

    /** An RGB colour set by number (null if none). */
    @Nullable
    final Integer rgb;
    @Nullable
    final Boolean strikethrough;

    Style(@Nullable ChatFormatting color, @Nullable Boolean bold, @Nullable Boolean italic) {
        this(color, bold, italic, null, null);
    }

    Style(@Nullable ChatFormatting color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Integer rgb, @Nullable Boolean strikethrough) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.rgb = rgb;
        this.strikethrough = strikethrough;
    }

    /** withColor(int): an RGB colour */
    public Style m_178520_(int rgb) {
        return new Style(null, bold, italic, rgb, strikethrough);
    }

    /** withStrikethrough */
    public Style m_178522_(Boolean strikethrough) {
        return new Style(color, bold, italic, rgb, strikethrough);
    }

    /** applyFormat: a colour, bold, italic or strikethrough */
    public Style m_131157_(ChatFormatting format) {
        return switch (format) {
            case BOLD -> m_131136_(true);
            case ITALIC -> m_131155_(true);
            case STRIKETHROUGH -> m_178522_(true);
            default -> m_131140_(format);
        };
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return new Style(color, bold, italic, null, strikethrough);
    }

    /** withBold */
    public Style m_131136_(Boolean bold) {
        return new Style(color, bold, italic, rgb, strikethrough);
    }

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        return new Style(color, bold, italic, rgb, strikethrough);
    }

    @Nullable
    public ChatFormatting getColor() {
        return color;
    }

}
