/*
 * Shared chat styles, each chained from the empty base style with a color and up to two boolean
 * formatting flags. StashItem tooltips use TIP_STYLE and FULL_TIP_STYLE.
 */
package org.oblevik.mcmods.personaleffects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

final class TextStyles {

    /**
     * Each chained call returns a new Style, so these constants are built once and then reused.
     */
    public final static Style TIP_STYLE = Style.f_131099_
        .m_131140_(ChatFormatting.BLUE)
        .m_131155_(false)
        .m_131136_(false)
        ;

    public final static Style FULL_TIP_STYLE = Style.f_131099_
        .m_131140_(ChatFormatting.GRAY)
        .m_131155_(true)
        .m_131136_(false)
        ;

    public final static Style LABEL_STYLE = Style.f_131099_
        .m_131140_(ChatFormatting.DARK_PURPLE)
        .m_131155_(true)
        ;

    public final static Style INFO_STYLE = Style.f_131099_
        .m_131140_(ChatFormatting.GRAY)
        .m_131155_(false)
        ;

    public final static Style NERD_STYLE = Style.f_131099_
        .m_131140_(ChatFormatting.GREEN)
        .m_131136_(true)
        ;

}
