/*
 * Maps vanilla throwable items (snowball, egg, ender pearl, slime ball and magma cream,
 * splash-water and lingering potions) to slingable handlers, and holds shared projectile helpers
 * for aiming, knockback and block collision. A caller looks up a handler with get, then asks it to
 * create the thrown entity, and for its sound and cooldown. Each creator builds the vanilla entity
 * and aims it through setHeadingFromThrower, which applies any enabled ProjectileTweaks first.
 * initSquishySlingshotAmmo registers the registry names of the same seven items that get
 * recognises, so the two lists must change together.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityEnderPearl;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityEgg;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/**
 * Throwing logic for vanilla throwables.
 */
public final class VanillaSlingables {

    /** The max amount of velocity we want to throw entities with, period. */
    public static final float MAX_THROWABLE_VELOCITY = 3.5F;

    /**
     * Tweaks apply only when present and enabled. Inaccuracy drops by the improvement and floors
     * at 0, and velocity is scaled and capped at MAX_THROWABLE_VELOCITY. Example: inaccuracy 1
     * with improvement 0.4 gives 0.6, and velocity 1.5 with adjustment 3 gives 4.5, clamped to
     * 3.5. The projectile's own heading call then receives the thrower's two rotation fields and
     * the pitch offset.
     */
    public static final void setHeadingFromThrower(@Nonnull EntityThrowable slung, @Nonnull EntityLivingBase thrower, float pitchoffset, float velocity, float inaccuracy, @Nullable ProjectileTweaks tweaks) {
        if ((tweaks!=null) && tweaks.isEnabled()) {
            inaccuracy = inaccuracy - tweaks.inaccuracyImprovement;
            if (inaccuracy<0f) inaccuracy = 0f;

            velocity = velocity*tweaks.velocityAdjustment;
            if (velocity>MAX_THROWABLE_VELOCITY) velocity = MAX_THROWABLE_VELOCITY;
        } // else base inaccuracy handled internally in this call so don't pile on more
        slung.func_184538_a(thrower, thrower.field_70125_A, thrower.field_70177_z, pitchoffset, velocity, inaccuracy);
    }

    /**
     * True when a random double in [0,1) is at least the target's attribute value. A value of 0
     * always passes, a value of 0.25 passes about 75% of the time, and 1 or more never passes.
     */
    public static final boolean nextKnockback(@Nonnull EntityLivingBase target) {
        return (target.func_70681_au().nextDouble()>=target.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e());
    }

    /**
     * Knockback here is subject to the random nextKnockback roll, never forced.
     */
    public static final void applyKnockback(Entity slung, int strength, EntityLivingBase target) {
        applyKnockbackConditional(slung, strength, false, target);
    }

    /**
     * Nothing happens for a strength of 0 or less. With always set, the nextKnockback roll is
     * skipped.
     */
    public static final void applyKnockbackConditional(Entity slung, int strength, boolean always, EntityLivingBase target) {
        if (strength > 0) {
            // f is the length of the projectile's two horizontal motion components. The push
            // follows its travel direction, not the thrower's.
            float f = MathHelper.func_76133_a(slung.field_70159_w*slung.field_70159_w + slung.field_70179_y*slung.field_70179_y);

            // The f>0 check keeps the division below from dividing by zero when the projectile has
            // no horizontal motion.
            if (f>0 && (always || nextKnockback(target))) {
                // The horizontal push is the unit direction times strength times 0.6, with a fixed
                // 0.1 upward part. Example: motion (3, 4) gives f=5, and at strength 2 the push is
                // (0.72, 0.1, 0.96).
                target.func_70024_g(slung.field_70159_w*((double)strength)*0.6d/((double)f), 0.1d, slung.field_70179_y*((double)strength)*0.6d/((double)f));
            }
        }
    }

    /**
     * Returns if projectile should collide with (ie hit) a block. This allows for most but not
     * all vanilla block types.
     */
    public static final boolean canCollideWith(World world, IBlockState state, BlockPos pos, boolean large_projectile) {
        // Both tests must pass. The block's material must not count as non-colliding for this
        // projectile size, and its collision box must not be the Block constant it is compared to
        // by identity.
        return (!PinklyMaterials.isNonColliding(state.func_185904_a(), large_projectile) &&
                (state.func_185900_c(world, pos)!=Block.field_185506_k));
    }

    /**
     * Only block-type ray-trace hits are tested. Entity hits and misses always give false.
     */
    public static final boolean canCollideWith(World world, RayTraceResult rt, boolean large_projectile) {
        return ((rt.field_72313_a==RayTraceResult.Type.BLOCK) && canCollideWith(world, world.func_180495_p(rt.func_178782_a()), rt.func_178782_a(), large_projectile));
    }

    /*
     * Slingables for, and only for, vanilla implementations
     */

    public static final ISlingableObject FOR_EGG = new ISlingableObject() {
        // Egg, snowball and ender pearl all use pitch offset 0, velocity 1.5 and inaccuracy 1
        // before tweaks.
        @Override public Entity createThrownEntity(ItemStack ammo, int slotindex, World avatar, EntityPlayer shooter, @Nullable ProjectileTweaks tweaks) {
            EntityEgg egg = new EntityEgg(avatar, shooter);
            setHeadingFromThrower(egg, shooter, 0f, 1.5f, 1f, tweaks);
            return egg;
        }

        @Override public SoundEvent getThrownSound(ItemStack ammo) {
            return MinecraftGlue.EGG_THROWN_SOUND();
        }

        // The slingshot_cooldown flag and the ammo are ignored, so the cooldown is always the same
        // fixed value.
        @Override public int getThrowingCooldown(World avatar, EntityPlayer shooter, ItemStack ammo, boolean slingshot_cooldown) {
            return MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
        }
    };  // end of EGG

