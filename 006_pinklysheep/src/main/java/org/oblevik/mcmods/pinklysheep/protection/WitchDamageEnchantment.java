/*
 * Adds damage against witch-like targets and turns a hit witch's own potion against her.
 * applyDamageModifier adds a level-scaled share of the victim's adjusted max health to an attack.
 * The onEntityDamagedImpl override infects witch-like targets and hands actual witches a harming
 * potion to drink. The per-thread flag is owned here and reaches the base class only through the
 * _applied_enchantment override.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.potion.PotionType;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * A melee weapon enchantment that does extra damage to witches.
 */
public final class WitchDamageEnchantment extends OffenseEnchantmentImpl { 
    
    /**
     * Each class has one ThreadLocal, which the override below hands to the base class.
     */
    private static final ThreadLocal<Boolean> _applied_enchantment = new ThreadLocal<Boolean>();
    private static final int _MAX_LEVEL = 5;
    private static final int _BASE_ENCHANTABILITY = 15;
    private static final int _LEVEL_COST = 9;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;

    @Override protected ThreadLocal<Boolean> _applied_enchantment() { return _applied_enchantment; }
    
    public WitchDamageEnchantment() { 
        super(Rarity.RARE,PinklyEnchants.MELEE_WEAPONRY_ENCHANTMENT_TYPE,new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
        func_77322_b("damage.witches"); 
    }
    
    public String func_77320_a() {
        return "pnk_enchantment.damage.witches";
    }

    public boolean func_185261_e() {
        return true;
    }
   
    public int func_77321_a(int enchantmentLevel) {
        // 15 plus 9 per level after the first, e.g. 51 at level 5 and 71 once the span is added.
        return _BASE_ENCHANTABILITY+((enchantmentLevel-1)*_LEVEL_COST);
    }
    
    public int func_77317_b(int enchantmentLevel) {
        return func_77321_a(enchantmentLevel)+_ENCHANTABILITY_LEVEL_SPAN;
    }

    public int func_77325_b() {
        return _MAX_LEVEL;
    }
    
    private static final float _DAMAGE_PCT_PER_LEVEL = 0.2f;

    public static final float applyDamageModifier(int level, EntityLivingBase victim, float attack_damage) {
        float max_damage = MobZapHelper.adjustedMaxHealth(victim);
        // The level is clamped to 0..5, and each level adds 20% of the adjusted max health: level
        // 3 against 26 adds 15.6.
        float damage_p = _DAMAGE_PCT_PER_LEVEL*MathHelper.func_76125_a(level,0,_MAX_LEVEL);
        return attack_damage + (damage_p*max_damage);
    }

    @Override protected void onEntityDamagedImpl(EntityLivingBase user, Entity target, int level) {
        if (target instanceof EntityLivingBase) {
            if (MinecraftGlue.NPE.isaWitch(target,true)) {
                EntityLivingBase witch = (EntityLivingBase)target;
                // Every witch-like living target gets the hidden wound infection, built with 5 per
                // level and 2, e.g. 15 at level 3.
                witch.func_70690_d(MinecraftGlue.Potions.newHiddenPotionTypeEffect(PinklyPotions.WOUND_INFECTION,5*level,2));
            }
        }
        if (target instanceof EntityWitch) {
            EntityWitch witch = (EntityWitch)target;
            // Levels 4 and 5 hand over the strong harming type.
            PotionType harmingType = (level>3)?PinklyPotions.STRONG_WITCH_HARMING:PinklyPotions.WITCH_HARMING;
            witch.func_184611_a(EnumHand.MAIN_HAND,MinecraftGlue.Potions.newPotionHeldItem(harmingType));
            // This happens only when func_184730_o is false. The private timer is set by
            // reflection, trying each listed field name, and any failure is swallowed so the hit
            // still goes on.
            if (!witch.func_184730_o()) {
                try {
                    ReflectionHelper.setPrivateValue(EntityWitch.class,witch,MinecraftGlue.SHORT_FOOD_CONSUME_DURATION(),"witchAttackTimer","field_82200_e");
                    witch.func_82197_f(true);  //start drinking the held potion with a short timer
                } catch (Throwable e) {
                }
            }
        }
    }
}
