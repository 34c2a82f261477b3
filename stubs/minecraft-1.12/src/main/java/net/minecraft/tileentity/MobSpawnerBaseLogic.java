// Stand-in for Minecraft's MobSpawnerBaseLogic: what a spawner spawns (the entity id in its spawn data) and its delays, saved as NBT.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public abstract class MobSpawnerBaseLogic {
    private int spawnDelay = 20;
    private NBTTagCompound spawnData = new NBTTagCompound();
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private int activatingRangeFromPlayer = 16;
    private int spawnRange = 4;

    /** getEntityId */
    @Nullable
    public ResourceLocation func_190895_g() {
        String id = spawnData.func_74779_i("id");
        return id.isEmpty() ? null : new ResourceLocation(id);
    }

    /** setEntityId */
    public void func_190894_a(@Nullable ResourceLocation id) {
        if (id != null)
            spawnData.func_74778_a("id", id.toString());
    }

    /** updateSpawner: counts down; spawning needs players near, which the stand-in has no clock for */
    public void func_98278_g() {
        // Only counts the delay down; vanilla also waits for a player in range, spawns entities
        // when the delay runs out and then resets it between the min and max delays.
        if (spawnDelay > 0)
            --spawnDelay;
    }

    /** readFromNBT */
    public void func_98270_a(NBTTagCompound nbt) {
        // SpawnPotentials is neither read here nor written below, unlike vanilla.
        spawnDelay = nbt.func_74765_d("Delay");
        if (nbt.func_150297_b("SpawnData", Constants.NBT.TAG_COMPOUND))
            spawnData = nbt.func_74775_l("SpawnData");
        if (nbt.func_150297_b("MinSpawnDelay", Constants.NBT.TAG_ANY_NUMERIC)) {
            minSpawnDelay = nbt.func_74765_d("MinSpawnDelay");
            maxSpawnDelay = nbt.func_74765_d("MaxSpawnDelay");
            spawnCount = nbt.func_74765_d("SpawnCount");
        }
        if (nbt.func_150297_b("MaxNearbyEntities", Constants.NBT.TAG_ANY_NUMERIC)) {
            maxNearbyEntities = nbt.func_74765_d("MaxNearbyEntities");
            activatingRangeFromPlayer = nbt.func_74765_d("RequiredPlayerRange");
        }
        if (nbt.func_150297_b("SpawnRange", Constants.NBT.TAG_ANY_NUMERIC))
            spawnRange = nbt.func_74765_d("SpawnRange");
    }

    /** writeToNBT */
    public NBTTagCompound func_189530_b(NBTTagCompound nbt) {
        if (func_190895_g() == null)
            return nbt;
        nbt.func_74777_a("Delay", (short) spawnDelay);
        nbt.func_74777_a("MinSpawnDelay", (short) minSpawnDelay);
        nbt.func_74777_a("MaxSpawnDelay", (short) maxSpawnDelay);
        nbt.func_74777_a("SpawnCount", (short) spawnCount);
        nbt.func_74777_a("MaxNearbyEntities", (short) maxNearbyEntities);
        nbt.func_74777_a("RequiredPlayerRange", (short) activatingRangeFromPlayer);
        nbt.func_74777_a("SpawnRange", (short) spawnRange);
        nbt.func_74782_a("SpawnData", spawnData.func_74737_b());
        return nbt;
    }

    /** getSpawnerWorld */
    public abstract World func_98271_a();

    /** getSpawnerPosition */
    public abstract BlockPos func_177221_b();
}
