/*
 * Turns booze-like potion effects into damage: a collection's tipsiness is its highest booze
 * amplifier plus one, and the sword's own effects combine with the attacker's. A sword holding no
 * booze loses its sated damage multiplier and attacks slower. Tipsiness scales smart-weapon
 * damage, spares the sword wear on direct hits, adds a footnote mark to the display name and, on
 * use against a living being, sprays rainbow particles. When noTipsiness() holds, every tipsiness
 * query reports none.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import java.util.Collection;
import java.util.Random;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;

import org.apache.commons.lang3.ArrayUtils;
import org.oblevik.mcmods.pinklysheep.IUseFeedbackGiver;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;

public class DrunkenCrystalSword extends ThirstyCrystalSword
        implements IPinklySmartWeapon, IUseFeedbackGiver
{
    public DrunkenCrystalSword() {
        super("lootsword_drunken_master");
    }

    /**
     * Returns -1 when no booze-like effect is present; an amplifier of 0 counts as 1.
     */
    private static final int getTipsiness(Collection<PotionEffect> effects) {
        int highest=-1;
        for(PotionEffect effect : effects) {
            if (isBoozeLike(effect)) {
                int candidate = effect.func_76458_c()+1;  //PW: always 1-indexed externally
                if (candidate>highest) highest=candidate;
            }
        }
        return highest;
    }

    private static final boolean isTipsy(ItemStack sword) {
        return noTipsiness()? false : getTipsiness(getEffects(sword))>0;
    }

    private static final int getTipsiness(EntityLivingBase attacker, ItemStack sword) {
        if (noTipsiness()) return -1;
        int attackerTipsiness = getTipsiness(attacker.func_70651_bq());
        int swordTipsiness = getTipsiness(getEffects(sword));
        // Levels add only when both sides are positive: attacker 2 and sword 1 give 3, while
        // attacker 2 and sword -1 give 2.
        if (attackerTipsiness>0&&swordTipsiness>0) swordTipsiness+=attackerTipsiness;
        return Math.max(attackerTipsiness, swordTipsiness);
    }

    @Override
    protected float getBaselineAttackSpeed(ItemStack sword) {
        // A sword without booze uses a fixed -2.4 instead of the inherited speed.
        return isTipsy(sword)? super.getBaselineAttackSpeed(sword) : -2.4f;  //PW: slower if unbooze
    }

    @Override
    protected float getSatedDamageMultiplier(ItemStack sword) {
        // Zero drops the sated bonus while the sword itself holds no booze.
        return isTipsy(sword)? super.getSatedDamageMultiplier(sword) : 0;
    }

    @Override
    protected void damageSword(ItemStack sword, EntityLivingBase target, EntityLivingBase attacker, boolean directHit) {
        // Tipsy direct hits cost no wear; indirect hits always go through the normal path.
        if (!directHit||getTipsiness(attacker, sword)<=0)
            super.damageSword(sword, target, attacker, directHit);
    }

    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack sword)
    {
        int tipsiness;
        if ((tipsiness=getTipsiness(player, sword))<=0) return default_damage;
        // When only the attacker is tipsy, each hit has a 10% chance of doing plain default
        // damage.
        if (player.func_70681_au().nextFloat()<0.1&&!isTipsy(sword))
            return default_damage;
        // Quenching left is floored at 0.1; tipsiness 2 with 0.5 left gives a multiplier of 1, so
        // damage doubles.
        float tipsy_multiplier = tipsiness * Math.max(0.1f, getQuenchingLeft(sword));
        float new_damage = default_damage+tipsy_multiplier*default_damage;
        // Crit chance is 4% per level at tipsiness 1 or 2 but 0 from tipsiness at 3 or more,
        // before rage; a crit adds 15% of the default.
        float crit_hit_chance = (tipsiness<3? tipsiness*0.04f : 0)+PinklyPotions.getRageCriticalDamageIncrease(player);
        if (player.func_70681_au().nextFloat() < crit_hit_chance)
            new_damage += 0.15f*default_damage;
        return new_damage;
    }

    /**
     * Packed 0xRRGGBB colours, one picked at random per particle.
     */
    private static final int[] RAINBOW = new int[]{
        0xff00ff, 0x00ff00, 0xffd600, 0xff7700, 0xff66b1, 0xff0000,
        0x9e31cc, 0x3fffec, 0x0d32f0, 0xc60df0, 0xf00dc0, 0xf0300d,
        0xf0da0d, 0xb9f00d, 0x43f00d, 0x0df070
    };

    private static final void spawnTipsyParticles(EntityLivingBase at) {
        Random rand = at.func_70681_au();
        for(int i=0; i < 20; ++i) {
            int rgb = RAINBOW[at.func_70681_au().nextInt(RAINBOW.length)];
            double speedx = rand.nextGaussian()*0.02d,
                   speedy = rand.nextGaussian()*0.02d,
                   speedz = rand.nextGaussian()*0.02d;
            // Each particle lands within one block horizontally and 0.5 to 2.5 blocks up, shifted
            // against its Gaussian speed; the three values after the position are the colour
            // channels scaled to 0–1.
            at.func_130014_f_().func_175688_a(EnumParticleTypes.REDSTONE, at.field_70165_t+rand.nextFloat()*2f-1f-speedx*10d,
                                              at.field_70163_u+0.5d+rand.nextFloat()*2f-speedy*10d,
                                              at.field_70161_v+rand.nextFloat()*2f-1f-speedz*10d,
                                              ((rgb>>16)&0xff)/255d, ((rgb>>8)&0xff)/255d, (rgb&0xff)/255d, ArrayUtils.EMPTY_INT_ARRAY);
        }
    }

    @Override
    public void onUseVisualSideEffects(EntityPlayer player, ItemStack sword, RayTraceResult hit) {
        // Particles need a living hit entity and positive combined tipsiness of player and sword.
        if (MinecraftGlue.isLivingBeing(hit.field_72308_g)&&getTipsiness(player, sword)>0)
            spawnTipsyParticles((EntityLivingBase)hit.field_72308_g);
    }

    @Override
    public String func_77653_i(ItemStack sword) {
        String displayName = super.func_77653_i(sword);
        // The mark follows the sword's own booze only, not the holder's.
        if (isTipsy(sword))
            displayName=MinecraftGlue.Strings.translateFormatted("tooltip.itemsuffix.footnoted", displayName, "*");
        return displayName;
    }
}
