// Stand-in for Minecraft's Entity: something in the world with a position, a look direction and a box.
package net.minecraft.entity;

import net.minecraft.block.BlockState;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
    /** world */
    public World field_70170_p;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    private double x, y, z;
    private Vec3d motion = new Vec3d(0, 0, 0);
    /** fallDistance */
    public float field_70143_R;
    /** onGround */
    public boolean field_70122_E;
    private int fire;
    private boolean alive = true;
    private boolean sneaking;
    protected float width = 0.6F, height = 1.8F;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getPosX */
    public double func_226277_ct_() {
        return x;
    }

    /** getPosY */
    public double func_226278_cu_() {
        return y;
    }

    /** getPosZ */
    public double func_226281_cx_() {
        return z;
    }

    /** getPosition: the block the entity stands in. */
    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AxisAlignedBB getBoundingBox() {
        return new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getHorizontalFacing */
    public Direction func_174811_aO() {
        return Direction.fromAngle(field_70177_z);
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** getMotion */
    public Vec3d func_213322_ci() {
        return motion;
    }

    /** setMotion */
    public void func_213317_d(Vector3d motion) {
        this.motion = new Vec3d(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c);
    }

    /** setMotion */
    public void func_213293_j(double x, double y, double z) {
        this.motion = new Vec3d(x, y, z);
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return fire > 0 && !func_70045_F();
    }

    /** setFire: burn for the seconds given. */
    public void func_70015_d(int seconds) {
        fire = Math.max(fire, seconds * 20);
    }

    /** extinguish */
    public void func_70066_B() {
        fire = 0;
    }

    /** isImmuneToFire */
    public boolean func_70045_F() {
        return false;
    }

    /** attackEntityFrom: false when the entity takes no damage. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** fall: the entity hit the ground after falling the distance; takes no damage by default. */
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        return false;
    }

    /**
     * tick: burning counts down; the entity falls under gravity onto the block below (which takes
     * the fall and the landing), or walks on it and moves with its motion.
     */
    public void func_70071_h_() {
        if (fire > 0)
            fire--;
        BlockPos below = new BlockPos(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y - 0.2), MathHelper.func_76128_c(z));
        BlockState ground = field_70170_p.func_180495_p(below);
        boolean solid = !ground.isAir() && ground.func_185904_a().func_76230_c();
        if (field_70122_E && solid && motion.field_72448_b <= 0) {
            ground.func_177230_c().func_176199_a(field_70170_p, below, this);
            x += motion.field_72450_a;
            z += motion.field_72449_c;
            motion = new Vec3d(motion.field_72450_a * 0.6, 0, motion.field_72449_c * 0.6);
            return;
        }
        field_70122_E = false;
        double vy = motion.field_72448_b - 0.08;
        BlockPos landing = new BlockPos(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y + vy), MathHelper.func_76128_c(z));
        BlockState hit = field_70170_p.func_180495_p(landing);
        if (vy < 0 && !hit.isAir() && hit.func_185904_a().func_76230_c()) {
            field_70143_R += (float) (y - (landing.func_177956_o() + 1));
            y = landing.func_177956_o() + 1;
            motion = new Vec3d(motion.field_72450_a, vy, motion.field_72449_c);
            hit.func_177230_c().func_180658_a(field_70170_p, landing, this, field_70143_R);
            field_70143_R = 0;
            hit.func_177230_c().func_176216_a(field_70170_p, this);
            field_70122_E = func_213322_ci().field_72448_b <= 0;
            return;
        }
        if (vy < 0)
            field_70143_R -= (float) vy;
        x += motion.field_72450_a;
        y += vy;
        z += motion.field_72449_c;
        motion = new Vec3d(motion.field_72450_a, vy, motion.field_72449_c);
    }

    /** isAlive */
    public boolean func_70089_S() {
        return alive;
    }

    public void remove() {
        alive = false;
    }

    /** isSneaking */
    public boolean func_225608_bj_() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** doesEntityNotTriggerPressurePlate */
    public boolean func_145773_az() {
        return false;
    }
}
