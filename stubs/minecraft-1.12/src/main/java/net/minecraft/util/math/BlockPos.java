// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumFacing;
import net.minecraft.entity.Entity;

public class BlockPos extends Vec3i {
    /** ORIGIN */
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);
    /** ORIGIN, as the vfp test names it */
    public static final BlockPos ORIGIN = field_177992_a;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(net.minecraft.entity.Entity source) {
        this(source.field_70165_t, source.field_70163_u, source.field_70161_v);
    }

    public BlockPos(double x, double y, double z) {
        this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }


    public BlockPos(Vec3i source) {
        this(source.func_177958_n(), source.func_177956_o(), source.func_177952_p());
    }
    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    /** offset */
    public BlockPos func_177972_a(EnumFacing facing) {
        return func_177967_a(facing, 1);
    }

    /** offset by n */
    public BlockPos func_177967_a(EnumFacing facing, int n) {
        return func_177982_a(facing.func_82601_c() * n, facing.func_96559_d() * n, facing.func_82599_e() * n);
    }

    /** up */
    public BlockPos func_177984_a() {
        return func_177972_a(EnumFacing.UP);
    }

    /** down */
    public BlockPos func_177977_b() {
        return func_177972_a(EnumFacing.DOWN);
    }

    /** getAllInBox: every position of the box between two corners */
    public static Iterable<BlockPos> func_177980_a(BlockPos from, BlockPos to) {
        // This builds the whole list at once and steps x fastest, then z, then y; Minecraft's
        // version is lazy and steps x, then y, then z, so callers see the positions in a different
        // order.
        List<BlockPos> all = new ArrayList<>();
        for (int y = Math.min(from.func_177956_o(), to.func_177956_o()); y <= Math.max(from.func_177956_o(), to.func_177956_o()); ++y)
            for (int z = Math.min(from.func_177952_p(), to.func_177952_p()); z <= Math.max(from.func_177952_p(), to.func_177952_p()); ++z)
                for (int x = Math.min(from.func_177958_n(), to.func_177958_n()); x <= Math.max(from.func_177958_n(), to.func_177958_n()); ++x)
                    all.add(new BlockPos(x, y, z));
        return all;
    }


    /** up */
    public BlockPos func_177981_b(int n) {
        return func_177967_a(EnumFacing.UP, n);
    }

    /** down by n */
    public BlockPos func_177979_c(int n) {
        return func_177967_a(EnumFacing.DOWN, n);
    }

    /** north */
    public BlockPos func_177978_c() {
        return func_177972_a(EnumFacing.NORTH);
    }

    /** north by n */
    public BlockPos func_177964_d(int n) {
        return func_177967_a(EnumFacing.NORTH, n);
    }

    /** south */
    public BlockPos func_177968_d() {
        return func_177972_a(EnumFacing.SOUTH);
    }

    /** south by n */
    public BlockPos func_177970_e(int n) {
        return func_177967_a(EnumFacing.SOUTH, n);
    }

    /** east */
    public BlockPos func_177974_f() {
        return func_177972_a(EnumFacing.EAST);
    }

    /** east by n */
    public BlockPos func_177965_g(int n) {
        return func_177967_a(EnumFacing.EAST, n);
    }

    /** west */
    public BlockPos func_177976_e() {
        return func_177972_a(EnumFacing.WEST);
    }

    /** west by n */
    public BlockPos func_177985_f(int n) {
        return func_177967_a(EnumFacing.WEST, n);
    }

    /** toImmutable */
    public BlockPos func_185334_h() {
        return this;
    }

    /** A position that moves in place; what it hands on (offsets, toImmutable) stays put. */
    public static class MutableBlockPos extends BlockPos {
        private int x, y, z;

        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(Vec3i at) {
            this(at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
        }

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            func_181079_c(x, y, z);
        }

        @Override
        public int func_177958_n() {
            return x;
        }

        @Override
        public int func_177956_o() {
            return y;
        }

        @Override
        public int func_177952_p() {
            return z;
        }

        @Override
        public BlockPos func_177982_a(int dx, int dy, int dz) {
            return new BlockPos(x + dx, y + dy, z + dz);
        }

        /** setPos */
        public MutableBlockPos func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** setPos from another position */
        public MutableBlockPos func_189533_g(Vec3i at) {
            return func_181079_c(at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
        }

        /** move one step */
        public MutableBlockPos func_189536_c(EnumFacing facing) {
            return func_189534_c(facing, 1);
        }

        /** move n steps */
        public MutableBlockPos func_189534_c(EnumFacing facing, int n) {
            return func_181079_c(x + facing.func_82601_c() * n, y + facing.func_96559_d() * n, z + facing.func_82599_e() * n);
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(x, y, z);
        }
    }
}
