package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlUtils;

/**
 * Base for marbles: fast, nearly flat, accurate throws whose damage scales with the target's
 * maximum health.
 */
public abstract class MarbleEntitySkeleton extends SoakedBallObjectEntitySkeleton implements IMultiTypeEntity {

    protected MarbleEntitySkeleton(final World world) {super(world);}
    protected MarbleEntitySkeleton(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack dispensed_item) {
        super(world, x, y, z, ax, ay, az, dispensed_item);
    }

    protected MarbleEntitySkeleton(final World world, final EntityLivingBase player, final ProjectileTweaks tweaks, final ItemStack marble_item) {
        super(world, player, tweaks, marble_item);
    }

    @Override
    protected int getMaxLifeTicks() {return ((_isMachineLaunched) ? 5 : 7)* MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();}

    @Override
    protected float getVelocity() {
        return (float)(2.0D);
    }

    @Override
    protected float func_70185_h() { return (float)(0.015D); }

    @Override
    protected float getInaccuracy() {
        return (float)(0.08D);
    }

    @Override
    public ItemStack getItemFrom(final Entity entity) {
        ItemStack thrown_item = getThrownRaw();
        if (thrown_item.func_190926_b()) {
            // pick up from colliding with entity case and we've lost our original representation
            thrown_item = new ItemStack(PinklyItems.whiff);
        } else {
            // Returns a copy so changes by the caller never touch the stack this entity holds.
            thrown_item = thrown_item.func_77946_l();
        }
        return thrown_item;
    }

    static private final float _BASE_MAX_DAMAGE = MinecraftGlue.DEFAULT_MAX_PLAYER_HEALTH();

    /**
     * Computes a marble's base damage scaled to the given maximum damage (never less than the
     * default player health).
     */
    protected static final float adjustedMarbleBaseDamage(final boolean formed, final boolean hardened, final float slingshot_modifier, final float thrown_modifier, final ProjectileTweaks tweaks, final boolean headshot, float max_damage) {
        // Clamping max_damage up keeps scale at 1 or more.
        max_damage = Math.max(_BASE_MAX_DAMAGE, max_damage);
        float scale = max_damage/_BASE_MAX_DAMAGE;
        float damage_p;
        if (tweaks.isEnabled()) {
            // slingshot_modifier applies when tweaks are enabled, thrown_modifier otherwise
            damage_p = (formed) ? 0.15f : 0.08f;
            if (formed) {
                damage_p += (hardened) ? slingshot_modifier : 0.02f;
            }
            if (headshot) {
                damage_p *= 1.15f; // 15% bonus
            }
            // A vadj between 1.0 and 1.1 leaves damage_p unchanged.
            float vadj_max = (formed) ? ((hardened) ? 0.7f : 0.5f) : 0.334f;
            final float vadj = tweaks.velocityAdjustment;
            if (vadj < 1.0f) {
                damage_p *= vadj;
            } else if (vadj > 1.1f) {
                // Example: formed and hardened with slingshot_modifier 0.07 gives 0.22; vadj 1.5
                // multiplies by 1+0.7*0.5 = 1.35, giving 0.297.
                damage_p *= 1.0f + (vadj_max * (vadj-1.0f));
            }
            // After the final multiply this adds damageIncrease*scale*scale; scale 2 with an
            // increase of 1 adds 4.
            damage_p += (tweaks.damageIncrease/_BASE_MAX_DAMAGE) * scale;
        } else {
            // Example: formed with thrown_modifier 0.05 gives 0.30 of max_damage.
            damage_p = (formed) ? 0.25f : 0.2f;
            damage_p += thrown_modifier;
        }
        return (damage_p * max_damage);
    }
    
    protected static final float adjustedMarbleBaseDamage(final boolean formed, final boolean hardened, final ProjectileTweaks tweaks, final boolean headshot) {
        final boolean powered = tweaks.isEnabled();
        // Enabled tweaks use only the 0.07 slingshot value, disabled tweaks only the 0.05 thrown
        // value; both scale to _BASE_MAX_DAMAGE.
        return adjustedMarbleBaseDamage(formed, hardened, (powered ? 0.07f : 0.15f), (powered ? 0.025f : 0.05f), tweaks, headshot, _BASE_MAX_DAMAGE);
    }

    /**
     * @return true if we can break cobwebs on impact
     */
    protected abstract boolean canBreakCobwebs();

