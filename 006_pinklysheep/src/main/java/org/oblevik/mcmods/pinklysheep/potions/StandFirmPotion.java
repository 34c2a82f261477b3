package org.oblevik.mcmods.pinklysheep.potions;

import java.awt.Color;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Anti-knockback potion that takes effect in two modes: full and partial.
 * <p>
 * The standard mechanic for this effect is that the player resists being impacted
 * too much and resists knockback by an amount depending on the user's amplifier.
 * </p><p>
 * User (effect) amplifier levels 0-3 yield partial non-knockback response based
 * on random chance. 25%, 50%, 75%, or 100%. User amplifier levels &gt;3
 * are interpreted as absolute cancellation of knockback.
 * </p>
 */
public final class StandFirmPotion extends AttributeModifyingPotion
    {
    public StandFirmPotion() {
        super("stand_firm",true,false,Color.LIGHT_GRAY.getRGB(),true);
        func_188413_j();
        // Operation 0 adds 0.25 directly to the value.
        func_111184_a(SharedMonsterAttributes.field_111266_c,"23bb6c9e-ac8c-4642-a0a2-d6a8e8933331",0.25D,0);
        }

    @Override
    public boolean func_76397_a(int duration,int unused_amplifier) {
        // Checks once per second at every level. The per-tick work is empty, so the effect comes
        // only from the modifier and the static knockback checks.
        return isReady(_1SEC_TICKS,duration,0);
        }

    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        }


    public static final void checkArrowKnockbackShouldFail(ProjectileImpactEvent event) {
        // Only arrows that hit a living being are considered; every other impact is left
        // untouched.
        if (!(event instanceof net.minecraftforge.event.entity.ProjectileImpactEvent.Arrow)) return;
        if (!MinecraftGlue.isLivingBeing(event.getRayTraceResult().field_72308_g)) return;
        final EntityLivingBase hitEntity=(EntityLivingBase)event.getRayTraceResult().field_72308_g;
        final PotionEffect pe=hitEntity.func_70660_b(PinklyPotions.STAND_FIRM);
        if (pe!=null) {
            // Math.abs keeps a negative amplifier from lowering the chance. Amplifier 0 gives 25%,
            // 2 gives 75%, and 3 or more always succeeds.
            int a=1+Math.abs(pe.func_76458_c());
            float chance=(a>3)?1.00F:0.25F*a;
            if (hitEntity.func_70681_au().nextFloat()<chance) {
                // On a successful roll the arrow is changed before the impact is handled. The hit
                // itself still happens.
                final EntityArrow propel=((net.minecraftforge.event.entity.ProjectileImpactEvent.Arrow)event).getArrow();
                propel.func_70240_a(0);
                }
            }
        }

    /**
     * Unlike the arrow check this has no randomness: all three motion components are scaled.
     * Amplifier 0 keeps 75%, 1 keeps 50%, 2 keeps 25%, and 3 or more zeroes them.
     */
    public static final void checkEntityKnockbackShouldFail(EntityLivingBase entity) {
        if (!MinecraftGlue.isLivingBeing(entity)) return;
        final PotionEffect pe=entity.func_70660_b(PinklyPotions.STAND_FIRM);
        if (pe!=null) {
            int a=1+Math.abs(pe.func_76458_c());
            // It scales whatever motion the entity has at the time of the call.
            float adjustment=(a>3)?0.00F:1.00F-0.25F*a;
            entity.field_70159_w*=adjustment;
            entity.field_70181_x*=adjustment;
            entity.field_70179_y*=adjustment;
            }
        }
    }
