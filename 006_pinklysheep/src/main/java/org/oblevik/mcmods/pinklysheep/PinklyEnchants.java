package org.oblevik.mcmods.pinklysheep;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockPumpkin;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.beanstalk.JacksLuckEnchantment;
import org.oblevik.mcmods.pinklysheep.bigshroom.CleansingEnchantment;
import org.oblevik.mcmods.pinklysheep.bigshroom.KeepsakeEnchantment;
import org.oblevik.mcmods.pinklysheep.bigshroom.UnenchantingEnchantment;
import org.oblevik.mcmods.pinklysheep.bigshroom.XAmplifyEnchantment;
import org.oblevik.mcmods.pinklysheep.crops.TaintEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.AnimusEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.AttackAmplifyEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.DispersionEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.DodgingEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.FrostAspectEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.GhostingEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.LivingProtectionEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.RecoilEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.UndyingForceEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.WardingEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.WitchDamageEnchantment;
import org.oblevik.mcmods.pinklysheep.slingshot.EconomicalEnchantment;
import org.oblevik.mcmods.pinklysheep.weaponry.ParasiticMendingEnchantment;
import org.oblevik.mcmods.pinklysheep.weaponry.ScavengingEnchantment;

/**
 * Enchantment list + utility functions
 */
public final class PinklyEnchants {

    //------------------------------------------
    //  ====     Enchantment Type classes
    //------------------------------------------

    private static boolean _INITED = false;
    
    public static EnumEnchantmentType BOOK_ONLY_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("BOOK_ONLY",new Predicate<Item>() {
        @Override public boolean apply(Item item) { return item == MinecraftGlue.Items_book; }
    });
    public static EnumEnchantmentType MELEE_WEAPONRY_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("MELEE_WEAPONRY",new Predicate<Item>() {
        // Digging tools also count as melee weapons for this type.
        @Override public boolean apply(Item item) { return item instanceof ItemSword || item instanceof IMeleeWeapon 
        	|| EnumEnchantmentType.DIGGER.func_77557_a(item); }
    });
    public static EnumEnchantmentType RANGED_WEAPONRY_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("RANGED_WEAPONRY",new Predicate<Item>() {
        @Override public boolean apply(Item item) { return item == PinklyItems.slingshot || EnumEnchantmentType.BOW.func_77557_a(item); }
    });
    public static EnumEnchantmentType ARMOR_SHIELDING_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("SHIELDING_ARMOR",new Predicate<Item>() {
        @Override public boolean apply(Item item) { return EnumEnchantmentType.ARMOR_CHEST.func_77557_a(item) || item instanceof ItemShield; }
    });
    public static EnumEnchantmentType PLAYER_WEAPONRY_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("PLAYER_WEAPONRY",new Predicate<Item>() {
        // This type covers shields, melee weapons, bows, the slingshot and digging tools.
        @Override public boolean apply(Item item) { return item instanceof ItemShield || MELEE_WEAPONRY_ENCHANTMENT_TYPE.func_77557_a(item) 
        	|| EnumEnchantmentType.BOW.func_77557_a(item) || item == PinklyItems.slingshot || EnumEnchantmentType.DIGGER.func_77557_a(item); }
    });
    public static EnumEnchantmentType FIELD_SHIELDING_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("SHIELDING_FIELD",new Predicate<Item>() {
        // Anything wearable qualifies, plus everything PLAYER_WEAPONRY accepts.
        @Override public boolean apply(Item item) { return EnumEnchantmentType.WEARABLE.func_77557_a(item) || PLAYER_WEAPONRY_ENCHANTMENT_TYPE.func_77557_a(item); }
    });
    public static EnumEnchantmentType TAINTABLE_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("TAINTABLE",new Predicate<Item>() {
        // Armor qualifies, plus everything PLAYER_WEAPONRY accepts.
        @Override public boolean apply(Item item) { return EnumEnchantmentType.ARMOR.func_77557_a(item) || PLAYER_WEAPONRY_ENCHANTMENT_TYPE.func_77557_a(item); }
    });
    public static EnumEnchantmentType HEAD_GEAR_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("HEAD_GEAR",new Predicate<Item>() {
        @Override public boolean apply(Item item) { 
        	// Carved pumpkin and skull items count as head gear alongside helmets.
        	boolean pumpkin = item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() instanceof BlockPumpkin;
        	return pumpkin || item instanceof ItemSkull || EnumEnchantmentType.ARMOR_HEAD.func_77557_a(item); }
    });
    public static EnumEnchantmentType LEGS_GEAR_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("LEGS_GEAR",new Predicate<Item>() {
        @Override public boolean apply(Item item) { 
            // Boots are included along with leggings.
            return EnumEnchantmentType.ARMOR_LEGS.func_77557_a(item) || EnumEnchantmentType.ARMOR_FEET.func_77557_a(item); }
    });
    public static EnumEnchantmentType AMMO_HOLDER_ENCHANTMENT_TYPE = EnumHelper.addEnchantmentType("AMMO_HOLDER",new Predicate<Item>() {
        @Override public boolean apply(Item item) { 
            // Besides the ammo pouch, any IAmmoStorage item qualifies.
            return item == PinklyItems.ammo_pouch || item instanceof IAmmoStorage; }
    });
    
