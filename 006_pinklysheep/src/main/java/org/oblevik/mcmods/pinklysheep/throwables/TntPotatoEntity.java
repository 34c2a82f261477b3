/*
 * Projectile entity for a TNT potato that is either thrown or machine-launched. Its flight tuning
 * depends on _isMachineLaunched. On impact, doSplat reads the TntPotato damage level of the
 * carried stack and picks one of three outcomes: a dud hit, a fire-only result or an explosion.
 * The level sets the hit damage, burn time, explosion power and whether blocks break, and the
 * ProjectileTweaks addon can raise that power or, when disabled, let griefing rules suppress it.
 * func_180428_a feeds back into the explosion so that a SILK_TOUCH potato leaves ore blocks
 * standing.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.slingshot.TntPotato;

/**
 * Flying explosive TNT potato; thrown with the slingshot. TNT potatoes
 * do various things based on the damage level of the original throwable
 * item.
 * 
 * <p>Note: set as on fire if the dispensed potato is considered as "fire storm".
 */
@SuppressWarnings("WeakerAccess")
public final class TntPotatoEntity extends SoakedBallObjectEntitySkeleton implements IMultiTypeEntity {

    /**
     * Casts the stack's item to TntPotato with no check, so callers test the stack with
     * func_190926_b first.
     */
    static final TntPotato potatoFrom(ItemStack s) {
        return ((TntPotato)s.func_77973_b());
    }

    /**
     * @param world current world object
     */    
    public TntPotatoEntity(World world) {
        super(world);
    }

