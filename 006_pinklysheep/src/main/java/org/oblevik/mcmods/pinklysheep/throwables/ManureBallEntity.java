/*
 * A soaked manure ball that sticks to whatever it hits and, when thrown with flame tweaks, starts
 * out burning. Entity hits make a tiny attack whose acceptance gates the soaked potion and a
 * debuff on the server. Players get the pooper-scooped effects and other mobs get slowness,
 * followed by tweak knockback and enchantment effects. Block hits that pass the collision check
 * stop the ball and turn struck cobblestone into mossy cobblestone for a player thrower allowed to
 * edit it. Other blocks and misses let it fly on.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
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

public final class ManureBallEntity extends SoakedBallObjectEntitySkeleton {

    public ManureBallEntity(final World world) {super(world);}

	public ManureBallEntity(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack poopball) {
        super(world, x, y, z, ax, ay, az, poopball);
    }

    public ManureBallEntity(final World world, final EntityLivingBase thrower, @Nullable final ProjectileTweaks tweaks, @Nullable final ItemStack poopball) {
        super(world, thrower, tweaks, poopball);
        if (tweaks!=null && tweaks.isEnabled() && tweaks.hasFlame()) {
            // Only a thrown ball with enabled flame tweaks starts burning. A burning ball later
            // sets any non-harmless target on fire for 5.
            this.func_70015_d(50);
        }
    }

    @Nonnull
    @Override
    protected ItemStack newEmptySoakable(@Nonnull final ItemStack raw_impl) {
        // raw_impl is ignored; the emptied form is always a fresh plain manure ball.
        return new ItemStack(PinklyItems.ball_o_manure);
    }

    @Override
    protected Item getParticleRepresentive() { return PinklyItems.ball_o_manure;}
    
    @Override
    protected boolean doSplat(final RayTraceResult target, final boolean server_side) {
        boolean stop = false;
        final Entity entityHit = target.field_72308_g;
        if (entityHit!=null) {
            final boolean headshot = isHeadshot(target);
            stop = true; // we're a stickball
            // A body shot on a wet entity is harmless, while a headshot never is. A harmless hit
            // still stops the ball but skips the fire, the 0.1 damage and the potions.
            final boolean harmless = (!headshot && entityHit.func_70026_G());
            if (!harmless && func_70027_ad()) {
                entityHit.func_70015_d(5);
            }
            final ProjectileTweaks tweaks = getTweaks();
            // A 0.1 attack, or 0.0 when harmless. Its result decides whether any server-side
            // effects follow.
            final boolean kontinue = entityHit.func_70097_a(DamageSource.func_76356_a(this, getDamageThrower(func_85052_h(), tweaks)), (!harmless) ? 0.1f : 0.0f);
            if (server_side && kontinue && entityHit instanceof EntityLivingBase) {
                final EntityLivingBase livingEntity = (EntityLivingBase)entityHit;
                // Potion effects need both a non-harmless hit and a target that can be hit with
                // potions. Knockback and enchantments below apply either way.
                if (!harmless && livingEntity.func_184603_cC()) {
                    applySoakedPotion((EntityLivingBase)entityHit);
                    if (entityHit instanceof EntityPlayer) {
                        MinecraftGlue.Potions.addPotionEffects((EntityPlayer)entityHit, PinklyPotions.POOPER_SCOOPED);
                    } else {
                        MinecraftGlue.Potions.addPotionEffect((EntityLiving)entityHit, MinecraftGlue.Potion_slowness, 5, 2, false, false);
                    }
                }
                // Knockback strength comes from the tweaks and is skipped entirely when they are
                // disabled.
                if (tweaks.isEnabled()) {
                    VanillaSlingables.applyKnockback(this, tweaks.knockbackStrength, livingEntity);
                }
                applyEnchantments(func_85052_h(), entityHit, tweaks);
            }
        } else if (VanillaSlingables.canCollideWith(func_130014_f_(), target, true)) {
            stop = true;    // we're a stickball
            final World lworld = this.func_130014_f_();
            final BlockPos blockpos = target.func_178782_a();
            final IBlockState hit = lworld.func_180495_p(blockpos);
            final EntityPlayer player = (func_85052_h() instanceof EntityPlayer) ? (EntityPlayer)func_85052_h() : null;
            // Only cobblestone changes, and only for a player thrower allowed to edit the struck
            // face, followed by the fertilizer effect at that spot.
            if (hit.func_177230_c()==MinecraftGlue.Blocks_cobblestone && player!=null
            && player.func_175151_a(blockpos, target.field_178784_b, new ItemStack(PinklyItems.ball_o_manure))) {
                lworld.func_175656_a(blockpos, MinecraftGlue.Blocks_mossy_cobblestone.func_176223_P());
                MinecraftGlue.Effects.playFertilizedSuccessfully(lworld, blockpos);
            }
        }
        return stop;
    }
}
