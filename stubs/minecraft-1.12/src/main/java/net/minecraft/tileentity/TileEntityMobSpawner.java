// Stand-in for Minecraft's TileEntityMobSpawner: a spawner block's logic.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Client events fall to the base and return false; vanilla's spawner resets its delay on event 1.
 */
public class TileEntityMobSpawner extends TileEntity implements ITickable {
    private final MobSpawnerBaseLogic spawnerLogic = new MobSpawnerBaseLogic() {
        @Override
        public World func_98271_a() {
            return field_145850_b;
        }

        @Override
        public BlockPos func_177221_b() {
            return field_174879_c;
        }
    };

    /** getSpawnerBaseLogic */
    public MobSpawnerBaseLogic func_145881_a() {
        return spawnerLogic;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        spawnerLogic.func_98270_a(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        spawnerLogic.func_189530_b(nbt);
        return nbt;
    }

    @Override
    public void func_73660_a() {
        spawnerLogic.func_98278_g();
    }
}
