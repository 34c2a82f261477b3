// Stand-in for Minecraft's World.
package net.minecraft.world;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IWorld {
    /** isRemote */
    public final boolean field_72995_K;
    /** rand */
    public final Random field_73012_v;

    protected World(boolean isRemote, Random rand) {
        this.field_72995_K = isRemote;
        this.field_73012_v = rand;
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** isBlockPowered */
    public abstract boolean func_175640_z(BlockPos pos);

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, e -> true);
    }

    /** getEntitiesWithinAABB, filtered */
    public abstract <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter);

    /** addEntity */
    public abstract boolean func_217376_c(Entity entity);

    /** getServer */
    @Nullable
    public abstract MinecraftServer func_73046_m();
}
