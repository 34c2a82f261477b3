// Stand-in for Minecraft's EntityThrowable: a thrown thing (snowball, egg, pearl): it flies from its thrower, falls, slows in water, and hits the first thing in its way, a block it crosses (even one without a collision box, as cobwebs and grass) or the nearest entity before it (after Forge's impact event).
package net.minecraft.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class EntityThrowable extends Entity {
    /** thrower */
    protected EntityLivingBase field_70192_c;
    /** inGround */
    protected boolean field_174854_a;
    /** throwableShake */
    public int field_70191_b;
    /** throwerName */
    private String field_85053_h;
    private int ticksInAir;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        this.field_70192_c = thrower;
    }

    /** shoot: from the thrower's look, at the velocity, with the inaccuracy */
    public void func_184538_a(Entity thrower, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float x = -MathHelper.func_76126_a(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        float y = -MathHelper.func_76126_a((pitch + pitchOffset) * 0.017453292F);
        float z = MathHelper.func_76134_b(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        func_70186_c(x, y, z, velocity, inaccuracy);
        field_70159_w += thrower.field_70159_w;
        field_70179_y += thrower.field_70179_y;
        if (!thrower.field_70122_E)
            field_70181_x += thrower.field_70181_x;
    }

    /** shoot: along the direction */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x = x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        // Unlike vanilla, this does not turn the yaw and pitch to face the new motion.
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
        ticksInAir = 0;
    }

    /** onUpdate: flies and falls until it hits something */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70191_b > 0)
            --field_70191_b;
        // The ground flag is never checked here, so the stub has neither vanilla's stuck-in-ground
        // handling nor its despawn after 1200 ticks.
        ++ticksInAir;
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult ray = field_70170_p.func_147447_a(from, to, false, false, false);
        Vec3d end = ray != null ? ray.field_72307_f : to;
        List<Entity> near = field_70170_p.func_72839_b(this, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D));
        EntityLivingBase thrower = func_85052_h();
        Entity nearest = null;
        double nearestSq = Double.MAX_VALUE;
        for (Entity e : near)
            if (e.func_70067_L() && (e != thrower || ticksInAir >= 5)) {
                RayTraceResult crossed = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, end);
                double sq = crossed == null ? Double.MAX_VALUE : squared(from, crossed.field_72307_f);
                if (sq < nearestSq) {
                    nearest = e;
                    nearestSq = sq;
                }
            }
        if (nearest != null)
            ray = new RayTraceResult(nearest);
        if (ray != null && !ForgeEventFactory.onProjectileImpact(this, ray))
            func_70184_a(ray);
        if (field_70128_L)
            return;
        // Vanilla moves a throwable by adding its motion to its position, with no block collision.
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        float drag = func_70090_H() ? 0.8F : 0.99F;
        field_70159_w *= drag;
        // Vanilla exempts entities set to have no gravity and spawns bubbles in water; here
        // gravity always applies.
        field_70181_x = field_70181_x * drag - func_70185_h();
        field_70179_y *= drag;
    }

    private static double squared(Vec3d a, Vec3d b) {
        double dx = a.field_72450_a - b.field_72450_a, dy = a.field_72448_b - b.field_72448_b, dz = a.field_72449_c - b.field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getGravityVelocity */
    protected float func_70185_h() {
        return 0.03F;
    }

    /** onImpact */
    protected abstract void func_70184_a(RayTraceResult result);

    /** getThrower */
    @Nullable
    public EntityLivingBase func_85052_h() {
        if (field_70192_c == null && field_85053_h != null && !field_85053_h.isEmpty())
            for (Entity e : field_70170_p.field_72996_f)
                if (e instanceof EntityLivingBase && e.func_189512_bd().equals(field_85053_h))
                    field_70192_c = (EntityLivingBase) e;
        return field_70192_c;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        // Vanilla also saves the position and kind of block the thing sits in; the stub saves only
        // shake, ground flag and owner.
        nbt.func_74774_a("shake", (byte) field_70191_b);
        nbt.func_74774_a("inGround", (byte) (field_174854_a ? 1 : 0));
        if (field_70192_c != null)
            nbt.func_74778_a("ownerName", field_70192_c.func_189512_bd());
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        field_70191_b = nbt.func_74771_c("shake") & 255;
        field_174854_a = nbt.func_74771_c("inGround") == 1;
        field_85053_h = nbt.func_74779_i("ownerName");
        field_70192_c = null;
    }
}
