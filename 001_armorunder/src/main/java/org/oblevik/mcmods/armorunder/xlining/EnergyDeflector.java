/*
 * Turns projectile-impact and living-knockback events into knockback handling. Each handler runs
 * at low priority, checks isEnabled and passes the event to the inherited handleKnockback with the
 * STAND_FIRM coverage profile.
 */
package org.oblevik.mcmods.armorunder.xlining;

import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;

/**
 * Reduces knockback from projectile impacts and other knockback based on
 * the wearer's coverage.
 */
public class EnergyDeflector extends LiningBehaviorBase {

    public EnergyDeflector() {
        super(Armory.XLining.ENERGY_DEFLECTOR, true);
        addCharacteristic(NamedCharacteristics.NC_INSULATOR, NamedCharacteristics.NC_STAND_FIRM);
    }

    /*
     * Handlers
     * --------------------------------------------
     */

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onProjectileImpactKnockback(ProjectileImpactEvent e) {
        if (isEnabled()) handleKnockback(e, CoverageProfile.STAND_FIRM);
    }

    /**
     * Low priority means handlers registered at higher priorities see the same knockback event
     * before this one runs.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void onKnockback(LivingKnockBackEvent e) {
        if (isEnabled()) handleKnockback(e, CoverageProfile.STAND_FIRM);
    }

}
