/*
 * Holds Forge-injected references to vanilla item registry entries: the undyed shulker box,
 * sixteen dyed shulker boxes and the ender chest. Each field is declared null and annotated
 * @ObjectHolder, and Forge fills it in reflectively once the item registry is populated. Code that
 * reads a field before then sees null. The private constants build the namespaced ids and the
 * registry name shared by every annotation.
 */
package org.oblevik.mcmods.personaleffects;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ObjectHolder;

final class ShulkerBoxes {

    /**
     * A namespace prefix joined to each item path, for example "minecraft:" + "red_shulker_box".
     */
    private static final String _MC = "minecraft:";
    /**
     * The registry name "minecraft:item" tells each ObjectHolder which registry to look its id up
     * in.
     */
    private static final String _MC_ITEMS = _MC + "item";

    /**
     * The undyed box is kept apart from the sixteen colored entries below.
     */
    @ObjectHolder(value=_MC+"shulker_box", registryName=_MC_ITEMS) public static final Item UNDYED_SHULKER_BOX = null;

    @ObjectHolder(value=_MC+"white_shulker_box", registryName=_MC_ITEMS) public static final Item WHITE_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"black_shulker_box", registryName=_MC_ITEMS) public static final Item BLACK_SHULKER_BOX = null;

    @ObjectHolder(value=_MC+"orange_shulker_box", registryName=_MC_ITEMS) public static final Item ORANGE_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"magenta_shulker_box", registryName=_MC_ITEMS) public static final Item MAGENTA_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"light_blue_shulker_box", registryName=_MC_ITEMS) public static final Item LIGHT_BLUE_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"yellow_shulker_box", registryName=_MC_ITEMS) public static final Item YELLOW_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"lime_shulker_box", registryName=_MC_ITEMS) public static final Item LIME_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"pink_shulker_box", registryName=_MC_ITEMS) public static final Item PINK_SHULKER_BOX = null;

    @ObjectHolder(value=_MC+"gray_shulker_box", registryName=_MC_ITEMS) public static final Item GRAY_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"light_gray_shulker_box", registryName=_MC_ITEMS) public static final Item LIGHT_GRAY_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"cyan_shulker_box", registryName=_MC_ITEMS) public static final Item CYAN_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"purple_shulker_box", registryName=_MC_ITEMS) public static final Item PURPLE_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"blue_shulker_box", registryName=_MC_ITEMS) public static final Item BLUE_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"brown_shulker_box", registryName=_MC_ITEMS) public static final Item BROWN_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"green_shulker_box", registryName=_MC_ITEMS) public static final Item GREEN_SHULKER_BOX = null;
    @ObjectHolder(value=_MC+"red_shulker_box", registryName=_MC_ITEMS) public static final Item RED_SHULKER_BOX = null;

    /**
     * The ender chest uses the same item-registry lookup even though it is not a shulker box.
     */
    @ObjectHolder(value=_MC+"ender_chest", registryName=_MC_ITEMS)
    public static final Item ENDER_CHEST = null;

}
