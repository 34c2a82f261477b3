package org.oblevik.mcmods.armorunder.network;

import net.minecraft.resources.ResourceLocation;

import org.oblevik.mcmods.armorunder.ModInfo;

/**
 * Logical names for the various button pressed actions. Each
 * action is an identifier usefully similar to the button text.
 *
 * @see ButtonPressedSMessage
 */
public final class ButtonPressedActions extends org.oblevik.mcmods.lib.impl.network.ButtonPressedActions {

    /**
     * Action is to reset the armor alteration container screen to its 
     * construction-time default.
     */
    public static final ResourceLocation RESET_ALTERATION_SCREEN = ModInfo.r("reset_alteration_screen");

    /**
     * Action is to strip all alterations from the armor currently on the 
     * alteration screen.
     */
    public static final ResourceLocation STRIP_ARMOR_ALTERATIONS = ModInfo.r("strip_armor_alterations");
    
	/**
     * Action is to apply all alterations from the alteration container screen 
     * to the currently selected target item (piece of armor).
     */
    public static final ResourceLocation APPLY_ARMOR_ALTERATIONS = ModInfo.r("apply_armor_alterations"); 

    /**
     * Empty on purpose: calling this static method makes the JVM initialize the class, so the
     * action constants above exist once messages are registered.
     */
    static final void install() {} 
}
