// Stand-in for Minecraft's EntityMob: a hostile mob, with an attack damage that its melee attack deals.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        this.experienceValue = 5;
    }

    /** attackEntityAsMob: hits with its attack damage; the enchantments of both sides then act */
    public boolean func_70652_k(Entity target) {
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        if (hit)
            func_174815_a(this, target);
        return hit;
    }
}
