// Stand-in for Forge's LivingKnockBackEvent: posted before a living thing is knocked back; strength and direction may change, cancelling stops it.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    private final Entity originalAttacker;
    private final float originalStrength;
    private final double originalRatioX, originalRatioZ;
    /**
     * Unlike Forge's event, this stub has a setter only for strength, so attacker and ratios stay
     * as constructed.
     */
    private Entity attacker;
    private float strength;
    private double ratioX, ratioZ;

    public LivingKnockBackEvent(EntityLivingBase target, Entity attacker, float strength, double ratioX, double ratioZ) {
        super(target);
        this.attacker = this.originalAttacker = attacker;
        this.strength = this.originalStrength = strength;
        this.ratioX = this.originalRatioX = ratioX;
        this.ratioZ = this.originalRatioZ = ratioZ;
    }

    public Entity getAttacker() {
        return attacker;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public double getRatioX() {
        return ratioX;
    }

    public double getRatioZ() {
        return ratioZ;
    }

    public float getOriginalStrength() {
        return originalStrength;
    }

}
