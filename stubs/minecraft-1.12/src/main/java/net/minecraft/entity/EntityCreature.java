// Stand-in for Minecraft's EntityCreature: a mob that walks to targets.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    public EntityCreature(World world) {
        super(world);
    }

    private BlockPos homePosition = BlockPos.field_177992_a;
    private float maximumHomeDistance = -1.0F;

    /** setHomePosAndDistance */
    public void func_175449_a(BlockPos pos, int distance) {
        this.homePosition = pos;
        this.maximumHomeDistance = distance;
    }

    /** getHomePosition */
    public BlockPos func_180486_cf() {
        return homePosition;
    }

    /** getMaximumHomeDistance */
    public float func_110174_bM() {
        return maximumHomeDistance;
    }

    /** hasHome */
    public boolean func_110175_bO() {
        return maximumHomeDistance != -1.0F;
    }
}
