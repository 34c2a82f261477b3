// Stand-in for Minecraft's SoundEvents: the sounds callers name (ids unknown to the callers are named by their field).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** FIRE_EXTINGUISH */
    public static final SoundEvent f_11937_ = of("block.fire.extinguish");
    /** UI_BUTTON_CLICK */
    public static final SoundEvent f_12491_ = of("ui.button.click");
    public static final SoundEvent f_12513_ = of("f_12513");
    public static final SoundEvent f_12631_ = of("f_12631");
    public static final SoundEvent f_12632_ = of("f_12632");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
