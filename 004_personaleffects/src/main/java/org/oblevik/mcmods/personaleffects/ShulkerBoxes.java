/*
 * Gives the package static handles to the sixteen dyed vanilla shulker box items and the ender
 * chest; Forge fills each field from the registry name on its @ObjectHolder annotation.
 */
package org.oblevik.mcmods.personaleffects;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

/** Standard Minecraft shulker box holders */
final class ShulkerBoxes {

    /**
     * Annotation values must be compile-time constants, so this prefix is a constant String;
     * concatenating it with each path yields ids such as minecraft:white_shulker_box.
     */
    private static final String _MC = "minecraft:";

    /**
     * The null initializer is a placeholder: null is not a constant expression, so reads are not
     * inlined, and Forge injects the registered item after registration. Code reading these fields
     * earlier sees null.
     */
    @ObjectHolder(_MC+"white_shulker_box") public static final Item WHITE_SHULKER_BOX=null;
    @ObjectHolder(_MC+"black_shulker_box") public static final Item BLACK_SHULKER_BOX=null;

    @ObjectHolder(_MC+"orange_shulker_box") public static final Item ORANGE_SHULKER_BOX=null;
    @ObjectHolder(_MC+"magenta_shulker_box") public static final Item MAGENTA_SHULKER_BOX=null;
    @ObjectHolder(_MC+"light_blue_shulker_box") public static final Item LIGHT_BLUE_SHULKER_BOX=null;
    @ObjectHolder(_MC+"yellow_shulker_box") public static final Item YELLOW_SHULKER_BOX=null;
    @ObjectHolder(_MC+"lime_shulker_box") public static final Item LIME_SHULKER_BOX=null;
    @ObjectHolder(_MC+"pink_shulker_box") public static final Item PINK_SHULKER_BOX=null;
    @ObjectHolder(_MC+"gray_shulker_box") public static final Item GRAY_SHULKER_BOX=null;
    @ObjectHolder(_MC+"light_gray_shulker_box") public static final Item LIGHT_GRAY_SHULKER_BOX=null;
    @ObjectHolder(_MC+"cyan_shulker_box") public static final Item CYAN_SHULKER_BOX=null;
    @ObjectHolder(_MC+"purple_shulker_box") public static final Item PURPLE_SHULKER_BOX=null;
    @ObjectHolder(_MC+"blue_shulker_box") public static final Item BLUE_SHULKER_BOX=null;
    @ObjectHolder(_MC+"brown_shulker_box") public static final Item BROWN_SHULKER_BOX=null;
    @ObjectHolder(_MC+"green_shulker_box") public static final Item GREEN_SHULKER_BOX=null;
    @ObjectHolder(_MC+"red_shulker_box") public static final Item RED_SHULKER_BOX=null;

    @ObjectHolder(_MC+"ender_chest") public static final Item ENDER_CHEST=null;
}