    /**
     * @param world current world object
     * @param foodEntity the dispensed potato item
     */
    public TntPotatoEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack foodEntity) {
        super(world, x, y, z, ax, ay, az, foodEntity);
        // A null stack skips the level test, and only the FIRE_STORM level triggers
        // func_70015_d(100).
        if ((foodEntity!=null) && (potatoFrom(foodEntity).getTntLevel()==TntPotato.DamageLevel.FIRE_STORM))
                this.func_70015_d(100);
    }

    /**
     * @param world current world object
     * @param  thrower the entity who is throwing the potato
     */
    public TntPotatoEntity(World world, EntityLivingBase thrower, ProjectileTweaks addon, ItemStack trailed) {
        super(world, thrower, addon, trailed);
        // For thrown potatoes the flame comes from the addon rather than the potato level; only an
        // enabled addon with hasFlame triggers it.
        if ((addon!=null && addon.isEnabled()) && addon.hasFlame())
            this.func_70015_d(100);
    }

    @Override
    protected float getInaccuracy() {
        // Machine launches use 0.7 (0.5 times 1.4) against 1.0 for other launches.
        return _isMachineLaunched? (0.5F*1.4F):1.0F;
    }

    @Override
    protected float getVelocity() {
        // Machine-launched potatoes fly at 2.3 against 1.5 otherwise.
        return _isMachineLaunched? 2.3F:1.5F;
    }

    @Override
    protected float func_70185_h() {
        // Same machine-versus-other split as velocity and inaccuracy: 0.02 against 0.03.
        return _isMachineLaunched? 0.02F:0.03F;
    }

    @Override
    protected Item getParticleRepresentive() {
        ItemStack thrown=getThrownRaw();
        // Only a non-empty NUISANCE-level stack reports its item for particles; any other case
        // returns null.
        boolean dud=(!thrown.func_190926_b() && potatoFrom(thrown).getTntLevel()==TntPotato.DamageLevel.NUISANCE);
        return dud? thrown.func_77973_b() : null;
    }

    @Override
    public ItemStack getItemFrom(Entity entity) {
        // A non-empty stack is returned through func_77946_l, and an empty one is replaced by a
        // new poisonous potato stack.
        ItemStack thrown=this.getThrownRaw();
        if (thrown.func_190926_b())
            thrown=new ItemStack(MinecraftGlue.Items_poisonous_potato);
        else thrown=thrown.func_77946_l();
        return thrown;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // After the parent tick, a firework spark trail is made on every third tick (0, 3, 6 and
        // so on) while field_70128_L is false.
        if (!this.field_70128_L && this.field_70173_aa%3==0)
            makeTrail(EnumParticleTypes.FIREWORKS_SPARK);
    }

    /**
     * @return an "onFire" damage source if there is no thrower, otherwise
     * a "fireball" damage source attributed to the thrower.
     */
    static final DamageSource causeFireballDamage(Entity boom, @Nullable Entity thrower) {
        // Both sources use the potato as the direct source; only the thrower case also gets
        // func_76349_b.
        if (thrower==null)
            return (new EntityDamageSourceIndirect("onFire",boom,boom)).func_76361_j();
        else return (new EntityDamageSourceIndirect("fireball",boom,thrower)).func_76361_j().func_76349_b();
    }

    private void playHarmlessExplosionSound() {
        World lworld=this.func_130014_f_();
        // The pitch is 0.7 times a random value from 0.8 to 1.2, which gives about 0.56 to 0.84.
        lworld.func_184148_a((EntityPlayer)null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                              SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 1.0F, (1.0F + (lworld.field_73012_v.nextFloat()-lworld.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
    }

    @Override
    protected boolean doSplat(RayTraceResult target, boolean server_side) {
        World lworld=this.func_130014_f_();
        ItemStack thrown=getThrownRaw();
        // Unlike getParticleRepresentive, an empty stack counts as a dud here. A dud stops at any
        // hit, while a live potato stops only on an entity or on a block that canCollideWith
        // accepts.
        boolean dud=(thrown.func_190926_b() || potatoFrom(thrown).getTntLevel()==TntPotato.DamageLevel.NUISANCE);
        boolean stop=(dud || target.field_72308_g!=null || VanillaSlingables.canCollideWith(lworld, target, true));
        // Empty stacks still stop but skip every effect, since no level can be read from them.
        if (stop && !thrown.func_190926_b()) { 
            TntPotato.DamageLevel pdamage=potatoFrom(thrown).getTntLevel(); 
            Entity collidedEntity=target.field_72308_g;
            EntityLivingBase thrower=this.func_85052_h();
            ProjectileTweaks addon=getTweaks();
            boolean kontinue=true;
            // Any non-NUISANCE level burns; a dud burns only while func_70027_ad is true.
            boolean burner=this.func_70027_ad()
                        || pdamage!=TntPotato.DamageLevel.NUISANCE;
            if (collidedEntity!=null) {
                boolean headshot=isHeadshot(target);
                EntityLivingBase damagethrower=getDamageThrower(thrower,addon);
                // Damage is 5 times the level multiplier, plus 20% on a headshot; for example, a
                // multiplier of 2 gives 10, or 12 on a headshot.
                float damage=5.0F * pdamage.multiplier();
                if (headshot) damage*=1.2F;
                // Duds deal damage adjusted by computeFinalDamageForHardProjectile, and live
                // potatoes use causeFireballDamage. In both cases kontinue takes the result of
                // func_70097_a, so a refused hit skips every follow-up step.
                if (dud) {
                    damage=computeFinalDamageForHardProjectile(addon,damage);
                    kontinue=collidedEntity.func_70097_a(DamageSource.func_76356_a(this,damagethrower),damage);
                }
                else kontinue=collidedEntity.func_70097_a(causeFireballDamage(this,damagethrower),damage);
                // Potion, knockback, enchantment, burn and headshot effects run only on the server
                // and only after the hit was accepted.
                if (kontinue && server_side) {
                    if (collidedEntity instanceof EntityLivingBase) {
                        EntityLivingBase clent=(EntityLivingBase)collidedEntity;
                        applySoakedPotion(clent);
                        applyKnockback(clent, 1, addon);
                    }
                    applyEnchantments(thrower,collidedEntity,addon);
                    // Burn time comes from the level and is skipped when func_70045_F is true for
                    // the target.
                    if (burner && !collidedEntity.func_70045_F())
                        collidedEntity.func_70015_d(pdamage.fireDamageTime());
                    // func_71009_b is called only for a live potato that scores a headshot with a
                    // player thrower.
                    if (!dud && headshot && thrower instanceof EntityPlayer)
                        ((EntityPlayer)thrower).func_71009_b(collidedEntity);
                }
            }
            if (kontinue && server_side) {
                // A detonatable hit forces a stronger, block-damaging explosion below, and it is
                // the only way a burning dud can explode.
                boolean detonate=checkImpactWithDetonatableBlock(target,server_side);
                // There is no explosion when the config forbids it, or for a dud unless the dud is
                // both burning and hit a detonatable block.
                boolean no_boom=(!PinklyConfig.getInstance().allowTntPotatoExplosions() 
                                         || (dud && (!this.func_70027_ad() || !detonate)));
                // When an explosion is pending and a liquid block was hit, a block that passes
                // IsLiquid.check returns false with no effect. Any other liquid switches to the
                // fire-only path.
                if (collidedEntity==null && !no_boom && PinklyBlock.IsAnyLiquid.is(lworld.func_180495_p(target.func_178782_a())))
                    if (PinklyBlock.IsLiquid.check.apply(lworld.func_180495_p(target.func_178782_a()))) return false;
                    else no_boom=true;
                if (no_boom) {
                    // Fire goes on the face next to the hit block, or at the potato's own position
                    // when an entity was hit.
                    BlockPos fire_blockpos=(collidedEntity==null)? target.func_178782_a().func_177972_a(target.field_178784_b):new BlockPos(this);
                    // A dud never places fire. A mob thrower needs FIRE griefing permission, a
                    // player thrower needs func_175151_a approval, and any other thrower,
                    // including none, keeps kontinue unchanged.
                    if (dud) kontinue=false;
                    else if (thrower instanceof EntityLiving) kontinue=MinecraftGlue.allowGriefing(lworld,thrower,MinecraftGlue.GriefingType.FIRE);
                    else if (thrower instanceof EntityPlayer) kontinue=((EntityPlayer)thrower).func_175151_a(fire_blockpos, target.field_178784_b, thrown.func_77946_l());
                    // A live potato only plays the sound. A dud leaves a soaked-potion remnant
                    // cloud at the fire position, or at the hit entity's block offset by 0.5 on x
                    // and z.
                    if (!dud) playHarmlessExplosionSound();
                    else
                        applySoakedPotionAsRemnantCloud((collidedEntity==null)?fire_blockpos:new BlockPos(collidedEntity.field_70165_t+0.5,collidedEntity.field_70163_u,collidedEntity.field_70161_v+0.5));
                    // Fire is set only when allowed, when burner is true and when the block at
                    // that spot passes func_176200_f.
                    if (kontinue && burner && lworld.func_180495_p(fire_blockpos).func_177230_c().func_176200_f(lworld,fire_blockpos))
                        lworld.func_175656_a(fire_blockpos, MinecraftGlue.Blocks_fire.func_176223_P());
                } else {
                    float explosionPower=pdamage.explosionPower();
                    // For example, a power of 1.0 becomes 2.0 on a detonatable hit, while 3.0
                    // stays as it is.
                    if (detonate && explosionPower<2.0F) explosionPower=2.0F; //force good boom
                    boolean causesFire=burner;
                    // Breaking blocks needs a detonatable hit or a level above FIRE_STORM.
                    boolean causesDamage=detonate || pdamage.greaterThan(TntPotato.DamageLevel.FIRE_STORM);
                    if (addon.isEnabled()) {
                        if (addon.damageIncrease>0.0F) {
                            // Each point of damageIncrease adds 0.7 power, and power above 1.67
                            // turns on block damage; for example, a base of 1.0 with an increase
                            // of 1.0 gives 1.7.
                            explosionPower+=addon.damageIncrease * .7f;
                            causesDamage=causesDamage || (explosionPower>1.67F);
                        }
                        if (!causesDamage && this.func_70027_ad()) //make slightly puffier if on fire and non-damaging
                            explosionPower*=1.2f;
                    } else if (thrower instanceof EntityLiving
                                    && !MinecraftGlue.allowGriefing(field_70170_p, thrower, MinecraftGlue.GriefingType.DAMAGE)) {
                        causesFire=causesDamage=false;
                    }
                    // The explosion is centered on the potato itself, which is why func_180428_a
                    // below is consulted for block resistance.
                    lworld.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, explosionPower, causesFire, causesDamage);
                }
            }
        }
        // Returning false lets a live potato continue through blocks that canCollideWith rejects.
        return stop;
    }

    @Override
    public float func_180428_a(Explosion partialImplosion, World world, BlockPos position, IBlockState and_that) {
        ItemStack thrown=getThrownRaw();
        boolean silktouch=(!thrown.func_190926_b() && potatoFrom(thrown).getTntLevel()==TntPotato.DamageLevel.SILK_TOUCH);
        if (silktouch) { //keep ore blocks intact
            IBlockClassifier api=PinklySheep.runtime.getBlockClassifier();
            // Three times obsidian's resistance keeps ores intact; every other block uses the
            // parent's value.
            if (api.isOreBlock(world, position, and_that))
                return MinecraftGlue.OBSIDIAN_EXPLOSION_RESISTANCE()*3.0F;
        }
        return super.func_180428_a(partialImplosion, world, position, and_that);
    }

    /**
     * The expression puts 240 in both the low and the high 16-bit halves of the result.
     */
    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        //full brightness (looks awful in a dim corner otherwise)
        return 240 | 240 << 16;
    }

    /**
     * Returns a constant 1.0 whatever the surroundings.
     */
    public float func_70013_c() {
        return 1.0F;
    }
}
