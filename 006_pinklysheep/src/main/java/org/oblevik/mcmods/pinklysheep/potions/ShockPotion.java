/*
 * Harmful effect that weakens the victim through five registered attribute modifiers. For players
 * only, each ready tick also adds hunger exhaustion and a secondary fatigue effect.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.PotionEffect;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Shock effect: lowers several attributes of the victim. Affected players
 * also tire (unless already envenomed) and get a secondary mining fatigue.
 */
public final class ShockPotion extends AttributeModifyingPotion
    {
    public ShockPotion() {
        super("shock",true,true,0x50999D,false);
        
        // Operation 0 adds its amount outright, here -3. The later modifiers use operation 2,
        // which scales the final value by one plus the amount, so -0.25, -0.2 and -0.15 leave 75%,
        // 80% and 85%.
        func_111184_a(SharedMonsterAttributes.field_188791_g,"48aa93ae-c516-492a-9e0d-c91456278626",-3D,0);
        
        func_111184_a(SharedMonsterAttributes.field_189429_h,"07512aa4-69c6-465e-b383-7ecce3d7ae4d",-1D,2);
        
        func_111184_a(SharedMonsterAttributes.field_111263_d,"3a28536f-e6a1-4b6c-bd1c-a3ede1c135ea",-0.25,2);
        
        func_111184_a(SharedMonsterAttributes.field_188790_f,"81ac489c-a5a4-4933-bf97-8bc3f5ce7732",-0.2F,2);
        
        func_111184_a(SharedMonsterAttributes.field_111264_e,"d01c901c-a0b8-11e8-98d0-529269fb1459",-0.15D,2);
        }

    @Override
    public boolean func_76397_a(int duration,int unused_amplifier) {
        return isReady(4,duration,0);
        }
    
    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        PotionEffect effect=victim.func_70660_b(this);
        // Non-players, and ticks where the effect is already gone, get only the attribute
        // modifiers.
        if (effect==null || !MinecraftGlue.isaPlayer(victim)) return;
        if (!victim.func_70644_a(PinklyPotions.VENOM)) {
            // Exhaustion grows with level: amplifier 0 adds 0.02 per ready tick and amplifier 2
            // adds 0.06. It is skipped while Venom is active.
            EffectsHelper.playerAddExhaustionBounded(victim,0.02F*(amplifier+1.0f));
            }
        MinecraftGlue.Potions.addSecondaryPotionEffect(victim,MinecraftGlue.Potion_digSlowdown,this,-1);
        }
    }
