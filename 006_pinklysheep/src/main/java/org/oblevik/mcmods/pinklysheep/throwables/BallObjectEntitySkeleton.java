/*
 * Base class for thrown ball projectiles. Its constructors aim the ball either from a thrower or
 * from a dispenser. Per-throw ProjectileTweaks travel in a synced data entry, while the
 * machine-launched and large flags travel through both saved NBT and spawn data. On impact,
 * func_70184_a asks the subclass's doSplat whether the ball stops; when it does on the server, a
 * splat status byte is sent, and func_70103_a turns that byte into item particles on the client.
 * The remaining helpers are building blocks for doSplat: damage credit under ghost tweaks,
 * headshot and knockback rules, equipment drops, and checks that break glass, torches, webs or
 * vines, press buttons and levers, or spot TNT.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockVine;
import net.minecraft.block.BlockWeb;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.common.registry.IThrowableEntity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.potions.EffectsHelper;

/** Skeleton class for throwable balls. 
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public abstract class BallObjectEntitySkeleton extends EntityThrowable implements IThrowableEntity, IEntityAdditionalSpawnData {

    /**
     * Default value registered for TWEAKS; an empty compound is what getTweaks loads when no
     * tweaks were ever stored.
     */
    private static final NBTTagCompound EMPTY_NBT = new NBTTagCompound();
    /**
     * Synced data entry holding the tweaks as NBT, so client copies of the ball read the same
     * values the server set.
     */
    private static final DataParameter<NBTTagCompound> TWEAKS = EntityDataManager.func_187226_a(BallObjectEntitySkeleton.class, DataSerializers.field_192734_n);

    /**
     * Keys in saved NBT; loading checks or tolerates their absence, so data saved without them
     * falls back to default tweaks and false flags.
     */
    private static final String _NBT_TWEAKS = "Tweaks";  
    private static final String _NBT_MACHINE_LAUNCHED = "MachineLaunch";  
    private static final String _NBT_LARGE = "Large";  

    protected static final int _5SECS = 5;
    protected static final int _15SECS = 15;

    /**
     * Status byte sent by func_70184_a and matched in func_70103_a; both sides must agree on this
     * value.
     */
    static final byte _SPLATTED_STATE_ID = (byte)3;
    static final float _TNT_HIT_STRENGTH = 2.0f;

    /**
     * Set by setHeadingFromDispenser or restored from NBT and spawn data; it shortens the lifetime
     * and subclasses may read it to change velocity.
     */
    protected boolean _isMachineLaunched = false;
    /**
     * Restored from NBT and spawn data; subclasses read it through isLarge().
     */
    protected boolean _isLarge = false;

    protected BallObjectEntitySkeleton(World world) { super(world);  }

    /**
     * When delayHeading is true the ball is neither aimed nor marked machine-launched until the
     * caller runs setHeadingFromDispenser itself.
     */
    protected BallObjectEntitySkeleton(World world, double x, double y, double z,
                                       double accelX, double accelY, double accelZ,
                                       boolean delayHeading) {
        super(world,x,y,z);
        if (!delayHeading) setHeadingFromDispenser(accelX, accelY, accelZ);
    }

    /**
     * Tweaks are stored before aiming; the heading uses the passed tweaks directly, wrapped by
     * ProjectileTweaks.safe so a null argument is still accepted.
     */
    protected BallObjectEntitySkeleton(World world, EntityLivingBase thrower, @Nullable ProjectileTweaks tweaks, boolean delayHeading) {
        super(world, thrower);
        if (tweaks!=null)
            setTweaks(tweaks);
        if (!delayHeading)
            setHeadingFromThrower(thrower, ProjectileTweaks.safe(tweaks));
    }

    protected BallObjectEntitySkeleton(World world, EntityLivingBase thrower, @Nullable ProjectileTweaks tweaks) {
        this(world, thrower, tweaks, false);
    }

    /**
     * Registers the TWEAKS entry with its empty default so later reads and writes of that key have
     * an entry to work on.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        func_184212_Q().func_187214_a(TWEAKS, EMPTY_NBT);
    }

    /** Convenience method that copies the tweaks into the entity's data manager so it will automatically be synchronized with the client. */
    public void setTweaks(@Nonnull ProjectileTweaks tweaks) {
        // Only enabled tweaks are written, so passing disabled tweaks leaves any earlier stored
        // value in place.
        if (tweaks!=null && tweaks.isEnabled()) {
            func_184212_Q().func_187227_b(TWEAKS, tweaks.writeToNBT(new NBTTagCompound()));
            func_184212_Q().func_187217_b(TWEAKS);
        }
    }

    @Nonnull
    public ProjectileTweaks getTweaks() {
        // Builds a new ProjectileTweaks from the synced NBT on every call; with nothing stored it
        // loads from the empty default compound.
        return ProjectileTweaks.loadFrom(func_184212_Q().func_187225_a(TWEAKS));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // Saved tweaks go through setTweaks, so absent or disabled ones leave the default; each
        // flag is overwritten only when its key exists, otherwise it keeps false.
        super.func_70037_a(compound);
        setTweaks(ProjectileTweaks.loadFrom(compound.func_74775_l(_NBT_TWEAKS)));
        if (compound.func_74764_b(_NBT_MACHINE_LAUNCHED))
            _isMachineLaunched = compound.func_74767_n(_NBT_MACHINE_LAUNCHED);
        if (compound.func_74764_b(_NBT_LARGE))
            _isLarge = compound.func_74767_n(_NBT_LARGE);
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        // Must read in the same order writeSpawnData writes: machine-launched first, then large.
        _isMachineLaunched = additionalData.readBoolean();
        _isLarge = additionalData.readBoolean();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        ProjectileTweaks tweaks = getTweaks();
        // Tweaks are saved only when enabled, consistent with setTweaks ignoring disabled ones on
        // load.
        if (tweaks.isEnabled())
            compound.func_74782_a(_NBT_TWEAKS, tweaks.writeToNBT(new NBTTagCompound()));
        compound.func_74757_a(_NBT_MACHINE_LAUNCHED, _isMachineLaunched);
        compound.func_74757_a(_NBT_LARGE, _isLarge);
    }

    @Override
    public void writeSpawnData(ByteBuf additionalData) {
        additionalData.writeBoolean(_isMachineLaunched);
        additionalData.writeBoolean(_isLarge);
    }

    public void setHeadingFromThrower(EntityLivingBase thrower, @Nonnull ProjectileTweaks tweaks) {
        // Passes a zero offset plus getVelocity and getInaccuracy, which subclasses may override,
        // to the shared VanillaSlingables aiming.
        VanillaSlingables.setHeadingFromThrower(this, thrower, 0f, getVelocity(), getInaccuracy(), tweaks);
    }

    public void setHeadingFromDispenser(double ax, double ay, double az) {
        // The flag is set before aiming because subclasses whose getVelocity depends on
        // _isMachineLaunched are queried in the very next call.
        _isMachineLaunched = true;
        func_70186_c(ax, ay, az, getVelocity(), getInaccuracy());
    }

    protected int getMaxLifeTicks() {
        // Example: a dispenser-launched ball lives 7 seconds and a thrown one 10, each scaled to
        // ticks by the multiplier.
        return (_isMachineLaunched?7:10)*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();    //20 ticks == 1 secs
    }

    protected float func_70185_h() {
        return 0.03f;
    }

    protected float getVelocity() {
        return 1.0f;
    }

    protected float getInaccuracy() {
        return 2.0f;
    }

    protected boolean isLarge() {
        return this._isLarge;
    }

    /**
     * Non-living entities are ignored, leaving the current thrower unchanged.
     */
    public void setThrower(Entity e) { if (e instanceof EntityLivingBase) field_70192_c = (EntityLivingBase)e; }

    @Nullable
    protected abstract Item getParticleRepresentive();
    /**
     * Returns whether the ball stops at this target; it is called on both sides, with server_side
     * telling which one.
     */
    protected abstract boolean doSplat(RayTraceResult target, boolean server_side);
    protected void func_70184_a(RayTraceResult target) {
        boolean server_side = MinecraftGlue.isaServerWorld(func_130014_f_());
        boolean stop = doSplat(target, server_side);
        // Removal and the splat signal happen only on the server; when getParticleRepresentive is
        // null the ball is removed without the status byte, so no client particles appear.
        if (stop && server_side) {
            Item splatParticleItem = getParticleRepresentive();
            if (splatParticleItem!=null)
                this.func_130014_f_().func_72960_a(this, _SPLATTED_STATE_ID);
            func_70106_y();
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The lifetime check runs after the inherited tick and removes the ball once
        // field_70173_aa passes getMaxLifeTicks().
        if (this.field_70173_aa > getMaxLifeTicks())
            this.func_70106_y();
    }

    @SideOnly(Side.CLIENT)
    public void func_70103_a(byte id) {
        // Draws eight item-crack particles of the representative item at the ball; each velocity
        // component is (nextFloat-0.5)*0.08, so it lies in [-0.04, 0.04).
        if (id == _SPLATTED_STATE_ID) {
            Item splatParticleItem = getParticleRepresentive();
            if (splatParticleItem==null)
                return;
            double spread = 0.08d;
            // The particle type takes the item's numeric id as its extra argument.
            int splatItemId = Item.func_150891_b(splatParticleItem);
            final World lworld = func_130014_f_();
            for (int i = 0; i < 8; i++)
                lworld.func_175688_a(EnumParticleTypes.ITEM_CRACK, field_70165_t, field_70163_u, field_70161_v,
                                     (this.field_70146_Z.nextFloat()-0.5d)*spread, (this.field_70146_Z.nextFloat()-0.5d)*spread, (this.field_70146_Z.nextFloat()-0.5d)*spread,
                                     new int[]{ splatItemId });
        }
    }

    /**
     * True only when a real player's own ball hits that same player; hits on other entities, or
     * throws by non-players, give false.
     */
    protected boolean isSelfInflictedDamage(RayTraceResult raytrace) {
        //did a real player hit themselves with their own throw?
        return raytrace.field_72308_g!=null && MinecraftGlue.isRealPlayer(raytrace.field_72308_g) && raytrace.field_72308_g==func_85052_h();
    }

    /**
     * Under enabled ghost tweaks a player thrower is replaced by null, so damage is credited to no
     * living thrower; any other thrower passes through unchanged.
     */
    protected final EntityLivingBase getDamageThrower(EntityLivingBase thrower, @Nonnull ProjectileTweaks tweaks) {
        EntityLivingBase out_thrower = thrower;
        if (tweaks.isEnabled() && tweaks.asGhost() && thrower instanceof EntityPlayer)
            out_thrower = null;
        return out_thrower; 
    }

    /**
     * Same rule as getDamageThrower, but it substitutes the ball itself instead of null.
     */
    protected final Entity getDamageThrowerOrThis(Entity thrower, @Nonnull ProjectileTweaks tweaks) {
        Entity out_thrower = thrower;
        if (tweaks.isEnabled() && tweaks.asGhost() && thrower instanceof EntityPlayer)
            out_thrower = this;
        return out_thrower; 
    }

    /**
     * Skipped only under enabled ghost tweaks, mirroring getDamageThrower, so ghost throws never
     * reach func_174815_a.
     */
    protected final void applyEnchantments(EntityLivingBase thrower, Entity entityHit, @Nonnull ProjectileTweaks tweaks) {
        if (!tweaks.isEnabled() || !tweaks.asGhost())
            func_174815_a(thrower, entityHit);
    }

    /**
     * Spawns two particles per call at random offsets around the ball, each with the given motion.
     */
    public void makeTrail(EnumParticleTypes particleType, double dx, double dy, double dz) {
        final World lworld = func_130014_f_();
        // A null type falls back to TOTEM.
        if (particleType==null)
            particleType = EnumParticleTypes.TOTEM;
        for (int i = 0; i < 2; ++i) {
            // Each offset is 0.5 times the difference of two random doubles, so it stays within
            // 0.5 either side; for example, 0.9 and 0.1 give +0.4.
            final double x = this.field_70165_t + 0.5d*(field_70146_Z.nextDouble()-field_70146_Z.nextDouble());
            final double y = this.field_70163_u + 0.5d*(field_70146_Z.nextDouble()-field_70146_Z.nextDouble());
            final double z = this.field_70161_v + 0.5d*(field_70146_Z.nextDouble()-field_70146_Z.nextDouble());
            lworld.func_175688_a(particleType, x, y, z, dx, dy, dz, 0);
        }
    }

    public final void makeTrail(EnumParticleTypes particleType) {
        makeTrail(particleType, 0.0d,0.0d,0.0d);
    }

    /**
     * Returns TRUE when a real player thrower passes the edit check with a whiff stack, and null
     * otherwise; it never returns FALSE. Break effects play on both sides, but the block is
     * removed only on the server.
     */
    protected Boolean destroyAlterableBlock(RayTraceResult raytrace, boolean server_side) {
        Boolean altered = null;
        final BlockPos hitpos = raytrace.func_178782_a();
        final EntityPlayer player = MinecraftGlue.getPlayerOrNull(func_85052_h());        // only real players
        if (player!=null) {
            if (player.func_175151_a(hitpos, raytrace.field_178784_b, new ItemStack(PinklyItems.whiff))) {
                final World lworld = func_130014_f_();
                altered = true;
                MinecraftGlue.Effects.playThisBlockBreak(lworld, hitpos, lworld.func_180495_p(hitpos).func_177230_c());
                if (server_side) {
                    lworld.func_175698_g(hitpos);
                }
            }
        }
        return altered;
    }

    /** @return NULL: no changes, TRUE: did something permanent like breaking a block or triggering a lever, FALSE: thrower may alter the block but nothing changed */
    @Nullable
    protected Boolean checkImpactWithAlterableBlock(final RayTraceResult raytrace, final boolean server_side, final boolean trigger, final boolean large) {
        // altered stays null unless a real player thrower passes the whiff edit check on glass or
        // circuits; after that, FALSE means allowed but untouched and TRUE means a block changed.
        Boolean altered = null;
        final World lworld = func_130014_f_();
        final BlockPos hitpos = raytrace.func_178782_a();
        final IBlockState hit = lworld.func_180495_p(hitpos);
        final Material material = hit.func_185904_a();
        if (material==MinecraftGlue.Material_glass || material==MinecraftGlue.Material_circuits) {
            //only players allowed to edit the block with a whiff can alter it
            final EntityPlayer player = MinecraftGlue.getPlayerOrNull(func_85052_h());
            if (player!=null) {          // only real players
                if (player.func_175151_a(hitpos, raytrace.field_178784_b, new ItemStack(PinklyItems.whiff))) {
                    altered = false;
                    final float hardness = hit.func_185887_b(lworld, hitpos);
                    // Glass shatters only with hardness in [0, 1) and a collision box other than
                    // Block.field_185506_k.
                    if (material==MinecraftGlue.Material_glass && hardness>=0 && hardness<1.0f && hit.func_185890_d(lworld, hitpos)!=Block.field_185506_k) {
                        MinecraftGlue.Effects.playThisBlockBreak(lworld, hitpos, hit.func_177230_c());
                        if (server_side) {
                            // Drops are gathered while the state still exists; only if removal
                            // succeeds is one of them picked at random, so three possible drops
                            // yield just one.
                            NonNullList<ItemStack> drops = NonNullList.func_191196_a();
                            hit.func_177230_c().getDrops(drops, lworld, hitpos, hit, 0);
                            if (lworld.func_175698_g(hitpos)) {
                                if (!drops.isEmpty()) {
                                    //only drop one of the drops
                                    Block.func_180635_a(lworld, hitpos, drops.get(field_70146_Z.nextInt(drops.size())));
                                }
                            }
                        }
                        altered = true;
                    }
                    else if (material==MinecraftGlue.Material_circuits && trigger && (hit.func_177230_c() instanceof BlockButton || hit.func_177230_c() instanceof BlockLever)) {
                        // Buttons and levers react only when trigger is set; on the server they
                        // are activated with a null player, the main hand and the hit vector cast
                        // to floats.
                        if (server_side)
                            hit.func_177230_c().func_180639_a(lworld, hitpos, hit, null, EnumHand.MAIN_HAND, raytrace.field_178784_b, (float)raytrace.field_72307_f.field_72450_a, (float)raytrace.field_72307_f.field_72448_b, (float)raytrace.field_72307_f.field_72449_c);
                        altered = true;
                    }
                    else if (material==MinecraftGlue.Material_circuits && hit.func_177230_c() instanceof BlockTorch) {
                        MinecraftGlue.Effects.playThisBlockBreak(lworld, hitpos, hit.func_177230_c());
                        if (server_side)
                            lworld.func_175698_g(hitpos);
                        altered = true;
                    }
                }
            }
        }   
        // Webs are checked apart from the glass and circuits branch and only for large balls; the
        // destroyAlterableBlock result replaces altered, so it ends up TRUE or null.
        if (material==MinecraftGlue.Material_web && large && hit.func_177230_c() instanceof BlockWeb) {
            altered = destroyAlterableBlock(raytrace,server_side);
        }
        return altered;
    }

    /** @return NULL: no changes, TRUE: vines were destroyed */
    @Nullable
    protected Boolean checkImpactWithBreakableVines(final RayTraceResult raytrace, final boolean server_side, final boolean trigger, final boolean large) {
        Boolean altered = null;
        // Only block hits count; any other hit returns null. Vines go through
        // destroyAlterableBlock, so the same real-player whiff check applies.
        if (raytrace.field_72313_a==RayTraceResult.Type.BLOCK) {
            final IBlockState hit = func_130014_f_().func_180495_p(raytrace.func_178782_a());
            if (hit.func_185904_a()==MinecraftGlue.Material_vine && hit.func_177230_c() instanceof BlockVine) {
                altered=destroyAlterableBlock(raytrace,server_side);
            }
        }
        return altered;
    }

    /** @return TRUE: hit block is TNT or otherwise detonatable, FALSE: nothing detonatable was hit */
    protected boolean checkImpactWithDetonatableBlock(final RayTraceResult raytrace, final boolean server_side) {
        boolean shhboom = false;
        if (raytrace.field_72313_a==RayTraceResult.Type.BLOCK) {
            final IBlockState hit = func_130014_f_().func_180495_p(raytrace.func_178782_a());
            // A block counts when its material is TNT or the mod integration reports it
            // detonatable; non-block hits give false.
            if (hit.func_185904_a()==MinecraftGlue.Material_tnt || MinecraftGlue.ModIntegration.isDetonateable(hit.func_177230_c()))
                shhboom = true;
        }
        return shhboom;
    }

    protected final static void blowThisUp(final World world, final IBlockState hit, final BlockPos hitpos) {
        //touch the block with a burning arrow to set it off
        EntityTippedArrow arrow = new EntityTippedArrow(world, hitpos.func_177958_n(), hitpos.func_177956_o(), hitpos.func_177952_p());
        // The arrow sits at the block's integer coordinates, is lit for _5SECS, is handed to the
        // block's func_180634_a and is then removed.
        arrow.func_70015_d(_5SECS);
        hit.func_177230_c().func_180634_a(world, hitpos, hit, arrow);
        arrow.func_70106_y();
    }

    protected int computeFinalDamageForHardProjectile(ProjectileTweaks tweaks, float base_damage) {
        // Without enabled tweaks, base_damage is used as is; with them, it is scaled by
        // func_76133_a over the sum of the squared motion fields, and func_76143_f turns the
        // product into an int. Example: a factor of 1.5 on base 4 gives 6.
        float factor = 1.0f; //1 required velocity multiplier; 
        if (tweaks.isEnabled()) {
            factor = MathHelper.func_76133_a(this.field_70159_w*this.field_70159_w+this.field_70181_x*this.field_70181_x+this.field_70179_y*this.field_70179_y); 
        }
        final int final_damage = MathHelper.func_76143_f((double)factor*base_damage);
        return final_damage; 
    }

    protected boolean isHeadshot(@Nullable Entity hitEntity) {
        if (hitEntity==null)
            return false;
        // Slimes always count; otherwise the ball's field_70163_u must lie strictly between
        // height/7 below and height/2 above the target's eye level. Example: height 1.8 and eye
        // height 1.6 give a window of about 1.34 to 2.5 above the target's field_70163_u.
        if (MinecraftGlue.NPE.isaSlime(hitEntity, true))  // colliding with inner slime is also a headshot
            return true;
        final float eyeHeight = hitEntity.func_70047_e();
        final float height = hitEntity.field_70131_O;
        final float minY = (float)(hitEntity.field_70163_u + eyeHeight - height/7.0f);
        final float maxY = (float)(hitEntity.field_70163_u + eyeHeight + height/2.0f);
        return this.field_70163_u>minY && this.field_70163_u<maxY;
    }

    protected final boolean isHeadshot(@Nonnull RayTraceResult raytrace) {
        return isHeadshot(raytrace.field_72308_g);
    }

    protected final void applyKnockback(EntityLivingBase to, int min_kb, @Nullable ProjectileTweaks tweaks) { 
        if (tweaks==null)
            tweaks = getTweaks();
        // Knockback is the larger of min_kb and the enabled tweaks' knockbackStrength: min 1 with
        // strength 3 gives 3, and with tweaks disabled it stays 1. The last argument tells
        // VanillaSlingables whether a minimum was asked for.
        int kb = min_kb;
        if (tweaks.isEnabled() && tweaks.knockbackStrength>kb)
            kb = tweaks.knockbackStrength;
        VanillaSlingables.applyKnockbackConditional(this, kb, min_kb>0, to); 
    }

    protected final static void maybeDropSomeEquipment(EntityLivingBase hit, float chance) {
        // A single roll against chance decides whether anything drops; chance 0.25 drops on about
        // a quarter of hits. Non-players go through EffectsHelper; players lose one item from a
        // random slot of their item handler seen from the UP face, unless func_184585_cz() is
        // true.
        if (hit.func_70681_au().nextFloat()<chance) {
            if (!MinecraftGlue.isaPlayer(hit))
                EffectsHelper.maybeDropSomeEquipment(hit);
            else {
                if (!hit.func_184585_cz()) {
                    IItemHandler inventory = hit.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
                    if (inventory!=null && inventory.getSlots()>0) {
                        int slotindex = hit.func_70681_au().nextInt(inventory.getSlots());
                        ItemStack drop = inventory.extractItem(slotindex, 1, false);
                        if (!MinecraftGlue.ItemStacks_isEmpty(drop)) {                //redundant but just in case...
                            hit.func_70099_a(drop, 0f);
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public Entity getThrower() {
        // Exposes the inherited thrower to satisfy IThrowableEntity.
        return super.func_85052_h();
    }
}