    public static EntityEquipmentSlot[] __HANDS_ONLY_SLOTS = {EntityEquipmentSlot.MAINHAND,EntityEquipmentSlot.OFFHAND};
    
    //------------------------------------------
    //  ====     Enchantments
    //------------------------------------------
    
    public static Enchantment CORRUPTING_TAINT;
    public static Enchantment BANE_OF_WITCHES;
    public static Enchantment FROST_ASPECT;
    public static Enchantment JACKS_LUCK;
    public static Enchantment DAMAGE_RECOIL;
    public static Enchantment KEEPSAKE;
    public static Enchantment UNDYING_FORCE;
    public static Enchantment DAMAGE_DISPERSION;
    public static Enchantment CLEANSING;
    public static Enchantment UNENCHANTING;
    public static Enchantment WARDING_OFF;
    public static Enchantment BLUDGEONING;
    public static Enchantment SENSATE_PROTECTION;
    public static Enchantment GHOSTING;
    public static Enchantment DAMAGE_DODGING;
    public static Enchantment ATTACK_AMPLIFY;
    public static Enchantment XAMPLIFY;
    public static Enchantment ANIMUS;
    public static Enchantment ECONOMICAL;
    public static Enchantment SCAVENGING;
    public static Enchantment PARASITIC_MENDING;

    private static final Enchantment registeredEnchantment(Enchantment ench, String name) {
        // Every enchantment lives in the "pinklysheep" namespace. The registry name, not the field
        // name, identifies it in saved item data. For example, CLEANSING is "uncrossing" and
        // UNENCHANTING is "unenchant".
        ench.setRegistryName("pinklysheep", name);
        ForgeRegistries.ENCHANTMENTS.register(ench);
        return ench; 
    }
    
    /**
     * Must be called exactly once for mod to have any enchantments. Assumes valid state
     * to perform instantiation and registration.
     */
    public static final void init() {
        // A second call throws IllegalStateException. The flag is set before any registration, so
        // a failure partway through still blocks a retry.
        Validate.validState(!_INITED,"Enchantments initialized more than once?!");
        _INITED = true;
        // Each field stays null until this runs, and every lookup below reads these fields.
        BANE_OF_WITCHES = registeredEnchantment(new WitchDamageEnchantment(),"bane_of_witches");
        FROST_ASPECT = registeredEnchantment(new FrostAspectEnchantment(),"frost_aspect");
        JACKS_LUCK = registeredEnchantment(new JacksLuckEnchantment(),"jacks_luck");
        CORRUPTING_TAINT = registeredEnchantment(new TaintEnchantment(),"taint");
        DAMAGE_RECOIL = registeredEnchantment(new RecoilEnchantment(),"damage_recoil");
        KEEPSAKE = registeredEnchantment(new KeepsakeEnchantment(),"keepsake");
        DAMAGE_DISPERSION = registeredEnchantment(new DispersionEnchantment(),"damage_dispersion");
        UNDYING_FORCE = registeredEnchantment(new UndyingForceEnchantment(),"undying_force");
        WARDING_OFF = registeredEnchantment(new WardingEnchantment(),"warding_off");
        CLEANSING = registeredEnchantment(new CleansingEnchantment(),"uncrossing");
        UNENCHANTING = registeredEnchantment(new UnenchantingEnchantment(),"unenchant");
        BLUDGEONING = registeredEnchantment(new BludgeoningEnchantment(),"bludgeoning");
        SENSATE_PROTECTION = registeredEnchantment(new LivingProtectionEnchantment(),"sensate_protection");
        GHOSTING = registeredEnchantment(new GhostingEnchantment(),"damage_ghosting");
        DAMAGE_DODGING = registeredEnchantment(new DodgingEnchantment(),"damage_dodging");
        ATTACK_AMPLIFY = registeredEnchantment(new AttackAmplifyEnchantment(),"attack_amplify");
        XAMPLIFY = registeredEnchantment(new XAmplifyEnchantment(),"xamplify");
        ECONOMICAL = registeredEnchantment(new EconomicalEnchantment(),"economical");
        SCAVENGING = registeredEnchantment(new ScavengingEnchantment(),"scavenging");
        PARASITIC_MENDING = registeredEnchantment(new ParasiticMendingEnchantment(),"parasitic_mending");
        ANIMUS = registeredEnchantment(new AnimusEnchantment(),"animus");
    }

    
    //------------------------------------------
    //  ====     General Utility Functions
    //------------------------------------------

