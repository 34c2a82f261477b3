/*
 * Chills whatever its holder strikes, choosing one of three paths in onEntityDamagedImpl by target
 * kind. Fire-immune or frost-sensitive beings take direct damage scaled by max health through
 * applyDamage. Players get exhaustion plus a frost-attack damage source. Every other living target
 * gets only applyFrostiness. canFreeze and canStupify gate the stronger effects by level, and
 * applySlowness adds the timed potions. The thread-local flag is handed to the
 * OffenseEnchantmentImpl base through _applied_enchantment().
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Weapon enchantment that chills its target. Players are tired out and take a frost
 * attack; other mobs are slowed and kept from jumping from level 2, and at level 3
 * are also disarmed and stupefied. Fire-immune and frost-sensitive mobs take direct
 * damage scaled by their max health.
 */
public final class FrostAspectEnchantment extends OffenseEnchantmentImpl
{
    public FrostAspectEnchantment() {
        super(Enchantment.Rarity.VERY_RARE,PinklyEnchants.PLAYER_WEAPONRY_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND,EntityEquipmentSlot.OFFHAND });
        func_77322_b("damage.frost");
    }

    public String func_77320_a() { return "pnk_enchantment.damage.frost"; }

    /**
     * Level 1 gives 30, level 2 gives 40 and level 3 gives 50. Adding the span of 21 gives 51, 61
     * and 71.
     */
    @Override
    public int func_77321_a(final int level) { return _BASE_ENCHANTABILITY + _LEVEL_COST*(level-1); }

    public int  func_77317_b(final int level) { return this.func_77321_a(level) + _ENCHANTABILITY_LEVEL_SPAN; }

    @Override
    public int func_77325_b() { return _MAX_LEVEL; }

    @Override
    public boolean func_185261_e() { return true; }

    @Override
    public boolean func_92089_a(final ItemStack stack) {
        final Item item = stack.func_77973_b();
        // Axes and stacks allowed by BludgeoningEnchantment.isModAllowException are accepted
        // outright, but only when func_77616_k also holds; otherwise the base class decides.
        return (BludgeoningEnchantment.isModAllowException(stack) || item instanceof ItemAxe) && item.func_77616_k(stack) ?
                true :
                super.func_92089_a(stack);
    }
    
    private boolean canFreeze(final int level) { return level > 1; }

    private boolean canStupify(final int level) { return level > 2; }

    private static final float _BASE_DAMAGE = MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL();
    private static final float _BOSS_DAMAGE = 5.0f * _BASE_DAMAGE;

    private float getDirectFrostDamage(final EntityLivingBase hit) {
        // Takes 10% of max health, but never less than the floor; boss-like mobs use a floor five
        // times higher. Max health 200 gives 20, unless the floor is higher.
        final float base_amount = MinecraftGlue.isBossLike(hit)? _BOSS_DAMAGE : _BASE_DAMAGE;
        float amount = 0.1f * hit.func_110138_aP();
        if (base_amount > amount)
            amount = base_amount;
        return amount;
    }

    private void applyDamage(final EntityLivingBase hit, final float damage, final int level, final DamageSource from) {
        // From level 2, creepers lose all their effects and endermen get XGRAVITY for 15*level,
        // for example 45 at level 3.
        if (canFreeze(level)) {
            if (MinecraftGlue.NPE.isaCreeper(hit, true))
                MinecraftGlue.Potions.removeAllEffects(hit);
            if (MinecraftGlue.NPE.isaEnderman(hit, true))
                MinecraftGlue.Potions.addPotionEffect(hit,PinklyPotions.XGRAVITY,15*level,0);
        }
        MobZapHelper.secondaryAttack(hit,damage,from);
        // Passes false, so direct frost damage never clears the victim's attack target.
        applyFrostiness(hit,level,false);
    }

    private void applySlowness(final EntityLivingBase hit, final int level, final boolean stupor) {
        // Callers reach this only through canFreeze, so level is at least 2 and nextInt gets a
        // positive bound. Level 2 gives a duration of 0 to 19.
        int duration_secs = hit.func_70681_au().nextInt(10*level),
            base_amplifier = 2,
            amplifier = base_amplifier + (level >= this.func_77325_b()? 1 : 0);
        MinecraftGlue.Potions.addStubbornPotionEffect(hit, MinecraftGlue.Potion_slowness, duration_secs, amplifier, false,false);
        MinecraftGlue.Potions.addPotionEffect(hit, PinklyPotions.JUMP_FAIL, duration_secs, level-1, false,false);
        if (stupor)
            MinecraftGlue.Potions.addPotionEffect(hit,PinklyPotions.STUPOR,3*60,0,false,false);
    }

    private void applyFrostiness(final EntityLivingBase hit, final int level, final boolean resetTarget) {
        if (canFreeze(level)) {
            // Only level 3 targets for which func_184222_aU() holds are disarmed and stupefied.
            final boolean stupified = canStupify(level) && hit.func_184222_aU();
            boolean reset_attack_target = resetTarget;
            if (stupified) {
                MobZapHelper.disarmEntity(hit);
                // A disarmed, stupefied mob keeps its target, and STUPOR is added instead.
                reset_attack_target = false;
            }
            if (reset_attack_target && hit instanceof EntityLiving)
                MobZapHelper.clearAttackTarget((EntityLiving)hit);
            applySlowness(hit,level,stupified);
        }
    }

    @Override
    protected void onEntityDamagedImpl(final EntityLivingBase user, final Entity target, final int level) {
        if (MinecraftGlue.isLivingBeing(target)) {
            final EntityLivingBase hit = (EntityLivingBase)target;
            // Level 0 is treated as 1, and a negative level is taken as its absolute value.
            final int enchant_level = level==0 ? 1 : MathHelper.func_76130_a(level);

            if (hit.func_70045_F() || isFrostSensitiveEntity(hit)) {
                // A frost-sensitive mob with 40 max health at level 3 takes max(4, floor) * 3.
                final float damage = getDirectFrostDamage(hit) * (float)(enchant_level);
                applyDamage(hit,damage,enchant_level,MinecraftGlue.DamageSource_drown);
            } else if (MinecraftGlue.isaPlayer(target)) {
                final EntityPlayer player = (EntityPlayer)target;
                // Exhaustion grows by 4/3 per level, clamped to levels 0 to 3, so level 3 adds
                // 4.0.
                float amount = _FROST_TO_EXHAUSTION * MathHelper.func_76125_a(enchant_level,0,3);
                player.func_71020_j(amount);
                amount = _FROST_TO_EXHAUSTION * MathHelper.func_76130_a(enchant_level);
                // Level 0 fails canFreeze, so players get only the secondary attack with the frost
                // source, with no creeper, enderman or frostiness effects.
                this.applyDamage(player, _BASE_DAMAGE, 0, PinklyDamageSource.frostattack(user, amount));
            } else {
                applyFrostiness(hit,enchant_level,true);  // reset monster's attack target!
            }
        }
    }
    
    /** True if frost hits this entity directly for damage. */
    public static final boolean isFrostSensitiveEntity(final Entity hit) {
        return hit instanceof EntityGuardian ||
               MinecraftGlue.NPE.isaEnderman(hit,true) ||
               MinecraftGlue.NPE.isaBlaze(hit,true);
    }
    
    private static final int _MAX_LEVEL = 3;
    private static final int _BASE_ENCHANTABILITY = 30;    // +10 per level above 1
    private static final int _LEVEL_COST = 10;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 21;
    private static final float _FROST_TO_EXHAUSTION = 4.0f/3.0f; // exhaustion per frost level
    /**
     * One flag per thread, shared by all instances of this enchantment.
     */
    private static final ThreadLocal<Boolean> _applied_enchantment = new ThreadLocal<Boolean>();

    @Override
    protected ThreadLocal<Boolean> _applied_enchantment() { return _applied_enchantment; }
}
