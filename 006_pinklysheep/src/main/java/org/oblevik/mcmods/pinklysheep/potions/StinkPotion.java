/*
 * Harmful effect that, on each ready server tick, punishes creatures around a dry victim in two
 * passes over a box grown from its bounding box. In the first pass, hostiles are hit without
 * knockback and zombies are also made to target the victim. At high levels on harder difficulties,
 * unhurt hostiles may also turn on the victim. In the second pass, nearby players and
 * creature-type entities take a stink hit with 0 as its strength argument. Each pass touches at
 * most _MAX_TOUCHED entities, picked at random when more are in range.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Stink effect: offends nearby hostiles and sensitive creatures around the victim.
 */
public class StinkPotion extends PinklyPotion
    {
    public StinkPotion() {
        super("stink",true,true,5_931_008,true);
        }

    @Override
    public boolean func_76397_a(int duration,int amplifier) {
        // Unlike the other effects here, this one forwards its amplifier to isReady.
        return isReady(9,duration,amplifier);
        }

    /**
     * Matches entities that pass the selector filter and are alive players or creature-type
     * entities.
     */
    private static final class IsSensitive implements Predicate<Entity>
        {
        @Override
        public boolean apply(Entity e) {
            boolean offended=false;
            if (EntitySelectors.field_188444_d.apply(e)) {
                offended=e.func_70089_S() && (e instanceof EntityPlayer || e.isCreatureType(EnumCreatureType.CREATURE,false));
                }
            return offended;
            }

        static final IsSensitive check=new IsSensitive();
        }

    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        World eworld=victim.func_130014_f_();
        PotionEffect effect=victim.func_70660_b(this);
        if (effect==null || victim.func_70026_G() || MinecraftGlue.isaClientWorld(eworld)) return;
        
        boolean ezmode=MinecraftGlue.isLightweightDifficulty(eworld);
        boolean strong=amplifier>1;
        boolean monstrous_offense=strong && !ezmode && PinklyConfig.getInstance().doesStrongStinkOffendHostiles();
        
        // Horizontal reach is 3 plus the amplifier capped at 3, and vertical reach is 1 or 2.
        // Amplifier 0 grows the box by 3/1, amplifier 2 by 5/2 and amplifier 5 by 6/2.
        int dh=(3)+Math.min(3,Math.abs(amplifier));
        int dv=(1)+(strong?1:0);
        AxisAlignedBB repel_zone=victim.func_174813_aQ().func_72314_b(dh,dv,dh);
        int aD=(amplifier>0 && !ezmode)?1:0;
        DamageSource stinky=PinklyDamageSource.stinkBomb(victim);

        List<Entity> offended=eworld.func_175674_a(victim,repel_zone,MobZapHelper.SELECT_ANY_HOSTILE);
        int n=offended.size();
        // Shuffling only when over the cap lets the break below pick a random subset instead of
        // always the first entities found.
        if (n>_MAX_TOUCHED) Collections.shuffle(offended,victim.func_70681_au());
        int i=0; //limit to _MAX_TOUCHED
        for(Entity e:offended) {
            EntityLiving t=(EntityLiving)e;
            final boolean z=(t instanceof EntityZombie);
            if (z) t.func_70624_b(victim);
            boolean attacked=EffectsHelper.attackEntityWithoutKnockback(e,stinky,aD);
            // This fallback provocation skips hostiles that are themselves stinking.
            if (!attacked && monstrous_offense && t.func_70660_b(this)==null) {
                EffectsHelper.setAttackTarget(t,victim);
                attacked=true;
                }
            if (attacked) {
                ModMessages.sendShowParticle(t,(z)?EnumParticleTypes.HEART:EnumParticleTypes.VILLAGER_ANGRY,-1.00F);
                // Only entities that were actually hurt or provoked count toward the cap.
                if (++i==_MAX_TOUCHED) break;
                }
            }
        offended=eworld.func_175674_a(victim,repel_zone,IsSensitive.check); 
        n=offended.size();
        if (n>_MAX_TOUCHED) Collections.shuffle(offended,victim.func_70681_au());
        i=0;
        for(Entity m:offended) {
            EffectsHelper.attackEntityWithoutKnockback(m,stinky,0);
            // In this pass every listed entity counts toward the cap, whether or not the attack
            // landed.
            if (++i==_MAX_TOUCHED) break;
            }
        }

    
    private final static int _MAX_TOUCHED=4;
    }
