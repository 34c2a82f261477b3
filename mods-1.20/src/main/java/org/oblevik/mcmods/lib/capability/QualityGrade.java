/*
 * Reads a quality grade stored as text under one tag key, turning a missing key or unknown text
 * into null, and gives a grade's lowercase name and its translated label.
 */
package org.oblevik.mcmods.lib.capability;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * How well something was made, kept in its data under "qgrade".
 */
public enum QualityGrade {
    BAD, FAIR, GOOD, GOLD;

    public static final String NBT_KEY = "qgrade";

    @Nullable
    public static QualityGrade getOrNull(@Nullable final CompoundTag data) {
        if (data == null || !data.m_128441_(NBT_KEY)) return null;
        try {
            // Case is ignored on reading, so stored "Good" parses as GOOD; text naming no grade is
            // caught and yields null instead of throwing.
            return valueOf(data.m_128461_(NBT_KEY).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isKnown(@Nullable final QualityGrade grade) {
        return grade != null;
    }

    public static Component displayString(final QualityGrade grade) {
        return Component.m_237115_("quality.carrots." + valueString(grade));
    }

    public static String valueString(final QualityGrade grade) {
        return grade.name().toLowerCase(Locale.ROOT);
    }
}
