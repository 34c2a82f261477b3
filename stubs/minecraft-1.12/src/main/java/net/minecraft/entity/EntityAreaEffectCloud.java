// Stand-in for Minecraft's EntityAreaEffectCloud: a lingering cloud that, after its wait, gives its potion's and its own effects to the livings inside its radius every five ticks, growing or shrinking until its time is up.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.PotionTypes;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.world.World;

public class EntityAreaEffectCloud extends Entity {
    private PotionType potion = PotionTypes.field_185229_a;
    private final List<PotionEffect> effects = new ArrayList<>();
    private final Map<Entity, Integer> reapplicationDelayMap = new HashMap<>();
    private float radius = 3.0F;
    private float radiusOnUse, radiusPerTick;
    private int duration = 600, waitTime = 20;
    private EntityLivingBase owner;

    public EntityAreaEffectCloud(World world) {
        super(world);
        func_70105_a(6.0F, 0.5F);
    }

    public EntityAreaEffectCloud(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    /** setRadius */
    public void func_184483_a(float radius) {
        this.radius = radius;
    }

    /** getRadius */
    public float func_184490_j() {
        return radius;
    }

    /** setPotion */
    public void func_184484_a(PotionType potion) {
        this.potion = potion;
    }

    /** addEffect */
    public void func_184496_a(PotionEffect effect) {
        effects.add(effect);
    }

    /** getDuration */
    public int func_184489_o() {
        return duration;
    }

    /** setDuration */
    public void func_184486_b(int duration) {
        this.duration = duration;
    }

    /** setRadiusOnUse */
    public void func_184495_b(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    /** setRadiusPerTick */
    public void func_184487_c(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    /** setWaitTime */
    public void func_184485_d(int waitTime) {
        this.waitTime = waitTime;
    }

    /** setOwner */
    public void func_184481_a(EntityLivingBase owner) {
        this.owner = owner;
    }

    /** onUpdate */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K)
            return;
        if (field_70173_aa >= waitTime + duration) {
            func_70106_y();
            return;
        }
        if (field_70173_aa < waitTime)
            return;
        radius += radiusPerTick;
        // Checked even when radiusPerTick is 0, so a cloud set below 0.5 dies here, where vanilla
        // only checks after a change.
        if (radius < 0.5F) {
            func_70106_y();
            return;
        }
        if (field_70173_aa % 5 != 0)
            return;
        reapplicationDelayMap.values().removeIf(until -> field_70173_aa >= until);
        List<PotionEffect> all = new ArrayList<>(potion.func_185170_a());
        all.addAll(effects);
        // The delays are kept when there are no effects; vanilla clears them.
        if (all.isEmpty())
            return;
        for (EntityLivingBase living : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_186662_g(radius))) {
            double dx = living.field_70165_t - field_70165_t, dz = living.field_70161_v - field_70161_v;
            // No canBeHitWithPotion check here, unlike vanilla, which skips livings that can't be
            // hit.
            if (reapplicationDelayMap.containsKey(living) || dx * dx + dz * dz > radius * radius)
                continue;
            // The 20-tick wait can't be changed here, and no duration change per use follows,
            // unlike vanilla.
            reapplicationDelayMap.put(living, field_70173_aa + 20);
            for (PotionEffect effect : all)
                if (effect.func_188419_a().func_76403_b())
                    effect.func_188419_a().func_180793_a(this, owner, living, effect.func_76458_c(), 0.5D);
                else
                    living.func_70690_d(new PotionEffect(effect.func_188419_a(), effect.func_76459_b() / 4, effect.func_76458_c(), effect.func_82720_e(), effect.func_188418_e()));
            if (radiusOnUse != 0.0F) {
                radius += radiusOnUse;
                if (radius < 0.5F) {
                    func_70106_y();
                    return;
                }
            }
        }
    }
}
