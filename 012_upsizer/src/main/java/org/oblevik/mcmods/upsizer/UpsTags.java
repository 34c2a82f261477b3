/*
 * Defines four item tag keys, each built from a "namespace:path" string by the shared _bind
 * helper.
 */
package org.oblevik.mcmods.upsizer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Just a couple quick #tags we need for some up-sized item handling.
 */
public final class UpsTags {

    public static final TagKey<Item> ANIMAL_ARMOR = _bind("forge:armor/animals");

    public static final TagKey<Item> SADDLES = _bind("forge:saddles");

    public static final TagKey<Item> SHULKER_BOXES = _bind("minecraft:shulker_boxes");

    @SuppressWarnings("SpellCheckingInspection")
    public static final TagKey<Item> BANNER_PATTERNS = _bind("forge:banner_patterns");
    
    /**
     * The string must parse as a valid resource location, or building the constant fails.
     */
    private static TagKey<Item> _bind(String rLoc) {
        return ItemTags.create(new ResourceLocation(rLoc));
    }
}
