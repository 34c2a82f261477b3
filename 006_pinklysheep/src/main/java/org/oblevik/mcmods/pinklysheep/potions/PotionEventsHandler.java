package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.weaponry.ParasiticMendingEnchantment;

/**
 * Hands Forge's living events to the potion effects that change them: ailing, bleeding and
 * venom cut healing (and parasitic mending takes its share of what is left), ailing raises the
 * damage taken, and standing firm turns arrows' knockback away. Each hook checks its own effect.
 */
public final class PotionEventsHandler {

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        AilingPotion.onEntityTryHeal(event);
        BleedingPotion.onEntityTryHeal(event);
        VenomPotion.onEntityTryHeal(event);
        if (!event.isCanceled() && event.getAmount() > 0.0F) {
            ParasiticMendingEnchantment.onEntityHeal(event.getEntityLiving(), event);
        }
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        AilingPotion.onEntityHurt(event);
    }

    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        StandFirmPotion.checkArrowKnockbackShouldFail(event);
    }
}
