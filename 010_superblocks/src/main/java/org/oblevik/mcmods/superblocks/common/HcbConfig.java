/*
 * Defines the mod's Forge configuration: yes/no feature switches, integer size limits, a list of
 * fluid ids and a three-way bartering setting, each held in a static Option tagged with a section
 * prefix. fullyDefineInternal builds every option into the Forge spec and fills each option's val.
 * The public accessors then read those values, and setRecipeFlagsEarly turns them into recipe
 * flags, with dependent features gated by their parent switch. One instance, created through
 * setInstance, also carries runtime state: the creative tab, a started flag and a map the builders
 * share. Fluid helpers turn the configured ids into registered fluids, cached after first use, and
 * map a few fluids to fixed drink effects.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.api.mod.FlexibleBoolean;
import org.oblevik.mcmods.lib.impl.ModConfigBase;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

/**
 * Super blocks configuration (and logic thereof).
 */
public final class HcbConfig extends ModConfigBase {

    /**
     * Section prefixes passed to each Option, grouping the options under general, features,
     * buckets and loot.
     */
    static final String _GENERAL = "general.";
    static final String _FEATURES = "features.";
    static final String _BUCKETS = "buckets.";
    static final String _LOOT = "loot.";
    /**
     * Static holder for the single instance; it stays null until setInstance runs.
     */
    private static HcbConfig _INSTANCE;

    /**
     * Only one instance is expected; a second call replaces the stored instance.
     */
    public static final HcbConfig setInstance() { _INSTANCE = new HcbConfig(); return _INSTANCE; }
    /**
     * Returns null until setInstance has been called.
     */
    public static final HcbConfig getInstance() { return _INSTANCE; }

    /**
     * Private, so setInstance is the only way to create an instance; the base class receives the
     * mod's ModInfo.
     */
    private HcbConfig() { super(ModInfo.getInstance()); }

    //  Vanilla support and state
    // ---------------------------------------------------

    public @Nullable ItemGroup getTab() { return _uiTab; }
    /**
     * No check is made on the argument, so passing null makes getTab return null again.
     */
    public void setTab(ItemGroup ui) { this._uiTab = ui; }

    /**
     * Starts false and only ever moves to true; no method here resets it.
     */
    public boolean isFullyStarted() { return _fullyStarted; }
    /**
     * One-way switch; calling it again has no further effect.
     */
    public void setFullyStarted() { this._fullyStarted = true; }

    /**
     * Objects the builders make, by id, for the builders that look them up later.
     */
    public Map<String,Object> builderContext() { return _builderContext; }

    //  Feature switches (yes/no options, also read by id through isAllowed)
    // ---------------------------------------------------

    static final Option<Boolean, BooleanValue> SUPERBLOCKS = new Option<>("superblocks",_FEATURES,true);
    /**
     * Besides its own recipe flag, this switch also gates the ludicrous_blocks flag in
     * setRecipeFlagsEarly.
     */
    public boolean areSuperblocksEnabled() { return SUPERBLOCKS.value(); }

    /**
     * Has no accessor of its own; setRecipeFlagsEarly reads it by id, passing true, which matches
     * this default.
     */
    static final Option<Boolean, BooleanValue> LUDICROUS_BLOCKS = new Option<>("ludicrous_blocks",_FEATURES,true);
    static final Option<Boolean, BooleanValue> AVATAR_FEATURES = new Option<>("avatar_features",_FEATURES,true);
    public boolean areAvatarFeaturesEnabled() { return AVATAR_FEATURES.value(); }

    static final Option<Boolean, BooleanValue> AVATAR_CONVERSIONS = new Option<>("avatar_block_conversions",_FEATURES,true);
    public boolean areAvatarBlockConversionsAllowed() { return AVATAR_CONVERSIONS.value(); }

    static final Option<Boolean, BooleanValue> RESIN = new Option<>("resin_features",_FEATURES,true);
    public boolean areResinFeaturesEnabled() { return RESIN.value(); }

    static final Option<Boolean, BooleanValue> SPLONGES = new Option<>("splonges",_FEATURES,true);
    public boolean areSplongesEnabled() { return SPLONGES.value(); }

