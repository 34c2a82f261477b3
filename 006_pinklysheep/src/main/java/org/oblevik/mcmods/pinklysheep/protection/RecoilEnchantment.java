/*
 * Strikes back at living entities that hurt someone wearing an offhand or chest item with this
 * enchantment. func_151367_b forwards each hurt to onUserHurt with no known damage and the
 * direct-hit flag. On the server, onUserHurt rolls shouldHit, sizes the blow through
 * damageInflicted and getMinRecoilDamage, and applies it to the attacker. On the client, an
 * indirect hit only knocks the attacker back. The static damageArmor and knockbackAttacker helpers
 * take the level, enchantment or magnitude as parameters rather than this class's constants.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.ISpecialArmor;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * A shielding enchantment that hits back at whoever hurts the wearer.
 * <p>Higher levels recoil more often and harder, and can set the attacker
 * on fire when the wearer is burning.
 */
public final class RecoilEnchantment extends Enchantment { 

    private static final int _MAX_LEVEL = 4;
    private static final int _LOW_LEVEL_THRESHOLD = 2;
    private static final int _BASE_ENCHANTABILITY = 10;
    private static final int _LEVEL_COST = 10;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;
    private static final int _SHIELDING_DAMAGE_COST = 3;

    public RecoilEnchantment() {
        super(Rarity.VERY_RARE,PinklyEnchants.ARMOR_SHIELDING_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[]{EntityEquipmentSlot.OFFHAND,EntityEquipmentSlot.CHEST});
        func_77322_b("damage.recoil"); 
    }
    
    public String func_77320_a() {
        return "pnk_enchantment.damage.recoil";
    }

    public boolean func_185261_e() {
        return true;
    }
   
    public int func_77321_a(int forLevel) {
        // Adds a step on top of the linear cost: none for levels 1 and 2, 10 for level 3 and 30
        // from level 4. So level 1 gives 10, level 2 gives 20, level 3 gives 40 and level 4 gives
        // 70.
        int opCost = ((forLevel >= _MAX_LEVEL) ? 30 : ((forLevel > _LOW_LEVEL_THRESHOLD) ? 10 : 0));
        return _BASE_ENCHANTABILITY+((forLevel-1)*_LEVEL_COST)+opCost;
    }
    
    public int func_77317_b(int forLevel) {
        // Always 20 above the value for the same level, e.g. 90 at level 4.
        return func_77321_a(forLevel)+_ENCHANTABILITY_LEVEL_SPAN;
    }
    
    public int func_77325_b() {
        return _MAX_LEVEL;
    }
 
