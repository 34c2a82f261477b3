package org.oblevik.mcmods.lib.api;

import net.minecraft.util.IStringSerializable;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Which entities trigger a pressure plate.
 */
public enum MobSensitivity implements IStringSerializable {
    ANY, PLAYERS, TEAM, NPCS, VILLAGE_MEMBERS, NON_HOSTILES, HOSTILES;

    /**
     * The next sensitivity, wrapping from the last back to ANY.
     */
    public MobSensitivity cycle() {
        return values()[(ordinal() + 1) % values().length];
    }

    public ITextComponent getDisplayName() {
        return new TranslationTextComponent("mobsensitivity." + func_176610_l());
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
