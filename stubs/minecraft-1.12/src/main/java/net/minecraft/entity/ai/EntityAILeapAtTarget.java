// Stand-in for Minecraft's EntityAILeapAtTarget: a mob on the ground now and then leaps at a target two to four blocks off.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

public class EntityAILeapAtTarget extends EntityAIBase {
    private final EntityLiving leaper;
    private final float leapMotionY;

    public EntityAILeapAtTarget(EntityLiving leaper, float leapMotionY) {
        this.leaper = leaper;
        this.leapMotionY = leapMotionY;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = leaper.func_70638_az();
        if (target == null || !leaper.field_70122_E)
            return false;
        double d = leaper.func_70068_e(target);
        return d >= 4.0 && d <= 16.0 && leaper.func_70681_au().nextInt(5) == 0;
    }

    @Override
    public boolean func_75253_b() {
        return !leaper.field_70122_E;
    }

    @Override
    public void func_75249_e() {
        EntityLivingBase target = leaper.func_70638_az();
        double dx = target.field_70165_t - leaper.field_70165_t, dz = target.field_70161_v - leaper.field_70161_v;
        double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        leaper.field_70159_w += dx / len * 0.4 + leaper.field_70159_w * 0.2;
        leaper.field_70179_y += dz / len * 0.4 + leaper.field_70179_y * 0.2;
        leaper.field_70181_x = leapMotionY;
    }
}
