// Stand-in for Minecraft's Entity: a thing in a world, with a position, a look, fire and Forge's custom data.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Entity implements ICommandSender, ICapabilityProvider {
    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    /** rand */
    protected Random field_70146_Z = new Random();
    /** Forge: drops made while this is set are kept in capturedDrops instead of spawned. */
    public boolean captureDrops;
    public ArrayList<EntityItem> capturedDrops = new ArrayList<>();
    private int fireTicks;
    private NBTTagCompound customEntityData;

    public Entity(World world) {
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        func_70088_a();
        func_70107_b(0, 0, 0);
        if (world != null)
            this.field_71093_bK = world.field_73011_w.getDimension();
        this.capabilities = ForgeEventFactory.gatherCapabilities(this);
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return 0.85F;
    }

    /** setFire, for that many seconds */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** isNonBoss */
    public boolean func_184222_aU() {
        return true;
    }

    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        return type.func_75598_a().isInstance(this);
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null)
            customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    /** dropItem */
    public EntityItem func_145779_a(Item item, int size) {
        return func_70099_a(new ItemStack(item, size, 0), 0.0F);
    }

    /** entityDropItem: spawns the stack here, or keeps it while drops are captured */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b() || field_70170_p == null)
            return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        item.func_174869_p();
        if (captureDrops)
            capturedDrops.add(item);
        else
            field_70170_p.func_72838_d(item);
        return item;
    }

    /** onUpdate: one tick */
    public void func_70071_h_() {
        func_70030_z();
    }

    /** prevPosX, prevPosY, prevPosZ, lastTickPosX, lastTickPosY, lastTickPosZ */
    public double field_70169_q, field_70167_r, field_70166_s, field_70142_S, field_70137_T, field_70136_U;
    /** prevRotationYaw, prevRotationPitch */
    public float field_70126_B, field_70127_C;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** onGround, isDead, preventEntitySpawning, isAirBorne, noClip, collidedHorizontally, inWater */
    public boolean field_70122_E, field_70156_m, field_70160_al, field_70145_X, field_70123_F;
    protected boolean field_70171_ac;
    /** width, height, fallDistance */
    public float field_70130_N = 0.6F, field_70131_O = 1.8F, field_70143_R;
    /** ticksExisted, hurtResistantTime, dimension */
    public int field_70173_aa, field_70172_ad, field_71093_bK;
    /** dataManager */
    protected EntityDataManager field_70180_af;
    private int entityId;
    private boolean immuneToFire, inWeb, sneaking, sprinting, invisible;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private UUID uniqueID = MathHelper.func_180182_a(field_70146_Z);
    private String customName = "";
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private CapabilityDispatcher capabilities;

    /** entityInit */
    protected void func_70088_a() {
    }

    /** readEntityFromNBT */
    protected void func_70037_a(NBTTagCompound nbt) {
    }

    /** writeEntityToNBT */
    protected void func_70014_b(NBTTagCompound nbt) {
    }

    /** writeToNBT: position, motion, rotation, state and the entity's own data */
    public NBTTagCompound func_189511_e(NBTTagCompound nbt) {
        nbt.func_74780_a("PosX", field_70165_t);
        nbt.func_74780_a("PosY", field_70163_u);
        nbt.func_74780_a("PosZ", field_70161_v);
        nbt.func_74780_a("MotionX", field_70159_w);
        nbt.func_74780_a("MotionY", field_70181_x);
        nbt.func_74780_a("MotionZ", field_70179_y);
        nbt.func_74776_a("Yaw", field_70177_z);
        nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74777_a("Fire", (short) fireTicks);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_74768_a("Dimension", field_71093_bK);
        nbt.func_74778_a("UUID", uniqueID.toString());
        if (!customName.isEmpty())
            nbt.func_74778_a("CustomName", customName);
        if (customEntityData != null)
            nbt.func_74782_a("ForgeData", customEntityData);
        func_70014_b(nbt);
        return nbt;
    }

    /** readFromNBT */
    public void func_70020_e(NBTTagCompound nbt) {
        func_70107_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"));
        field_70159_w = nbt.func_74769_h("MotionX");
        field_70181_x = nbt.func_74769_h("MotionY");
        field_70179_y = nbt.func_74769_h("MotionZ");
        field_70177_z = nbt.func_74760_g("Yaw");
        field_70125_A = nbt.func_74760_g("Pitch");
        field_70143_R = nbt.func_74760_g("FallDistance");
        fireTicks = nbt.func_74765_d("Fire");
        field_70122_E = nbt.func_74767_n("OnGround");
        field_71093_bK = nbt.func_74762_e("Dimension");
        if (nbt.func_150297_b("UUID", 8))
            uniqueID = UUID.fromString(nbt.func_74779_i("UUID"));
        customName = nbt.func_74779_i("CustomName");
        if (nbt.func_150297_b("ForgeData", 10))
            customEntityData = nbt.func_74775_l("ForgeData");
        func_70037_a(nbt);
    }

    /** onEntityUpdate: one tick of ageing, burning and movement */
    public void func_70030_z() {
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
        if (field_70172_ad > 0)
            field_70172_ad--;
        if (fireTicks > 0) {
            if (!immuneToFire && fireTicks % 20 == 0)
                func_70097_a(DamageSource.field_76370_b, 1.0F);
            fireTicks--;
        }
        if (field_70163_u < -64.0D)
            func_70106_y();
    }

    /** move: moves by the amounts, stopping on solid blocks below */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        double targetY = field_70163_u + y;
        boolean landed = false;
        if (y < 0 && field_70170_p != null) {
            BlockPos below = new BlockPos(field_70165_t + x, targetY, field_70161_v + z);
            IBlockState state = field_70170_p.func_180495_p(below);
            AxisAlignedBB box = state.func_185890_d(field_70170_p, below);
            if (box != null && targetY < below.func_177956_o() + box.field_72337_e) {
                targetY = below.func_177956_o() + box.field_72337_e;
                landed = true;
            }
        }
        func_70107_b(field_70165_t + x, targetY, field_70161_v + z);
        field_70122_E = landed;
        if (landed) {
            field_70181_x = 0;
            if (field_70143_R > 0)
                func_180430_e(field_70143_R, 1.0F);
            field_70143_R = 0;
        } else if (y < 0) {
            field_70143_R -= (float) y;
        }
    }

    /** fall */
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    /** getServer */
    @Nullable
    public MinecraftServer func_184102_h() {
        return net.minecraftforge.fml.common.FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** setEntityId */
    public void func_145769_d(int id) {
        this.entityId = id;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return uniqueID;
    }

    /** getCachedUniqueIdString */
    public String func_189512_bd() {
        return uniqueID.toString();
    }

    public UUID getPersistentID() {
        return uniqueID;
    }

    /** onKillCommand */
    public void func_174812_G() {
        func_70106_y();
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** attackEntityFrom: plain entities take no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return !func_180431_b(source);
    }

    /** isEntityInvulnerable */
    public boolean func_180431_b(DamageSource source) {
        return false;
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    /** setPositionAndRotation */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        func_70012_b(x, y, z, yaw, pitch);
    }

    /** moveToBlockPosAndAngles */
    public void func_174828_a(BlockPos pos, float yaw, float pitch) {
        func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, yaw, pitch);
    }

    /** setRotation */
    protected void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
    }

    /** getPositionVector */
    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    /** setEntityBoundingBox */
    public void func_174826_a(AxisAlignedBB box) {
        this.boundingBox = box;
    }

    /** getLookVec */
    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    /** getLook: the unit vector the entity faces */
    public Vec3d func_70676_i(float partialTicks) {
        float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getHorizontalFacing */
    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getDistanceSq */
    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** getDistanceSq */
    public double func_174818_b(BlockPos pos) {
        return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getDistance */
    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    /** getDistance */
    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    /** addVelocity */
    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }

    /** extinguish */
    public void func_70066_B() {
        fireTicks = 0;
    }

    /** isImmuneToFire */
    public boolean func_70045_F() {
        return immuneToFire;
    }

    /** Host: fire-proofs the entity, as its kind does. */
    protected void setImmuneToFire() {
        immuneToFire = true;
    }

    /** isInsideOfMaterial: the block at the eyes is of the material */
    public boolean func_70055_a(Material material) {
        return field_70170_p != null && field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v)).func_185904_a() == material;
    }

    /** isInWater */
    public boolean func_70090_H() {
        return field_70170_p != null && field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151586_h;
    }

    /** isInLava */
    public boolean func_180799_ab() {
        return field_70170_p != null && field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151587_i;
    }

    /** isWet: in water, or in rain under open sky */
    public boolean func_70026_G() {
        return func_70090_H() || field_70170_p != null && field_70170_p.func_175727_C(new BlockPos(this).func_177984_a());
    }

    /** setInWeb */
    public void func_70110_aj() {
        inWeb = true;
        field_70143_R = 0.0F;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        return sprinting;
    }

    /** setSprinting */
    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** isInvisible */
    public boolean func_82150_aj() {
        return invisible;
    }

    /** setInvisible */
    public void func_82142_c(boolean invisible) {
        this.invisible = invisible;
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }

    /** isRiding */
    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    /** getRidingEntity */
    @Nullable
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** startRiding */
    public boolean func_184220_m(Entity mount) {
        if (ridingEntity != null)
            func_184210_p();
        ridingEntity = mount;
        mount.passengers.add(this);
        return true;
    }

    /** dismountRidingEntity */
    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    /** isBeingRidden */
    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    /** getPassengers */
    public List<Entity> func_184188_bt() {
        return passengers;
    }

    /** getSoundCategory */
    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    /** getName */
    @Override
    public String func_70005_c_() {
        if (func_145818_k_())
            return customName;
        ResourceLocation id = EntityList.func_191301_a(this);
        return "entity." + (id == null ? "generic" : id.func_110623_a()) + ".name";
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }

    /** hasCustomName */
    public boolean func_145818_k_() {
        return !customName.isEmpty();
    }

    /** getCustomNameTag */
    public String func_95999_t() {
        return customName;
    }

    /** setCustomNameTag */
    public void func_96094_a(String name) {
        customName = name == null ? "" : name;
    }

    /** getDataManager */
    public EntityDataManager func_184212_Q() {
        return field_70180_af;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capabilities != null && capabilities.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", x=" + field_70165_t + ", y=" + field_70163_u + ", z=" + field_70161_v + "]";
    }
}
