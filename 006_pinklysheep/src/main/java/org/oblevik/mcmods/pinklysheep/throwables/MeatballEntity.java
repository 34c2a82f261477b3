/*
 * A soaked meatball with a fixed base damage, launched faster and more accurately from a machine
 * than by hand. When thrown with enabled flame tweaks it starts out burning in proportion to the
 * flame strength. A block hit first tries the shared alterable-block handling and, failing that,
 * stops only on blocks the collision check accepts.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

public class MeatballEntity extends SurpriseBallObjectEntitySkeleton {

    public MeatballEntity(final World world) {super(world);}
    public MeatballEntity(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack meatball) {
        super(world, x, y, z, ax, ay, az, meatball);
    }
    public MeatballEntity(final World world, final EntityLivingBase thrower, @Nullable final ProjectileTweaks tweaks, @Nullable final ItemStack meatball) {
        super(world, thrower, tweaks, meatball);
        if (tweaks!=null && tweaks.isEnabled() && tweaks.hasFlame()) {
            // The burn scales with flame strength, for example a strength of 2 gives 60 times 2,
            // which is 120.
            this.func_70015_d(60*tweaks.flameStrength);
        }
    }

    @Nonnull
    @Override
    protected ItemStack newEmptySoakable(@Nonnull final ItemStack raw_impl) {
        // raw_impl is ignored; the emptied form is always a fresh rotten meatball.
        return new ItemStack(PinklyItems.rotten_meatball);
    }

    @Override
    protected Item getParticleRepresentive() { return PinklyItems.rotten_meatball; }

    @Override
    protected float getVelocity() {return (_isMachineLaunched) ? 2.0f : 1.75f;}   // machine->faster; canon->slower (weight by range)
    
    @Override
    protected float getInaccuracy() {return (_isMachineLaunched) ? 0.30f : 0.7f;}  // machine->accurate, canon->not

    @Override
    protected float getBaseDamage(final EntityLivingBase entityHit, final boolean potion_affected, final boolean headshot) {
        // Only headshot matters here: 5.0 for a headshot, otherwise 3.0, whatever the target or
        // potion state.
        return (headshot) ? 5.0f : 3.0f;
    }

    @Override
    protected boolean onImpactWithBlock(final RayTraceResult target, final boolean server_side) {
        // If the alterable-block check returns anything but TRUE, including null, the collision
        // check decides whether to stop. A handled alteration always stops the ball.
        return (!Boolean.TRUE.equals(checkImpactWithAlterableBlock(target, server_side, true, false))) ?
            VanillaSlingables.canCollideWith(func_130014_f_(), target, false) :
            true
        ;
    }
}