    static final Option<Boolean, BooleanValue> BUCKETS = new Option<>("buckets",_BUCKETS,true);
    public boolean areBucketsEnabled() { return BUCKETS.value(); }

    static final Option<Boolean, BooleanValue> BOTTOMLESS_BUCKETS = new Option<>("bottomless_buckets",_BUCKETS,true);
    public boolean areBottomlessBucketsEnabled() { return BOTTOMLESS_BUCKETS.value(); }

    static final Option<Boolean, BooleanValue> TAPPING_BASINS = new Option<>("tapping_basins",_BUCKETS,true);
    /**
     * The only bucket switch that defaults to off; setRecipeFlagsEarly reads it by id with false,
     * matching this default.
     */
    static final Option<Boolean, BooleanValue> CUSTOM_MILKS = new Option<>("custom_milks",_BUCKETS,false);

    static final Option<Boolean, BooleanValue> CAULDRONS = new Option<>("cauldron_interaction",_BUCKETS,true);
    public boolean allowCauldronInteraction() { return CAULDRONS.value(); }

    static final Option<Boolean, BooleanValue> MILKING = new Option<>("milking",_BUCKETS,true);
    public boolean allowMilking() { return MILKING.value(); }

    static final Option<Boolean, BooleanValue> NEW_MILKING = new Option<>("milking_sheep",_BUCKETS,true);
    public boolean newMilkingBehaviorsEnabled() { return NEW_MILKING.value(); }

    //  Modes
    // ---------------------------------------------------

    static final Option<Boolean, BooleanValue> COMPAT_MODE = new Option<>("super_compatibility_mode",_GENERAL,false);
    /**
     * In this mode packs hold at most 8 items and superblocks are glued with an iron tie.
     */
    @Override
    public boolean isSuperCompatibilityMode() { return COMPAT_MODE.value(); }

    /**
     * Off by default, so crafted ties and infinite buckets are used up unless a user turns this
     * on.
     */
    static final Option<Boolean, BooleanValue> UNLIMITED_CRAFTING = new Option<>("unlimited_crafting",_GENERAL,false);
    public boolean isUnlimitedCraftingAllowed() { return UNLIMITED_CRAFTING.value(); }

    /**
     * Depends only on whether the other mod is loaded, not on any config value.
     */
    public boolean isSmartHoppersPresent() { return ModIntegration.SMARTHOPPERS.isLoaded(); }

    //  Loot and shattering
    // ---------------------------------------------------

    static final Option<Boolean, BooleanValue> ENRICH_LOOT = new Option<>("enrich_loot_tables",_LOOT,true);
    public boolean allowLootTableEnrichment() { return ENRICH_LOOT.value(); }

    /**
     * Stored as a string rather than a boolean so it can hold the FlexibleBoolean default marker
     * as well as "true" or "false".
     */
    static final Option<String, ForgeConfigSpec.ConfigValue<String>> BARTERING = new Option<>("npc_trading",_LOOT,FlexibleBoolean.DEFAULT.setting());
    /**
     * An explicit "true" or "false" wins; the default marker leaves the answer to the caller.
     */
    public boolean includeBartering(boolean preferred_value) { return _getBooleanOrDefault(BARTERING.value(),preferred_value); }

    static final Option<Boolean, BooleanValue> LUMINESCE = new Option<>("luminesce_sacs",_LOOT,true);
    public boolean includeLuminesce() { return LUMINESCE.value(); }

    static final Option<Boolean, BooleanValue> TREE_DROPS = new Option<>("tree_drops",_LOOT,true);
    public boolean includeTreeDrops() { return TREE_DROPS.value(); }

    static final Option<Boolean, BooleanValue> ONLY_TAGGED_LEAVES = new Option<>("only_tagged_tree_leaves",_LOOT,false);
    public boolean includeOnlyRegisteredTreeLeaves() { return ONLY_TAGGED_LEAVES.value(); }

    static final Option<Boolean, BooleanValue> SHATTER_GLASS = new Option<>("shatter_glass_superblocks",_GENERAL,true);
    public boolean shatterGlassSuperblocks() { return SHATTER_GLASS.value(); }

