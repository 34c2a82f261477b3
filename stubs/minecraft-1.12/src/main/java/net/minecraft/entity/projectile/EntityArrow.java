// Stand-in for Minecraft's EntityArrow: a flying arrow: shot with a speed and spread, it falls, sticks in blocks, and hurts the first living thing it reaches (after Forge's impact event).
package net.minecraft.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.common.util.Constants;

public abstract class EntityArrow extends Entity {
    /** Whether a player may pick the arrow up. */
    public enum PickupStatus {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        /** getByOrdinal */
        public static PickupStatus func_188795_a(int ordinal) {
            return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal];
        }
    }

    /** pickupStatus */
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    /** shootingEntity */
    public Entity field_70250_c;
    /** inGround */
    protected boolean field_70254_i;
    /** arrowShake */
    public int field_70249_b;
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean critical;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world, shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer)
            field_70251_a = PickupStatus.ALLOWED;
    }

    /** shoot: along the direction */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x = x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
    }

    /** onUpdate: flies, falls, and hits a living thing or a block */
    @Override
    public void func_70071_h_() {
        // Once stuck, the stub does nothing more per tick. Vanilla still counts the shake down,
        // frees the arrow if its block changes, and despawns it after 1200 ticks in the ground.
        super.func_70071_h_();
        if (field_70254_i)
            return;
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        Entity hit = null;
        List<Entity> near = field_70170_p.func_72839_b(this, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D));
        // Vanilla takes the nearest collidable entity on the path, living or not, and skips the
        // shooter only for its first five ticks. The stub takes the first living one listed and
        // always skips the shooter.
        for (Entity e : near)
            if (e instanceof EntityLivingBase && e != field_70250_c && e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to) != null) {
                hit = e;
                break;
            }
        BlockPos at = new BlockPos(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        RayTraceResult ray = null;
        if (hit != null)
            ray = new RayTraceResult(hit);
        else if (!field_70170_p.func_175623_d(at))
            ray = new RayTraceResult(RayTraceResult.Type.BLOCK, to, net.minecraft.util.EnumFacing.UP, at);
        if (ray != null && !ForgeEventFactory.onProjectileImpact(this, ray)) {
            func_184549_a(ray);
            return;
        }
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        // Vanilla uses 0.6 drag in water and drops gravity for arrows set to have none; here drag
        // and gravity never change.
        field_70159_w *= 0.99D;
        field_70181_x = field_70181_x * 0.99D - 0.05D;
        field_70179_y *= 0.99D;
    }

    /** onHit: hurts a living thing by the arrow's speed and damage, or sticks in the block */
    protected void func_184549_a(RayTraceResult ray) {
        Entity hit = ray.field_72308_g;
        if (hit != null) {
            float speed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            int amount = MathHelper.func_76143_f(speed * damage);
            if (critical)
                amount += field_70146_Z.nextInt(amount / 2 + 2);
            DamageSource source = DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c);
            if (hit.func_70097_a(source, amount)) {
                if (hit instanceof EntityLivingBase) {
                    EntityLivingBase living = (EntityLivingBase) hit;
                    if (knockbackStrength > 0) {
                        float h = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
                        if (h > 0.0F)
                            living.func_70024_g(field_70159_w * knockbackStrength * 0.6D / h, 0.1D, field_70179_y * knockbackStrength * 0.6D / h);
                    }
                    func_184548_a(living);
                }
                func_70106_y();
            } else {
                field_70159_w *= -0.1D;
                field_70181_x *= -0.1D;
                field_70179_y *= -0.1D;
            }
        } else {
            field_70254_i = true;
            field_70159_w = field_70181_x = field_70179_y = 0;
            field_70249_b = 7;
            critical = false;
        }
    }

    /** arrowHit: what the arrow does to a living thing it hurt */
    protected void func_184548_a(EntityLivingBase living) {
    }

    /** setDamage */
    public void func_70239_b(double damage) {
        this.damage = damage;
    }

    /** getDamage */
    public double func_70242_d() {
        return damage;
    }

    /** setKnockbackStrength */
    public void func_70240_a(int strength) {
        this.knockbackStrength = strength;
    }

    /** getIsCritical */
    public boolean func_70241_g() {
        return critical;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        nbt.func_74757_a("inGround", field_70254_i);
        nbt.func_74774_a("pickup", (byte) field_70251_a.ordinal());
        nbt.func_74780_a("damage", damage);
        nbt.func_74757_a("crit", critical);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        field_70254_i = nbt.func_74767_n("inGround");
        field_70251_a = PickupStatus.func_188795_a(nbt.func_74771_c("pickup"));
        if (nbt.func_150297_b("damage", Constants.NBT.TAG_ANY_NUMERIC))
            damage = nbt.func_74769_h("damage");
        critical = nbt.func_74767_n("crit");
    }
}
