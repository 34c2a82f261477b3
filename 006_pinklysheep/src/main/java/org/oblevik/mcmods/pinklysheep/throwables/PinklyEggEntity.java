/*
 * A thrown egg projectile that copies its type (meta), efficiency factor, corrupted flag and
 * boss-killer flag from the item stack that launched it. On impact, doSplat decides whether the
 * egg stops. It damages the entity hit through doDamage, may blow up a mob spawner, and when
 * powered it spreads damage to nearby unfriendly entities. A harmless server-side hit on a
 * non-living target may instead hatch a pink lamb, a mooshroom calf or chicks. The same fields are
 * written to NBT and to spawn data so saved and client copies match, and _barren is rederived from
 * _meta on every load.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import io.netty.buffer.ByteBuf;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkUtils;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;
import org.oblevik.mcmods.pinklysheep.fluids.RainbowSlurryBlock;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Thrown custom egg type.
 *
 * @see PinklyEgg#getEfficiencyFactor(ItemStack) determining efficiency factor
 */
public class PinklyEggEntity extends BallObjectEntitySkeleton implements IEntityAdditionalSpawnData, IMultiTypeEntity
{
    /**
     * Durations handed as plain counts to the potion helpers; the names read as seconds.
     */
    private static final int _10SECS = 10;
    private static final int _15SECS = 15;
    private static final int _1MIN = 60;
    /**
     * Upper clamp for the boss damage multiplier in doDamage: one more than the value func_77325_b
     * returns on MinecraftGlue.Enchantment_power.
     */
    private static final int _MAX_BOSS_DSPREAD_AMPLIFIER = MinecraftGlue.Enchantment_power.func_77325_b()+1;
    /**
     * Damage type name shared by the endermite-attributed and witch damage sources.
     */
    private static final String _MAGIC_R_US = "indirectMahjic";

    /**
     * NBT keys shared by the write and read methods below; renaming one breaks loading of existing
     * saves.
     */
    private static final String TYPE = "Type";
    private static final String CORRUPTED = "Corrupted";
    private static final String EFF = "Efficiency";
    private static final String BKFLAG = "BossKiller";

    /**
     * World-only constructor; fields keep their defaults (barren, meta 0, efficiency 1, corrupted
     * unknown) until NBT or spawn data fills them.
     */
    public PinklyEggEntity(World world) {
        super(world);
    }

    /**
     * Item state is copied before the heading is set; a meta of 0 makes the egg barren, and tweaks
     * may be null, so they pass through ProjectileTweaks.safe first.
     */
    public PinklyEggEntity(World world, EntityLivingBase player, @Nonnull ItemStack egg, @Nullable ProjectileTweaks tweaks) {
        super(world,player,tweaks,true);
        _meta = egg.func_77960_j();
        _efficiencyFactor = getEfficiencyFactor(egg);
        _corrupted = PinklyEgg.isCorrupted(egg);
        _barren = (_meta == 0);
        _bosskiller = PinklyEgg.isBossKiller(egg);
        setHeadingFromThrower(player,ProjectileTweaks.safe(tweaks));
    }

    //--------------------------------------------------------------------
    //				P R O J E C T I L E   M E C H A N I C S
    //--------------------------------------------------------------------

    @Override
    protected int getMaxLifeTicks()
    { return MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()*20; }

    /**
     * Boss-killer eggs fly at 3.0 instead of 1.5.
     */
    @Override
    protected float getVelocity()
    { float velocity = 1.5F; if (_bosskiller) velocity = 3.0F; return velocity; }

    /**
     * Powered eggs (efficiency above 1) fly with no inaccuracy; plain eggs use 1.0.
     */
    @Override
    protected float getInaccuracy()
    { float inaccuracy = 1.0F; if (_efficiencyFactor>1) inaccuracy = 0.0F; return inaccuracy; }

    @Override
    protected Item getParticleRepresentive()
    { return PinklyItems.pinklyegg; }