    static final Option<Boolean, BooleanValue> SHATTER_FOOD = new Option<>("shatter_foodstuff_superblocks",_GENERAL,true);
    public boolean shatterFoodstuffSuperblocks() { return SHATTER_FOOD.value(); }

    static final Option<Boolean, BooleanValue> SHATTER_CROPS = new Option<>("shatter_packed_crop_blocks",_GENERAL,true);
    public boolean shatterPackedCropBlocks() { return SHATTER_CROPS.value(); }

    static final Option<Boolean, BooleanValue> IRRIGATION = new Option<>("splonge_farmland_irrigation",_FEATURES,true);
    public boolean allowSplongeFarmlandIrrigation() { return IRRIGATION.value(); }

    //  Sizes (0 leaves the caller's default)
    // ---------------------------------------------------

    static final Option<Integer, IntValue> EMPTY_BUCKET_STACK = new Option<>("max_empty_bucket_stack",_BUCKETS,0);
    /**
     * For example maxEmptyBucketStackSize(16) returns 16 while the option is 0, and 32 once the
     * option is set to 32.
     */
    public int maxEmptyBucketStackSize(int dflt) { return orDefault(EMPTY_BUCKET_STACK.value(),dflt); }

    static final Option<Integer, IntValue> FILLED_BUCKET_STACK = new Option<>("max_filled_bucket_stack",_BUCKETS,0);
    public int maxFilledBucketStackSize(int dflt) { return orDefault(FILLED_BUCKET_STACK.value(),dflt); }

    static final Option<Integer, IntValue> SPLONGE_RADIUS = new Option<>("splonge_irrigation_radius",_FEATURES,0);
    public int getRadiusSplongeAffects(int dflt) { return orDefault(SPLONGE_RADIUS.value(),dflt); }

    /**
     * Only a positive value overrides. Zero, the default of every integer option here, falls back
     * to the caller's value. Negatives cannot arrive because the options are defined with a
     * minimum of 0.
     */
    private static int orDefault(int value, int dflt) { return value>0 ? value : dflt; }

    //  Fluids
    // ---------------------------------------------------

    static final Option<List<? extends String>, ForgeConfigSpec.ConfigValue<List<? extends String>>> CHEAP_FLUIDS =
        new Option<>("wooden_bucket_fluids",_BUCKETS,List.of("minecraft:milk","superblocks:sheep_milk","superblocks:mooshroo_stew","superblocks:tree_resin","superblocks:birch_sap"));

    /**
     * The fluids named in the config that cheap buckets may hold besides the common ones; names of
     * unknown fluids are skipped.
     */
    @SuppressWarnings("unchecked")
    public Set<Fluid> getAllowedCheapBucketFluids() {
        // The cache is keyed by the option's property name. Once a set is stored, later calls
        // return that same set object without re-reading the list, so callers must not modify it.
        Set<Fluid> allowed = (Set<Fluid>)_cache.get(CHEAP_FLUIDS.PROPERTY);
        if (allowed==null) {
            // A LinkedHashSet keeps the order of the config list and drops duplicate entries.
            allowed = new LinkedHashSet<>();
            for (String id : CHEAP_FLUIDS.value()) {
                ResourceLocation rl = ResourceLocation.func_208304_a(id);
                // An entry is kept only when func_208304_a yields a non-null location that the
                // fluid registry contains. Anything else is skipped silently, so a misspelled id
                // simply disappears from the set.
                if (rl!=null && ForgeRegistries.FLUIDS.containsKey(rl)) allowed.add(ForgeRegistries.FLUIDS.getValue(rl));
            }
            _cache.put(CHEAP_FLUIDS.PROPERTY,allowed);
        }
        return allowed;
    }

    /**
     * The fluids a filled bucket is listed with: for cheap buckets water and the allowed cheap
     * fluids, otherwise also lava.
     */
    public Set<Fluid> getDisplayedBucketFluids(boolean cheapOnly) {
        // Insertion order fixes the listing: water, then lava when cheapOnly is false, then the
        // configured fluids. If the config also names water, the set keeps it once, in first
        // place.
        Set<Fluid> shown = new LinkedHashSet<>();
        shown.add(Fluids.water());
        if (!cheapOnly) shown.add(Fluids.lava());
        shown.addAll(getAllowedCheapBucketFluids());
        return shown;
    }

