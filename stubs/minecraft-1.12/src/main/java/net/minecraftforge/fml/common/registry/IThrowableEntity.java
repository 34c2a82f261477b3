// Stand-in for FML's IThrowableEntity: a projectile that names who threw it.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;

public interface IThrowableEntity {
    Entity getThrower();

    void setThrower(Entity entity);
}