    /**
     * A null _corrupted means unknown, which only happens when NBT lacked the key; the fallback
     * then reads the item the throwing player is using, and any other thrower counts as not
     * corrupted.
     */
    private boolean isCorrupted() {
        if (_corrupted!=null) return _corrupted;
        EntityLivingBase thrower = func_85052_h();
        if (thrower instanceof EntityPlayer) {
            // fall back to the item the throwing player is using
            ItemStack helditem = MinecraftGlue.getPlayerUsingItem((EntityPlayer)thrower);
            return PinklyEgg.isCorrupted(helditem);
        }
        return false;
    }

    /**
     * Uses the other egg's meta when given a PinklyEggEntity, otherwise this egg's own; the result
     * is always a single egg.
     */
    @Override
    public ItemStack getItemFrom(Entity entity) {
        int meta = _meta;
        if (entity instanceof PinklyEggEntity) meta = ((PinklyEggEntity)entity)._meta;
        ItemStack out = new ItemStack(PinklyItems.pinklyegg,1,meta);
        return out;
    }

    /**
     * Efficiency 2 or more is powered, so efficiency 3 is powered but not high-powered.
     */
    private boolean isPowered()
    { return _efficiencyFactor>1; }

    private boolean isHighPowered()
    { return _efficiencyFactor>=5; }

    /**
     * Only the void damage source reaches the superclass; every other source is refused with
     * false.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    { return (source==MinecraftGlue.DamageSource_void) ? super.func_70097_a(source,amount) : false; }


    /* Record hit and apply combat effects unless the projectile tweaks
       say we pass through entities like a ghost.
     */
    @Override
    protected void func_174815_a(EntityLivingBase thrower, Entity entityHit) {
        // The hit is recorded through the superclass unless tweaks are both enabled and set to
        // ghost mode.
        ProjectileTweaks tweaks = getTweaks();
        if (!tweaks.isEnabled() || !tweaks.asGhost())
            super.func_174815_a(thrower,entityHit);
    }


    /**
     * True only for a top-face hit on a block matching IsMycelium.any that is itself surrounded by
     * matching blocks.
     */
    private boolean isMyceliumPatch(RayTraceResult raytrace) {
        World world = func_130014_f_();
        PinklyBlock.BlockXyz blockHit = new PinklyBlock.BlockXyz(world,raytrace.func_178782_a());

        return (raytrace.field_178784_b==EnumFacing.UP && RainbowSlurryBlock.IsMycelium.any.apply(blockHit) &&
                PinklyBlock.isSurroundedBy(world,raytrace.func_178782_a(),true,RainbowSlurryBlock.IsMycelium.any));
    }