    /**
     * What drinking a bucketful of the fluid does: milks cure, stew feeds, sap is a plant milk.
     */
    public IDrinkableFluid getDrinkable(Fluid fluid) {
        if (fluid==null) return IDrinkableFluid.NONE;
        // Compared by identity. Vanilla milk and sheep milk share the same drink, so both cure in
        // the same way.
        if (fluid==Fluids.milk() || fluid==HcbFluids.SHEEP_MILK) return DRINK_MILK;
        if (fluid==HcbFluids.BIRCH_SAP) return DRINK_SAP;
        if (fluid==HcbFluids.MOOSHROO_STEW) return DRINK_STEW;
        return IDrinkableFluid.NONE;
    }

    /**
     * Heal 0 makes milk drinkable at any time through isDrinkableAlways, while sap (heal 1,
     * saturation 0.1) and stew (heal 6, saturation 0.6) feed the drinker. Only stew asks for the
     * cooldown.
     */
    static final IDrinkableFluid DRINK_MILK = new Drink(LiquidType.MILK,0,0f,false);
    static final IDrinkableFluid DRINK_SAP = new Drink(LiquidType.PLANTMILK,1,0.1f,false);
    static final IDrinkableFluid DRINK_STEW = new Drink(LiquidType.PLANTMILK,6,0.6f,true);

    /**
     * A drinkable fluid: what kind of liquid it is, the food it gives, and whether it needs the
     * longer drinking time.
     */
    private static final class Drink implements IDrinkableFluid {
        Drink(LiquidType type, int heal, float saturation, boolean cooldown) {
            _type=type; _heal=heal; _saturation=saturation; _cooldown=cooldown;
        }
        @Override public boolean isDrinkable() { return true; }
        /**
         * True only when the fluid gives no food; of the three drinks here, that holds for milk
         * alone.
         */
        @Override public boolean isDrinkableAlways() { return _heal<=0; }
        @Override public boolean includeCooldown() { return _cooldown; }
        @Override public int getHealAmount() { return _heal; }
        @Override public float getSaturationModifier() { return _saturation; }
        @Override public LiquidType getDrinkValues() { return _type; }
        private final LiquidType _type;
        private final int _heal;
        private final float _saturation;
        private final boolean _cooldown;
    }

    //-----------------------------------
    //  Implementation (Forge)
    //-----------------------------------

    private void define(Option<Boolean, BooleanValue> option, String comment) {
        // Boolean options are also passed to defineSwitch; the integer overload below does not do
        // this, so size options are never switches.
        option.val = _spec.comment(comment).define(option.PROPERTY,option);
        defineSwitch(option);
    }

    private void define(Option<Integer, IntValue> option, String comment, int max) {
        // Range is 0 to max: 0 to 16 for the splonge radius and 0 to 64 for both bucket stack
        // sizes. The option's default is used as the initial value.
        option.val = _spec.comment(comment).defineInRange(option.PROPERTY,option.DFLT,0,max);
    }

