/*
 * Static holders for every item, block and block-entity type the mod uses. The fields are assigned
 * elsewhere and stay null until then. ModItem.autoregister appends each item it handles to
 * instances, and ModItem.allowedIn compares against icon to keep that item out of creative tabs.
 * Item families declare one field per armor slot, but not every family covers all four slots.
 */
package org.oblevik.mcmods.armorunder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.lib.impl.item.ItemBase;

/**
 * Static holders for all of the mod's items, blocks and
 * block entity types.
 */
public final class ModItems {

    /** Master list of all items passed through ModItem.autoregister. */
    public static final List<Item> instances = new ArrayList<>(71);

    /** Master list of all items which should be immune to fire damage. */
    public static final List<Item> fireproof_items = new ArrayList<>(13);

    /**
     * Hidden item used as the mod's creative tab icon; never
     * listed in creative tabs itself.
     */
    public static ItemBase icon;

    /**
     * Typed ModItem because the limited snips come from ModItem.snips, which returns a ModItem.
     */
    public static ModItem liner_snips;

    /**
     * Typed more broadly than ModItem because ModItem.unlimited_snips returns a ModForeverItem,
     * and ModForeverItem does not extend ModItem.
     */
    public static ItemBase special_liner_snips;

    /**
     * Empty goopak.
     */
    public static ModItem spent_goopak;

    public static ModItem liner_toggler;

    /**
     * If built through ModItem.totem, it is registered under the id the totem itself reports from
     * oid(), not under the id passed in.
     */
    public static ModItem laststander_totem;

    public static ModItem experience_tote;

    public static ModItem flipflop_goo;

    /**
     * This family declares only chestplate and leggings liners, unlike four-slot families such as
     * cool or warm.
     */
    public static ModItem auto_liner_material;

    public static ModItem auto_chestplate_liner;

    public static ModItem auto_leggings_liner;

    public static ModItem cooling_goo;

    /**
     * Cooling and heating each have a goo and a goopak field, while spent_goopak is a single
     * shared field.
     */
    public static ModItem cooling_goopak;

    public static ModItem cool_liner_material;

    public static ModItem cool_boots_liner;

    public static ModItem cool_chestplate_liner;

    public static ModItem cool_helmet_liner;

    public static ModItem cool_leggings_liner;

    public static ModItem heating_goo;

    public static ModItem heating_goopak;

    public static ModItem warm_liner_material;

    public static ModItem warm_boots_liner;

    public static ModItem warm_chestplate_liner;

    public static ModItem warm_helmet_liner;

    public static ModItem warm_leggings_liner;

    /**
     * Flyweight and diamond-strong threads are plain fields with no per-slot variants.
     */
    public static ModItem flyweight_thread;

    public static ModItem diamond_strong_thread;

    public static ModItem alteration_material;

    public static ModItem antiburn_goo;

    public static ModItem antiburn_liner_material;

    public static ModItem antiburn_boots_liner;

    public static ModItem antiburn_chestplate_liner;

    public static ModItem antiburn_helmet_liner;

    public static ModItem antiburn_leggings_liner;

    public static ModItem antifreeze_goo;

    public static ModItem antifreeze_liner_material;

    public static ModItem antifreeze_boots_liner;

    public static ModItem antifreeze_chestplate_liner;

    public static ModItem antifreeze_helmet_liner;

    public static ModItem antifreeze_leggings_liner;

    public static ModItem drysuit_boots_liner;

    public static ModItem drysuit_chestplate_liner;

    public static ModItem drysuit_helmet_liner;

    public static ModItem drysuit_leggings_liner;

    /**
     * Hydration has only helmet and vest pouches, not the four-slot set.
     */
    public static ModItem hydration_helmet_pouch;

    public static ModItem hydration_vest_pouch;

    public static ModItem boots_clingwrap;

    public static ModItem chestplate_clingwrap;

    public static ModItem helmet_clingwrap;

