/*
 * Connects this mod to other mods when those mods are present, through three static entry points
 * that each take the config. The first sends Forge inter-mod messages to Hunger Overhaul and uses
 * reflection to insert predicates into Betweenlands whitelist maps. The second adds ore dictionary
 * names for other mods' items, and copies every stack already listed under foodRedMeat. The third
 * adds other mods' items to this mod's loot tables, and adds this mod's own tables and items to
 * Smart Hoppers pouch tables. Each block that touches another mod's content runs only when that
 * mod's ModIntegration constant reports isLoaded, and none of the three methods reads anything
 * another one writes.
 */
package org.oblevik.mcmods.pinklysheep.integration;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootEntryTable;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.crops.PinklyCropBlock;

/**
 * Collection of jiggery pokery stuff to get PNK:S to work well with other mods.
 */
final public class IntegrationsImpl 
{
    /**
     * Only the Betweenlands half reads the config, and only its private and debug flags; the
     * Hunger Overhaul half always sends the same five messages.
     */
    public static final void sendModdedIMCMessages(PinklyConfig config)
    {
    // Every message is addressed by Hunger Overhaul's modid, and each payload is a plain string:
    // either a class name or a registry name.
    if (MinecraftGlue.ModIntegration.HUNGER_OVERHAUL.isLoaded()) {
        
        // HUNGER OVERHAUL: NO QUALIFIED HARVESTING ON CROPS
        final String modid= MinecraftGlue.ModIntegration.HUNGER_OVERHAUL.modid();
        // The drops key is used three times below: once for the crop block class and twice for
        // single block registry names.
        final String HOV_DROPS_API = "BlacklistDrops";
        final String HOV_FOODS_API = "BlacklistFood";
        final String HOV_CLICK_API = "BlacklistRightClick";
        // The crop block class goes under both the drops key and the right-click key, while the
        // food item class goes only under the food key.
        FMLInterModComms.sendMessage(modid, HOV_DROPS_API, PinklyCropBlock.class.getName());
        FMLInterModComms.sendMessage(modid, HOV_CLICK_API, PinklyCropBlock.class.getName());
        FMLInterModComms.sendMessage(modid, HOV_FOODS_API, PinklyFoodItem.class.getName());
        // getRegistryName is dereferenced directly, so both blocks must already be registered when
        // this runs; a null name would throw a NullPointerException here.
        FMLInterModComms.sendMessage(modid, HOV_DROPS_API, PinklyItems.albino_pod_block.getRegistryName().toString());
        FMLInterModComms.sendMessage(modid, HOV_DROPS_API, PinklyItems.melon_block.getRegistryName().toString());

    } // end-if-hunger-overhaul

    if (MinecraftGlue.ModIntegration.THE_BETWEENLANDS.isLoaded()) {
        // This is computed once and captured by the predicate below, so changing the mode later
        // has no effect on the predicate; when it is true, any stack that belongs to this mod
        // passes.
        final boolean all= config.isPrivateMode() || config.isDebugMode();

        // The same predicate serves both the tool whitelist and the rotting whitelist. Traced
        // cases with all false: this mod's weapon or food passes, any other item of this mod
        // fails, a foreign ItemFood passes only if it is foodCurative, and every other foreign
        // item fails.
        final Predicate<ItemStack> interdimensional= new Predicate<ItemStack>() {
                        @Override
                        public boolean test(ItemStack stack) {
                            boolean allow= false;
                            // item is null when func_190926_b is true, and null fails every
                            // instanceof test below, so such a stack can pass only through the all
                            // flag.
                            final Item item= stack.func_190926_b() ? null : stack.func_77973_b();
                            // Ownership is decided from the stack by belongsTo, before the item
                            // type is checked, so this mod's own food items never reach the
                            // foodCurative test.
                            if (MinecraftGlue.ModIntegration.PINKLYSHEEP.belongsTo(stack)) {
                                if (all) {
                                    allow= true;
                                }
                                else {
                                    allow= (item instanceof IWeaponry) || (item instanceof PinklyFoodItem);
                                }
                            }
                            else if (item instanceof ItemFood) {
                                // A foreign food passes only if RID.matches puts the stack under
                                // the foodCurative ingredient name; being edible alone is not
                                // enough.
                                allow= MinecraftGlue.RID.matches(stack, "foodCurative");
                            }
                            return allow;
                        }};
        // Used for the fertilizer whitelist. It compares the item by identity against exactly two
        // item fields, so metadata and NBT play no part.
        final Predicate<ItemStack> awesomely= new Predicate<ItemStack>() {
                        @Override
                        public boolean test(ItemStack stack) {
                            final Item item= stack.func_190926_b() ? null : stack.func_77973_b();
                            return item == PinklyItems.pinklypoop
                                || item == PinklyItems.compost;
                        }};
        // Betweenlands whitelists are looked up reflectively; failures are only logged
        try {
          // The handler class is found by name, so Betweenlands is needed only at runtime, and a
          // ClassNotFoundException goes to the catch below.
          Class<?> overworldHandlerClass= Class.forName("thebetweenlands.common.handler.OverworldItemHandler");
          // getField finds only public fields, and get(null) works only on a static field;
          // anything else throws and is handled by the catch.
          java.lang.reflect.Field field= overworldHandlerClass.getField("TOOL_WHITELIST");
          @SuppressWarnings("unchecked")
          Map<ResourceLocation,Predicate<ItemStack>> map= (Map<ResourceLocation,Predicate<ItemStack>>)Map.class.cast(field.get(null));
          // put replaces any predicate already stored under the same key, so running this twice
          // leaves one entry rather than two.
          map.put(ModInfo.r("is_interdimension_util"), interdimensional);

          // The three lookups are not atomic: if this one fails, the tool entry already put stays
          // in its map.
          field= overworldHandlerClass.getField("ROTTING_WHITELIST");
          map= (Map<ResourceLocation,Predicate<ItemStack>>)Map.class.cast(field.get(null));
          map.put(ModInfo.r("is_interdimension_food"), interdimensional);

          field= overworldHandlerClass.getField("FERTILIZER_WHITELIST");
          map= (Map<ResourceLocation,Predicate<ItemStack>>)Map.class.cast(field.get(null));
          // The fertilizer map gets the identity predicate, not the one used for tools and
          // rotting.
          map.put(ModInfo.r("is_total_awesomeness"), awesomely); // poops and compost...
        }
        catch (Throwable t) {
          // Throwable is caught, so any failure in the reflection block, including a failed cast,
          // is only logged with its message and start-up continues.
          PinklySheep.runtime.getLog().warn("Unable to setup betweenlands defaults because '{}'",
                                            t.getMessage());
        }
    } // end-if-betweenlands

} // end-method-sendModdedIMCMessages

