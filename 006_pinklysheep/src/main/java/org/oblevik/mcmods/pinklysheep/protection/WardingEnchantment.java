/*
 * Reduces or cancels qualifying damage and clears harmful potion effects for a player wearing head
 * gear with this enchantment. isDispersibleAttack decides which damage sources qualify. Both the
 * protection value in func_77318_a and the fractional cut in calcDispersionForMobAttack build on
 * that decision. cureAfflictions removes the bad effects that removeIt picks and charges wear on
 * the enchanted item, while cureLightAffictions clears only blindness. The modded-effect checks
 * take part only after initFinalize has set the shared flag.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.ResourceLocation;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * A head gear enchantment that reduces magic and wither damage, and can
 * cure the wearer of bad potion effects.
 * <p>From level 2 it also reduces damage from certain mob attacks.
 */
public final class WardingEnchantment extends Enchantment { 

    private static final int _MAX_LEVEL = 3;
    private static final float _DAMAGE_CANCELED_PER_LEVEL = 0.1f;
    private static final int _MAX_ARMOR_PAYMENT = 4;
    private static final int _BASE_ENCHANTABILITY = 5;
    private static final int _LEVEL_COST = 8;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 10;
    /**
     * Set only by initFinalize; while false, removeIt never looks up an effect's registry key.
     */
    private static boolean _DO_MODDED_AFFLICTION_CHECKS;

    public WardingEnchantment() {
        super(Rarity.UNCOMMON,PinklyEnchants.HEAD_GEAR_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[]{EntityEquipmentSlot.HEAD});
        func_77322_b("protect.warding");
    }

    public String func_77320_a() {
        return "pnk_enchantment.protect.warding";
    }

    public boolean func_185261_e() {
        return false;
    }
   
    public int func_77321_a(int forLevel) {
        // Levels 1 and 2 give 5 and 13; level 3 and above jump to 35, which becomes 45 once the
        // span is added below.
        return (forLevel>2)?35:_BASE_ENCHANTABILITY+((forLevel-1)*_LEVEL_COST);
    }
    
    public int func_77317_b(int forLevel) {
        return func_77321_a(forLevel)+_ENCHANTABILITY_LEVEL_SPAN;
    }
    
    public int func_77325_b() {
        return _MAX_LEVEL;
    }
 
