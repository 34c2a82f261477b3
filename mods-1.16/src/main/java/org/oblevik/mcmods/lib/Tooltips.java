package org.oblevik.mcmods.lib;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.LanguageMap;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Documentation tooltips, which each mod can switch off.
 */
public final class Tooltips {
    private static final EnumSet<ModIntegration> _HIDDEN = EnumSet.noneOf(ModIntegration.class);

    public static void setHidden(ModIntegration mod, boolean hidden) {
        if (hidden)
            _HIDDEN.add(mod);
        else
            _HIDDEN.remove(mod);
    }

    public static boolean isHidden(ModIntegration mod) {
        return _HIDDEN.contains(mod);
    }

    /** A blank line, to set a tooltip part apart. */
    public static ITextComponent NL() {
        return new StringTextComponent("");
    }

    /**
     * Adds the item's own documentation line: the text of its translation key plus ".tip".
     */
    public static void addDocTipDefault(ItemStack stack, List<ITextComponent> tooltip) {
        tooltip.add(new TranslationTextComponent(stack.func_77973_b().func_77667_c(stack) + ".tip"));
    }

    /** Adds the "uses left" line. */
    public static void addUsesLeftTipLine(int usesLeft, List<ITextComponent> tooltip) {
        tooltip.add(new TranslationTextComponent("tooltip.carrots.uses_left", usesLeft));
    }

    /**
     * True when the block has a tip of its own: a "&lt;translation key&gt;.tip" text.
     */
    public static boolean hasUiTip(Block block) {
        return LanguageMap.func_74808_a().func_230506_b_(block.func_149739_a() + ".tip");
    }

    /**
     * Adds the shared summary line of the given key, unless the mod's tips are hidden.
     */
    public static void addDocTipSharedSummary(ModIntegration mod, ItemStack stack, List<ITextComponent> tooltip, String key) {
        if (!isHidden(mod))
            tooltip.add(new TranslationTextComponent(key).func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * The component itself when it can be styled, else a copy that can.
     */
    public static IFormattableTextComponent toMutable(ITextComponent component) {
        return component instanceof IFormattableTextComponent ? (IFormattableTextComponent) component : component.func_230532_e_();
    }

    private Tooltips() {
    }
}