    /**
     * Adds ore dictionary names only; the config is not read. Entries from mods that are not
     * loaded, or items that cannot be found, are skipped, except where noted below.
     */
    public static final void defineModdedDictionaryEntries(PinklyConfig config)
    {
    // Forge's getOres with false does not create an empty entry for a missing name, and the guard
    // skips the copy when foodRedMeat is not defined.
    if (MinecraftGlue.ingredientDefinedLooking("foodRedMeat")) {
        final List<ItemStack> ores= OreDictionary.getOres("foodRedMeat", false);
        // Each red meat stack is registered as it is, metadata included, under chum_meat, so a
        // recipe that asks for chum_meat accepts every one of them.
        ores.forEach(redmeat -> OreDictionary.registerOre("chum_meat", redmeat));
    }

    // mod is reused for each integration in turn, so every block must reassign it before calling
    // isLoaded.
    MinecraftGlue.ModIntegration mod= MinecraftGlue.ModIntegration.CYCLIC_MAGIC;
    if (mod.isLoaded()) {
        // item returns null when the id is not found, and the null check keeps registerOre from
        // being called without an item.
        final Item pebble= mod.item("stone_pebble");
        if (pebble != null) {
            OreDictionary.registerOre("small_rock", pebble);
        }
    }

    mod= MinecraftGlue.ModIntegration.AQUACULTURE;
    if (mod.isLoaded()) { // aquaculture- define squid/guardian bait
        final Item fish= mod.item("fish");
        if (fish != null) {
            // Metadata picked by the loops: squidBait gets 0–11, 16 and 22–34, which is 26 values;
            // guardianBait gets 12–15, 20 and 21, which is 6 values. The values 17, 18 and 19 are
            // not registered under either name.
            int i;
            for (i= 0; i < 12; i++) {
                OreDictionary.registerOre("squidBait", new ItemStack(fish, 1, i));
            }
            OreDictionary.registerOre("squidBait", new ItemStack(fish, 1, 16));
            // This loop and the next one meet at 31, so together they cover 22 through 34 with no
            // gap and no value registered twice.
            for (i= 22; i < 31; i++) {
                OreDictionary.registerOre("squidBait", new ItemStack(fish, 1, i));
            }
            for (i= 31; i < 35; i++) {
                OreDictionary.registerOre("squidBait", new ItemStack(fish, 1, i));
            }
            for (i= 12; i < 16; i++) {
                OreDictionary.registerOre("guardianBait", new ItemStack(fish, 1, i));
            }
            OreDictionary.registerOre("guardianBait", new ItemStack(fish, 1, 20));
            OreDictionary.registerOre("guardianBait", new ItemStack(fish, 1, 21));
        }
    }

    mod= MinecraftGlue.ModIntegration.DYNAMIC_TREES;
    if (mod.isLoaded()) { // dynamic trees- seeds as litter seeds and treasure
        // appleseed is registered here without the emptiness check used in the loop, and it is
        // also in the array below, so it can end up under both names.
        OreDictionary.registerOre("greenLitterSeeds", mod.itemstack("appleseed"));
        final String[] seeds= { 
            "oakseed", "spruceseed", "birchseed", "jungleseed", 
            "darkoakseed", "acaciaseed", "cactusseed",
            "appleseed"
        };
        // Ids that give a stack for which func_190926_b is true are skipped, so a seed missing
        // from this Dynamic Trees install is simply left out.
        for (String seed_id: seeds) {
            final ItemStack loot= mod.itemstack(seed_id); 
            if (!loot.func_190926_b()) {
                OreDictionary.registerOre("greenLitterTreasure", loot);
            }
        }
    }

    mod= MinecraftGlue.ModIntegration.ANIMANIA;
    if (mod.isLoaded()) {
        // All feather variants share one name, so a recipe using _SPECIAL_FEATHER accepts any of
        // them; unlike the seed loop, these registrations do no emptiness check.
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("blue_peacock_feather"));
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("opal_peacock_feather"));
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("purple_peacock_feather"));
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("peach_peacock_feather"));
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("taupe_peacock_feather"));
    }
    mod= MinecraftGlue.ModIntegration.EXOTIC_BIRDS;
    if (mod.isLoaded()) {
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("peacock_feather"));
        OreDictionary.registerOre(_SPECIAL_FEATHER, mod.itemstack("phoenix_feather"));
    }
    } // end-method-defineModdedDictionaryEntries

    /**
     * The config is not read. Each entry is added by addLootEntry under this mod's id, into a
     * named pool of a target table. Vanilla loot pools reject two entries with the same name, so
     * every entry name stays distinct within its pool; each name carries a short prefix for its
     * source mod.
     */
    public static final void defineModdedLoot(PinklyConfig config)
    {
    // These local aliases let each block below name its target table briefly; the Aquaculture
    // entries use PinklyItems.loot_heart directly instead.
    ResourceLocation attic_loottable= PinklyItems.loot_heart_secondary;

    ResourceLocation knot_loottable= PinklyItems.loot_knot_shulkerbox;

    ResourceLocation trawl_loottable= PinklyItems.loot_trawl_crate; 

    MinecraftGlue.ModIntegration mod= MinecraftGlue.ModIntegration.TERRAQUEOUS;
    if (mod.isLoaded()) {
        // The same id with arguments 0 and 1 gives two separate stacks, and each one is added only
        // if func_190926_b is false.
        ItemStack loot= mod.itemstack("earth_ore", 0);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:trq_endimium_ore", loot, 1, 3, 9));
        }
        loot= mod.itemstack("earth_ore", 1);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:trq_burnium_ore", loot, 1, 2, 11));
        }
        final Item pitchfork= mod.item("pitchfork");
        if (pitchfork != null) {
            // The pitchfork is passed as an Item to createDamagedItem, not as a stack, so the null
            // check on item takes the place of the emptiness check.
            MinecraftGlue.Loot.addLootEntry("pinklysheep", attic_loottable, "oddities", 
                                            MinecraftGlue.Loot.createDamagedItem("pinklysheep:trq_pitchfork", pitchfork, 0.2f, 0.9f, 1, -1));
        }
    }
    mod= MinecraftGlue.ModIntegration.EXOTIC_BIRDS;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("phoenix_dust");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:exb_phoenix_dust", loot, 1, 2, 5));
        }
    }
    mod= MinecraftGlue.ModIntegration.BAUBLEY_HEARTS;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("wither_bone");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bhc_wither_bone", loot, 1, 2, 6));
        }
        loot= mod.itemstack("red_heart");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bhc_red_heart", loot, 5));
        }
    }
    mod= MinecraftGlue.ModIntegration.NETHER_EX;
    if (mod.isLoaded()) {
        // If item_bone_wither gives an empty stack, wither_bone is tried instead; whichever id
        // resolves becomes the one entry named nex_wither_bone.
        ItemStack loot= mod.itemstack("item_bone_wither");
        if (loot.func_190926_b()) {
            loot= mod.itemstack("wither_bone");
        }
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nex_wither_bone", loot, 1, 2, 6));
        }
        loot= mod.itemstack("bone_spider_fang");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nex_spider_fang", loot, 1, 2, 6));
        }
        loot= mod.itemstack("amethyst_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nex_amethyst_ore", loot, 1, 2, 6));
        }
        loot= mod.itemstack("rime_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nex_rime_ore", loot, 1, 2, 6));
        }
    }
    mod= MinecraftGlue.ModIntegration.NATURA;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("overworld_berrybush_blueberry");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_blueberry_bush", loot, 1, 3, 10));
        }
        loot= mod.itemstack("overworld_berrybush_blackberry");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_blackberry_bush", loot, 1, 2, 10));
        }
        loot= mod.itemstack("overworld_berrybush_raspberry");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_raspberry_bush", loot, 1, 2, 10));
        }
        loot= mod.itemstack("saguaro_baby");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_baby_saguaro", loot, 1, 2, 8));
        }
        loot= mod.itemstack("nether_heat_sand");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_heat_sand", loot, 2, 4, 10));
        }
        loot= mod.itemstack("nether_tainted_soil");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:nat_tainted_soil", loot, 2, 4, 10));
        }
    }
    mod= MinecraftGlue.ModIntegration.RUSTIC;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("beehive");
        if (!loot.func_190926_b()) {
            // The beehive goes to the hord_xlootpool pool through the one-number form of
            // createEntryItem, unlike the three-number form used for most other entries.
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "hord_xlootpool", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:rus_beehive", loot, 10));
        }
        loot= mod.itemstack("wildberry_bush");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:rus_wildbery_bush", loot, 1, 3, 10));
        }
        loot= mod.itemstack("ironberries");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:rus_ironberries", loot, 2, 4, 8));
        }
    }
    mod= MinecraftGlue.ModIntegration.SALTY_MOD;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("salt_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:sam_salt_ore", loot, 1, 3, 9));
        }
        loot= mod.itemstack("salt_bread");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:sam_bread", loot, 2, 4, 10));
        }
        loot= mod.itemstack("saltwort_salad");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "victuals", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:sam_saltwort_salad", loot, 5));
        }
        loot= mod.itemstack("salt_block");
        if (!loot.func_190926_b()) {
            // Salt blocks go to the trawl table, not the knot table, and their weight comes from
            // UNCOMMON_WEIGHT(), which is evaluated at this call.
            MinecraftGlue.Loot.addLootEntry("pinklysheep", trawl_loottable, "hord_xlootpool", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:sam_seasalt", loot, MinecraftGlue.UNCOMMON_WEIGHT()));
        }
    }
    mod= MinecraftGlue.ModIntegration.MYSTICAL_AGRICULTURE;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("end_prosperity_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:mya_prosperity_ore", loot, 1, 3, 10));
        }
        loot= mod.itemstack("nether_inferium_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:mya_inferium_ore", loot, 1, 3, 10));
        }
    }
    mod= MinecraftGlue.ModIntegration.AQUACULTURE;
    if (mod.isLoaded()) {
        ItemStack loot= mod.itemstack("gold_fishing_rod");
        if (!loot.func_190926_b()) {
            // The golden rod and id "loot" with argument 7 both go to the preciouses pool of
            // loot_heart, not to any of the three aliases above.
            MinecraftGlue.Loot.addLootEntry("pinklysheep", PinklyItems.loot_heart, "preciouses", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:aqc_golden_rod", loot, 4));
        }
        loot= mod.itemstack("loot", 7);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", PinklyItems.loot_heart, "preciouses", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:aqc_neptune_bounty", loot, 2));
        }
        // Argument 0 of "loot" goes to the trawl table with JUNK_WEIGHT(); arguments 1 to 7 are
        // handled separately, above and in the loop below.
        loot= mod.itemstack("loot", 0);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", trawl_loottable, "hord_xlootpool", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:aqc_driftwood", loot, MinecraftGlue.JUNK_WEIGHT()));
        }
        // m runs from 1 to 6, so the names range from aqc_boxed_gift1 to aqc_boxed_gift6 and stay
        // distinct within the hord_xlootpool pool; each stack found gets weight 6.
        for (int m= 1; m < 7; m++) {
            loot= mod.itemstack("loot", m);
            if (!loot.func_190926_b()) {
                MinecraftGlue.Loot.addLootEntry("pinklysheep", trawl_loottable, "hord_xlootpool", 
                                                MinecraftGlue.Loot.createEntryItem("pinklysheep:aqc_boxed_gift"+m, loot, 6));
            }
        }
    }
    mod= MinecraftGlue.ModIntegration.BULLSEYE;
    if (mod.isLoaded()) {
        // Arrow variants 8 and 9 go to the knot table's plunder pool, and variants 3 and 7 go to
        // the attic table's enticements pool.
        ItemStack loot= mod.itemstack("arrow", 8);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bul_guardian_arrow", loot, 1, 3, 5));
        }
        loot= mod.itemstack("arrow", 9);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bul_enderman_arrow", loot, 1, 3, 4));
        }
        loot= mod.itemstack("arrow", 3);
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", attic_loottable, "enticements", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bul_diamond_arrow", loot, 1, 4, 3));
        }
        loot= mod.itemstack("arrow", 7);
        if (!loot.func_190926_b()) { 
            MinecraftGlue.Loot.addLootEntry("pinklysheep", attic_loottable, "enticements", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bul_lightning_arrow", loot, 1, 2, 2)); 
        }
    }
    mod= MinecraftGlue.ModIntegration.THE_BETWEENLANDS;
    if (mod.isLoaded()) {
        // The Betweenlands ores use larger first two numbers than most other entries, and
        // angry_pebble goes to the attic table rather than the knot table.
        ItemStack loot= mod.itemstack("sulfur_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bwl_sulfur_ore", loot, 2, 6, 6));
        }
        loot= mod.itemstack("slimy_bone_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bwl_slimybone_ore", loot, 2, 6, 6));
        }
        loot= mod.itemstack("scabyst_ore");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "rawmaterials", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bwl_scabyst_ore", loot, 2, 4, 3));
        }
        loot= mod.itemstack("angry_pebble");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", attic_loottable, "enticements", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:bwl_pissedoff_pebble", loot, 2, 4, 2));
        }
    }
    mod= MinecraftGlue.ModIntegration.ICE_AND_FIRE;
    if (mod.isLoaded()) {
        // Both Ice and Fire items go to the plunder pool, with wither bones in the three-number
        // form and dragon bones in the one-number form.
        ItemStack loot= mod.itemstack("witherbone");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:icefire_wither_bone", loot, 1, 3, 6));
        }
        loot= mod.itemstack("dragonbone");
        if (!loot.func_190926_b()) {
            MinecraftGlue.Loot.addLootEntry("pinklysheep", knot_loottable, "plunder", 
                                            MinecraftGlue.Loot.createEntryItem("pinklysheep:icefire_dragon_bone", loot, 2));
        }
    }

    mod= MinecraftGlue.ModIntegration.SMARTHOPPERS;
    if (mod.isLoaded()) {
        // Smart Hoppers tables are resolved through mod.resource. Entries here are this mod's own
        // items, or nested tables built with vanilla's LootEntryTable(table, weight, quality,
        // conditions, name), so no emptiness check is made; quality is 0 and the conditions are
        // always _NOC.
        ResourceLocation loot_table= mod.resource("pouches/ammo");
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        new LootEntryTable(PinklyItems.loot_ammo_armory, 5, 0, MinecraftGlue.Loot._NOC, "pnk_ammo"));
        loot_table= mod.resource("pouches/explorer");
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        new LootEntryTable(PinklyItems.loot_pouch_explorer, 15, 0, MinecraftGlue.Loot._NOC, "pnk_explorer"));
        // The miner pouch gets two entries: a nested table in its main pool and a tntatoes stack
        // in a separate boom pool.
        loot_table= mod.resource("pouches/miner");
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        new LootEntryTable(PinklyItems.loot_pouch_miner, 20, 0, MinecraftGlue.Loot._NOC, "pnk_miner"));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "boom", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:tntatoes", new ItemStack(PinklyItems.silktouch_tntpotato), 4, 8, 8));
        loot_table= mod.resource("pouches/metalsmith_light");
        // Within the metalsmith_light weapons pool, the two nested tables are weighted 5 to 1;
        // tier1 is chosen five times as often as tier2, counting only these two entries.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "weapons", 
                                        new LootEntryTable(PinklyItems.loot_scrap_armory, 5, 0, MinecraftGlue.Loot._NOC, "pnk_weapons_tier1"));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "weapons", 
                                        new LootEntryTable(PinklyItems.loot_basics_armory, 1, 0, MinecraftGlue.Loot._NOC, "pnk_weapons_tier2"));
        loot_table= mod.resource("pouches/metalsmith");
        // Among just the three weapon tables added to this pool, the weights are 25, 3 and 10, so
        // basics wins 25 of every 38 draws; the name pnk_weapons_tier1 is reused here because it
        // is in a different table from the earlier one.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "materials", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:smith_iron_blocks", new ItemStack(MinecraftGlue.Blocks_iron_block), 1, 2, 6));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "weapons", 
                                        new LootEntryTable(PinklyItems.loot_basics_armory, 25, 0, MinecraftGlue.Loot._NOC, "pnk_weapons_tier2a"));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "weapons", 
                                        new LootEntryTable(PinklyItems.loot_scrap_armory, 3, 0, MinecraftGlue.Loot._NOC, "pnk_weapons_tier1"));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "weapons", 
                                        new LootEntryTable(PinklyItems.loot_vanity_armory, 10, 0, MinecraftGlue.Loot._NOC, "pnk_weapons_tier2b"));
        loot_table= mod.resource("pouches/farmer");
        // The farmer pouch gets compost and manure stacks built from this mod's item fields; if
        // either field were null, the ItemStack constructor would receive a null item.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "supplies", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:compost", new ItemStack(PinklyItems.compost), 2, 4, 5));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "supplies", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:pig_manure", new ItemStack(PinklyItems.toxicmanure), 2, 4, 3));
        loot_table= mod.resource("pouches/forester");
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "supplies", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:treegrow", new ItemStack(PinklyItems.treegrow), 2, 4, 5));
        loot_table= mod.resource("pouches/healer");
        // The healer pouch gets a nested table with weight 4 in its main pool, the same pattern
        // used for the ammo, explorer and miner pouches.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        new LootEntryTable(PinklyItems.loot_pouch_healer, 4, 0, MinecraftGlue.Loot._NOC, "pnk_healer"));
        loot_table= mod.resource("pouches/monster");
        // The monster pouch gets two item entries in its main pool; the skull has the smallest
        // numbers of any entry in this method.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:skull_ooze", new ItemStack(PinklyItems.hacked_skull_ooze), 1, 2, 1));
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:silverfish_dust", new ItemStack(PinklyItems.silverfish_dust), 2, 4, 2));
        loot_table= mod.resource("pouches/dyemixer");
        // The dyemixer pouch gets bleaching powder with the largest count range used for Smart
        // Hoppers items, 4 to 8.
        MinecraftGlue.Loot.addLootEntry("pinklysheep", loot_table, "main", 
                                        MinecraftGlue.Loot.createEntryItem("pinklysheep:bleaching_powder", new ItemStack(PinklyItems.bleaching_powder), 4, 8, 5));
    }

    // EOF(defineModdedLoot)
    }


    // -------------------------------------------------------------------------------------------------
    private static final String _SPECIAL_FEATHER= "itemParrotFeather";

} // end-static-singleton-class-IntegrationsImpl
