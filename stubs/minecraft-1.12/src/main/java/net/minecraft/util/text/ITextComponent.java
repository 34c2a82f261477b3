// Stand-in for Minecraft's ITextComponent: a piece of chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getUnformattedText */
    String func_150260_c();

    /** getFormattedText */
    default String func_150254_d() {
        return func_150260_c();
    }
}
