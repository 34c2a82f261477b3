/*
 * Loot-table function that swaps a generated item for a randomly chosen sword or axe and then
 * writes that weapon's main-hand attribute values onto the stack as explicit modifiers. At startup
 * initDictionaryEntries must run first: it builds the fixed "simple" sword lists and scans every
 * registered sword and axe into ore-dictionary keys by base damage and enchantments. During loot
 * generation func_186553_a first tries a simple pick and otherwise draws from the ore-dictionary
 * entry chosen in the constructor, keeping the incoming stack when nothing applies. The nested
 * Serializer reads and writes the JSON fields type, quality and simple.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.common.collect.Multimap;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgingHelper;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;

public final class RandomizeWeaponLootFunction extends LootFunction {

    private static final String _NONE = "none";

    /* luck below this forces a simple pick */
    private static final float _MAX_BAD_LUCK = -1.9f;

    private static final IAttribute ATTACK_DAMAGE_ID = SharedMonsterAttributes.field_111264_e;
    private static final IAttribute ATTACK_SPEEDO_ID = SharedMonsterAttributes.field_188790_f;
    private static final IAttribute MATERIAL_DURABILITY_ID = ToolMaterialHelper.DURABILITY_ATTRIB;
    private static final IAttribute REACH_DISTANCE_ID = EntityPlayer.REACH_DISTANCE;

    private static final IAttribute MATERIAL_REINFORCED_ID = ToolMaterialHelper.REINFORCEMENT_ATTRIB;
    private static final IAttribute MATERIAL_PRECISION_ID = ToolMaterialHelper.PRECISION_ATTRIB;
    private static final IAttribute MATERIAL_PIERCING_ID = ToolMaterialHelper.PIERCING_ATTRIB;
    private static final IAttribute MATERIAL_KNOCKBACK_ID = ToolMaterialHelper.KNOCKBACK_ATTRIB;
    private static final IAttribute MATERIAL_SCAVENGE_ID = ToolMaterialHelper.SCAVENGE_MENDING_ATTRIB;
    private static final IAttribute MATERIAL_PARASITISM_ID = ToolMaterialHelper.PARASITIC_MENDING_ATTRIB;
    private static final IAttribute ATTACK_ANIMUS_ID = ToolMaterialHelper.ANIMUS_ATTRIB;
    
    /**
     * Names of every attribute this class recognizes, each taken from its attribute's
     * func_111108_a().
     */
    public static final String[] RECOGNIZED_MODIFIERS;
    static {
    	RECOGNIZED_MODIFIERS = new String[] {ATTACK_SPEEDO_ID.func_111108_a(), ATTACK_DAMAGE_ID.func_111108_a(), 
    			MATERIAL_DURABILITY_ID.func_111108_a(), MATERIAL_REINFORCED_ID.func_111108_a(), 
    			MATERIAL_PRECISION_ID.func_111108_a(), MATERIAL_PIERCING_ID.func_111108_a(), ATTACK_ANIMUS_ID.func_111108_a(), 
    			MATERIAL_KNOCKBACK_ID.func_111108_a(),
                SharedMonsterAttributes.field_111266_c.func_111108_a(), REACH_DISTANCE_ID.func_111108_a(), 
    			SharedMonsterAttributes.field_188792_h.func_111108_a(),
                MATERIAL_SCAVENGE_ID.func_111108_a(), MATERIAL_PARASITISM_ID.func_111108_a(), 
    	};
    }
    
	/**
	 * Maps each recognized attribute name to the AttributeModifier operation code used for it;
	 * each of the 13 names in RECOGNIZED_MODIFIERS has an entry, and the map cannot be modified
	 * after class initialization.
	 */
	public static final Map<String,Integer> RECOGNIZED_MODIFIERS_OPS;
    static {
    	HashMap<String,Integer> m = new HashMap<>();
    	m.put(ATTACK_DAMAGE_ID.func_111108_a(), 0);
    	m.put(ATTACK_SPEEDO_ID.func_111108_a(), 0);
    	m.put(MATERIAL_DURABILITY_ID.func_111108_a(), 0);
    	m.put(REACH_DISTANCE_ID.func_111108_a(), 0);
    	m.put(SharedMonsterAttributes.field_188792_h.func_111108_a(), 0);
    	m.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), 2);
    	m.put(MATERIAL_REINFORCED_ID.func_111108_a(), 2);
    	m.put(MATERIAL_PRECISION_ID.func_111108_a(), 2);
    	m.put(MATERIAL_PIERCING_ID.func_111108_a(), 1);
    	m.put(ATTACK_ANIMUS_ID.func_111108_a(), 1);
    	m.put(MATERIAL_KNOCKBACK_ID.func_111108_a(), 2);
    	m.put(MATERIAL_SCAVENGE_ID.func_111108_a(), 2);
    	m.put(MATERIAL_PARASITISM_ID.func_111108_a(), 2);
    	RECOGNIZED_MODIFIERS_OPS = Collections.unmodifiableMap(m);
    }

    private static final String _KEY_WEAPON = "lootable_weapon";
    private static final String _KEY_SWORD = "lootable_sword";
    private static final String _KEY_AXE = "lootable_axe";
    private static final String _KEY_WEAPON_GOOD = ReforgingHelper.Quality.GOOD.dictKey();
    private static final String _KEY_WEAPON_VERY_GOOD = ReforgingHelper.Quality.VERY_GOOD.dictKey();
    private static final String _KEY_WEAPON_SCRAP = ReforgingHelper.Quality.SCRAP.dictKey();
    private static final String _KEY_WEAPON_USEABLE = ReforgingHelper.Quality.MINIMAL.dictKey();
    /**
     * Quality label to candidate list, filled by initSimpleChoices; it stays empty until
     * initDictionaryEntries runs.
     */
    private static final Map<String,List<ItemStack>> _SIMPLE_WEAPONS = new HashMap<>();

    /**
     * Reads an attribute's value from a modifier multimap through ToolMaterialHelper, with 0 as
     * the default.
     */
    private static float getAttrValue(Multimap<String,AttributeModifier> current, IAttribute attrID) {
        return ToolMaterialHelper.getAttrValue(current, 0f, attrID); 
    }

    private static float getBaseAttackDamage(@Nonnull ItemStack weapon) {
    	final Multimap<String,AttributeModifier> current = weapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        return getAttrValue(current, ATTACK_DAMAGE_ID);
    }

    /**
     * Adds one modifier with a fresh random UUID and operation 0 carrying the value read from
     * current, but only when that value is not near zero; returns whether the stack changed.
     */
    private static final boolean saveKnownModifier(ItemStack out, Multimap<String,AttributeModifier> current, IAttribute attr, String modifier_attrname) {
    	boolean altered = false;
    	float known_val = getAttrValue(current, attr);
        if ( !MinecraftGlue.isZeroishAbsolute(known_val)) {
    		out.func_185129_a(attr.func_111108_a(), new AttributeModifier(UUID.randomUUID(), modifier_attrname, known_val, 0), EntityEquipmentSlot.MAINHAND);
    	    altered = true;
        }
    	return altered;
    }

    /**
     * Copies the weapon's known non-zero main-hand attribute values onto the stack as explicit
     * modifiers. Does nothing if the weapon already has modified attributes. If any modifier was
     * added, the stack is stamped as looted and the standard modifier tooltip is hidden.
     * @param out The weapon to process.
     * @return number of modifiers added.
     */
    static final int saveKnownModifiers(ItemStack out) {
    	int mods = 0;
    	if ( !MinecraftGlue.Armory.hasModifiedAttributes(out)) {
    		// The multimap is read once before any modifier is added, so every value written comes
    		// from the item's attributes as they were on entry.
    		final Multimap<String,AttributeModifier> current = out.func_111283_C(EntityEquipmentSlot.MAINHAND);
    		String modifier_attrname = MinecraftGlue.Armory.getWeaponOrToolModifierName(out);
        	float known_val = getAttrValue(current, ATTACK_DAMAGE_ID);
            if ( !MinecraftGlue.isZeroishAbsolute(known_val)) {
        		// Damage and speed reuse the fixed UUIDs from UUIDPeek rather than random ones as
        		// the other attributes get.
        		out.func_185129_a(ATTACK_DAMAGE_ID.func_111108_a(), new AttributeModifier(MinecraftGlue.Armory.UUIDPeek.getAttackDamageUUID(), modifier_attrname, known_val, 0), EntityEquipmentSlot.MAINHAND);
        		mods++;
            }
            known_val = getAttrValue(current, ATTACK_SPEEDO_ID);
        	if ( !MinecraftGlue.isZeroishAbsolute(known_val)) {
        		out.func_185129_a(ATTACK_SPEEDO_ID.func_111108_a(), new AttributeModifier(MinecraftGlue.Armory.UUIDPeek.getAttackSpeedoUUID(), modifier_attrname, known_val, 0), EntityEquipmentSlot.MAINHAND);
        		mods++;
            }
            if (saveKnownModifier(out, current, REACH_DISTANCE_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_REINFORCED_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_PRECISION_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_PIERCING_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, ATTACK_ANIMUS_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_KNOCKBACK_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_PARASITISM_ID, modifier_attrname)) mods++;
            if (saveKnownModifier(out, current, MATERIAL_SCAVENGE_ID, modifier_attrname)) mods++;
            if (mods > 0) {
        		PinklyItem.stampLooted(out);
        		MinecraftGlue.Armory.hideStandardModifierRender(out);
            }
    	}
    	return mods;
    }
    
    public static final boolean denied(@Nonnull ItemStack weaponOrTool) {
    	// The exclusion list is read from the config on every call, and an empty stack always
    	// counts as denied.
    	List<ResourceLocation> denyList = Arrays.asList(PinklyConfig.getInstance().getRandomLootExclusions());
    	return weaponOrTool.func_190926_b() || denied(weaponOrTool.func_77973_b(),denyList);
    }

    /**
     * Checks run in order: unconditional mod rules, then each config entry matched either exactly
     * or as a wildcard, then the Spartan Weaponry rule. A deny entry whose func_110623_a part is
     * "*" denies every item whose func_110624_b part matches it.
     */
    private static boolean denied(Item weaponOrTool, List<ResourceLocation> denyList) {
    	ResourceLocation rid = weaponOrTool.getRegistryName();
    	if (deniedUnconditionally(rid)) return true;
       	for (ResourceLocation deny : denyList) {
    		if (deny.equals(rid)) return true;
    		if ("*".equals(deny.func_110623_a()) && deny.func_110624_b().equals(rid.func_110624_b())) return true;
    	}
       	// For Spartan Weaponry only ids whose func_110623_a part contains "sword" or "saber_"
       	// survive, e.g. one containing "sword" returns false here.
       	if (MinecraftGlue.ModIntegration.SPARTAN_WEAPONRY.belongsTo(rid)) {
       		if (rid.func_110623_a().contains("sword") || rid.func_110623_a().contains("saber_")) return false;
       		return true; //only swords and sabers randomize
       	}
    	return false;
    }
    
    /**
     * Every AbyssalCraft id is denied except the four names listed, which stay allowed.
     */
    private static boolean deniedAbyssalcraft(ResourceLocation rid) {
    	boolean denied = false;
    	if (MinecraftGlue.ModIntegration.ABYSSALCRAFT.belongsTo(rid)) {
    		denied = true;
    		String what = rid.func_110623_a();
			if ("dsword".equals(what) || "asword".equals(what) || "daxe".equals(what) || "aaxe".equals(what))
				denied = false; //whitelists for ac swords/axes
    	}
    	return denied;
    }
    
    private static boolean deniedUnconditionally(ResourceLocation rid) {
    	// Vanilla ids return false at once, so no later mod rule can reach them.
    	if (MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(rid)) return false;
    	if (MinecraftGlue.ModIntegration.TINKERS_CONSTRUCT.belongsTo(rid)||MinecraftGlue.ModIntegration.SILENT_GEMS.belongsTo(rid)||MinecraftGlue.ModIntegration.SILENT_GEAR.belongsTo(rid))
    		return true;
    	if (MinecraftGlue.ModIntegration.TETRA.belongsTo(rid)||MinecraftGlue.ModIntegration.ADVENTURERS_TOOLBOX.belongsTo(rid) || MinecraftGlue.ModIntegration.MEGALOOT.belongsTo(rid))
    		return true;
    	if (MinecraftGlue.ModIntegration.RANDOMLOOT.belongsTo(rid))
    		return true;
    	if (MinecraftGlue.ModIntegration.AVARITA.belongsTo(rid)) 
    		return true;
    	// Twilight Forest and The Betweenlands are only partly denied: ids containing "giant" or
    	// "shockwave" respectively.
    	if (MinecraftGlue.ModIntegration.TWILIGHT_FOREST.belongsTo(rid)) {
    		if (rid.func_110623_a().contains("giant")) return true;
    	}
    	if (MinecraftGlue.ModIntegration.THE_BETWEENLANDS.belongsTo(rid)) {
    		if (rid.func_110623_a().contains("shockwave")) return true;
    	}
    	if (MinecraftGlue.ModIntegration.ABYSSALCRAFT.belongsTo(rid)) {
    		return deniedAbyssalcraft(rid);
    	}
    	if (MinecraftGlue.ModIntegration.LOOT_SLASH_CONQUER.belongsTo(rid)) 
    		return true;
    	return false;
    }
    
    /**
     * Wooden and stone axes never qualify; the four listed Pinkly swords always qualify and skip
     * both the IMeleeWeapon test and the deny list; every other IMeleeWeapon is rejected.
     */
    private static boolean allowInternal(Item weapon, List<ResourceLocation> denyList) {
    	if (weapon == MinecraftGlue.Items_wooden_axe || weapon == MinecraftGlue.Items_stone_axe) return false;
    	if (weapon == PinklyItems.flint_sword || weapon == PinklyItems.lootsword || weapon == PinklyItems.diamond_sword || weapon == PinklyItems.crazy_diamond_sword) return true;
    	return !(weapon instanceof IMeleeWeapon) && !denied(weapon,denyList);
    }

	/**
	 * True for non-empty stacks whose item TAINTABLE_ENCHANTMENT_TYPE.func_77557_a accepts, and
	 * for the diamond, iron and golden horse armors.
	 */
	public static final boolean isaAspirationalTargetItem(ItemStack stack) {
		if (stack.func_190926_b()) return false;
		Item item = stack.func_77973_b();
		return PinklyEnchants.TAINTABLE_ENCHANTMENT_TYPE.func_77557_a(item) ||
			    (item == MinecraftGlue.Items_diamond_horse_armor || item == MinecraftGlue.Items_iron_horse_armor || item == MinecraftGlue.Items_golden_horse_armor);
	}
 
    /**
     * Several labels share one list object: "none" and "junk" point to the same list, as do "good"
     * and "verygood", so adding to one label's list changes its partner too. The OtherWeapons
     * calls add entries from outside this class.
     */
    private static void initSimpleChoices() {
    	ArrayList<ItemStack> swords;
    	swords = new ArrayList<>(11);
    	swords.add(new ItemStack(MinecraftGlue.Items_wooden_sword));
    	swords.add(new ItemStack(MinecraftGlue.Items_stone_sword));
    	OtherWeapons.addOtherSimpleJunkSwords(swords);
    	_SIMPLE_WEAPONS.put(_NONE, swords);
    	_SIMPLE_WEAPONS.put("junk", swords);
    	swords = new ArrayList<>(5);
    	swords.add(new ItemStack(MinecraftGlue.Items_diamond_sword));
    	swords.add(new ItemStack(PinklyItems.cursed_diamond_sword));
    	_SIMPLE_WEAPONS.put("good", swords);
    	_SIMPLE_WEAPONS.put("verygood", swords);
    	swords = new ArrayList<>(11);
    	swords.add(new ItemStack(PinklyItems.cursed_diamond_sword));
    	swords.add(new ItemStack(PinklyItems.flint_sword));
    	swords.add(new ItemStack(MinecraftGlue.Items_iron_sword));
    	OtherWeapons.addOtherSimpleMinimalSwords(swords);
    	_SIMPLE_WEAPONS.put("minimal", swords);
    	swords = new ArrayList<>(11);
    	swords.add(new ItemStack(PinklyItems.flint_sword));
    	swords.add(new ItemStack(MinecraftGlue.Items_iron_sword));
    	swords.add(new ItemStack(MinecraftGlue.Items_stone_sword));
    	swords.add(new ItemStack(MinecraftGlue.Items_golden_sword));
    	OtherWeapons.addOtherSimpleScrapSwords(swords);
    	_SIMPLE_WEAPONS.put("scrap", swords);
    }
    
    public static void initDictionaryEntries(PinklyConfig config) {
        // Scan item registry for swords and axes and classify them into verygood/good/usable/scrap dictionary entries
        float DAMAGE_PREFERRED_LEVEL = getBaseAttackDamage(new ItemStack(MinecraftGlue.Items_diamond_sword));
        float DAMAGE_TOPNOTCH_LEVEL = 1.5f*DAMAGE_PREFERRED_LEVEL;
        float DAMAGE_MIN_USEFUL_LEVEL = getBaseAttackDamage(new ItemStack(MinecraftGlue.Items_iron_sword));
        float DAMAGE_SCRAPE_BY_LEVEL = getBaseAttackDamage(new ItemStack(MinecraftGlue.Items_stone_sword));
        // OtherWeapons.init() runs before initSimpleChoices, which then asks OtherWeapons for more
        // junk, minimal and scrap swords.
        OtherWeapons.init();
        initSimpleChoices();
        List<ResourceLocation> denyList = Arrays.asList(config.getRandomLootExclusions());
        NonNullList<ItemStack> choices = NonNullList.func_191196_a();
        for ( Item item : Item.field_150901_e ) {
        	boolean isa_sword;
        	// isa_sword is assigned inside the condition, so it is true only for ItemSword and
        	// picks the sword or axe key below.
        	if ((isa_sword = item instanceof ItemSword) || item instanceof ItemAxe) {
        		if ( !allowInternal(item,denyList)) continue;
        	    // The list is reused for every item, so it is cleared before func_150895_a adds
        	    // that item's variants from the search tab.
        	    choices.clear();
        	    item.func_150895_a(MinecraftGlue.CreativeTabs_search, choices);
        	    for ( ItemStack weapon : choices ) {
        	    	int verygood = 0, good = 0;
        	    	int usable = 0, scrap = 0;
        	    	// The returned stack replaces weapon, so what gets registered is the stack
        	    	// after vanishing curse removal.
        	    	weapon = MinecraftGlue.Enchants.clearEnchantmentFromStack(MinecraftGlue.Enchantment_vanishingCurse, weapon);
        	    	OreDictionary.registerOre(_KEY_WEAPON, weapon);
        	    	if (isa_sword) OreDictionary.registerOre(_KEY_SWORD, weapon); else OreDictionary.registerOre(_KEY_AXE, weapon);
        	    	// Enchanted variants gain the positive value EnchantmentHelper.func_77508_a
        	    	// returns for a one-element list and the generic damage source.
        	    	float damage = getBaseAttackDamage(weapon);
        	    	if (weapon.func_77948_v()) {
        	    		ArrayList<ItemStack> enchanted = new ArrayList<>(); enchanted.add(weapon);
        	    		int enchantLevel = EnchantmentHelper.func_77508_a(enchanted, MinecraftGlue.DamageSource_generic);
        	    		if (enchantLevel > 0) damage += enchantLevel;
        	    	}
        	    	// Very good also needs a damage of at least 20, and such a weapon counts as
        	    	// good as well. Between the diamond level and top-notch, a weapon is good only
        	    	// when func_77984_f() is false.
        	    	if (damage >= DAMAGE_TOPNOTCH_LEVEL) {
        	    		good++; 
        	    		if (damage >= 20) verygood++;
        	    	} else if (damage >= DAMAGE_PREFERRED_LEVEL && !weapon.func_77984_f()) 
        	    		 good++;
        	    	// A variant at Looting's func_77325_b level that reaches the diamond level
        	    	// becomes good; one below it becomes usable only with Unbreaking or Mending.
        	    	if (good == 0 && damage >= DAMAGE_SCRAPE_BY_LEVEL) {
        	    		boolean looter = false;
        	    		if (weapon.func_77948_v()) looter = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_looting, weapon) >= MinecraftGlue.Enchantment_looting.func_77325_b();
        	    		if (looter) {
        	    			if (damage >= DAMAGE_PREFERRED_LEVEL)
        	    				good++;
        	    			else if ( (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_unbreaking, weapon) > 0) ||
        	    					  (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_mending, weapon) > 0) )
        	    				usable++;
        	    		}
        	    	}
        	    	// Damage-based grading for weapons still not good: usable from the iron level
        	    	// up, scrap below the diamond level, so a weapon between the two gets both.
        	    	// Anything below the stone level gets no quality key, only the weapon and
        	    	// sword or axe keys.
        	    	if (good == 0 && damage >= DAMAGE_SCRAPE_BY_LEVEL) {
        	    		if (damage >= DAMAGE_MIN_USEFUL_LEVEL) usable++;
        	    		if (damage < DAMAGE_PREFERRED_LEVEL) scrap++;
        	    	}
        	    	// Each variant goes into the very good key or the good key, never both;
        	    	// otherwise usable and scrap can both apply, but scrap is registered for
        	    	// swords only.
        	    	if (verygood > 0) OreDictionary.registerOre(_KEY_WEAPON_VERY_GOOD, weapon);
        	    	else if (good > 0) OreDictionary.registerOre(_KEY_WEAPON_GOOD, weapon);
        	    	else {
        	    		if (usable > 0) OreDictionary.registerOre(_KEY_WEAPON_USEABLE, weapon);
        	    		if (scrap > 0 && isa_sword) OreDictionary.registerOre(_KEY_WEAPON_SCRAP, weapon);
        	    	}
        	    }
        	}
        }
        // Debug mode logs every stack in the four quality keys, using the registry name when
        // present.
        if (config.isDebugMode()) { 
        	String[] dictKeys = {_KEY_WEAPON_VERY_GOOD, _KEY_WEAPON_GOOD, _KEY_WEAPON_USEABLE, _KEY_WEAPON_SCRAP};
        	for (String k : dictKeys) {
            	 for ( ItemStack w : OreDictionary.getOres(k, false) ) 
            		 PinklySheep.runtime.getLog().info("AF: {}: {}", k, (w.func_77973_b().getRegistryName()!=null? w.func_77973_b().getRegistryName() : w));
        	}        		
        }
    }
    
    final String _type;
    final String _quality;
    final boolean _simple;
    private final String _dict;

    /**
     * A type of "sword" is stored as null and a quality of "none" as null, so the serializer
     * writes only values that differ from its defaults.
     */
    public RandomizeWeaponLootFunction(LootCondition[] conditions, @Nonnull String type, @Nonnull String quality, boolean simple) {
    	super(conditions);
    	_type = ("sword".equals(type) ? null : type);
		_quality = (_NONE.equals(quality) ? null : quality);
		_simple = simple;
		// A non-simple function draws from "lootable_weapon_" plus the raw quality, e.g. "good"
		// gives "lootable_weapon_good". Simple functions get a name built from the class hash code
		// and System.nanoTime(), which no registration in this class uses.
		_dict = (quality!=null && !simple ? _KEY_WEAPON+"_"+quality : ""+super.getClass().hashCode()+System.nanoTime());
	}

    /**
     * Returns field_190927_a when simple is false, which the caller then treats as no pick. A null
     * quality uses the "none" list. An unrecognized quality yields a wooden sword, and so does any
     * non-null quality when initSimpleChoices has not run yet.
     */
    private ItemStack pickSimple(ItemStack fallback, Random rand, boolean simple) {
	    ItemStack picked = ItemStack.field_190927_a;
	    if (simple) {
	    	String quality = (_quality != null? _quality : _NONE);
	    	List<ItemStack> choices = _SIMPLE_WEAPONS.get(quality);
		    if (choices == null && _quality != null) picked = new ItemStack(MinecraftGlue.Items_wooden_sword); // unrecognized quality
		    if (picked.func_190926_b()) picked = pickRandom(choices, rand, fallback);
	    }
	    return picked;
    }
    
    
    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
	    final ItemStack out;
	    // Luck below _MAX_BAD_LUCK forces a simple pick even for non-simple functions, e.g. a luck
	    // of -2 uses the "none" list when the quality is null.
	    ItemStack pick = pickSimple(stack, rand, _simple || context.func_186491_f() < _MAX_BAD_LUCK);
	    if ( pick.func_190926_b() ) {
		    pick = stack;
		    // When the dictionary name does not exist, the incoming stack is returned unchanged
		    // apart from the modifiers added below.
		    if (OreDictionary.doesOreNameExist(_dict)) {
			    NonNullList<ItemStack> choices = OreDictionary.getOres(_dict, false);
		        pick = pickRandom(choices, rand, stack);
		    }
	    }
	    out = pick;
	    // Modifiers are written onto the returned stack, which is the loot table's own stack
	    // whenever a fallback was used.
	    saveKnownModifiers(out);
        return out;
    }
    
    /**
     * Chooses uniformly by index. The chosen entry goes through ItemStacks_copyItemStackSingle
     * before anything is written to it, and it takes the fallback's display name. A null or empty
     * list returns the fallback itself.
     */
    private ItemStack pickRandom(@Nullable List<ItemStack> choices, Random rand, ItemStack fallback) {
    	ItemStack pick = fallback;
        if ( choices != null && !choices.isEmpty() ) {
            int i = rand.nextInt(choices.size());
            pick = MinecraftGlue.ItemStacks_copyItemStackSingle(choices.get(i));
            MinecraftGlue.ItemStacks_copyDisplayName(fallback, pick);
        }
		return pick;
	}

    public static class Serializer extends LootFunction.Serializer<RandomizeWeaponLootFunction> {

        public Serializer() {
            super(new ResourceLocation("pinklysheep", "random_weapon"), RandomizeWeaponLootFunction.class);
        }

        /**
         * Fields default to type "sword", quality "none" and simple false. Only sword and axe are
         * accepted, and simple is allowed only for swords, so {"type":"axe","simple":true} fails.
         */
        @Override
        public RandomizeWeaponLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditions) {
        	String type = JsonUtils.func_151219_a(object, "type", "sword");
            if (!"sword".equals(type) && !"axe".equals(type))
                throw new JsonSyntaxException("Unrecognized armorforge category: " + type);
            String quality = JsonUtils.func_151219_a(object, "quality", _NONE);
            boolean simple = JsonUtils.func_151209_a(object, "simple", false);
            if (simple && !"sword".equals(type))
            	throw new JsonSyntaxException("Unrecognized simple category: " + type);
            return new RandomizeWeaponLootFunction(conditions, type, quality, simple);
        }
        
        /**
         * Writes only fields holding non-default values, e.g. an axe function with quality "good"
         * becomes {"type":"axe","quality":"good"}, and reading that back gives the same settings.
         */
        @Override
        public void func_186532_a(JsonObject object, RandomizeWeaponLootFunction function, JsonSerializationContext serializationContext) {
        	if (function._type != null) 
        		object.add("type", serializationContext.serialize(function._type));
            if (function._quality != null) 
            	object.add("quality", serializationContext.serialize(function._quality));
            if (function._simple)
            	object.add("simple", serializationContext.serialize(function._simple));
        }

    }
}