    public static final ISlingableObject FOR_SNOWBALL = new ISlingableObject() {
        @Override public Entity createThrownEntity(ItemStack ammo, int slotindex, World avatar, EntityPlayer shooter, @Nullable ProjectileTweaks tweaks) {
            EntitySnowball snowball = new EntitySnowball(avatar, shooter);
            setHeadingFromThrower(snowball, shooter, 0f, 1.5f, 1f, tweaks);
            return snowball;
        }

        @Override public SoundEvent getThrownSound(ItemStack ammo) {
            return MinecraftGlue.SNOWBALL_THROWN_SOUND();
        }

        @Override public int getThrowingCooldown(World avatar, EntityPlayer shooter, ItemStack ammo, boolean slingshot_cooldown) {
            return MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
        }
    };  // end of FOR_SNOWBALL

    public static final ISlingableObject FOR_SLIMEBALL = new ISlingableObject() {
        @Override public Entity createThrownEntity(ItemStack ammo, int slotindex, World avatar, EntityPlayer shooter, @Nullable ProjectileTweaks tweaks) {
            // The slimeball entity takes the tweaks and ammo itself and aims through its own
            // method, not the shared helper above.
            SlimeballEntity slimeball = new SlimeballEntity(avatar, shooter, tweaks, ammo);
            slimeball.setHeadingFromThrower(shooter, tweaks);
            return slimeball;
        }

        @Override public int getThrowingCooldown(World avatar, EntityPlayer shooter, ItemStack ammo, boolean slingshot_cooldown) {
            return MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
        }
    };  // end of FOR_SLIMEBALL

    public static final ISlingableObject FOR_SPLASHABLE_POTION = new ISlingableObject() {
        @Override public Entity createThrownEntity(ItemStack ammo, int slotindex, World avatar, EntityPlayer shooter, @Nullable ProjectileTweaks tweaks) {
            EntityPotion potion = new EntityPotion(avatar, shooter, ammo);
            // Potions are thrown with a -1 pitch offset and a slower 0.9 velocity than the other
            // ammo.
            setHeadingFromThrower(potion, shooter, -1f, 0.9f, 1f, tweaks);
            return potion;
        }

        @Override public SoundEvent getThrownSound(ItemStack ammo) {
            // Splash-water potions get one sound event. Every other ammo given here, lingering
            // potions included, gets the other one.
            return (ammo.func_77973_b()==MinecraftGlue.Items_potion_splashwater) ? SoundEvents.field_187827_fP : SoundEvents.field_187756_df;
        }
    };  // end of FOR_SPLASHABLE_POTION

    public static final ISlingableObject FOR_ENDER_PEARL = new ISlingableObject() {
        @Override public Entity createThrownEntity(ItemStack ammo, int slotindex, World avatar, EntityPlayer shooter, @Nullable ProjectileTweaks tweaks) {
            EntityEnderPearl enderpearl = new EntityEnderPearl(avatar, shooter);
            setHeadingFromThrower(enderpearl, shooter, 0f, 1.5f, 1f, tweaks);
            return enderpearl;
        }

        @Override public SoundEvent getThrownSound(ItemStack ammo) {
            return MinecraftGlue.PEARL_THROWN_SOUND();
        }
    };  // end of FOR_ENDER_PEARL

    /*
     * Matching slingable for this item, if any
     */

    @Nullable
    public static final ISlingableObject get(@Nonnull ItemStack ammo) {
        // Stays null for any item not matched below, so callers must handle a null handler. Magma
        // cream shares the slimeball handler, and both potion kinds share one handler.
        ISlingableObject slingable = null;
        Item item = ammo.func_77973_b();

        if (item==MinecraftGlue.Items_snowball) {
            slingable = FOR_SNOWBALL;
        } else if (item==MinecraftGlue.Items_egg) {
            slingable = FOR_EGG;
        } else if (item==MinecraftGlue.Items_ender_pearl) {
            slingable = FOR_ENDER_PEARL;
        } else if ((item==MinecraftGlue.Items_slime_ball) || (item==MinecraftGlue.Items_magma_cream)) {
            slingable = FOR_SLIMEBALL;
        } else if ((item==MinecraftGlue.Items_potion_lingering) || (item==MinecraftGlue.Items_potion_splashwater)) {
            slingable = FOR_SPLASHABLE_POTION;
        }

        return slingable;
    }

    public static final void initSquishySlingshotAmmo() {
        // These seven entries mirror the items accepted by get. An item added to one list without
        // the other would either be accepted as ammo with no handler, or have a handler that is
        // never offered.
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_egg.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_snowball.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_ender_pearl.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_slime_ball.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_magma_cream.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_potion_splashwater.getRegistryName());
        PinklyItems.slingshot_ammo.add(MinecraftGlue.Items_potion_lingering.getRegistryName());
    }
}
