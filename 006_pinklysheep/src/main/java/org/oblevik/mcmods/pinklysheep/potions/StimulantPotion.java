/*
 * Beneficial effect that boosts five attributes and then splits on amplifier. Levels above
 * _FIB_LEVEL periodically damage the victim, while levels 1 to 4 top up real players' health with
 * an instant heal. Amplifier 0 gives only the attribute boosts.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.PotionEffect;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;

/**
 * Stimulant effect: boosts several attributes. Amplifiers above the
 * fibrillation level hurt the victim; lower ones heal real players.
 */
public final class StimulantPotion extends AttributeModifyingPotion
    {
    public StimulantPotion() {
        super("stimulant",true,false,16_745_543,true);
        func_188413_j();

        // Operation 2 scales the final value by one plus the amount, so 0.10 gives 110%. The last
        // two modifiers use operation 0 and add 2.0 and 0.1 directly.
        func_111184_a(SharedMonsterAttributes.field_111263_d,"ec7b958e-4813-415c-ae03-10017055d7e4",0.10F,2);
        func_111184_a(SharedMonsterAttributes.field_188790_f,"f49a1cdf-0df6-40e1-9dd6-5fa9337dc266",0.10F,2);
        func_111184_a(SharedMonsterAttributes.field_111264_e,"505d543a-ca4e-4235-a03d-5a938ece3ae9",0.25F,2);
        func_111184_a(SharedMonsterAttributes.field_189429_h,"b34f58d4-5f08-4a75-b4b6-94f3aa23c96d",2.00F,0);
        func_111184_a(SharedMonsterAttributes.field_111266_c,"b4964c8b-0dea-4049-83dc-14b7e39a96d9",0.1F,0);
        }

    @Override
    public boolean func_76397_a(int duration,int unused_amplifier) {
        return isReady(_FIB_LEVEL,duration,0);
        }

    private boolean beingHealed(EntityLivingBase e) {
        return e.func_70644_a(MinecraftGlue.Potion_regeneration) || e.func_70644_a(MinecraftGlue.Potion_saturation);
        }

    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        PotionEffect pe=victim.func_70660_b(this);
        if (pe==null || pe.func_76458_c()<=0) return;
        int a=pe.func_76458_c();
        if (a>_FIB_LEVEL) {
            if (isReady(2*_1SEC_TICKS,pe.func_76459_b(),0)) {
                // Damage is the excess level times max health times 0.1, doubled to 0.2 while
                // regeneration or saturation is active. For example, amplifier 6 with 20 max
                // health deals 2*20*0.1 = 4, or 8 while being healed.
                victim.func_70097_a(PinklyDamageSource.fibheart,(a-_FIB_LEVEL)*victim.func_110138_aP()*((beingHealed(victim))?0.2F:0.1F));
                }
            }
        else if (MinecraftGlue.isRealPlayer(victim)) {
            // Heals only when below max health and not already being healed. Amplifier 1 applies
            // heal level 0, and amplifiers 2 to 4 apply level 1.
            if (victim.func_110143_aJ()<victim.func_110138_aP() && !beingHealed(victim)) {
                MinecraftGlue.Potions.applyPotionEffect(victim,MinecraftGlue.Potion_heal,0,(a>1)?1:0);
                }
            }
        }

    
    private static final int _FIB_LEVEL=4;
    }