    protected boolean func_77326_a(Enchantment otherEnchantment) {
        // Replaces the base check entirely and rejects itself, protection, and any enchantment
        // whose func_190936_d is true.
        return (otherEnchantment != this) && !otherEnchantment.func_190936_d() && (otherEnchantment != MinecraftGlue.Enchantment_protection);
    }
    
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        Item item = stack.func_77973_b();
        // Books are accepted outright, and non-armor items are refused before the base class is
        // asked.
        if (item == MinecraftGlue.Items_book) return true;
        if (!(item instanceof ItemArmor)) return false;
        return super.canApplyAtEnchantingTable(stack);
    }
    
    public static final boolean isDispersibleAttack(DamageSource source, int level) {
        if (level <= 0) return false;
        if (source.func_76357_e()) return false;  //warding is not an anti-void enchantment
        if (source instanceof EntityDamageSource) {
            // These refusals come before the level-2 mob test, so such sources can never qualify
            // through it.
            if (((EntityDamageSource)source).func_180139_w()) return false;
            if (level>=2) {
                Entity esource = source.func_76346_g();
                // From level 2, attacks from entities that isWardingProtectionFrom accepts qualify
                // whatever the source's kind.
                if (MinecraftGlue.NPE.isWardingProtectionFrom(esource,true)) return true;
            }
        }
        // Otherwise only wither, sources where func_82725_o is true, and source names containing
        // magic qualify.
        return ((source==MinecraftGlue.DamageSource_wither) || source.func_82725_o() || source.func_76355_l().contains("magic"));
    }
    
    static final boolean isDispersibleAttack(EntityPlayer player, DamageSource source) {
        int level = EnchantmentHelper.func_185284_a(PinklyEnchants.WARDING_OFF,player);
        return isDispersibleAttack(source,level);
    }

    static final float calcDispersionForMobAttack(EntityPlayer player, DamageSource source, float damage_original) {
        float decrease = 0.0f;
        int level = EnchantmentHelper.func_185284_a(PinklyEnchants.WARDING_OFF,player);
        if (isDispersibleAttack(source,level)) {
            if (damage_original < 2.0f) {
                decrease = 1.0f;    //small hits are canceled completely
            } else {
                // The level used is capped at 3, or at 5 for hits above 39, and each level cancels
                // 10%. Level 3 on a 10-point hit cancels 0.3 of it; a level 5 item reaches 0.5
                // only on hits above 39.
                level = Math.min(level,(damage_original>39.0f)?5:3);
                decrease = (_DAMAGE_CANCELED_PER_LEVEL*level);
            }
        }
        return decrease;
    }
    
    public int func_77318_a(int level, DamageSource source) {
        // Protection is the level up to 3 for qualifying sources and 0 for all others.
        return isDispersibleAttack(source,level) ? Math.min(3,level) : 0;
    }

    static final void initFinalize(PinklyConfig config) {
        _DO_MODDED_AFFLICTION_CHECKS = config.areAdditionalHostileMobTypesPresent();
    }

    private static final boolean isShockRelated(PotionEffect effect, EntityPlayer player) {
        Potion p = effect.func_188419_a();
        return (((p==PinklyPotions.JUMP_FAIL)||(p==MinecraftGlue.Potion_digSlowdown)||(p==MinecraftGlue.Potion_nausea))&&player.func_70644_a(PinklyPotions.SHOCK));   
    }

    private static final boolean removeIt(PotionEffect effect, EntityPlayer player) {
        Potion p = effect.func_188419_a();
        // These four effects are always removed.
        if ((p==MinecraftGlue.Potion_wither)||(p==MinecraftGlue.Potion_poison)||(p==MinecraftGlue.Potion_blindness)||(p==MinecraftGlue.Potion_hunger)) return true;
        for (ItemStack curative : effect.getCurativeItems()) {
            // Milk-curable effects are removed unless isShockRelated ties them to an active shock
            // effect.
            if (MinecraftGlue.Potions.isMilk(curative,true)) return !isShockRelated(effect,player);
        }
        boolean forced = false;
        if (_DO_MODDED_AFFLICTION_CHECKS) {
            // Any other effect counts only when the modded checks are on and its registry key
            // belongs to one of the two integrations.
            ResourceLocation key = Potion.field_188414_b.func_177774_c(effect.func_188419_a());
            forced = (MinecraftGlue.ModIntegration.ABYSSALCRAFT.belongsTo(key)||MinecraftGlue.ModIntegration.NETHER_EX.belongsTo(key));
        }
        return forced;
    }

    private static final boolean shouldDamagePerUse(ItemStack armor) {
        // Items with a warding level above the normal maximum of 3 cure for free.
        return !armor.func_190926_b() && (EnchantmentHelper.func_77506_a(PinklyEnchants.WARDING_OFF,armor)<=PinklyEnchants.WARDING_OFF.func_77325_b());
    }

    public static final int cureAfflictions(@Nonnull EntityPlayer player, boolean payment_required) {
        int count = 0;
        Collection<PotionEffect> effects = player.func_70651_bq();
        ArrayList<Potion> remove = null;
        // Potions are gathered first and removed afterwards, so the effect collection is not
        // changed while it is being iterated.
        for (PotionEffect effect : effects) {
            if (MinecraftGlue.Potions.isEffectivelyBad(effect)) {
                if (removeIt(effect,player)) {
                    if (remove == null) remove = new ArrayList<Potion>();
                    remove.add(effect.func_188419_a());
                }
            }
        }
        if (remove!=null) {
            for (Potion badpotion : remove) {
                player.func_184589_d(badpotion);
                count+=1;
            }
        }
        // Wear equals the number of effects removed, capped at 4, so curing 6 effects costs 4
        // points. Nothing is charged when none were removed or no payment is required.
        if (payment_required && (count>0)) {
            ItemStack armor = EnchantmentHelper.func_92099_a(PinklyEnchants.WARDING_OFF,player);
            if (shouldDamagePerUse(armor)) {                  
                MinecraftGlue.Armory.attemptDamageItemBounded(armor,Math.min(_MAX_ARMOR_PAYMENT,count),player);
            }
        }
        return count;
    }

    public static final void cureLightAffictions(@Nonnull EntityPlayer player) {
        if (player.func_70644_a(MinecraftGlue.Potion_blindness)) {
            player.func_184589_d(MinecraftGlue.Potion_blindness);
        }
    }
}
