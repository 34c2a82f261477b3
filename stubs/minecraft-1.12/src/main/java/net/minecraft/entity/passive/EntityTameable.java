// Stand-in for Minecraft's EntityTameable: an animal a player may tame and own.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {
    public EntityTameable(World world) {
        super(world);
    }

    private boolean tamed;

    /** isTamed */
    public boolean func_70909_n() {
        return tamed;
    }

    /** setTamed */
    public void func_70903_f(boolean tamed) {
        this.tamed = tamed;
    }

    private UUID ownerId;

    /** setTamedBy */
    public void func_193101_c(EntityPlayer player) {
        func_70903_f(true);
        this.ownerId = player.func_110124_au();
    }

    /** getOwner: the owner while it is in the world */
    @Nullable
    public EntityLivingBase func_70902_q() {
        if (ownerId != null)
            for (Entity e : field_70170_p.field_72996_f)
                if (e instanceof EntityLivingBase && ownerId.equals(e.func_110124_au()))
                    return (EntityLivingBase) e;
        return null;
    }
}
