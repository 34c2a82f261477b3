/*
 * A rotten egg projectile whose behaviour comes from the thrown item's RottenEgg damage effect;
 * any other item falls back to STINKY. A block it can collide with stops it, and on the server it
 * leaves the soaked potions as a small cloud in the block beside the struck face and may drop a
 * worm there. An entity hit always stops the egg. It deals 2 times the effect multiplier plus the
 * scaled tweak bonus, then on a successful server-side hurt applies fire, stink or hunger, the
 * soaked potions, knockback and enchantments.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.slingshot.RottenEgg;

/**
 * A thrown rotten egg. It splats on whatever it hits; a stinky egg leaves its victim stinking and
 * queasy, a flaming one sets it alight, a wormy one lets worms loose where it bursts.
 */
public class RottenEggEntity extends SoakedBallObjectEntitySkeleton {

    public RottenEggEntity(World world) {
        super(world);
    }

    public RottenEggEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack egg) {
        super(world, x, y, z, ax, ay, az, egg);
    }

    public RottenEggEntity(World world, EntityPlayer thrower, ProjectileTweaks tweaks, ItemStack egg) {
        super(world, thrower, tweaks, egg);
        // An egg whose effect carries fire time is set burning from the moment it is thrown.
        if (getEffect().fireDamageTime() > 0) {
            func_70015_d(getEffect().fireDamageTime());
        }
    }

    private RottenEgg.DamageEffect getEffect() {
        final Item egg = getThrownRaw().func_77973_b();
        return (egg instanceof RottenEgg) ? ((RottenEgg)egg).getEffect() : RottenEgg.DamageEffect.STINKY;
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return new ItemStack(PinklyItems.rotten_egg);
    }

    @Override
    protected Item getParticleRepresentive() {
        return getThrownRaw().func_190926_b() ? PinklyItems.rotten_egg : getThrownRaw().func_77973_b();
    }

    @Override
    protected boolean doSplat(RayTraceResult target, boolean server_side) {
        final RottenEgg.DamageEffect effect = getEffect();
        final Entity entityHit = target.field_72308_g;
        if (entityHit == null) {
            final boolean stop = VanillaSlingables.canCollideWith(func_130014_f_(), target, false);
            if (stop && server_side) {
                // The cloud and the worm go into the block next to the face that was hit, not
                // inside the struck block.
                final BlockPos at = target.func_178782_a().func_177972_a(target.field_178784_b);
                applySoakedPotionAsRemnantCloud(at);
                if (effect == RottenEgg.DamageEffect.WORMY) {
                    dropWorm(at);
                }
            }
            return stop;
        }
        final ProjectileTweaks tweaks = getTweaks();
        // Both the base and the tweak bonus scale with the multiplier. For example, a multiplier
        // of 2 and damageIncrease of 1 give 2*2 + 1*2 = 6.
        float damage = 2.0F * effect.multiplier();
        if (tweaks.isEnabled()) {
            damage += tweaks.damageIncrease * effect.multiplier();
        }
        final EntityLivingBase thrower = func_85052_h();
        final boolean hurt = entityHit.func_70097_a(DamageSource.func_76356_a(this, getDamageThrower(thrower, tweaks)), damage);
        // The side effects follow only damage the victim actually took, only on the server, and
        // only for living things. A hit on any other entity still stops the egg.
        if (server_side && hurt && entityHit instanceof EntityLivingBase) {
            final EntityLivingBase living = (EntityLivingBase)entityHit;
            // Fire-immune victims are not set alight.
            if (effect.fireDamageTime() > 0 && !living.func_70045_F()) {
                living.func_70015_d(effect.fireDamageTime());
            }
            if (effect == RottenEgg.DamageEffect.STINKY) {
                MinecraftGlue.Potions.addPotionEffects(living, PinklyPotions.WEAK_STINK_CLOUD);
            } else if (effect == RottenEgg.DamageEffect.WORMY) {
                MinecraftGlue.Potions.addPotionEffect(living, MinecraftGlue.Potion_hunger, 10, 0);
                dropWorm(living.func_180425_c());
            }
            applySoakedPotion(living);
            if (tweaks.isEnabled()) {
                VanillaSlingables.applyKnockback(this, tweaks.knockbackStrength, living);
            }
            applyEnchantments(thrower, living, tweaks);
        }
        return true;
    }

    /**
     * One call in three drops an item here, split evenly between an earthworm and a larva, so each
     * has a 1 in 6 chance.
     */
    private void dropWorm(BlockPos at) {
        if (field_70146_Z.nextInt(3) == 0) {
            final Item worm = field_70146_Z.nextBoolean() ? PinklyItems.earthworm : PinklyItems.larva;
            net.minecraft.block.Block.func_180635_a(func_130014_f_(), at, new ItemStack(worm));
        }
    }
}