    public static ModItem leggings_clingwrap;

    /**
     * Tonic has a chestplate membrane but helmet and leggings pouches.
     */
    public static ModItem tonic_chestplate_membrane;

    public static ModItem tonic_helmet_pouch;

    public static ModItem tonic_leggings_pouch;

    public static ModItem flexibone_helmet_mesh;

    public static ModItem flexibone_chestplate_mesh;

    public static ModItem flexibone_leggings_mesh;

    public static ModItem flexibone_boots_mesh;

    public static ModItem shocksorb_boots_liner;

    public static ModItem shocksorb_chestplate_liner;

    public static ModItem shocksorb_helmet_liner;

    public static ModItem shocksorb_leggings_liner;

    public static ModItem inner_boots_padding;

    public static ModItem inner_chestplate_padding;

    public static ModItem inner_helmet_padding;

    public static ModItem inner_leggings_padding;

    public static ModItem blastsorb_goo;

    public static ModItem antiblast_liner_material;

    /**
     * The four antiblast fields are the only item fields typed LiningItem, so code using them can
     * call LiningItem members without a cast.
     */
    public static LiningItem antiblast_boots_liner;

    public static LiningItem antiblast_chestplate_liner;

    public static LiningItem antiblast_helmet_liner;

    public static LiningItem antiblast_leggings_liner;

    public static ModItem camouflage_boots_cover;

    public static ModItem camouflage_chestplate_cover;

    public static ModItem camouflage_helmet_cover;

    public static ModItem camouflage_leggings_cover;

    public static ModItem nogoslow_boots_coating;

    public static ModItem nogoslow_chestplate_coating;

    public static ModItem nogoslow_helmet_coating;

    public static ModItem nogoslow_leggings_coating;

    /**
     * Lucky liners cover boots, chestplate and leggings but have no helmet field.
     */
    public static ModItem lucky_boots_liner;

    public static ModItem lucky_chestplate_liner;

    public static ModItem lucky_leggings_liner;

    public static ModItem happyjoy_chest_liner;

    public static ModItem laststander_boots_insert;

    public static ModItem boots_enchantment_pocket;

    public static ModItem chestplate_enchantment_pocket;

    public static ModItem helmet_enchantment_pocket;

    public static ModItem leggings_enchantment_pocket;

    public static ModItem bethebee_boots_liner;

    public static ModItem bethebee_chestplate_liner;

    public static ModItem bethebee_helmet_liner;

    public static ModItem bethebee_leggings_liner;

    public static ModItem stretch_boots_insert;

    public static ModItem stretch_chestplate_insert;

    public static ModItem stretch_helmet_insert;

    public static ModItem stretch_leggings_insert;

    /**
     * Midas has two full four-slot sets, membranes here and skins below.
     */
    public static ModItem midas_boots_membrane;

    public static ModItem midas_chestplate_membrane;

    public static ModItem midas_helmet_membrane;

    public static ModItem midas_leggings_membrane;

    public static ModItem midas_boots_skin;

    public static ModItem midas_chestplate_skin;

    public static ModItem midas_helmet_skin;

    public static ModItem midas_leggings_skin;

    /* Blocks and block entity types */

    public static Block frosted_magma;

    /**
     * Of the two frosted-magma blocks, only the hard variant has a block-entity type field.
     */
    public static Block hard_frosted_magma;

    /**
     * A wildcard type, so any block-entity type can be stored without naming its entity class.
     */
    public static BlockEntityType<?> hard_frosted_magma_BE;

    public static Block lined_armor_smithing_station;

    public static BlockEntityType<?> lined_armor_smithing_BE;

    public static Block liner_alteration_station;

    public static BlockEntityType<?> liner_alteration_station_BE;

    public static Block liner_recycling_station;

    /**
     * Each of the three station blocks has its own block-entity type field beside it.
     */
    public static BlockEntityType<?> liner_recycling_station_BE;

}
