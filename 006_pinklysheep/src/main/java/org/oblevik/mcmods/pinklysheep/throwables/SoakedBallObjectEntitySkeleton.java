/*
 * Base for thrown balls that keep their source stack in a synced entity data entry, so the soaked
 * potion effects are at hand when the ball hits. The entry is registered empty in func_70088_a,
 * set by the dispensing and throwing constructors, and saved to and read from NBT. A null or empty
 * source becomes the subclass's plain stack. At impact the effects either go straight onto one
 * target or into a brief lingering cloud.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.slingshot.PotionSoakableItem;

/**
 * A thrown ball that carries the stack it was made from, so the potion effects that the stack
 * was soaked in reach what the ball hits (or linger as a cloud where it lands).
 */
public abstract class SoakedBallObjectEntitySkeleton extends BallObjectEntitySkeleton {

    /**
     * One data key serves this class and every subclass. Its default is registered in
     * func_70088_a, which the entity base constructor runs before the constructors below call
     * setThrown.
     */
    private static final DataParameter<ItemStack> ITEM = EntityDataManager.func_187226_a(SoakedBallObjectEntitySkeleton.class, DataSerializers.field_187196_f);
    private static final String _NBT_THROWN = "Thrown";

    protected SoakedBallObjectEntitySkeleton(World world) {
        super(world);
    }

    protected SoakedBallObjectEntitySkeleton(World world, double x, double y, double z, double ax, double ay, double az, @Nullable ItemStack thrown) {
        super(world, x, y, z, ax, ay, az, true);
        setThrown(thrown);
        setHeadingFromDispenser(ax, ay, az);
    }

    protected SoakedBallObjectEntitySkeleton(World world, EntityLivingBase thrower, @Nullable ProjectileTweaks tweaks, @Nullable ItemStack thrown) {
        super(world, thrower, tweaks, true);
        setThrown(thrown);
        setHeadingFromThrower(thrower, ProjectileTweaks.safe(tweaks));
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        func_184212_Q().func_187214_a(ITEM, ItemStack.field_190927_a);
    }

    /** A plain (unsoaked) stack of what this ball is, made from the thrown one. */
    @Nonnull
    protected ItemStack newEmptySoakable(@Nonnull ItemStack raw_impl) {
        // The base version keeps the item and metadata but drops the count and any tags, soaking
        // included. Subclasses override it to return their own fixed item.
        return raw_impl.func_190926_b() ? ItemStack.field_190927_a : new ItemStack(raw_impl.func_77973_b(), 1, raw_impl.func_77960_j());
    }

    protected final DataParameter<ItemStack> getITEM() {
        return ITEM;
    }

    /** The stack the ball was made from (empty if none was given); not a copy. */
    @Nonnull
    public ItemStack getThrownRaw() {
        return func_184212_Q().func_187225_a(ITEM);
    }

    private void setThrown(@Nullable ItemStack thrown) {
        // Passing an empty stack makes the base newEmptySoakable answer empty, while subclasses
        // that ignore the argument substitute their own plain item. Either way the entry never
        // holds null.
        final ItemStack stack = (thrown == null || thrown.func_190926_b()) ? newEmptySoakable(ItemStack.field_190927_a) : thrown;
        func_184212_Q().func_187227_b(ITEM, stack);
        // Forces the value to be sent again on the next sync.
        func_184212_Q().func_187217_b(ITEM);
    }

    /** Gives the target the effects the thrown stack was soaked in. */
    protected void applySoakedPotion(EntityLivingBase target) {
        applySoakedPotion(getThrownRaw(), target);
    }

    protected void applySoakedPotion(ItemStack soaked, EntityLivingBase target) {
        final List<PotionEffect> effects = PotionSoakableItem.copyOfEffectsIfPresent(soaked);
        if (effects == null) {
            return;
        }
        for (PotionEffect effect : effects) {
            // An instant effect acts once through its potion at full strength (1.0), with this
            // ball as the source and the thrower as the indirect source. A lasting effect is added
            // as a fresh copy, so the target never shares the list's instances.
            if (effect.func_188419_a().func_76403_b()) {
                effect.func_188419_a().func_180793_a(this, func_85052_h(), target, effect.func_76458_c(), 1.0D);
            } else {
                target.func_70690_d(new PotionEffect(effect));
            }
        }
    }

    /** Leaves the soaked effects as a small lingering cloud at the spot. */
    protected void applySoakedPotionAsRemnantCloud(BlockPos at) {
        final List<PotionEffect> effects = PotionSoakableItem.copyOfEffectsIfPresent(getThrownRaw());
        if (effects == null) {
            return;
        }
        // The cloud sits at the centre of the block's floor and is owned by the thrower. It starts
        // at radius 2 and shrinks by 0.5 each tick, so its radius reaches zero after 4 ticks, well
        // inside the 100-tick duration.
        final EntityAreaEffectCloud cloud = new EntityAreaEffectCloud(func_130014_f_(), at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() + 0.5D);
        cloud.func_184481_a(func_85052_h());
        cloud.func_184483_a(2.0F);
        cloud.func_184495_b(-0.5F);
        cloud.func_184486_b(100);
        for (PotionEffect effect : effects) {
            cloud.func_184496_a(new PotionEffect(effect));
        }
        func_130014_f_().func_72838_d(cloud);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A compound without the key leaves the stack as registered. A stored stack goes through
        // setThrown, so a saved empty stack also becomes the subclass's plain item.
        if (compound.func_74764_b(_NBT_THROWN)) {
            setThrown(new ItemStack(compound.func_74775_l(_NBT_THROWN)));
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74782_a(_NBT_THROWN, getThrownRaw().func_77955_b(new NBTTagCompound()));
    }
}
