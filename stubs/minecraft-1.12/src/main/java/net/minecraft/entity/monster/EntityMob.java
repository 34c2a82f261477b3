// Stand-in for Minecraft's EntityMob: a hostile mob, with an attack damage.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
    }
}
