/*
 * A slung slime ball that deals 1 damage, or 2 on a headshot, before tweaks. It slows any living
 * thing it actually hurts, with a higher amplifier on a headshot. A block stops it exactly when
 * the ball can collide with that block.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/**
 * A slung vanilla slime ball: it barely hurts but gums up what it hits, slowing it.
 */
public class SlimeballEntity extends SurpriseBallObjectEntitySkeleton {

    public SlimeballEntity(World world) {
        super(world);
    }

    public SlimeballEntity(World world, EntityPlayer thrower, ProjectileTweaks tweaks, ItemStack slimeball) {
        super(world, thrower, tweaks, slimeball);
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return new ItemStack(MinecraftGlue.Items_slime_ball);
    }

    @Override
    protected Item getParticleRepresentive() {
        return MinecraftGlue.Items_slime_ball;
    }

    @Override
    protected float getBaseDamage(EntityLivingBase entityHit, boolean potion_affected, boolean headshot) {
        return headshot ? 2.0F : 1.0F;
    }

    @Override
    protected void onImpactWithLiving(EntityLivingBase entityHit, boolean headshot) {
        // The amplifier is 1 on a headshot and 0 otherwise. This runs after the soaked potions are
        // applied, and only on the server.
        MinecraftGlue.Potions.addPotionEffect(entityHit, MinecraftGlue.Potion_slowness, 4, headshot ? 1 : 0);
    }

    @Override
    protected boolean onImpactWithBlock(RayTraceResult target, boolean server_side) {
        // A block the ball can collide with stops it; any other block lets it fly on.
        return VanillaSlingables.canCollideWith(func_130014_f_(), target, false);
    }
}
