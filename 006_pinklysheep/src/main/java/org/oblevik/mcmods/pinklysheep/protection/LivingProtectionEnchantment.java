package org.oblevik.mcmods.pinklysheep.protection;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * The sensate protection armor enchantment.
 */
public class LivingProtectionEnchantment extends Enchantment
{
    public LivingProtectionEnchantment() {
        super(Enchantment.Rarity.VERY_RARE,
              EnumEnchantmentType.ARMOR,
              new EntityEquipmentSlot[]{
                EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET
              });
        func_77322_b("protect.sensate");
    }

    @Override
    public String func_77320_a() {
        return "pnk_enchantment.protect.sensate";
    }

    @Override
    public boolean func_185261_e()
    {
        return true;                        // treasure only
    }

    @Override
    public int func_77321_a(final int forLevel)  // minimum enchantability
    {
        // Level 1 spans 25..45 and level 2 spans 45..65.
        return _BASE_ENCHANTABILITY+(forLevel-1)*_ENCHANTABILITY_LEVEL_SPAN;
    }

    @Override
    public int func_77317_b(final int forLevel)  // maximum enchantability
    {
        return func_77321_a(forLevel)+_ENCHANTABILITY_LEVEL_SPAN;
    }
    
    @Override
    public int func_77325_b()               // max level
    {
        return _MAX_LEVEL;	        
    }

    /**
     * Adjusts an attack's damage for a surviving player wearing this enchantment. Unblockable
     * damage is left as is; otherwise armor, resistance potion and enchantment protection are
     * applied as appropriate for the damage type and enchantment level.<p>
     *  
     * @param  player     the receiver of the attack
     * @param  with       the opponent's attack
     * @param  attackers_damage base damage dished out by opponent via attack
     * @param  level      the enchantment level (capped at max level)
     * @return damage taken after protection
     */
    static final float getAdjustedDamageForAttack(@Nonnull final EntityPlayer player, 
                                                  @Nonnull final DamageSource with, 
                                                  final float attackers_damage,
                                                  int level) 
    {
        float final_damage = attackers_damage;
        // All four conditions must hold; otherwise the damage comes back unchanged.
        if( level > 0 && MinecraftGlue.getPlayerInSurvival(player) && 
            UndyingForceEnchantment.isDefendableAgainst(with) && !with.func_76357_e() ) 
        {
            // Levels above 2 are treated as 2 here. func_77318_a caps them at 7 instead.
            if( level > _MAX_LEVEL ) level = _MAX_LEVEL;
            if( !with.func_76363_c() ) {
                // Armor takes 2 points at level 1 and 3 at level 2.
                RecoilEnchantment.damageArmor( player, with, 2+(level-1)*1, 1, PinklyEnchants.SENSATE_PROTECTION );
                final_damage = CombatRules.func_189427_a(final_damage,player.func_70658_aO(),
                                    (float)player.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
            }
            if( !with.func_151517_h() ) {     
                if( player.func_70644_a(MinecraftGlue.Potion_resistance) && with != MinecraftGlue.DamageSource_void ) {
                    int effect = player.func_70660_b(MinecraftGlue.Potion_resistance).func_76458_c()+1;
                    // Below max level the resistance amplifier is capped at 4, so remaining is
                    // never below 9. At level 2 an effect of 5 gives reduction 25 and remaining 0.
                    // Higher effects make remaining negative, which the next check clears.
                    if( level < _MAX_LEVEL && effect > 4 ) effect = 4;
                    int reduction = effect * (4+(level-1));          // 4,8,12,16 (l1), 5,10,15,20 (l2)
                    int remaining = (25 - reduction);    // 21,17,13,9 (l1), 20,15,10,5 (l2)
                    final_damage *= remaining;
                    final_damage /= 25.0f;
                }
                // Prevents negative damage after a strong resistance reduction.
                if( final_damage < 0 ) final_damage = 0.0f;
                if( final_damage > 0 ) {
                    float enchantProtection = EnchantmentHelper.func_77508_a(player.func_184193_aE(),with);
                    if( enchantProtection > 0.0f ) {                // l1 is 80%, l2 100%
                        // Level 1 keeps 80% of the armor's enchantment protection; level 2 keeps
                        // all of it.
                        if( level < _MAX_LEVEL )
                            enchantProtection *= 0.8f;
                        final_damage = CombatRules.func_188401_b(final_damage,enchantProtection);
                    }
                }
            }
        }
        return final_damage;
    }
    
    private boolean isHomerSimpsonDoh(final DamageSource with)
    {
        return with == DamageSource.field_191291_g || with == DamageSource.field_76368_d || 
               with == DamageSource.field_76369_e || with == DamageSource.field_76366_f;
    }

    private boolean isThorns(final DamageSource with)
    {
        return "thorns".equals(with.func_76355_l()) || ((with instanceof EntityDamageSource) && ((EntityDamageSource)with).func_180139_w());
    }
    
    @Override
    public int func_77318_a(int level, final DamageSource with)
    // protection points granted for the given damage type
    {
        int result = 0;
        // Sources matched by isHomerSimpsonDoh get no points.
        if( !with.func_76357_e() && !isHomerSimpsonDoh(with) ) {    
            level = Math.min(level,7);                              // cap level
            // Levels 1 and 2 get 4 points per level for every damage type, before the
            // type-specific branches.
            if( level <= 2)  {
                result = level*4;
            } else if( with.func_76347_k() || with == MinecraftGlue.DamageSource_lightingBolt ) {
                result = level*2;                                   // fire or lightning
            } else if( with == MinecraftGlue.DamageSource_fall || with == MinecraftGlue.DamageSource_flyIntoWall ) {
                result = level;
            } else if( with.func_94541_c() ) {                      // explosion
                result = level*3;
            } else if( with.func_76352_a() ) {                      // projectile
                result = level*2;
            } else if( !(with instanceof EntityDamageSourceIndirect) && !isThorns(with) ) 
            {
                result = level*3; 
            } else if( isThorns(with) ) { 
                result = level*2; 
            } else {
                result = level;
            }
            final int minimum = (_MAX_LEVEL+6);                     // minimum of 8 protection points
            // Above max level the result is at least 8. A level 3 fall gives 3, which is raised to
            // 8.
            if( level > _MAX_LEVEL && result < minimum ) result = minimum;
        }
        return result;
    }
    
    /* Get the number of points durability loss for a talisman per use; with sensate
     * protection the loss becomes a chance that falls with the protection level.
     */
    public static final int getTalismanDamagePerUse( final ItemStack talisman, final int alt_protection, final Random rand )
    {
        int damage = 1;
        // With protection p, a use costs 1 point with chance 1 in p+1, otherwise 0. At p=2 that is
        // one use in three. alt_protection can only raise p.
        int protection = EnchantmentHelper.func_77506_a(PinklyEnchants.SENSATE_PROTECTION, talisman);
        protection = Math.max(protection,alt_protection);
        if( protection > 0 ) {
            damage = 0;
            if( rand.nextInt(1+protection) == 0 ) damage++;
        }
        return damage;
    }


    private static final int _MAX_LEVEL = 2;
    private static final int _BASE_ENCHANTABILITY = 25;         // lvl 1
    private static final int _LEVEL_COST = 20;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;   // lvl 2 (meaning 45)
}
