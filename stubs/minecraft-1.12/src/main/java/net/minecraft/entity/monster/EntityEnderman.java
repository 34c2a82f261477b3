// Stand-in for Minecraft's EntityEnderman: an enderman, with its 40 health.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityEnderman extends EntityMob {
    public EntityEnderman(World world) {
        super(world);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0D);
        func_70606_j(func_110138_aP());
    }
}
