// Stand-in for Minecraft's EntityRabbit: a rabbit.
package net.minecraft.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityRabbit extends EntityAnimal {
    public EntityRabbit(World world) {
        super(world);
    }

    private int rabbitType;

    /** getRabbitType */
    public int func_175531_cl() {
        return rabbitType;
    }

    /** setRabbitType */
    public void func_175529_r(int type) {
        this.rabbitType = type;
    }

    /** onInitialSpawn: a rabbit of a group takes the group's type */
    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        if (livingdata instanceof RabbitTypeData data)
            func_175529_r(data.field_179427_a);
        return super.func_180482_a(difficulty, livingdata);
    }

    /** The type the rabbits of a group spawn as. */
    public static class RabbitTypeData implements IEntityLivingData {
        /** typeData */
        public int field_179427_a;

        public RabbitTypeData(int type) {
            this.field_179427_a = type;
        }
    }
}
