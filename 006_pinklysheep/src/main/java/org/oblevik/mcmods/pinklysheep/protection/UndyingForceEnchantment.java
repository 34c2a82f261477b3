package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * A shielding enchantment that disperses incoming damage so the wearer is left
 * barely alive instead of dying.
 * <p>When the wearer is hurt, level 1 halves the wearer's motion and level 2
 * nearly stops it.
 */
public final class UndyingForceEnchantment extends Enchantment { 

    private static final int _MAX_LEVEL = 2;
    private static final float _DAMAGE_CANCELED_PER_LEVEL = 0.1f;
    private static final float _LIFE_SUPPORT_ADJUSTMENT = 0.05f;
    private static final int _BASE_ENCHANTABILITY = 30;
    private static final int _LEVEL_COST = 20;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;

    public UndyingForceEnchantment() {
        super(Rarity.VERY_RARE,PinklyEnchants.ARMOR_SHIELDING_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[]{EntityEquipmentSlot.OFFHAND,EntityEquipmentSlot.CHEST});
        func_77322_b("protect.undying");
    }

    public String func_77320_a() {
        return "pnk_enchantment.protect.undying";
    }

    public boolean func_185261_e() {
        return true;
    }
   
    public int func_77321_a(int forLevel) {
        // Level 1 gives 30 and level 2 gives 50, each with a window 20 wide above it.
        return _BASE_ENCHANTABILITY+((forLevel-1)*_LEVEL_COST);
    }
    
    public int func_77317_b(int forLevel) {
        return func_77321_a(forLevel)+_ENCHANTABILITY_LEVEL_SPAN;
    }
    
    public int func_77325_b() {
        return _MAX_LEVEL;
    }
 
    protected boolean func_77326_a(Enchantment otherEnchantment) {
        // This cannot be combined with DAMAGE_DISPERSION.
        return (otherEnchantment != PinklyEnchants.DAMAGE_DISPERSION) && super.func_77326_a(otherEnchantment);
    }
    
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        Item item = stack.func_77973_b();
        // Elytra are accepted at the table whatever the parent check would say.
        if (item == MinecraftGlue.Items_elytra) return true;
        return super.canApplyAtEnchantingTable(stack);
    }
    
    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) {        
        // Level 1 halves all three motion components. Level 2 or higher zeroes two of them and
        // keeps 2% of the middle one.
        if (level < _MAX_LEVEL) {
            user.field_70159_w *= 0.5d;
            user.field_70181_x *= 0.5d;
            user.field_70179_y *= 0.5d;
        } else {
            user.field_70159_w = 0d;
            user.field_70181_x *= 0.02d;
            user.field_70179_y = 0d;
        }
    }

    static final boolean isDefendableAgainst(@Nonnull DamageSource with) { 
        String name = with.func_76355_l();
        // A source counts if its name is mob, player or thrown, or if it is either kind of entity
        // damage source.
        return ("mob".equals(name)||"player".equals(name)||"thrown".equals(name)||(with instanceof EntityDamageSource)||(with instanceof EntityDamageSourceIndirect));
    }
    
    static final boolean isDamageAbsolute(DamageSource with) {
        boolean is = with.func_151517_h();
        if (is && isDefendableAgainst(with)) is=false;  //entity attacks are always defended even if 'absolute'
        return is;
    }
    
    /**
     * Given incoming damage from source, calculate percent of it which should be negated by
     * the current enchantment level, given that this is the receiving player and such that
     * by the time incoming damage is applied she won't be in fatal condition. At the same
     * time, no less damage should be negated than the enchantment level gives. Returns the tuple
     * of damage <code>percentage</code>, and whether or not damage given is <code>absolute</code>,
     * ie without defense.
     */
    public Tuple<Float,Boolean> calcDispersionForAttack(EntityPlayer player, DamageSource with, float damage_original) {
        int level = EnchantmentHelper.func_185284_a(this,player);
        // Each level cancels 10%, so level 2 gives 0.2.
        float adjustment = (level*_DAMAGE_CANCELED_PER_LEVEL);
        boolean absolute = false;
        // Absolute damage skips all of this: the level-based fraction is returned and absolute
        // stays false.
        if (!isDamageAbsolute(with)) {
            float damage_new = damage_original - (damage_original*adjustment);
            float damage_minus_health = damage_new-player.func_110143_aJ();
            // Example: level 2 turns 30 damage into 24, which beats 20 health, so this branch
            // runs. It also runs when the remaining health would be within 5% of max health, which
            // is 1 point at 20 max.
            if ((damage_minus_health>=0) || (Math.abs(damage_minus_health)<=_LIFE_SUPPORT_ADJUSTMENT*player.func_110138_aP())) {
                if (with.func_76363_c()) adjustment = _LIFE_SUPPORT_ADJUSTMENT;  //unblockable damage only keeps the life-support margin
                // This is never below one health level. With 40 max health and 0.2, it is 8.
                float barely_alive = Math.max(MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL(),player.func_110138_aP()*adjustment);
                if (player.func_110143_aJ() < barely_alive) {
                    //already below barely-alive level, so cancel all of it
                    adjustment = 1.0f;
                } else {
                    // Example: 20 max health gives barely_alive=4, and with 30 damage that is
                    // 1-4/30≈0.87. The clamp never lets the result drop below the level fraction.
                    adjustment = MathHelper.func_76131_a(1.0f-(barely_alive/damage_original),adjustment,1.0f);
                }
                // Absolute is set only when the life-support path runs.
                absolute = true;   
            }
        }
        return new Tuple<Float,Boolean>(adjustment,absolute);
    }
}
