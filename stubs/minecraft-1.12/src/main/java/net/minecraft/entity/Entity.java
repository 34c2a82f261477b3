// Stand-in for Minecraft's Entity: a thing in a world with a place, a box and an identity.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Entity implements ICapabilityProvider, ICommandSender {
    private static int nextEntityID;

    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** isDead */
    public boolean field_70128_L;
    /** width, height */
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    /** ticksExisted */
    public int field_70173_aa;
    /** onGround */
    public boolean field_70122_E;
    /** isAirBorne */
    public boolean field_70160_al;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    /** prevRotationYaw, prevRotationPitch */
    public float field_70126_B, field_70127_C;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q, field_70167_r, field_70166_s;
    /** lastTickPosX, lastTickPosY, lastTickPosZ */
    public double field_70142_S, field_70137_T, field_70136_U;
    /** dimension */
    public int field_71093_bK;
    /** hurtResistantTime */
    public int field_70172_ad;
    /** isImmuneToFire */
    protected boolean field_70178_ae;
    protected EntityDataManager dataManager;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean inWeb;
    private int air = 300;
    /** Forge: drops made while this is set are kept in capturedDrops instead of spawned. */
    public boolean captureDrops;
    public java.util.ArrayList<EntityItem> capturedDrops = new java.util.ArrayList<>();
    /** fallDistance */
    public float field_70143_R;
    /** rand */
    protected Random field_70146_Z = new Random();
    private final int entityId = nextEntityID++;
    protected UUID field_96093_i = UUID.randomUUID();
    private String customName = "";
    private boolean sneaking;
    /** fire */
    private int field_190534_ay;
    private final NBTTagCompound customEntityData = new NBTTagCompound();

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null)
            this.field_71093_bK = world.field_73011_w.getDimension();
        this.dataManager = new EntityDataManager(this);
        // Unlike Forge, no EntityConstructing event is posted between entityInit and gathering
        // capabilities.
        func_70088_a();
        this.capabilities = ForgeEventFactory.gatherCapabilities(this);
    }

    /** Forge: the capability providers mods attached as the entity was made (AttachCapabilitiesEvent) */
    private final CapabilityDispatcher capabilities;

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** setWorld */
    public void func_70029_a(World world) {
        this.field_70170_p = world;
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

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        // Yaw and pitch are ignored here; vanilla also sets the rotation and the previous
        // position.
        func_70107_b(x, y, z);
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u + 0.5, field_70161_v);
    }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    /** getDistanceSq to a point */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getDistanceSq to a block */
    public double func_174831_c(BlockPos pos) {
        return func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** onUpdate, each tick */
    public void func_70071_h_() {
        // Burning only counts down here; vanilla's tick also deals 1 fire damage a second to a
        // non-immune entity and handles water, lava and portals.
        ++field_70173_aa;
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        if (field_190534_ay > 0)
            --field_190534_ay;
        if (field_70172_ad > 0)
            --field_70172_ad;
        inWeb = false;
    }

    /** setDead */
    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return field_96093_i;
    }

    /** getCachedUniqueIdString */
    public String func_189512_bd() {
        return field_96093_i.toString();
    }

    /** getName */
    public String func_70005_c_() {
        // Without a custom name this gives the class's simple name, where vanilla gives the
        // translated entity name.
        return func_145818_k_() ? customName : getClass().getSimpleName();
    }

    /** hasCustomName */
    public boolean func_145818_k_() {
        return !customName.isEmpty();
    }

    /** setCustomNameTag */
    public void func_96094_a(String name) {
        this.customName = name;
    }

    /** getDisplayName */
    public ITextComponent func_145748_c_() {
        // Plain text only; vanilla adds team formatting, a hover event and the UUID as insertion.
        return new TextComponentString(func_70005_c_());
    }

    /** sendMessage: plain entities ignore chat */
    public void func_145747_a(ITextComponent message) {
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** setFire */
    public void func_70015_d(int seconds) {
        // Here an immune entity is never set alight and fire protection doesn't shorten the time;
        // vanilla sets any entity's fire and lets fire protection cut it.
        if (!field_70178_ae)
            field_190534_ay = Math.max(field_190534_ay, seconds * 20);
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return !field_70178_ae && field_190534_ay > 0;
    }

    /** extinguish */
    public void func_70066_B() {
        field_190534_ay = 0;
    }

    /** onCollideWithPlayer: a player touches the entity */
    public void func_70100_b_(net.minecraft.entity.player.EntityPlayer player) {
    }

    /** fall */
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    /** attackEntityFrom */
    public boolean func_70097_a(DamageSource source, float amount) {
        // True for any hit that isn't blocked; vanilla's base entity returns false even then,
        // after marking its velocity changed.
        return !func_180431_b(source);
    }

    /** isEntityInvulnerable */
    public boolean func_180431_b(DamageSource source) {
        // Always false here; vanilla is true for an entity marked invulnerable unless the source
        // is the void or a creative player.
        return false;
    }

    /** canBeAttackedWithItem */
    public boolean func_70075_an() {
        return true;
    }

    /** isNonBoss */
    public boolean func_184222_aU() {
        return true;
    }

    /** getSoundCategory */
    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    /** Forge: whether the entity is of the spawn group's class */
    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        return type.func_75598_a().isInstance(this);
    }

    /** dropItem */
    public EntityItem func_145779_a(Item item, int size) {
        return func_70099_a(new ItemStack(item, size, 0), 0.0F);
    }

    /** entityDropItem: spawns the stack here, or keeps it while drops are captured */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b())
            return null;
        // No pickup delay is set here; vanilla gives the dropped item its default delay before
        // spawning it.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        if (captureDrops)
            capturedDrops.add(item);
        else
            field_70170_p.func_72838_d(item);
        return item;
    }

    /** Forge: the entity's own saved data */
    public NBTTagCompound getEntityData() {
        return customEntityData;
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


    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }


    /** move: moves by the amounts, stopping on solid blocks below */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        // Only downward motion meets a block, and only the one block at the target; vanilla
        // collides the whole box on all three axes.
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


    /** addVelocity */
    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }


    /** writeEntityToNBT */
    protected void func_70014_b(NBTTagCompound nbt) {
    }


    /** readEntityFromNBT */
    protected void func_70037_a(NBTTagCompound nbt) {
    }


    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }


    /** isInWater */
    public boolean func_70090_H() {
        // Only the block at the feet counts; vanilla uses a flag set each tick from water touching
        // the box.
        return field_70170_p != null && field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151586_h;
    }

    /** entityInit: registers the entity's tracked data */
    protected void func_70088_a() {
    }

    /** getDataManager */
    public EntityDataManager func_184212_Q() {
        return dataManager;
    }

    /** Forge: the entity's lasting id */
    public UUID getPersistentID() {
        return field_96093_i;
    }

    /** getCustomNameTag */
    public String func_95999_t() {
        return customName;
    }

    /** getDistanceSq to another entity */
    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** getDistance to a point */
    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    /** moveToBlockPosAndAngles: stands on the block's middle */
    public void func_174828_a(BlockPos pos, float yaw, float pitch) {
        func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, yaw, pitch);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    /** getLook: the unit vector the entity faces */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored; vanilla blends from last tick's rotation when it is not 1.
        float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
        double horizontal = Math.cos(pitch);
        return new Vec3d(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    /** getLookVec */
    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    /** getHorizontalFacing */
    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    /** isImmuneToFire */
    public boolean func_70045_F() {
        return field_70178_ae;
    }

    /** isWet: in water or out in the rain */
    public boolean func_70026_G() {
        BlockPos at = new BlockPos(this);
        return func_70090_H() || field_70170_p.func_175727_C(at) || field_70170_p.func_175727_C(at.func_177984_a());
    }

    /** isInLava */
    public boolean func_180799_ab() {
        return field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151587_i;
    }

    /** isInsideOfMaterial: the block at the entity's eyes is of the material */
    public boolean func_70055_a(Material material) {
        return field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v)).func_185904_a() == material;
    }

    /** isSprinting: the stand-in's entities walk */
    public boolean func_70051_ag() {
        return false;
    }

    /** setInWeb: slowed by a web this tick */
    public void func_70110_aj() {
        this.inWeb = true;
        this.field_70143_R = 0.0F;
    }

    /** getAir */
    public int func_70086_ai() {
        return air;
    }

    /** setAir */
    public void func_70050_g(int air) {
        this.air = air;
    }

    /** onKillCommand */
    public void func_174812_G() {
        func_70106_y();
    }

    /** getRidingEntity */
    @Nullable
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** isRiding */
    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    /** isBeingRidden */
    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    /** dismountRidingEntity */
    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    /** isOnSameTeam: the stand-in has no teams */
    public boolean func_184191_r(Entity other) {
        return false;
    }

    /** getEquipmentAndArmor: none but a living's */
    public Iterable<ItemStack> func_184209_aF() {
        return new ArrayList<>();
    }

    /** applyEnchantments: the target's thorns-like enchantments answer the attacker, and the attacker's act on the target */
    protected void func_174815_a(EntityLivingBase attacker, Entity target) {
        if (target instanceof EntityLivingBase)
            net.minecraft.enchantment.EnchantmentHelper.func_151384_a((EntityLivingBase) target, attacker);
        net.minecraft.enchantment.EnchantmentHelper.func_151385_b(attacker, target);
    }

    /** playSound at the entity, for those nearby */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        // Plays even for a silent entity; vanilla skips silent ones.
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, func_184176_by(), volume, pitch);
    }

    /** getExplosionResistance: how the block at a place stands up to the explosion the entity makes */
    public float func_180428_a(net.minecraft.world.Explosion explosion, World world, BlockPos pos, net.minecraft.block.state.IBlockState state) {
        return state.func_177230_c().getExplosionResistance(world, pos, this, explosion);
    }
}
