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

    Style(@Nullable ChatFormatting color, @Nullable Boolean bold, @Nullable Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return new Style(color, bold, italic);
    }

    /** withBold */
    public Style m_131136_(Boolean bold) {
        return new Style(color, bold, italic);
    }

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        return new Style(color, bold, italic);
    }

    @Nullable
    public ChatFormatting getColor() {
        return color;
    }

    public boolean isItalic() {
        return Boolean.TRUE.equals(italic);
    }
}