    /**
     * Is enchantment associated with "melee" attack domain? If <code>strict</code> is
     * <code>false</code> then allow mod and vanilla enchants who aren't really melee
     * but are relevant to that context.
     */
    public static final boolean isMeleeType(Enchantment e, boolean strict) { 
    	// In non-strict mode, digger enchants and Scavenging also count as melee.
    	return e.field_77351_y == EnumEnchantmentType.WEAPON 
    			|| e.field_77351_y == MELEE_WEAPONRY_ENCHANTMENT_TYPE 
    			|| e.field_77351_y == PLAYER_WEAPONRY_ENCHANTMENT_TYPE
    			|| !strict && (e.field_77351_y == EnumEnchantmentType.DIGGER || e == SCAVENGING);
    }

    /**
     * Is enchantment associated with "ranged" attack domain? If <code>strict</code>
     * is <code>false</code> then allow mod and vanilla enchants who aren't really
     * ranged but are relevant in that context.
     */
    public static final boolean isRangedType(Enchantment e, boolean strict) {
    	// In non-strict mode, some general vanilla enchants and the Scavenging and Parasitic
    	// Mending enchants also count as ranged.
    	return e.field_77351_y == EnumEnchantmentType.BOW 
    			|| e.field_77351_y == RANGED_WEAPONRY_ENCHANTMENT_TYPE 
    			|| !strict && (e == MinecraftGlue.Enchantment_efficiency || e == MinecraftGlue.Enchantment_looting || e == MinecraftGlue.Enchantment_unbreaking || e == MinecraftGlue.Enchantment_mending
    				|| e == SCAVENGING || e == PARASITIC_MENDING);
    }
    
    /**
     * Get highest Jack's Luck enchantment level on player's equipment.
     * 
     * @param player - player to check
     * @return 0 (none) or enchantment level
     */
    public static final int getLuckOfJackModifier(EntityPlayer player) {
        return EnchantmentHelper.func_185284_a(JACKS_LUCK, player);
    }

    /**
     * Get highest Frost Aspect enchantment level on player's equipment.
     * 
     * @param player - player to check
     * @return 0 (none) or enchantment level
     */
    public static final int getFrostAspectModifier(EntityPlayer player) {
        return EnchantmentHelper.func_185284_a(FROST_ASPECT, player);
    }

    /**
     * Get highest Corrupting Taint enchantment level on player's equipment.
     * 
     * @param player - player to check
     * @return 0 (none) or taint level (1,2,3,4...)
     */
    public static final int getTaintModifier(EntityPlayer player) {
        return EnchantmentHelper.func_185284_a(CORRUPTING_TAINT, player);
    }

    /**
     * Get damage recoil modifier for player or creature. Values higher than 0 indicate
     * there is a "recoil" effect.
     * 
     * @param entity - entity to check
     * @return 0 (none) or enchantment level
     */
    public static final int getDamageRecoilModifier(EntityLivingBase entity) {
    	return EnchantmentHelper.func_185284_a(DAMAGE_RECOIL, entity);
    }
    
    /**
     * Get Bane Of Witches damage modifier. Higher values indicate higher
     * amount of bonus damage.
     * 
     * @param held - not null item
     * @return 0 (none) or enchantment level
     */
    public static final int getBaneOfWitchesModifier(@Nonnull ItemStack held) {
        return EnchantmentHelper.func_77506_a(BANE_OF_WITCHES, held);
    }

    /**
     * Get Animus damage modifier.
     * 
     * @param held - not null item
     * @return 0 (none) or enchantment level
     */
    public static final int getAnimusModifier(@Nonnull ItemStack held) {
        return EnchantmentHelper.func_77506_a(ANIMUS, held);
    }
    
    /**
     * Get Bludgeoning damage modifier for item, capped at 10.
     * 
     * @param held - not null item
     * @return 0 (none) or enchantment level (max 10)
     */
    public static final int getBludgeoningModifier(@Nonnull ItemStack held) {
        int n = EnchantmentHelper.func_77506_a(BLUDGEONING, held);
        // Levels above 10 act as 10.
        if (n > 10) { n = 10; }
        return n;
    }

    /**
     * Get Economical enchantment level of item, capped at 7. Higher values give better
     * ammo saving.
     * 
     * @param held - not null item
     * @return 0 (none) or enchantment level (max 7)
     */
    public static final int getAmmoEconomyModifier(@Nonnull ItemStack held) {
        int n = EnchantmentHelper.func_77506_a(ECONOMICAL, held);
        // Levels above 7 act as 7.
        if (n > 7) { n = 7; }
        return n;
    }

