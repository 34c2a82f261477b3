// Stand-in for Minecraft's Entity: something placed in a level, with an id, a position, motion and the states the game reads (fire, water, freezing, air).
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidType;
import net.minecraft.nbt.CompoundTag;

public abstract class Entity implements ICapabilityProvider {
    public Level f_19853_;
    protected UUID uuid = UUID.randomUUID();
    @Nullable
    private final EntityType<?> type;
    /**
     * Entities start at y 64 here, unlike Minecraft, where a new entity starts at the origin.
     */
    private Vec3 position = new Vec3(0, 64, 0);
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed;
    private boolean inWater;
    private int ticksFrozen;
    /** onGround */
    public boolean f_19861_ = true;
    private boolean invisible;
    private int airSupply = 300;
    private int remainingFireTicks;
    @Nullable
    private FluidType inFluid;
    private boolean underFluid;

    protected Entity(Level level) {
        this(null, level);
    }

    protected Entity(@Nullable EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    /** level */
    public Level m_9236_() {
        return f_19853_;
    }

    /** getLevel */
    public Level m_20193_() {
        return f_19853_;
    }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() {
        return f_19853_ instanceof ServerLevel s ? s.getServer() : null;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        // With no type given and no registered class at or above this one, this gives null, unlike
        // Minecraft, where every entity has its type.
        return type != null ? type : EntityType.forClass(getClass());
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    /** getOnPos: the block under the entity */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** getBoundingBox: a box of about a player's size */
    public AABB m_20191_() {
        // The box is 0.6 wide and 1.8 high for every entity, unlike Minecraft, which sizes it from
        // the entity type's dimensions.
        return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + 1.8, m_20189_() + 0.3);
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        double dx = m_20185_() - px, dy = m_20186_() - py, dz = m_20189_() - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** discard */
    public void m_146870_() {
        removed = true;
        f_19853_.getEntities().remove(this);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        // Always false, unlike Minecraft, which reads the entity's sneaking flag.
        return false;
    }

    /** onGround */
    public boolean m_20096_() {
        return f_19861_;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** isCurrentlyGlowing */
    public boolean m_142038_() {
        // Always false, unlike Minecraft, where the Glowing effect or the glowing tag makes it
        // true.
        return false;
    }

    /** isInWaterOrRain */
    public boolean m_20070_() {
        return inWater || m_20069_();
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    /** Puts the entity in (or out of) a fluid; under it covers the eyes too. */
    public void setInFluid(@Nullable FluidType fluid, boolean under) {
        inFluid = fluid;
        underFluid = fluid != null && under;
    }

    /** Forge's isEyeInFluidType */
    public boolean isEyeInFluidType(FluidType fluid) {
        return underFluid && inFluid == fluid;
    }

    /** isInWater */
    public boolean m_20069_() {
        return inFluid != null && "water".equals(inFluid.toString());
    }

    /** isUnderWater */
    public boolean m_5842_() {
        return underFluid && m_20069_();
    }

    /** isInLava */
    public boolean m_20077_() {
        return inFluid != null && "lava".equals(inFluid.toString());
    }

    /** isEyeInFluid(tag): by the fluid tag's name, water or lava */
    public boolean m_204029_(TagKey<Fluid> tag) {
        return underFluid && inFluid != null && tag.location().m_135815_().equals(inFluid.toString());
    }

    /** isSwimming */
    public boolean m_6069_() {
        return m_5842_();
    }

    /** isVisuallySwimming */
    public boolean m_6067_() {
        return m_6069_();
    }

    /** getMaxAirSupply */
    public int m_6062_() {
        return 300;
    }

    /** getAirSupply */
    public int m_20146_() {
        return airSupply;
    }

    /** setAirSupply */
    public void m_20301_(int air) {
        airSupply = air;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        // Fire Protection armour does not shorten the burn here, unlike Minecraft.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** clearFire */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** getTicksFrozen */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** setTicksFrozen */
    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    /** getPercentFrozen: frozen ticks over the 140 it takes to freeze */
    public float m_146889_() {
        return Math.min(ticksFrozen, 140) / 140f;
    }

    /** sendSystemMessage: entities other than players ignore it */
    public void m_213846_(Component message) {
    }

    /** hurt: only living entities take damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Nullable
    private java.util.Map<net.minecraft.resources.ResourceLocation, net.minecraftforge.common.capabilities.ICapabilityProvider> attached;

    /** The capabilities mods attach (Forge's AttachCapabilitiesEvent, gathered on first ask). */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Forge gathers attached capabilities while the entity is constructed, but here the event
        // is first posted on this call, so a handler registered after construction still attaches.
        if (attached == null) {
            net.minecraftforge.event.AttachCapabilitiesEvent<Entity> gather = new net.minecraftforge.event.AttachCapabilitiesEvent<>(Entity.class, this);
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(gather);
            attached = gather.getCapabilities();
        }
        for (net.minecraftforge.common.capabilities.ICapabilityProvider provider : attached.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    private final CompoundTag persistentData = new CompoundTag();

    /** Forge's getPersistentData: data mods keep on the entity */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