    @Override
    protected void fullyDefineInternal() {
        // The version entry is defined before every option.
        define_version();
        define(COMPAT_MODE,"Set to true to limit packs to 8 items and to glue superblocks with an iron tie.");
        define(UNLIMITED_CRAFTING,"Set to true to let super ties and infinite buckets stay in the grid after crafting.");
        define(SHATTER_GLASS,"Set to false to keep glass superblocks and light-source packed blocks whole when broken.");
        define(SHATTER_FOOD,"Set to false to keep foodstuff superblocks whole when broken.");
        define(SHATTER_CROPS,"Set to false to keep packed crop blocks whole when broken.");
        define(SUPERBLOCKS,"Set to false to remove the superblocks (glass superblocks stay).");
        define(LUDICROUS_BLOCKS,"Set to false to remove the ludicrous blocks.");
        define(AVATAR_FEATURES,"Set to false to remove the avatar stone and the avatar blocks.");
        define(AVATAR_CONVERSIONS,"Set to false to stop avatar block crafting and conversions.");
        define(RESIN,"Set to false to remove tree resin, its block and its leaf drops.");
        define(SPLONGES,"Set to false to remove the splonges.");
        define(IRRIGATION,"Set to false to stop exhausted watah splonges from watering farmland.");
        define(SPLONGE_RADIUS,"Farmland radius a watah splonge waters; 0 for the default.",16);
        define(BUCKETS,"Set to false to remove the buckets, the tapping basin and the custom fluids.");
        define(BOTTOMLESS_BUCKETS,"Set to false to remove the single-use, bottomless and infinite buckets.");
        define(TAPPING_BASINS,"Set to false to remove the tree tapping basin, tree resin and birch sap fluids.");
        define(CUSTOM_MILKS,"Set to true to add sheep milk and mooshroom stew fluids.");
        define(CAULDRONS,"Set to false to stop buckets from filling and emptying cauldrons.");
        define(MILKING,"Set to false to stop buckets from milking animals.");
        define(NEW_MILKING,"Set to false to milk only cows and mooshrooms.");
        define(EMPTY_BUCKET_STACK,"Stack size of empty buckets; 0 for the default.",64);
        define(FILLED_BUCKET_STACK,"Stack size of filled single-use buckets; 0 for the default.",64);
        // The validator accepts only String elements. Strings that do not name a registered fluid
        // still pass here and are skipped later, when getAllowedCheapBucketFluids resolves them.
        CHEAP_FLUIDS.val = _spec.comment("Fluids wooden and single-use buckets may hold besides water.")
            .defineList(CHEAP_FLUIDS.PROPERTY,CHEAP_FLUIDS.DFLT,o -> o instanceof String);
        define(ENRICH_LOOT,"Set to false to stop all additions to loot tables and villager trades.");
        // FlexibleBoolean.define builds this entry itself from the builder after the comment is
        // attached, instead of going through the local define overloads.
        BARTERING.val = FlexibleBoolean.define(BARTERING.PROPERTY,_spec
            .comment("Set to \"false\" to add no villager trades. Leave as '*DEFAULT*' to add them."));
        define(LUMINESCE,"Set to false to remove luminesce sacs and their squid drop.");
        define(TREE_DROPS,"Set to false to stop leaves from dropping resin sacs.");
        define(ONLY_TAGGED_LEAVES,"Set to true to drop resin sacs only from blocks in the minecraft:leaves tag.");
    }

    /**
     * The recipe flags the is_present and unlimited_crafting conditions test.
     */
    @Override
    public void setRecipeFlagsEarly() {
        // The base class flags are set first, and the flags for this mod are added after them.
        super.setRecipeFlagsEarly();
        setRecipeFlag(isUnlimitedCraftingAllowed(),"unlimited_crafting");
        setRecipeFlag(areSuperblocksEnabled(),"superblocks");
        // A dependent flag needs its parent as well: with superblocks off, ludicrous_blocks is
        // false even when its own option is true.
        setRecipeFlag(areSuperblocksEnabled() && isAllowed("ludicrous_blocks",true),"ludicrous_blocks");
        setRecipeFlag(areAvatarFeaturesEnabled(),"avatar_features");
        setRecipeFlag(areResinFeaturesEnabled(),"resin_features");
        setRecipeFlag(areSplongesEnabled(),"splonges");
        setRecipeFlag(areBucketsEnabled(),"buckets");
        // Buckets gate all three bucket sub-features. With buckets off, bottomless_buckets,
        // tapping_basins and custom_milks are all false, whatever their own settings are.
        setRecipeFlag(areBucketsEnabled() && areBottomlessBucketsEnabled(),"bottomless_buckets");
        setRecipeFlag(areBucketsEnabled() && isAllowed("tapping_basins",true),"tapping_basins");
        setRecipeFlag(areBucketsEnabled() && isAllowed("custom_milks",false),"custom_milks");
    }

    /**
     * Null until setTab is called, which is why getTab is marked Nullable.
     */
    private ItemGroup _uiTab = null;
    private boolean _fullyStarted = false;
    /**
     * Created once with the instance and handed out directly by builderContext, so every builder
     * shares the same map, and entries put in by one builder are visible to later builders.
     */
    private final Map<String,Object> _builderContext = new HashMap<>();
}
