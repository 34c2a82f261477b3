/*
 * A fetid mulch ball that damages whatever entity it hits, doubling the damage on players without
 * armor. On the server it then adds the soaked potion, tweak knockback, poison and nausea for
 * players, and corrosion of armor and weapons for players and monsters. Whether a hit is harmless
 * depends on a headshot, the target's func_70026_G() and the anti-corrosive potion. It flies
 * faster and with less spread than the base ball and splats into fetid mulch particles.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.potions.CorrosionPotion;

/** Thrown ball of fetid mulch.
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class FetidMulchEntity extends SoakedBallObjectEntitySkeleton {

    public FetidMulchEntity(World world) { super(world); }

    public FetidMulchEntity(World world, EntityLivingBase thrower, @Nullable ProjectileTweaks tweaks, @Nullable ItemStack mulch) {
        super(world,thrower,tweaks,mulch);
    }

    public FetidMulchEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack mulch) {
        super(world,x,y,z,ax,ay,az,mulch); 
    }

    @Nonnull
    @Override
    protected ItemStack newEmptySoakable(@Nonnull ItemStack raw_impl) {
        // Ignores raw_impl and always returns a fresh single fetid mulch stack.
        return new ItemStack(PinklyItems.fetid_mulch);
    }

    @Override
    protected Item getParticleRepresentive() {
        return PinklyItems.fetid_mulch;
    }

    protected float getVelocity() {
        //faster when launched by a machine
        return this._isMachineLaunched ? 1.75f : 1.5f;
    }

    protected float getInaccuracy() {
        return 1.0f;
    }

    protected boolean doSplat(RayTraceResult target, boolean server_side) {
        // Block hits stop only when VanillaSlingables.canCollideWith allows it; any entity hit
        // stops regardless.
        boolean stop = VanillaSlingables.canCollideWith(func_130014_f_(), target, true);
        final Entity entityHit = target.field_72308_g;
        if (entityHit!=null) {
            final boolean headshot = isHeadshot(target);
            stop = true;             //always stop at entities
            final EntityPlayer playerHit = entityHit instanceof EntityPlayer ? (EntityPlayer)entityHit : null;  
            // Harmless when the target passes func_70026_G() and the hit is not a headshot, or
            // when a hit player passes PinklyPotions' anti-corrosive check.
            final boolean harmless = (!headshot && entityHit.func_70026_G()) || (playerHit!=null && PinklyPotions.isAntiCorrosiveInEffect(playerHit,0));
            ProjectileTweaks tweaks = getTweaks();
            // Example: an armorless player takes 2; with enabled tweaks adding damageIncrease 0.5
            // that becomes 2.5, while a harmless hit on the same player takes 1.5.
            float damage = harmless ? 1.0f : (playerHit!=null && ForgeHooks.getTotalArmorValue(playerHit) == 0) ? 2.0f : 1.0f;         // double damage on players without armor
            if (tweaks.isEnabled()) {
                damage += tweaks.damageIncrease;
            }
            boolean kontinue = entityHit.func_70097_a(DamageSource.func_76356_a(this,getDamageThrower(func_85052_h(), tweaks)), damage);
            // Follow-up effects run only on the server, and only when func_70097_a reports the
            // damage as accepted.
            if (server_side && kontinue) {
                EntityLivingBase livingEntity = entityHit instanceof EntityLivingBase ? (EntityLivingBase)entityHit : null;
                if (livingEntity!=null) {
                    // The soaked potion needs a non-harmless hit and func_184603_cC() on the
                    // target.
                    if (!harmless && livingEntity.func_184603_cC()) {
                        applySoakedPotion(livingEntity);
                    }
                    if (tweaks.isEnabled())
                        VanillaSlingables.applyKnockback(this, tweaks.knockbackStrength, livingEntity); 
                }
                if (!harmless) {
                    if (playerHit!=null) {
                        // nextInt(3)==0 adds poison on about one player hit in three; nausea and
                        // corrosion follow on every such hit.
                        if (this.field_70146_Z.nextInt(3)==0)
                            MinecraftGlue.Potions.addPotionEffect(playerHit, MinecraftGlue.Potion_poison, 10, 1);
                        MinecraftGlue.Potions.addPotionEffect(playerHit,MinecraftGlue.Potion_nausea,15,1);
                        CorrosionPotion.damageArmorAndWeapons(livingEntity);
                    }
                    else if (MinecraftGlue.isMonster(entityHit)) {
                        CorrosionPotion.damageArmorAndWeapons(livingEntity);
                    }
                }
                // Runs on every accepted server hit, harmless ones included; applyEnchantments
                // itself skips ghost throws.
                applyEnchantments(func_85052_h(), entityHit, tweaks);
            }
        }
        return stop;
    }
}
