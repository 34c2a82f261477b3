/*
 * Harmful effect whose damage escalates with both dose and exposure. Applying and removing the
 * effect flips the entity's tracker active flag and syncs it to clients. Each cooled-down server
 * tick adds exposure time to the tracker, turns it into a severity multiplier, deals a share of
 * max health as venom damage and adds shock. Venomous spiders are strengthened instead.
 * onEntityTryHeal separately blocks or reduces healing, using the live effect's amplifier or, once
 * the effect ends, the accumulated exposure.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;

/**
 * A potion of Venom. Strengthens venomous spiders instead of hurting them.
 */
public final class VenomPotion extends PinklyPotion
    {
    public VenomPotion() {
        super("venom",true,true,0x203431,false);
        }

    @Override
    public void func_111187_a(EntityLivingBase victim,AbstractAttributeMap attrs,int amplifier) {
        // The tracker is marked inactive and pushed to clients before the parent removes the
        // attribute modifiers.
        IVenomEffect tracker=VenomEffectTracker.get(victim);
        if (tracker!=null) {
            tracker.setActive(false);
            ModMessages.sendChanged(victim,tracker);
            }
        super.func_111187_a(victim,attrs,amplifier);
        }

    @Override
    public void func_111185_a(EntityLivingBase victim,AbstractAttributeMap attrs,int amplifier) {
        IVenomEffect tracker=VenomEffectTracker.get(victim);
        if (tracker!=null) {
            tracker.setActive(true);
            ModMessages.sendChanged(victim,tracker);
            }
        super.func_111185_a(victim,attrs,amplifier);
        }
    
    /**
     * Computes the severity multiplier. With a tracker, it first adds interval_secs of exposure,
     * so two calls in one tick count the time twice. The result is 1 plus one per full 20 seconds
     * after the first, capped at 10 for players and 15 otherwise; for example, 45 accumulated
     * seconds gives 1+44/20 = 3.
     */
    private static int getSeverityLevel(EntityLivingBase victim,EntityPlayer playervictim,PotionEffect effect,int interval_secs) {
        int x=1;
        IVenomEffect tracker=VenomEffectTracker.get(victim);
        if (tracker!=null) {
            tracker.setAccumulatedTicks(tracker.getAccumulatedTicks()+interval_secs*_1SEC_TICKS);
            int affected_secs=tracker.getAccumulatedTicks()/_1SEC_TICKS;
            if (affected_secs<=0) x=0;
            else {
                int N=(affected_secs-1)/20;
                N=Math.min(N,(playervictim!=null)?9:14);
                x+=N;
                }
            }
        else { //no tracker: severity from remaining effect time
            // Without a tracker, less remaining time means higher severity: under 11 seconds left
            // gives 4, under 21 gives 3, under 31 gives 2, and anything else gives 1.
            int left_secs=effect.func_76459_b()/_1SEC_TICKS;
            if (left_secs>HEAVY_DOSE_SECS) left_secs=HEAVY_DOSE_SECS;
            if (left_secs<11) x+=3;
            else if (left_secs<21) x+=2;
            else if (left_secs<31) ++x;
            }
        return x;
        }

    @Override
    public boolean func_76397_a(int duration,int unused_amplifier) {
        return isReady(_1SEC_TICKS,duration,0);
        }

    private boolean checkCaveSpiders(EntityLivingBase victim) {
        final boolean strengthens=MinecraftGlue.NPE.isaVenomousSpider(victim,true);
        if (strengthens) MinecraftGlue.Potions.addPotionEffect(victim,MinecraftGlue.Potion_strength,5,0);
        return strengthens;
        }
    
    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        PotionEffect effect=victim.func_70660_b(this);
        if (MinecraftGlue.isaClientWorld(victim.func_130014_f_()) || effect==null || MinecraftGlue.isaFakePlayer(victim,true)) return;
        EntityPlayer playervictim=MinecraftGlue.getPlayerOrNull(victim);
        int cooldown=5;
        if (playervictim!=null) cooldown=10;
        // Players use a 10-second cooldown figure and other entities use 5. The same figure is fed
        // to the severity count as exposure time.
        if (!isReady(cooldown*_1SEC_TICKS,effect.func_76459_b(),amplifier)) return;
        if (checkCaveSpiders(victim)) return;
        if (playervictim!=null) {
            EffectsHelper.playerAddExhaustionBounded(victim,0.5F*(amplifier+1.0F));
            }
        float damage=victim.func_110138_aP()*((playervictim==null)?0.10F:0.05F); //0.1=non-player 0.05=player
        int x=getSeverityLevel(victim,playervictim,effect,cooldown);
        if (amplifier>0) {
            // The amplifier scales severity by amplifier+1 clamped to 2..6. With 20 max health, a
            // player takes 1.0 per severity step, so severity 3 at amplifier 2 deals 3*3 = 9.
            int xx=MathHelper.func_76125_a(amplifier+1,2,6);
            x*=xx;
            }
        damage*=x;
        // Zero severity arises only when tracked exposure is not positive, and it skips both
        // damage and shock.
        if (damage>0.0F) {
            EffectsHelper.potionAttack(victim,PinklyDamageSource.venom,damage,true);
            addShock(victim);
            }
        IVenomEffect tracker=VenomEffectTracker.get(victim);
        if (tracker!=null) ModMessages.sendChanged(victim,tracker);
        }

    //venom prevents healing in more advanced cases
    public static final void onEntityTryHeal(LivingHealEvent event) {
        // Runs on heal attempts. Entities inside pinklywater are exempt, and regeneration above
        // amplifier 2 counts as antitoxin.
        final EntityLivingBase e=event.getEntityLiving();
        if (e.func_70055_a(PinklyMaterials.pinklywater)) return;
        boolean antitoxin=false;
        if (e.func_70644_a(MinecraftGlue.Potion_regeneration)) antitoxin=(e.func_70660_b(MinecraftGlue.Potion_regeneration).func_76458_c()>2);
        //active Venom effect takes precedence over the tracked accumulation
        final PotionEffect venom=e.func_70660_b(PinklyPotions.VENOM);
        int amplifier=-1;
        if (venom!=null) amplifier=venom.func_76458_c();
        else {
            IVenomEffect tracker=VenomEffectTracker.get(e);
            if (tracker!=null) {
                final int accum=tracker.getAccumulatedTicks()/_1SEC_TICKS;
                // After the effect ends, exposure above 40 seconds maps to a level of seconds/200
                // clamped to 0..3; for example, 450 seconds gives 2.
                if (accum>40) amplifier=MathHelper.func_76125_a(accum/(5*40),0,3);
                }
            }
        if (amplifier<0) return;
        // Level 3 always blocks healing, and level 2 blocks it unless antitoxin is present. Lower
        // levels only reduce the amount.
        if (amplifier>1 && (!antitoxin || amplifier>2)) {
            event.setAmount(0.0F);
            event.setCanceled(true);
            }
        else {
            EffectsHelper.decreaseHealAmount(amplifier,antitoxin,event);
            }
        }

    public final static void addShock(EntityLivingBase victim) {
        MinecraftGlue.Potions.addPotionEffects(victim,PinklyPotions.VENOM_BITE_SHOCK);
        // Half the time, nausea is added on top of the bite shock effects.
        if (victim.func_70681_au().nextBoolean()) MinecraftGlue.Potions.addPotionEffect(victim,MinecraftGlue.Potion_nausea,10,0,false,false);
        }


    public final static int HEAVY_DOSE_SECS=40;
    public final static int FATAL_DOSE_SECS=200;
    }
