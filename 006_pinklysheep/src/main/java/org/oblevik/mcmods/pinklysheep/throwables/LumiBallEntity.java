/*
 * A glowing thrown ball with a short lifetime, low gravity and a yellowish redstone particle
 * trail, which lights up both its target and the ground it hits. On an entity hit it makes a
 * zero-damage attack, and only when that attack is accepted on the server does it give players
 * night vision with a throw sound and apply the thrower's enchantment effects. On a block hit it
 * places a lumi splotch in the empty cell in front of the struck face, but only for a player
 * thrower allowed to edit there.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

public class LumiBallEntity extends BallObjectEntitySkeleton {

    public LumiBallEntity(final World world) {super(world);}
    public LumiBallEntity(final World world, final EntityLivingBase thrower, @Nullable final ProjectileTweaks tweaks) { super(world, thrower, tweaks); }

    @Override
    protected int getMaxLifeTicks() { return 20* MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();}

    @Override
    protected float getVelocity() {return (float)(1.5D);}

    @Override
    protected float func_70185_h() {
        return 0.01f;   // lower gravity than normal
    }

    @Override
    protected float getInaccuracy() {return (float)(0.15D);}

    @Override
    protected Item getParticleRepresentive() { return PinklyItems.lumi_ball; }
    
    @Override
    protected boolean doSplat(final RayTraceResult target, final boolean server_side) {
        final Entity entityHit = target.field_72308_g;
        if (entityHit!=null) {
            final ProjectileTweaks tweaks = getTweaks();
            // The attack deals 0.0 damage and only its boolean result matters: a target that
            // rejects it gets no potion, sound or enchantment effects.
            final boolean kontinue = entityHit.func_70097_a(DamageSource.func_76356_a(this, getDamageThrower(func_85052_h(), tweaks)), 0.0f);
            if (server_side && kontinue) { // base damage is nil
                if (entityHit instanceof EntityPlayer) {
                    // Night vision goes to players only; other living entities hit get just the
                    // enchantment effects below.
                    MinecraftGlue.Potions.addPotionEffect((EntityLivingBase)entityHit, MinecraftGlue.Potion_nightVision, 5, 2, false, false);
                    // The pitch is 0.4 divided by a random value in [0.8, 1.2), so it falls
                    // between about 0.33 and 0.5.
                    this.func_184185_a(MinecraftGlue.SNOWBALL_THROWN_SOUND(), 0.3F, 0.4F / (this.field_70146_Z.nextFloat() * 0.4F + 0.8F));
                }
                applyEnchantments(func_85052_h(), entityHit, tweaks);
            }
        } else if (target.field_72313_a==RayTraceResult.Type.BLOCK) {   // place a block
            final World world = this.func_130014_f_();
            // Offsetting the hit block by the struck face picks the neighbouring cell, so a hit on
            // a block's top face targets the cell above it.
            final BlockPos blockpos = target.func_178782_a().func_177972_a(target.field_178784_b);
            if (world.func_175623_d(blockpos)) {
                final EntityPlayer player = (func_85052_h() instanceof EntityPlayer) ? (EntityPlayer)func_85052_h() : null;
                // Without a player thrower nothing is placed, and the edit check uses the struck
                // block and face rather than the target cell.
                if (player!=null && player.func_175151_a(target.func_178782_a(), target.field_178784_b, new ItemStack(PinklyItems.lumi_ball))) {
                    world.func_175656_a(blockpos, PinklyItems.lumi_splotch.func_176223_P());
                }
            }
        }
        // Returned for every hit, including ones that placed or changed nothing, so the ball never
        // continues past a collision.
        return true;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Dead balls spawn no trail; a live one puffs on ticks 0, 3, 6 and so on, one tick in
        // three.
        if (!this.field_70128_L && (this.field_70173_aa % 3)==0) {
            makeTrail(EnumParticleTypes.REDSTONE, 0.941D, 0.766D, 0.056D);
        }
    }

    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        // A fixed packed light value with 0xf0 in both halves, so rendering ignores the light
        // around the ball.
        return 0xf000f0;
    }

    /**
     * Returns how bright this entity is.
     */
    public float func_70013_c() {
        return 1.0F;
    }
}
