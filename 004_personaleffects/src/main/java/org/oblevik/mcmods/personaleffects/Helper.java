/*
 * Static helpers that look up translations through LanguageMap, with a key or default fallback,
 * and that test items against registry ids or item tags.
 */
package org.oblevik.mcmods.personaleffects;

import java.util.IllegalFormatException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.LanguageMap;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public final class Helper {
    
    public static final String translate(String key) {
        return LanguageMap.func_74808_a().func_74805_b(key);
    }
    public static final String translateDefault(String key, String defaultValue) {
        String out = translate(key);
        // Treats a lookup that returns the key unchanged, or a blank one, as missing.
        if (key.equals(out) || StringUtils.isBlank(out)) {
            out = defaultValue;
        }
        return out;
    }
    public static final String translateFormatted(String key, Object... data) {
        String raw = translate(key);
        try { 
            // A format string that does not fit the data yields the key instead of throwing.
            return String.format(raw, data);
        } catch (IllegalFormatException fmtX) {
            return key;
        }
    }
    public static final String translateItem(String key) {
        // The key is passed through ModInfo.ilang before lookup.
        return LanguageMap.func_74808_a().func_74805_b(ModInfo.ilang(key));
    }

    /**
     * Checks in order: the preferred item by identity; a "namespace:path" spec without '#' as a
     * registry item id; then the spec, minus any leading '#', as a tag id. Example:
     * "#forge:gems/diamond" tests the tag forge:gems/diamond.
     */
    public static final boolean matches(@Nonnull Item what, @Nonnull String spec, @Nullable Item preference) {
        if (what==preference) return true;
        final boolean tagmarked = spec.charAt(0)=='#';
        if (!tagmarked && spec.contains(":")) {
            preference = ForgeRegistries.ITEMS.getValue(new ResourceLocation(spec));
            if (preference!=null && what==preference) return true;
        }
        if (tagmarked) spec = spec.substring(1);
        final Tag<Item> items = ItemTags.func_199903_a().func_199910_a(new ResourceLocation(spec));
        if (items!=null && items.func_199685_a_(what)) return true;
        return false;
    }
    public static final boolean matches(@Nullable ItemStack stack,  String spec, @Nullable Item preference) {
        // Null stacks, and stacks flagged by func_190926_b, never match.
        return (stack!=null && !stack.func_190926_b()) ? matches(stack.func_77973_b(), spec, preference) : false;
    }
    public static final boolean matches(ItemStack stack,  String spec) {
        return matches(stack, spec, (Item) null/*no pref*/ );
    }
    
    public static final boolean isaSkull(Item what) {
        // Membership in the "carrots:heads" item tag counts as a skull.
        return matches(what, "#carrots:heads", null);
    }
}