    /**
     * Picks how a hit is attributed, checked in order: a boss-killer egg on a wither uses void,
     * and on a dragon it returns a func_76354_b source right away. Other bosses fall through to
     * the ordinary cases below.
     */
    private DamageSource damageSourceFor(EntityLivingBase target, boolean is_boss) {
        DamageSource ds = null;

        if (is_boss && _bosskiller) {
            if (MinecraftGlue.NPE.isaWither(target,true)) ds = MinecraftGlue.DamageSource_void;
            else if (MinecraftGlue.NPE.isaDragon(target,true)) ds = DamageSource.func_76354_b(this, this).func_94540_d();
            if (ds!=null) return ds;
        }
        // Endermen are hit through a new endermite placed one block off in x and z and aimed at
        // the target; it is never added to the world here.
        if (MinecraftGlue.NPE.isaEnderman(target,true)) {
            // attribute the hit to a stand-in endermite instead of this projectile
            EntityEndermite endermite = new EntityEndermite(target.func_130014_f_());
            endermite.func_70012_b(target.field_70165_t+1, target.field_70163_u, target.field_70161_v+1, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
            endermite.func_70624_b(target);
            ds = new EntityDamageSource(_MAGIC_R_US, endermite).func_82726_p();
        }
        else if (MinecraftGlue.NPE.isaWitch(target,true))
            ds = new EntityDamageSourceIndirect(_MAGIC_R_US, this, target != null ? this : this.func_85052_h()).func_76348_h();
        else if ((target instanceof EntityBlaze) && target.func_70045_F())
            ds = MinecraftGlue.DamageSource_drown;
        else
            ds = DamageSource.func_76354_b(this, target != null ? this : this.func_85052_h());
        // Void and drown are shared constants, so they are left untouched; every freshly built
        // source gets func_76349_b, while the dragon source returned earlier never does.
        if (ds!=MinecraftGlue.DamageSource_void && ds!=MinecraftGlue.DamageSource_drown) ds.func_76349_b();
        return ds;
    }


    /** Check and apply hit damage if any, plus the follow-up effects on
     *  the entity hit when it accepted the damage.
     */
    private void doDamage(World world, @Nullable Entity entityHit, boolean weaponized, boolean visual, boolean is_head, boolean server_side) {
        // Any mob counts as weaponized, so non-mob living beings only take damage when the caller
        // says so. Example: a weaponized boss headshot from an efficiency-3 egg gives 25 × 1.2 × 3
        // = 90 if the clamp allows 3; a non-weaponized hit deals 0.
        EntityLivingBase mob = MinecraftGlue.toMob(entityHit,true);
        boolean is_mob = mob!=null;
        boolean is_boss = MinecraftGlue.isBossLike(mob);
        weaponized = is_mob || weaponized;
        if (MinecraftGlue.isLivingBeing(entityHit)) {
            float hit_damage = weaponized ? (is_boss ? 25.0F : 8.0F) : 0.0F;
            if (is_head) hit_damage *= 1.2F;
            if (is_boss) hit_damage *= MathHelper.func_76125_a(_efficiencyFactor,1,_MAX_BOSS_DSPREAD_AMPLIFIER);
            // Amplifier 2 for hard-to-kill targets, else 1, used for the fury potion.
            int amplifier = MobZapHelper.isHardToKill(entityHit,false) ? 2 : 1;

            // Non-boss mobs get the fury potion on both sides, but disarming happens only
            // server-side.
            if (is_mob && !MinecraftGlue.isBoss(mob)) {
                if (server_side) MobZapHelper.disarmEntity(mob);
                MobZapHelper.applyPinklyFuryPotion(mob,_1MIN,amplifier);
            }

            boolean kontinu;
            // Dragons take damage through func_70965_a with field_70986_h, and other entities
            // through func_70097_a. A null mob (a non-mob living being) gets the plain source,
            // attributed to the thrower.
            if (mob instanceof EntityDragon) {
                EntityDragon dragon = (EntityDragon) mob;
                kontinu = dragon.func_70965_a(dragon.field_70986_h, damageSourceFor(mob,is_boss), hit_damage);
            } else {
                kontinu = entityHit.func_70097_a(damageSourceFor(mob,is_boss), hit_damage);
            }
            // Visual whack and knockback are used only for splash targets, not the direct hit.
            if (visual) {
                MinecraftGlue.Effects.spawnVisualWhack(world, entityHit, null, null);
                knockbackHitEntity((EntityLivingBase) entityHit);
            }
            // Follow-ups run only server-side and only when the damage was accepted. Mobs get
            // flipHitDamage, other living beings get healing when harmless or fatigue when
            // weaponized.
            if (server_side && kontinu) {
                if (is_mob)
                    MobZapHelper.flipHitDamage(entityHit, 1.0F);
                else if (entityHit instanceof EntityLivingBase) {
                    EntityLivingBase livingHit = (EntityLivingBase) entityHit;
                    if (!weaponized)
                        MinecraftGlue.Potions.addPotionEffect(livingHit, MinecraftGlue.Potion_heal, _10SECS, 1);
                    else
                        MinecraftGlue.Potions.addPotionEffect(livingHit, PinklyPotions.FATIGUE, _15SECS, 1);
                }
                // Weaponized hits are recorded through the ghost-aware override, and mobs for
                // which func_70045_F is false get func_70015_d(2).
                if (weaponized) {
                    func_174815_a(func_85052_h(), entityHit);
                    if (is_mob && !entityHit.func_70045_F())
                        entityHit.func_70015_d(2);
                }
            }
        }
    }


    /**
     * Acts only for a powered, corrupted egg hitting a block, with block drops enabled in config.
     * doSplat always passes harvestAction false, so harvesting then rests on the 25% roll.
     */
    private boolean checkSpawnerDestroy(World world, RayTraceResult raytrace, boolean corrupted, boolean harvestAction) {
        boolean spawner_destroyed = false;
        if (isPowered() && corrupted && PinklyConfig.getInstance().includeBlockDrops() && raytrace.field_72313_a==RayTraceResult.Type.BLOCK) {
            BlockPos at = raytrace.func_178782_a();
            IBlockState hit = world.func_180495_p(at);
            TileEntity te = null;

            if (hit.func_177230_c()==MinecraftGlue.Blocks_mob_spawner && ((te=world.func_175625_s(at)) instanceof TileEntityMobSpawner)) {
                // special handling: maybe capture mob-type into NBT, then destroy the spawner with an explosion
                NBTTagCompound spawner_nbt = null;
                boolean harvest = false;
                // Harvesting also needs the config switch and a difficulty that is not
                // lightweight.
                if (PinklyConfig.getInstance().isMobSpawnerHarvestingEnabled())
                    harvest = !MinecraftGlue.isLightweightDifficulty(world) && (harvestAction || ((this.field_70146_Z.nextFloat()) < 0.25F));
                if (harvest) {
                    TileEntityMobSpawner spawner = (TileEntityMobSpawner)te;
                    // The spawner is imprinted into NBT, and its XP read, before the block is
                    // removed, while the tile entity still exists.
                    spawner_nbt = DarkenedEye.imprintedWith(new NBTTagCompound(), spawner, hit);
                }
                double x = at.func_177958_n() + 0.5, y = at.func_177956_o() + 0.5, z = at.func_177952_p() + 0.5;
                int xpDrop = hit.func_177230_c().getExpDrop(hit, world, at, MinecraftGlue.HIGH_FORTUNE);

                // Strength 1.0, plus 1 + a Gaussian sample when high-powered, so a sample of 0
                // gives 2.0.
                float strength = 1.0F;
                if (isHighPowered()) strength += (1.0 + this.field_70146_Z.nextGaussian());
                world.func_175698_g(at);
                world.func_72876_a(null, x, y, z, strength, true);
                spawner_destroyed = true;
                // The XP burst is twice the block's XP drop computed with HIGH_FORTUNE.
                if (xpDrop>0) MinecraftGlue.XpCalculations.spawnXPBurst(world,x,y,z, xpDrop*2, this.field_70146_Z);
                if (spawner_nbt!=null) {
                    ItemStack darkeye = DarkenedEye.imprintedFrom(spawner_nbt);
                    // A Darkened Eye is dropped at the block centre only if the imprint yields a
                    // non-empty stack.
                    if (!darkeye.func_190926_b()) {
                        EntityItem drop = new EntityItem(world, x, y, z, darkeye);
                        drop.func_174868_q();
                        world.func_72838_d(drop);
                    }
                }
            }
        }
        return spawner_destroyed;
    }


    @Override
    protected boolean doSplat(RayTraceResult raytrace, boolean server_side) {
        World lworld = func_130014_f_();
        // The egg stops on any entity hit or when VanillaSlingables allows collision with the
        // block. Barren eggs, and hits that do not stop, return at once with no effects.
        boolean stop = (raytrace.field_72308_g!=null) || VanillaSlingables.canCollideWith(lworld,raytrace,_barren);

        if (_barren || !stop) return stop;
        //else hit entity or block
        Entity entityHit = raytrace.field_72308_g;
        EntityLivingBase mob = MinecraftGlue.toMob(entityHit,true);
        EntityLivingBase thrower = func_85052_h();
        EntityPlayer player = MinecraftGlue.getPlayerOrNull(thrower);
        boolean corrupted = isCorrupted();
        // Corrupted eggs are always weaponized, and others only against what isAnyMonsterOrPiOoed
        // accepts.
        boolean weaponized = corrupted || MinecraftGlue.isAnyMonsterOrPiOoed(entityHit,thrower);
        doDamage(lworld,entityHit,weaponized,false,isHeadshot(raytrace),server_side);
        if (server_side) checkSpawnerDestroy(lworld,raytrace,corrupted,false);
        // A powered hit on a non-boss spreads damage. Example: efficiency 5 searches 5 blocks each
        // way horizontally and 3 vertically, with efficiency clamped to 2..17. Corrupted eggs also
        // include players in the filter.
        if (isPowered()) {
            if (!MinecraftGlue.isBossLike(mob)) {
                int d = MathHelper.func_76125_a(_efficiencyFactor,2,17);
                List<Entity> others = lworld.func_175674_a(this, this.func_174813_aQ().func_72314_b(d, 3.0D, d), isCorrupted() ? new MobZapHelper.IS_UNFRIENDLY_OR_PLAYER(player) : new MobZapHelper.IS_UNFRIENDLY(player));
                goBOOM(others.size());
                for (Entity wpwtOther : others) {
                    // Skips the thrower and any player for which the throwing player's
                    // func_96122_a returns false.
                    if ((thrower!=null && thrower==wpwtOther) || (player!=null && wpwtOther instanceof EntityPlayer && !player.func_96122_a((EntityPlayer)wpwtOther)))
                        continue;
                    doDamage(lworld,wpwtOther,weaponized,true,false,server_side);
                }
                // Any splash makes the rest count as weaponized, so hatching never follows it.
                weaponized = true;
            } else {
                // A high-powered egg gives a boss target XGRAVITY instead of a splash.
                if (isHighPowered()) MinecraftGlue.Potions.addPotionEffect(mob,PinklyPotions.XGRAVITY,_15SECS,1);
            }
        }
        // Hatching needs the server side, a harmless egg and a non-living target, with no
        // unfriendly entity within 3 by 2 by 3 blocks.
        if (!server_side || weaponized || (entityHit instanceof EntityLivingBase)) return stop;
        //else harmless egg; hatch baby animals if no hostiles are around
        List<Entity> monsters = lworld.func_175674_a(this, this.func_174813_aQ().func_72314_b(3.0D, 2.0D, 3.0D), new MobZapHelper.IS_UNFRIENDLY(player));
        if (monsters.isEmpty()) {
            // One roll in INFREQUENT.value spawns a baby animal: a mooshroom on a mycelium patch,
            // otherwise a pink sheep.
            if (this.field_70146_Z.nextInt(PinklyConfig.SpawnFrequency.INFREQUENT.value)==0)  {
                Entity entity;
                InternalAdvancement advancement;
                if (isMyceliumPatch(raytrace)) {
                    entity = new EntityMooshroom(lworld);
                    advancement = InternalAdvancement.LIL_MOO_MADE;
                } else {
                    EntitySheep bopeep = new EntitySheep(lworld);
                    bopeep.func_175512_b(EnumDyeColor.PINK);
                    entity = bopeep;
                    advancement = InternalAdvancement.LIL_BAA_MADE;
                }
                // Tags the newborn with a timestamp key under pinklysheep:pinklyegg_born in its
                // entity data.
                String birthday = BeanstalkUtils.newTimestampKey();
                ((EntityAnimal)entity).getEntityData().func_74778_a("pinklysheep:pinklyegg_born",birthday);
                ((EntityAnimal)entity).func_70873_a(MinecraftGlue.CHILD_SPAWN_AGE());
                ((EntityAnimal)entity).func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, 0.0F);
                lworld.func_72838_d(entity);
                // The advancement fires only for a real player.
                if (MinecraftGlue.isRealPlayer(player)) advancement.trigger(player);
            } else {
                // Otherwise chicks hatch: one, or four on a further roll, which uses NORMAL odds
                // on lightweight difficulty and INFREQUENT odds elsewhere.
                int i = 1;
                PinklyConfig.SpawnFrequency frequency = MinecraftGlue.isLightweightDifficulty(lworld) ? PinklyConfig.SpawnFrequency.NORMAL : PinklyConfig.SpawnFrequency.INFREQUENT;
                if (this.field_70146_Z.nextInt(frequency.value)==0) i = 4;
                for (int j = 0; j < i; j++) {
                    EntityChicken chick = new EntityChicken(lworld);
                    chick.func_70873_a(MinecraftGlue.CHILD_SPAWN_AGE());
                    chick.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, 0.0F);
                    lworld.func_72838_d(chick);
                }
            }
        }
        return stop;
    }


    @Override
    public void func_70071_h_() {
        // After the superclass work, a powered egg that field_70128_L does not mark adds a trail
        // whenever field_70173_aa is a multiple of 3.
        super.func_70071_h_();
        // just enough trail to be noticeable
        if (!this.field_70128_L && this.field_70173_aa %3==0 && isPowered())
            makeTrail(EnumParticleTypes.CRIT_MAGIC);
    }


    @Override
    public void func_70014_b(NBTTagCompound tagCompound) {
        super.func_70014_b(tagCompound);
        tagCompound.func_74768_a(TYPE,_meta);
        tagCompound.func_74768_a(EFF,_efficiencyFactor);
        tagCompound.func_74757_a(BKFLAG, _bosskiller);
        // CORRUPTED is written only when known, so an unknown state stays null after reload and
        // isCorrupted keeps its fallback.
        if (_corrupted!=null) tagCompound.func_74757_a(CORRUPTED,_corrupted);
    }

    @Override
    public void func_70037_a(NBTTagCompound tagCompound) {
        super.func_70037_a(tagCompound);
        // Tag type 3 is an NBT int and 1 an NBT byte, which holds booleans. A missing TYPE leaves
        // _meta as it was, but _barren is still recomputed from it.
        if (tagCompound.func_150297_b(TYPE,3)) _meta = tagCompound.func_74762_e(TYPE);
        if (tagCompound.func_150297_b(EFF,3))  _efficiencyFactor = tagCompound.func_74762_e(EFF);
        _barren = (_meta==0);
        if (tagCompound.func_150297_b(CORRUPTED,1)) _corrupted = tagCompound.func_74767_n(CORRUPTED);
        if (tagCompound.func_150297_b(BKFLAG, 1)) _bosskiller = tagCompound.func_74767_n(BKFLAG);
    }

    @Override
    public void writeSpawnData(ByteBuf additionalData) {
        super.writeSpawnData(additionalData);
        additionalData.writeInt(_meta);
        additionalData.writeInt(_efficiencyFactor);
        additionalData.writeBoolean(_bosskiller);
        additionalData.writeBoolean(_corrupted!=null);
        if (_corrupted!=null) additionalData.writeBoolean(_corrupted);
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        super.readSpawnData(additionalData);
        _meta = additionalData.readInt();
        _efficiencyFactor = additionalData.readInt();
        _bosskiller = additionalData.readBoolean();
        if (additionalData.readBoolean()) _corrupted = additionalData.readBoolean();
        _barren = (_meta==0);
    }

    private static int getEfficiencyFactor(ItemStack egg) {
        int e = PinklyEgg.getEfficiencyFactor(egg);
        return e;
    }

    /**
     * The effect plays only for a player thrower, a high-powered egg and more than one mob, with
     * the final flag true above four mobs.
     */
    private void goBOOM(int numMobs) {
        if (numMobs<=1 || !(func_85052_h() instanceof EntityPlayer) || !isHighPowered()) return;
        MinecraftGlue.Effects.playGodsBOOM(func_130014_f_(), (EntityPlayer)func_85052_h(), func_180425_c(), numMobs>4);
    }

    // knock the hit entity away from the thrower
    private void knockbackHitEntity(EntityLivingBase hit) {
        // Does nothing if either entity is missing; the knockback direction runs from the thrower
        // to the hit entity.
        EntityLivingBase thrower = this.func_85052_h();
        if (hit==null || thrower==null) return; //drop silently

        double dx = hit.field_70165_t - thrower.field_70165_t, dz = hit.field_70161_v - thrower.field_70161_v;
        // Random jitter repeats until the squared horizontal distance reaches 1.0E-4, avoiding a
        // zero-length direction when both stand on the same spot.
        while (dx * dx + dz * dz < 1.0E-4D) {
            dx = (Math.random() - Math.random()) * 0.01D;
            dz = (Math.random() - Math.random()) * 0.01D;
        }
        // field_70739_aP gets the atan2 angle of the offset in degrees minus the thrower's
        // field_70177_z, and func_70653_a gets strength 0.4 with the negated offsets.
        hit.field_70739_aP = (float)(MathHelper.func_181159_b(dz,dx)*180/Math.PI - thrower.field_70177_z);
        hit.func_70653_a((Entity)thrower,0.4f,-dx,-dz);
    }

    /**
     * The defaults match the world-only constructor: barren with meta 0, and efficiency 1, which
     * is unpowered.
     */
    private boolean _barren = true;
    private boolean _bosskiller = false;
    private int _meta;
    private Boolean _corrupted;
    private int _efficiencyFactor = 1;
}
