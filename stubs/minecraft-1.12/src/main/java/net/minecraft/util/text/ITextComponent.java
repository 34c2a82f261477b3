// Stand-in for Minecraft's ITextComponent: chat text with its parts.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent extends Iterable<ITextComponent> {
    /** appendSibling */
    ITextComponent func_150257_a(ITextComponent component);

    /** getUnformattedComponentText: this part's own text */
    String func_150261_e();

    /** getUnformattedText: the whole text */
    String func_150260_c();

    /** getSiblings */
    List<ITextComponent> func_150253_a();

    /** createCopy */
    ITextComponent func_150259_f();
}