    /**
     * Return a 'chill' modifier based on Frost Aspect modifier from entity minus its fire aspect modifier,
     * bounded by [0-10]. If modifier level is matched by fire modifier level then a 0 value is returned.
     * 
     * @param player - possibly null
     * @return - [0-10] maxed at 10, 0 when no aspect or null or equalized between fire and frost
     */
    public static final float getChillEffectModifier(@Nullable EntityPlayer player) {
    	if (player == null) return 0f;
    	int n = getFrostAspectModifier(player);
        if (n > 10) n = 10;
        if (n > 0) {
            // The fire level is read only when there is some frost to reduce.
            int m = EnchantmentHelper.func_90036_a(player);
            if (m > 10) m = 10;
            // Frost is reduced by fire, and both are first capped at 10. Frost 5 with fire 2 gives
            // 3. Frost 2 with fire 5 clamps to 0, never negative.
            if (m > 0) n = MathHelper.func_76125_a(n-m,0,10);
        }
        return n;
    }

    /**
     * Return a 'chill' modifier based on Frost Aspect modifier from item minus its fire aspect modifier,
     * bounded by [0-10]. If modifier level is matched by fire modifier level then a 0 value is returned.
     * 
     * @param held - possibly null or empty
     * @return - [0-10] maxed at 10, 0 when no aspect or empty or equalized between fire and frost
     */
    public static final float getChillEffectModifier(@Nullable ItemStack held) {
    	// An empty or null stack yields 0 without reading any enchantments.
    	if (MinecraftGlue.ItemStacks_isEmpty(held)) return 0f;
    	int n = EnchantmentHelper.func_77506_a(FROST_ASPECT,held);
        if (n > 10) n = 10;
        if (n > 0) {
            int m = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fireAspect,held);
            if (m > 10) m = 10;
            // Same rule as the player version, read from the item's own Fire Aspect. For example,
            // frost 12 and fire 3 gives 10-3 = 7.
            if (m > 0) n = MathHelper.func_76125_a(n-m,0,10);
        }
        return n;
    }
    
    /**
     * Get <i>unpinned</i> taint level of some item.
     * 
     * @param material - item to check
     * @return 0 (item is untainted) or taint level (1,2,...)
     */
    public static final int getTaintLevel(ItemStack material) {
    	return getLevel(material,CORRUPTING_TAINT);
    }

    /**
     * Get <i>pinned</i> taint level of some item, bounded by [0, taint's max level].
     * 
     * @param material - item to check
     * @return 0 (item is untainted) or taint level (1,2,...)
     */
    public static final int getPinnedTaintLevel(ItemStack material) {
    	int n = getLevel(material,CORRUPTING_TAINT);
    	// Negative levels read as 0, and levels above the taint's max level read as that max.
    	return Math.min(n < 0? 0 : n, CORRUPTING_TAINT.func_77325_b());
    }

    /**
     * Check presence of Corrupting Taint on some item.
     * 
     * @param item item to check
     * @return true (tainted) or false (untainted)
     */
    public static final boolean isTainted(ItemStack item) { return getLevel(item,CORRUPTING_TAINT) > 0; }

    /**
     * Check if Corrupting Taint on some item is at or above the taint's max level.
     * 
     * @param item item to check
     * @return true (maxed) or false (not maxed)
     */
    public static final boolean isMaxedTainted(ItemStack item) { return getLevel(item,CORRUPTING_TAINT) >= CORRUPTING_TAINT.func_77325_b(); }

    /**
     * Get player's luck level. This is vanilla luck plus Jack's Luck, or if there is no Jack's Luck
     * and <code>anyKind</code> is set, a fraction of Luck Of The Sea.
     * 
     * @param player not null
     * @param anyKind - include Luck Of The Sea when there's no Jack's Luck
     * @return - player's luck level, greater values indicate higher luck
     */
    public static final float getLuckEffectModifier(@Nonnull EntityPlayer player, boolean anyKind) {
    	float modifier = player.func_184817_da();
    	int n = getLuckOfJackModifier(player);
    	// Jack's Luck is clamped to [1, max level], so an over-max level adds no more than the max
    	// does.
    	if (n > 0) modifier += MathHelper.func_76125_a(n,1,JACKS_LUCK.func_77325_b());
    	else if (anyKind) {
    		n = EnchantmentHelper.func_185284_a(MinecraftGlue.Enchantment_luckOfTheSea,player);
    		// Luck Of The Sea is clamped to [0,6] and weighted about a third. Level 3 adds about
    		// 1.0, and level 6 or more adds about 2.0.
    		modifier += (0.334f)*MathHelper.func_76125_a(n,0,6);
    	} 
    	return modifier;
    }
    
    /**
     * Check if some player's luck is at least some threshold.
     * 
     * @param player - not null
     * @param anyKind - see <code>getLuckEffectModifier()</code>
     * @param threshold - minimum luck
     * @return true (lucky at least as threshold) or false (not lucky enough)
     */
    public static final boolean isLucky(@Nonnull EntityPlayer player, boolean anyKind, float threshold) {
    	return getLuckEffectModifier(player,anyKind) >= threshold;
    }
    
    /**
     * Is "Warding Off" in effect at some level and up?
     * 
     * @param player player to check
     * @param minLevel negative means enchantment's max level, 0 means 1
     * @return true (warded at minLevel or above) or false (not warded)
     */
    public static final boolean isWardingOffInEffect(EntityPlayer player, int minLevel) {
    	// A negative minLevel means full strength is required. A minLevel of 0 is raised to 1 so
    	// that an unwarded player never passes.
    	if (minLevel < 0) minLevel = WARDING_OFF.func_77325_b();
    	else if (minLevel == 0) minLevel = 1;
    	return EnchantmentHelper.func_185284_a(PinklyEnchants.WARDING_OFF,player) >= minLevel;
    }

    /**
     * Is "Warding Off" in effect at any level?
     * 
     * @param player player to check
     * @return true (warded) or false (not warded)
     */
    public static final boolean isWardingOffInEffect(EntityPlayer player) {
    	return EnchantmentHelper.func_185284_a(PinklyEnchants.WARDING_OFF,player) > 0;
    }

    /**
     * Apply recoil for indirect damage attacks such as arrows or magic.
     * 
     * @param target - entity that was hurt
     * @param source - thing that caused the damage
     * @param damagef - damage amount (rounded up)
     * @param enchantmentLevel - recoil level
     */
    public static final void handleRecoilForIndirectDamage(EntityLivingBase target, Entity source, float damagef, int enchantmentLevel) {
    	// Damage is rounded up, so 0.2 becomes 1 and still triggers recoil. Damage of 0 or less
    	// triggers nothing.
    	final int damage = MathHelper.func_76123_f(damagef);
    	// The casts rely on init having stored these exact classes in DAMAGE_RECOIL and
    	// DAMAGE_DISPERSION.
    	if (damage > 0) ((RecoilEnchantment) DAMAGE_RECOIL).onUserHurt(target,source,damage,true,enchantmentLevel);
    }
    
    /**
     * Calculate the damage dispersion of some damage event on target player.
     * 
     * @param target - damaged player
     * @param from - damage source
     * @param damagef - damage amount
     * @param phase - dispersion phase
     * @return - the dispersion calculated by the Damage Dispersion enchantment
     */
    public static final Tuple<Float,Float> getDispersionForAttack(EntityPlayer target, DamageSource from, float damagef, int phase) {
    	return ((DispersionEnchantment) DAMAGE_DISPERSION).calcDispersionForAttack(target,from,damagef,phase);
    }
    
    /**
     * Test player for Sensate Protection.
     * 
     * @param player player to check
     * @return <code>true</code> (protected) or <code>false</code> (not protected)
     */
    public static final boolean isSensateProtectionInEffect(EntityPlayer player) {
    	return EnchantmentHelper.func_185284_a(SENSATE_PROTECTION,player) > 0;
    }

    /**
     * Is named book an enchanted book of some sort?
     * 
     * @param item - possibly null book
     * @return true (enchanted) or false (unenchanted or null)
     */
    public static boolean isEnchantedBook(@Nullable Item item) {
    	// This also accepts any XEnchantedBook instance, not only the vanilla enchanted book. Null
    	// gives false.
    	return item == MinecraftGlue.Items_enchanted_book || item instanceof XEnchantedBook;
    }

    /**
     * This accepts the vanilla book and any ItemEnchantedBook subclass. Null gives false.
     */
    public static boolean isAnyEnchantedBook(@Nullable Item item) {
    	return item == MinecraftGlue.Items_enchanted_book || item instanceof ItemEnchantedBook;
    }

    /**
     * This matches only these two mod items, by reference.
     */
    public static boolean isXEnchantedBook(@Nullable Item item) {
    	return item == PinklyItems.enchanted_book || item == PinklyItems.dark_tome;
    }

    /**
     * Get enchantment level. For enchanted books with no direct level, the method calls
     * <code>getEnchantments</code> to aggregate all possible enchantments (including hidden ones).
     * 
     * @param stack may be empty
     * @param e testing enchantment (non null)
     * @return <code>0</code> (enchantment not found) or <code>>0</code> (enchantment present)
     */
    public static int getLevel(ItemStack stack, @Nonnull Enchantment e) {
    	int level = EnchantmentHelper.func_77506_a(e,stack);
    	// Enchanted books keep their enchantments in a stored list that the helper does not read,
    	// so for books the level is looked up through getEnchantments. The stack must not be null,
    	// since its item is read here.
    	if (level == 0 && isAnyEnchantedBook(stack.func_77973_b())) {
            final Map<Enchantment,Integer> enchantments = getEnchantments(stack);
            for (Map.Entry<Enchantment,Integer> next : enchantments.entrySet()) {
            	if (next.getKey() == e) {
            		// The first matching key wins.
            		level = next.getValue();
            		break;
            	}
            }
    	}
    	return level;
    }

    /**
     * Determine if some material is enchanted by some type.
     *
     * @param material may be empty
     * @param e enchantment being tested (non-null)
     * @return <code>true</code> (w/enchantment) or <code>false</code> (no enchantment)
     */
    public static final boolean has(ItemStack material, @Nonnull Enchantment e) {
    	return getLevel(material,e) > 0;
    }

    /**
     * Determine if some material is enchanted by some type at a minimum level. If caller wants the precise level they
     * should call <code>getLevel()</code>.
     * 
     * @param material may be empty
     * @param e enchantment being tested (non-null)
     * @param minLevel minimum level required
     * @return <code>true</code> (w/enchantment) or <code>false</code> (no enchantment or below minimum)
     */
    public static final boolean has(ItemStack material, @Nonnull Enchantment e, int minLevel) {
    	return getLevel(material,e) >= minLevel;
    }

    /**
     * Get current enchantments, possibly none.
     * 
     * @param stack possibly empty
     * @param hiddenOk default true
     * @param brokeOk default false
     * @return map (never null) of enchantments
     */
    @Nonnull public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack, boolean hiddenOk, boolean brokeOk) {
    	// Broken enchanted books are included only when brokeOk is set. Otherwise null is passed
    	// in their place.
    	return MinecraftGlue.Enchants.getEnchantments(stack,hiddenOk,brokeOk? PinklyItems.broken_enchanted_book : null);
    }
   
    /**
     * Get current enchantments, possibly none.
     * 
     * @param stack possibly empty
     * @return map (never null) of enchantments
     */
    @Nonnull public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack) {
    	// The defaults include hidden enchantments and exclude broken books.
    	return getEnchantments(stack,true,false);
    }
    
    /**
     * Is specific enchanted book of some type?
     * 
     * @param stack possibly empty
     * @param e enchant to test (non null)
     * @param minlevel - default 1
     * @return <code>true</code> (yes) or <code>false</code> (empty, unenchanted, or other enchant book) 
     */
    public static final boolean isBookOf(ItemStack stack, @Nonnull Enchantment e, int minlevel) {
		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
	    	final Item item = stack.func_77973_b();
	    	// Only the vanilla enchanted book and this mod's enchanted_book are checked here.
	    	// Other ItemEnchantedBook items always give false.
	    	if (item == MinecraftGlue.Items_enchanted_book || item == PinklyItems.enchanted_book) {
	    		final ItemEnchantedBook book = (ItemEnchantedBook) stack.func_77973_b();
	    		final NBTTagList enchList = ItemEnchantedBook.func_92110_g(stack);
	    		if (enchList != null) {
		    		for (int i=0; i < enchList.func_74745_c(); i++) {
		    			final NBTTagCompound instr = enchList.func_150305_b(i);
		    			final EnchantmentData edata = MinecraftGlue.Enchants.getData(instr,false);
		    			// The first entry for the enchantment decides the result. Any later
		    			// entries for the same enchantment are never looked at.
		    			if (edata != null && edata.field_76302_b == e) return edata.field_76303_c >= minlevel;
		    		}
	    		}
	    	}
		}
    	return false;
    }
    
    /**
     * Default version of <code>isBookOf()</code> method which use 1 as the default level (i.e. "this enchant is in the book").
     * 
     * @param stack - see <code>isBookOf()</code>
     * @param e - see <code>isBookOf()</code>
     * @return see <code>isBookOf()</code>
     */
    public static final boolean isBookOf(ItemStack stack, @Nonnull Enchantment e) {
		return isBookOf(stack,e,1); 
	}

    /**
     * Test whether something can "overmax" its enchantments.
     * <p>
     * An enchanted book must hold exactly one enchantment. Enchantments are sorted into single-level
     * ("flat"), under their max level, and at or above <code>limit</code> ("maxed"). Overmax is allowed
     * when any enchantment falls in none of these groups, or, for non-books with multiple enchantments,
     * when any enchantment is neither flat nor maxed.
     * 
     * @param stack may be null or empty
     * @param limit - level at which an enchantment counts as maxed; 0 or less to disable
     * @return <code>false</code> (empty or not allowed) or <code>true</code> (allowed)
     */
    public static final boolean isOvermaxAllowed(ItemStack stack, int limit) {

        if (MinecraftGlue.ItemStacks_isEmpty(stack)) return false;
        final boolean is_book = isAnyEnchantedBook(stack.func_77973_b());

        final Map<Enchantment,Integer> enchantments = getEnchantments(stack);
        final int N_enchants = enchantments.size();
        // An unenchanted stack never allows overmax.
        if (enchantments.isEmpty()) return false;
        // A book holding no enchantments or two or more is never allowed to overmax.
        if (is_book && N_enchants != 1) return false;
        
        int n_flats = 0;
        int n_maxed = 0;
        int n_under = 0;
        for (Map.Entry<Enchantment,Integer> next : enchantments.entrySet() ) {
        	final Enchantment e = next.getKey();
		    // Order matters here. A single-level enchant counts as flat at any stored level. Only
		    // a non-flat enchant below its max counts as under, so the maxed test below only ever
		    // sees enchants at or above their max.
		    if (e.func_77319_d() == e.func_77325_b()) { ++n_flats; continue; }
		    else if (next.getValue() < e.func_77325_b()) { ++n_under; continue; }
		    // When limit is 0 or less, nothing counts as maxed. Every non-flat enchant at or above
		    // its max then falls in no group, which by itself allows overmax.
		    if (limit > 0 && next.getValue() >= limit) { ++n_maxed; continue; }
        }

        // Worked examples. A book with one non-flat enchant at or above its max level but below
        // limit fits no group, so 1 > 0 and overmax is allowed. A tool with one flat enchant and
        // one under-max enchant gives 2 > 1+0 in the second clause, so it is also allowed. A book
        // with one flat enchant gives 1 > 1 in neither clause, so it is not.
        return N_enchants > (n_flats+n_maxed+n_under) || (!is_book && N_enchants > 1 && N_enchants > (n_flats+n_maxed));
    }

    /**
     * Wrapper around <code>isOvermaxAllowed()</code> using a limit of 10.
     * 
     * @param stack may be null or empty
     * @return <code>false</code> (empty or not allowed) or <code>true</code> (allowed)
     */
    public static final boolean isOvermaxAllowed(ItemStack stack) { return isOvermaxAllowed(stack,10); }
    
    /**
     * Does some artifact have any cursed enchantments?
     */
    public static final boolean isCursed(ItemStack stack) {
        final Map<Enchantment,Integer> enchantments = getEnchantments(stack);
        for (Map.Entry<Enchantment,Integer> next : enchantments.entrySet() )
    	    if (next.getKey().func_190936_d()) return true;
    	return false;
    }

    private static final String NBT_PAYMENT_DATAOBJ = "pnk_EnchantmentPayment";
    
    /**
     * Write payment tag to instructions blob.
     * 
     * @param instr - never null
     * @param payment - never null, may be empty
     */
    public static final void writeUnlockPayment(@Nonnull NBTTagCompound instr, @Nonnull ItemStack payment) {
        NBTTagCompound data = new NBTTagCompound();
        // The payment is written as a full stack, count included, replacing any earlier payment
        // tag under the same key.
        payment.func_77955_b(data);
        instr.func_74782_a(NBT_PAYMENT_DATAOBJ,data);
    }

    /**
     * Read payment tag from instruction blob.
     * 
     * @param instr - never null
     * @return payment token (empty stack when none)
     */
    public static final ItemStack readUnlockPayment(@Nonnull NBTTagCompound instr) {
        ItemStack suggestedPayment = ItemStack.field_190927_a;
        // When the key is absent the result is the shared empty stack, never null.
        if (instr.func_74764_b(NBT_PAYMENT_DATAOBJ)) {
            suggestedPayment = new ItemStack(instr.func_74775_l(NBT_PAYMENT_DATAOBJ));
        }
        return suggestedPayment;
    }

    /**
     * Extract instructions (if any) from stack and return a clone with no unlock payment instructions or return
     * original stack if no unlock payment found.
     */
    public static final ItemStack strippedOfUnlockPayment(@Nullable ItemStack stack) {
    	ItemStack out = stack;
    	NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
    	// Tag type 10 is an NBT compound, so a payment key of another type is not stripped. The
    	// stack is copied before removal so the caller's stack keeps its payment. When there is
    	// nothing to strip, the same stack reference is returned.
    	if (instr != null && instr.func_150297_b(NBT_PAYMENT_DATAOBJ,10)) {
    		out = stack.func_77946_l();
    		MinecraftGlue.Instructions.get(out).func_82580_o(NBT_PAYMENT_DATAOBJ);
    	}
    	return out;
    }

    /**
     * Does item have unlock payment instructions?
     */
    public static final boolean hasUnlockPayment(ItemStack stack) {
    	boolean has = false;
    	if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
	    	NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
	    	// An empty stack is never reported as having a payment. Only a compound under the
	    	// payment key counts.
	    	has = instr != null && instr.func_150297_b(NBT_PAYMENT_DATAOBJ,10);
    	}
    	return has;
    }

    /**
     * Add a tip for the unlock payment token specified in instructions block.
     * 
     * @param instr - instructions (never null)
     * @param tooltips - tip container (never null)
     * @return true (payment shown) or false (nothing added)
     */
    public static final boolean addUnlockPaymentTip(@Nonnull NBTTagCompound instr, @Nonnull List<String> tooltips) {
        boolean shown = false;
        if (instr.func_74764_b(NBT_PAYMENT_DATAOBJ)) {
            ItemStack payment = new ItemStack(instr.func_74775_l(NBT_PAYMENT_DATAOBJ));
            // A payment tag that reads back as an empty stack adds no tip line and returns false.
            if (!payment.func_190926_b()) {
            	String details = MinecraftGlue.Strings.translateFormatted("tooltip.barter.item",payment.func_190916_E(),payment.func_82833_r());
                PinklyItem.addTipLine(tooltips,"tooltip.barter",TextFormatting.DARK_GREEN,details);
                shown = true;
            }
        }
        return shown;
    }
    
    /**
     * Add a tip for the unlock payment token specified in item. This basically extracts payment from item's
     * instructions block then calls <code>addUnlockPaymentTip()</code>. Please see that method for more info.
     * 
     * @param stack - item that could have payment details
     * @param tooltips - tip container (never null)
     * @return true (payment shown) or false (nothing added)
     */
    public static final boolean addUnlockPaymentTip(ItemStack stack, @Nonnull List<String> tooltips) {
        boolean shown = false;
        // Stacks without an instructions block add nothing and return false.
        if (MinecraftGlue.Instructions.present(stack)) shown = addUnlockPaymentTip(MinecraftGlue.Instructions.get(stack),tooltips);
        return shown;
    }

    /**
     * Add a tip for the unlock payment token specified in item's instructions block, including a hint on
     * the sneak key for more detail. Please see <code>addUnlockPaymentTip()</code> method for a more general solution.
     * 
     * @param stack - item that could have payment details
     * @param tooltips - tip container (never null)
     * @return true (payment shown) or false (nothing added)
     */
    @SideOnly(Side.CLIENT)
    public static final boolean addUnlockPaymentTipWithHiddenDetail(ItemStack stack, @Nonnull List<String> tooltips) {
        boolean shown = false;
        if (MinecraftGlue.Instructions.present(stack)) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
            if (instr.func_74764_b(NBT_PAYMENT_DATAOBJ)) {
                ItemStack payment = new ItemStack(instr.func_74775_l(NBT_PAYMENT_DATAOBJ));
                if (!payment.func_190926_b()) {
                    // The translated line also carries the sneak key label, so the key's string
                    // must accept a third argument.
                    String details = MinecraftGlue.Strings.translateFormatted("tooltip.barter.item.withdetail",payment.func_190916_E(),payment.func_82833_r(),PinklyItem.getSneakKeyLabel());
                    PinklyItem.addTipLine(tooltips,"tooltip.barter",TextFormatting.DARK_GREEN,details);
                    shown = true;
                }
            }
        }
        return shown;
    }

    /**
     * Remove vanishing curse from an <i>extracted</i> enchantment list.
     * 
     * @param elist - possibly empty list
     * @return the list (not copied) stripped of vanishing curse
     */
    public static final List<EnchantmentData> strippedOfVanishingCurse(List<EnchantmentData> elist) {
    	// Removing through the iterator avoids a ConcurrentModificationException. Every vanishing
    	// curse entry is removed from the caller's own list, which must therefore support removal.
    	ListIterator<EnchantmentData> litr = elist.listIterator();
        while (litr.hasNext()) {
        	EnchantmentData edata = litr.next(); 
	        if (edata.field_76302_b == MinecraftGlue.Enchantment_vanishingCurse) litr.remove();
        }
        return elist;
    }

    /**
     * Compute the estimated number of <i>extra</i> XP levels an enchant at some specified level
     * will contribute to the cost of "enchanting" or "bartering", based on the enchantment's rarity and
     * scaled by the level relative to the enchantment's max level. <i>Caveat: this is an estimate!</i>
     * 
     * @param enchantment - registered enchantment (non-null)
     * @param level - positive level
     * @param bartering - <code>true</code> then bartering is happening else "normal" enchanting at a table
     * @return the cost added to enchanting/bartering
     */
    public static int getExtraXPLevelCost(Enchantment enchantment, int level, boolean bartering) {
    	final int m = enchantment.func_77325_b();
    	final int r0 = bartering? 1 : 0;
    	// The extra bartering point applies only at or beyond the max level, and never to
    	// single-level enchants.
    	final int r1 = (bartering && level >= m && enchantment.func_77319_d() != m)? 1 : 0;
    	float r;
        switch (enchantment.func_77324_c()) {
            case COMMON: r = 1+r0;break;
            case UNCOMMON: r = 1+r0+r1;break;
            case RARE: r = 2+r0+r1;break;
            default: r = 5+r0+r1;break; // VERY_RARE
        }
        // The float cast keeps the ratio fractional. Integer division would turn 2/4 into 0.
        // Example: a RARE enchant with max 4 at level 4 while bartering, not flat, gives r = 2+1+1
        // = 4, then 4*4/4 = 4. At a table at level 2, r = 2*2/4 = 1.0, which rounds to 1.
        r *= (float)level/m;
        // The result is rounded up, so any positive level adds at least 1. For example, a COMMON
        // enchant with max 5 at level 1 gives 0.2, which rounds up to 1.
        return MathHelper.func_76123_f(r);
    }

}