    protected boolean func_77326_a(Enchantment otherEnchantment) {
        // Excludes thorns in addition to whatever the base class rejects.
        return (otherEnchantment != MinecraftGlue.Enchantment_thorns) && super.func_77326_a(otherEnchantment);
    }
    
    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) {
        // The -1 makes getMinRecoilDamage look up the attacker's own attack damage, and false
        // makes shouldHit use its direct-hit rules.
        onUserHurt(user,attacker,-1,false,level);
    }
    
    public void onUserHurt(EntityLivingBase user, Entity sourceEntity, int attackers_damage, boolean indirect, int level) {
        // Self-inflicted hurts and non-living sources are ignored, which is also what makes the
        // cast below valid.
        if ((user==sourceEntity) || !(sourceEntity instanceof EntityLivingBase)) return;
        EntityLivingBase attacker = (EntityLivingBase)sourceEntity;
        if (MinecraftGlue.isaServerWorld(user.func_130014_f_())) {
            Random rand = user.func_70681_au();
            if (shouldHit(level,indirect,rand)) {
                float damage = damageInflicted(user,attacker,attackers_damage,level,rand);        
                // Zombie-like attackers get a damage source built with null instead of the user.
                Entity revenge_target = MinecraftGlue.NPE.isZombieLike(attacker,true)?null:user;
                boolean boss_attacked = (MinecraftGlue.isBossLike(attacker) && (level > _MAX_LEVEL));
                // Silverfish, and boss-like attackers above level 4, take the void damage source;
                // every other attacker takes the source built from revenge_target.
                DamageSource ds = (!MinecraftGlue.NPE.isaSilverfish(attacker,true) && !boss_attacked) ? DamageSource.func_92087_a(revenge_target).func_76348_h() : MinecraftGlue.DamageSource_void;
                attacker.func_70097_a(ds,damage);
                if ((level > _LOW_LEVEL_THRESHOLD) && !attacker.func_70045_F() && user.func_70027_ad()) {
                    // Burning lasts 2 plus one per level over 2: 3 at level 3 and 4 at level 4.
                    attacker.func_70015_d(2+(level-_LOW_LEVEL_THRESHOLD));
                }
                // Passing 4 against a maximum of 4 makes damageArmor charge only its base cost of
                // 3.
                if (boss_attacked) damageArmor(user,ds,4);
            }
        } else if (indirect) {
            knockbackAttacker(user,attacker);
        }
    }
    
    private static boolean shouldHit(int level, boolean indirect, Random rnd) {
        if (level <= 0) return false;
        // Level 4 and above always hit, and levels 2 and 3 always hit on direct attacks. Otherwise
        // the chance is 25% per level: 25% at level 1, and 50% or 75% for indirect hits at levels
        // 2 and 3.
        if ((level >= _MAX_LEVEL) || ((level > 1) && !indirect)) return true;
        return (rnd.nextFloat() < (0.25f*level));
    }
    
    private float damageInflicted(EntityLivingBase user, Entity attacker, int attackers_damage, int level, Random rand) {
        float damage = getMinRecoilDamage(user,attacker,attackers_damage,level,rand);       //use this, not incoming dmg  
        final int clamped_level = MathHelper.func_76125_a(level,0,_MAX_LEVEL);
        // At levels 3 and 4 against attackers accepted by isAnyMonsterOrPiOoed, the recoil may
        // rise to 0.167 of the attacker's func_110138_aP value per level over 2. Bosses are
        // included only from level 4. With a value of 20 at level 4 that gives 6.68, rounded up to
        // 7 below.
        if ((clamped_level > _LOW_LEVEL_THRESHOLD) && MinecraftGlue.isAnyMonsterOrPiOoed(attacker,user)) {
            if (!MinecraftGlue.isBoss(attacker) || (level >= _MAX_LEVEL)) {
                EntityLivingBase monster = (EntityLivingBase)attacker;
                float _percent = monster.func_110138_aP()*0.167f*(clamped_level-_LOW_LEVEL_THRESHOLD);
                if (_percent > damage) damage=_percent;
            }
        }
        // Levels above 1 round up to a whole number; level 1 keeps the fraction.
        return ((level > 1) ? MathHelper.func_76123_f(damage) : damage);
    }
    
    private static int getMinRecoilDamage(EntityLivingBase user, Entity attacker, int attackers_damage, int level, Random rnd) {
        // Clamping to 1..5 keeps the nextInt bound positive even for level 0 or below.
        final int clamped_level = MathHelper.func_76125_a(level,1,(_MAX_LEVEL+1));
        int basic_damage = 1+rnd.nextInt(clamped_level);
        if (level > 10) basic_damage += rnd.nextInt(level-10);
        // The basic roll runs from 1 up to the clamped level, plus a further random amount above
        // level 10, and is then held within 1..10.
        basic_damage = MathHelper.func_76125_a(basic_damage,1,10);
        int custom_damage = 0;
        // From level 3, 25% per level over 2 of the attacker's damage competes with the basic
        // roll. That damage is the looked-up attack damage when none was given, or the given
        // damage when it is above 4; given values of 1 to 4 add nothing. For example, level 4 with
        // 8 given yields ceil(0.5*8)=4.
        if (level > 2) {
            if (attackers_damage <= 0) {
                custom_damage = MathHelper.func_76123_f(0.25f*(clamped_level-2)*MobZapHelper.getAttackDamage(attacker,(user instanceof EntityPlayer)));
            } else if (attackers_damage > 4) {
                custom_damage = MathHelper.func_76123_f(0.25f*(clamped_level-2)*attackers_damage);
            }
        }
        return Math.max(basic_damage,custom_damage);
    }
    
    private void damageArmor(EntityLivingBase user, DamageSource ds, int level) {
        damageArmor(user,ds,level,_MAX_LEVEL,PinklyEnchants.DAMAGE_RECOIL);
    }
    
    private void knockbackAttacker(EntityLivingBase target, EntityLivingBase attacker) {
        knockbackAttacker(target,attacker,0.3f);
    }
    
    static final void damageArmor(EntityLivingBase user, DamageSource ds, int level, int max_level, Enchantment enchant) {
        // Wear is 3 plus however far level exceeds max_level, with at most 10 extra, so 13 at
        // most.
        final int amount = _SHIELDING_DAMAGE_COST + MathHelper.func_76125_a(level-max_level,0,10); 
        ItemStack protection = EnchantmentHelper.func_92099_a(enchant,user);
        if (!protection.func_190926_b()) {
            // Plain items take bounded wear directly; ISpecialArmor items go through the
            // slot-aware call below.
            if (!(protection.func_77973_b() instanceof ISpecialArmor)) {
                MinecraftGlue.Armory.attemptDamageItemBounded(protection,amount,user);
                return;
            } 
            // The slot is 0 for the offhand item, or the item's position in the armor list found
            // by identity; it stays -1 when neither matches.
            int slotindex = -1;
            ItemStack offitem = user.func_184592_cb();
            if (offitem != protection) {
                int iindex = 0;
                for (ItemStack armoritem : user.func_184193_aE()) {
                    if (armoritem == protection) { slotindex=iindex; break; }
                    ++iindex;
                }
            } else {
                slotindex=0;
            }
            MobZapHelper.damageArmorInSlot(slotindex,protection,amount,ds,user);
        } 
    }
    
    static final void knockbackAttacker(EntityLivingBase target, EntityLivingBase attacker, float magnitude) {
        // Pushes along the horizontal coordinate differences from attacker to target; the private
        // overload passes 0.3.
        attacker.func_70653_a(target,magnitude,target.field_70165_t-attacker.field_70165_t,target.field_70161_v-attacker.field_70161_v);
    }
}
