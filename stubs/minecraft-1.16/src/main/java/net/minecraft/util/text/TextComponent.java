// Stand-in for Minecraft's TextComponent: the base of text with a color.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements IFormattableTextComponent {
    TextFormatting color;
    /** The text appended after this one. */
    final List<ITextComponent> siblings = new ArrayList<>();

    /** appendSibling */
    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The text, then the text of each sibling. */
    protected String withSiblings(String own) {
        StringBuilder all = new StringBuilder(own);
        siblings.forEach(s -> all.append(s.getString()));
        return all.toString();
    }

    @Override
    public IFormattableTextComponent func_240699_a_(TextFormatting format) {
        color = format;
        return this;
    }

    /** The color set by the last style merged in; null for none. */
    public TextFormatting getColor() {
        return color;
    }

    @Override
    public IFormattableTextComponent func_230532_e_() {
        return ITextComponent.Serializer.func_240643_a_(ITextComponent.Serializer.func_150696_a(this));
    }

    @Override
    public String toString() {
        return getString();
    }
}