    /**
     * Drop an item that we couldn't break - *we're intact* - so it doesn't get lost. Useful for colliding
     * with cobwebs or other marbles...
     */
    protected final void dropOriginalAtHitBlock(final RayTraceResult target) {
        final EntityPlayer thrower = MinecraftGlue.getPlayerOrNull(func_85052_h());
        final ItemStack thrown_item = (ItemStack)func_184212_Q().func_187225_a(getITEM());
        // Nothing drops unless there is a player thrower and a non-empty held stack.
        final boolean drop_it = (thrower!=null) && (!thrown_item.func_190926_b());
        // Players not in survival get no drop back, so the ammo is not duplicated.
        if (drop_it && !MinecraftGlue.getPlayerInSurvival(thrower)) {
            // don't consume resources like ammo if in creative mode! ;P
            return; /// ----> EXIT
        }
        // Large marbles always drop; others drop with 90% chance.
        if (drop_it && (isLarge() || this.field_70146_Z.nextFloat() < 0.9f)) {
            final ProjectileTweaks tweaks = getTweaks();
            // Shots from an infinite source return nothing.
            if (tweaks.isEnabled() && tweaks.fromInfiniteSource()) {
                return; /// ----> EXIT
            }
            // On an entity hit the drop lands at the entity; otherwise it lands in the block next
            // to the struck face.
            final BlockPos at = (target.field_72308_g!=null) ? target.field_72308_g.func_180425_c() : target.func_178782_a().func_177972_a(target.field_178784_b);
            TrawlUtils.dropWithMotion(this.func_130014_f_(), at, thrown_item.func_77946_l(), this.field_70146_Z);
        }
    }

    /**
     * Given a rayTrace [block hit] -- if it's not cancelled -- adjust it (if possible)
     * and return that is handled or otherwise hit so we can set 'stop'. If the entity survived
     * the collision drop a copy of the original marble dropped by the player.
     * 
     * @see #checkImpactWithAlterableBlock
     */
    protected boolean onImpactWithBlock(final RayTraceResult target, final boolean server_side) {
        boolean stop = false;
        if (target.field_72313_a==RayTraceResult.Type.BLOCK) {
            boolean detonation = false;
            // The result may be null, so it is compared through Boolean.TRUE.equals.
            Boolean handled = checkImpactWithAlterableBlock(target, server_side, true, canBreakCobwebs());
            if (!Boolean.TRUE.equals(handled)) { // in other words we didn't already handle it...
                final World lworld = this.func_130014_f_();
                final BlockPos hitpos = target.func_178782_a();
                final IBlockState hit = lworld.func_180495_p(hitpos);
                // Detonation needs both a detonatable block and func_70027_ad being true.
                if (checkImpactWithDetonatableBlock(target, server_side) && func_70027_ad()) {
                    detonation = true;
                    handled = true;
                    if (server_side) {
                        blowThisUp(lworld, hit, hitpos);
                    }
                } else if (VanillaSlingables.canCollideWith(lworld, hit, hitpos, isLarge())) {
                    final SoundEvent sound = hit.func_177230_c().getSoundType(hit, lworld, hitpos, null).func_185846_f();
                    MinecraftGlue.Effects.playProjectileHitBlock(lworld, hitpos, sound);
                    handled = true;
                }
            }
            // Non-block hits always return false here.
            stop = Boolean.TRUE.equals(handled);
            // A detonated marble is consumed, so it never drops back.
            if (server_side && stop && !detonation) {
                dropOriginalAtHitBlock(target);
            }
        }
        return stop;
    }

    @Override
    protected Item getParticleRepresentive() { return null; }

    /**
     * If the projectile [a marble] was launched by a player, we can do some extra nastiness. Like
     * credit the player with a critical hit (a head shot).
     */
    public static final void checkCriticalHit(@Nonnull final ProjectileTweaks tweaks, final boolean headshot, @Nullable final Entity slinger, final Entity entityHit) {
        // Only enabled tweaks with a player slinger earn critical effects.
        if (!tweaks.isEnabled() || !(slinger instanceof EntityPlayer)) {
            return;
        }
        if (headshot) {
            ((EntityPlayer)slinger).func_71009_b(entityHit);
        }
        // Equipment drops only when velocityAdjustment exceeds 1: 10% chance on a headshot, 3%
        // otherwise.
        if (tweaks.velocityAdjustment>1.0f && MinecraftGlue.isLivingBeing(entityHit) && entityHit.func_184222_aU()) {
            maybeDropSomeEquipment((EntityLivingBase)entityHit, (headshot) ? 0.10f : 0.03f);
        }
    }
    
}
