// Stand-in for Minecraft's EntityAnimal: a breedable animal.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityAgeable {
    public EntityAnimal(World world) {
        super(world);
    }

    private int inLove;
    private UUID playerInLove;

    /** setInLove: ready to breed for thirty seconds */
    public void func_146082_f(@Nullable EntityPlayer player) {
        this.inLove = 600;
        this.playerInLove = player == null ? null : player.func_110124_au();
    }

    /** isInLove */
    public boolean func_70880_s() {
        return inLove > 0;
    }

    /** getLoveCause */
    @Nullable
    public EntityPlayerMP func_191993_do() {
        if (playerInLove == null)
            return null;
        for (EntityPlayer p : field_70170_p.field_73010_i)
            if (p instanceof EntityPlayerMP && p.func_110124_au().equals(playerInLove))
                return (EntityPlayerMP) p;
        return null;
    }

    /** onUpdate: love wears off */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (inLove > 0)
            --inLove;
    }
}
