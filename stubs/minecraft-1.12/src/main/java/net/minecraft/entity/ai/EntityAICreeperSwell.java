// Stand-in for Minecraft's EntityAICreeperSwell: a creeper swells while its target is within seven blocks, and calms down when it is not.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityCreeper;

public class EntityAICreeperSwell extends EntityAIBase {
    private final EntityCreeper creeper;

    public EntityAICreeperSwell(EntityCreeper creeper) {
        this.creeper = creeper;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = creeper.func_70638_az();
        return creeper.func_70832_p() > 0 || target != null && creeper.func_70068_e(target) < 9.0;
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = creeper.func_70638_az();
        creeper.func_70829_a(target != null && creeper.func_70068_e(target) <= 49.0 ? 1 : -1);
    }

    @Override
    public void func_75251_c() {
        creeper.func_70829_a(-1);
    }
}
