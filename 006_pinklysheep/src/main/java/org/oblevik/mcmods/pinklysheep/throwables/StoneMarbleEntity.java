/*
 * A stone or rock projectile on the marble base. A rock flag fixed at creation decides whether
 * marble grading applies, and a rock made from the large rock item counts as large: it breaks
 * cobwebs and uses knockback 2 instead of 1. On a living hit it computes hard-projectile damage
 * from whether the stone is formed or hardened and whether it was a headshot. Then, only on the
 * server and only if the hit did damage, it applies soaked potions, knockback, enchantments and
 * the critical-hit check.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.slingshot.StoneMarble;

/**
 * A thrown or slung stone: a rough stone, a refined or hardened marble, or a rock. Formed marbles
 * hit harder than rough stones and rocks; a large rock knocks back harder and breaks more.
 */
public class StoneMarbleEntity extends MarbleEntitySkeleton {

    private boolean _rock;

    public StoneMarbleEntity(World world) {
        super(world);
    }

    public StoneMarbleEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack stone, boolean rock) {
        super(world, x, y, z, ax, ay, az, stone);
        initKind(rock);
    }

    public StoneMarbleEntity(World world, EntityLivingBase thrower, ProjectileTweaks tweaks, ItemStack stone, boolean rock) {
        super(world, thrower, tweaks, stone);
        initKind(rock);
    }

    private void initKind(boolean rock) {
        _rock = rock;
        // Large needs both the rock flag and the large rock item, so a large rock item thrown as a
        // non-rock is not large.
        _isLarge = rock && getThrownRaw().func_77973_b() == PinklyItems.large_rock;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        // Saves the rock flag beside the base data, so a reloaded stone keeps its kind.
        nbt.func_74757_a("rock", _rock);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        _rock = nbt.func_74767_n("rock");
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return StoneMarble.rawstone(1);
    }

    @Override
    protected boolean canBreakCobwebs() {
        return _isLarge;
    }

    @Override
    protected boolean doSplat(RayTraceResult target, boolean server_side) {
        if (!(target.field_72308_g instanceof EntityLivingBase)) {
            // A non-living entity stops the stone with no effect. A block hit, where no entity is
            // set, is left to onImpactWithBlock.
            return target.field_72308_g != null || onImpactWithBlock(target, server_side);
        }
        // When the thrower is hit, the server drops the original stone at the hit block instead of
        // hurting anyone.
        if (isSelfInflictedDamage(target)) {
            if (server_side) {
                dropOriginalAtHitBlock(target);
            }
            return true;
        }
        final EntityLivingBase entityHit = (EntityLivingBase)target.field_72308_g;
        final ItemStack stone = getThrownRaw();
        // Rocks skip marble grading: both flags stay false whatever the stack, so a rock is
        // treated as neither formed nor hardened.
        final boolean formed = !_rock && !StoneMarble.isRough(stone);
        final boolean hardened = !_rock && StoneMarble.isHardened(stone);
        final ProjectileTweaks tweaks = getTweaks();
        final boolean headshot = isHeadshot(target);
        final EntityLivingBase thrower = func_85052_h();
        final int damage = computeFinalDamageForHardProjectile(tweaks, adjustedMarbleBaseDamage(formed, hardened, tweaks, headshot));
        if (entityHit.func_70097_a(DamageSource.func_76356_a(this, getDamageThrower(thrower, tweaks)), damage) && server_side) {
            applySoakedPotion(entityHit);
            applyKnockback(entityHit, _isLarge ? 2 : 1, tweaks);
            applyEnchantments(thrower, entityHit, tweaks);
            checkCriticalHit(tweaks, headshot, thrower, entityHit);
        }
        return true;
    }
}
