// Stand-in for Minecraft's EntityAIMoveToBlock: every ten to twenty seconds a creature looks around it for a block it wants, walks there and stays on it while it still wants it.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityAIMoveToBlock extends EntityAIBase {
    private final EntityCreature creature;
    private final double movementSpeed;
    private final int searchLength;
    /** runDelay */
    protected int field_179496_a;
    /** destinationBlock */
    protected BlockPos field_179494_b = BlockPos.field_177992_a;
    private boolean isAboveDestination;

    public EntityAIMoveToBlock(EntityCreature creature, double speed, int length) {
        this.creature = creature;
        this.movementSpeed = speed;
        this.searchLength = length;
    }

    @Override
    public boolean func_75250_a() {
        if (field_179496_a > 0) {
            --field_179496_a;
            return false;
        }
        field_179496_a = 200 + creature.func_70681_au().nextInt(200);
        BlockPos at = new BlockPos(creature);
        for (int dy = -1; dy <= 1; ++dy)
            for (int r = 0; r < searchLength; ++r)
                for (int dx = -r; dx <= r; ++dx)
                    for (int dz = -r; dz <= r; ++dz) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != r)
                            continue;
                        BlockPos spot = at.func_177982_a(dx, dy, dz);
                        if (func_179488_a(creature.field_70170_p, spot)) {
                            field_179494_b = spot;
                            return true;
                        }
                    }
        return false;
    }

    @Override
    public boolean func_75253_b() {
        return func_179488_a(creature.field_70170_p, field_179494_b);
    }

    @Override
    public void func_75249_e() {
        creature.func_70661_as().tryMoveToXYZ(field_179494_b.func_177958_n() + 0.5, field_179494_b.func_177956_o() + 1, field_179494_b.func_177952_p() + 0.5, movementSpeed);
    }

    @Override
    public void func_75246_d() {
        isAboveDestination = creature.func_174831_c(field_179494_b.func_177984_a()) <= 1.0;
        if (!isAboveDestination && creature.func_70661_as().func_75500_f())
            func_75249_e();
    }

    /** getIsAboveDestination */
    protected boolean func_179487_f() {
        return isAboveDestination;
    }

    /** shouldMoveTo */
    protected abstract boolean func_179488_a(World world, BlockPos pos);
}
