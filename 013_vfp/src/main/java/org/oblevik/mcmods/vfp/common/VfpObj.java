/*
 * Static holder of the built blocks, items and one stack, reached by field name from build steps
 * and other classes, such as VfpPantryCarton's default empty carton. The fields hold null until
 * their builder runs, so code reading them must run after the build step that fills them.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holder of every VFP object the builders make, so that later build steps and other classes
 * reach them. Each field is set once, by the builder that makes the object.
 */
public final class VfpObj {

    /**
     * Fields are public, mutable and unchecked; a reader that runs before the matching builder
     * gets null here rather than an error.
     */
    public static Item Bag_of_obj;
    public static Item Baking_Soda_obj;
    /**
     * Typed as Block: the mix of Block and Item field types follows what each builder produces, so
     * a reader must use the declared type rather than assume Item.
     */
    public static Block Baking_Soda_Pantry_Block_obj;
    public static Item Bat_Burger_obj;
    public static Item Bat_Cooked_obj;
    public static Item Bat_Poop_obj;
    public static Item Bat_Raw_obj;
    public static Item Bat_Sonar_Sac_obj;
    public static Item Bear_Cooked_obj;
    public static Item Bear_Raw_obj;
    public static Item Bear_Raw_Prepped_obj;
    /**
     * The one ItemStack entry: it holds a stack rather than an Item, so a caller can use it
     * directly as a stack, metadata included.
     */
    public static ItemStack Bonemeal_obj;
    public static Item Bread_Pockets_obj;
    public static Item Breads_obj;
    public static Item Broth_Jar_obj;
    public static Item Bucket_Condensed_Milk_obj;
    public static Item Bucket_Sweetened_Milk_obj;
    public static Item Calf_Stomach_obj;
    public static Item Carton_Side_Blank_obj;
    public static Block Cheese_Pantry_Block_obj;
    public static Item Cheese_Sandwich_obj;
    public static Item CheeseBall_obj;
    public static Item Cloth_Bag_obj;
    public static Item Condensed_Milk_Jar_obj;
    public static Item Cooked_Cactus_obj;
    public static Item Cooked_Salt_Pork_obj;
    public static Item CreamSoups_obj;
    public static Item Dough_Balls_obj;
    public static Block Dough_Pantry_Block_obj;
    public static Item Drying_Agent_obj;
    public static Item Earthworms_Purged_obj;
    public static Item Eek_obj;
    public static Item Egg_Pies_obj;
    public static Item Egg_White_obj;
    /**
     * Read by VfpPantryCarton.autorecipe(carton) as the empty carton each packing recipe
     * surrounds, so it must be set before those recipes are made.
     */
    public static Item Empty_Carton_obj;
    public static Item Empty_Jar_Carton_obj;
    public static Item Empty_Jar_obj;
    public static Item Empty_Paper_Bag_obj;
    public static Item Fish_Chowder_obj;
    public static Item Flat_Bread_Pocket_obj;
    public static Item Flint_Butcher_Axe_obj;
    public static Block Flour_Pantry_Block_obj;
    public static Item Flour_Portion_obj;
    public static Item Food_Cutter_obj;
    public static Item Food_Powders_obj;
    public static Item Fried_Egg_obj;
    public static Item Fries_obj;
    public static Item Fudge_Portion_obj;
    public static Item Gelatin_Ball_obj;
    public static Block Gelatin_Pantry_Block_obj;
    public static Item Ham_Egg_Sandwich_obj;
    public static Item Ham_Hocks_Stew_obj;
    public static Item Horse_Cooked_obj;
    public static Item Horse_Hoof_obj;
    public static Item Horse_Raw_obj;
    public static Item Horse_Sweat_obj;
    public static Item Horse_Tear_obj;
    public static Item Ink_Jar_obj;
    public static Item Ink_Pearl_obj;
    public static Item Ink_Pearl_Shard_obj;
    public static Item Kebabs_obj;
    public static Item Llama_Cooked_obj;
    public static Item Llama_Raw_obj;
    public static Item Luminesce_Jar_obj;
    public static Item Meat_Portions_obj;
    public static Item MilkDrinks_obj;
    public static Item Molasses_Ball_obj;
    public static Item Muffins_obj;
    public static Item Natron_Crystals_obj;
    public static Item Natron_Ingot_obj;
    public static Block Natron_OreBlock_obj;
    public static Item Nuggets_obj;
    public static Item Other_Pork_Meats_obj;
    public static Item Our_Empty_Bottle_obj;
    public static Item Polar_Crystal_obj;
    public static Item Polar_Raw_Crystal_obj;
    public static Item Portion_Ham_obj;
    public static Item Portion_Jerky_obj;
    public static Item Potato_Chowder_obj;
    public static Item Red_Flint_obj;
    public static Item Salt_Fish_obj;
    public static Item Salt_Pork_obj;
    public static Item Salt_Portion_obj;
    public static Item Sand_Jar_obj;
    public static Item Skewers_Wood_obj;
    public static Item Small_Bone_obj;
    public static Item Squid_Cooked_obj;
    public static Item Squid_OnStick_obj;
    /**
     * Field names end in _obj and mostly follow their VfpOid constant, but not exactly
     * (Squid_Raw_obj against Squidd_Raw, Kebabs_obj against Kebab), so match them by meaning, not
     * by string.
     */
    public static Item Squid_Raw_obj;
    public static Item Sticky_Paste_obj;
    public static Item Sunflower_plant_obj;
    public static Item TeaDrinks_obj;
    public static Item Trona_Crystals_obj;
    public static Block Trona_OreBlock_obj;
    public static Item Water_Bottles_obj;
    public static Item Wolf_Cooked_obj;
    public static Item Wolf_Raw_obj;
    public static Item Wolf_Spirit_Element_obj;
    public static Item Wolf_Spirit_obj;

    /**
     * The private constructor stops this holder from being instantiated; it serves only as a
     * namespace for the static fields.
     */
    private VfpObj() { }
}
