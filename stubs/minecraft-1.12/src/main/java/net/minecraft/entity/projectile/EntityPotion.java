// Stand-in for Minecraft's EntityPotion: a thrown splash or lingering potion; a splash gives its effects to the livings within four blocks, weaker the farther they are, a lingering one leaves a cloud.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
    private ItemStack potion = ItemStack.field_190927_a;

    public EntityPotion(World world) {
        super(world);
    }

    public EntityPotion(World world, EntityLivingBase thrower, ItemStack potion) {
        super(world, thrower);
        this.potion = potion.func_77946_l();
    }

    @Override
    protected float func_70185_h() {
        return 0.05F;
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K)
            return;
        // A plain water bottle does nothing here, while vanilla puts out fire and hurts
        // water-sensitive mobs around its splash.
        List<PotionEffect> effects = PotionUtils.func_185189_a(potion);
        if (potion.func_77973_b() == Items.field_185156_bI) {
            EntityAreaEffectCloud cloud = new EntityAreaEffectCloud(field_70170_p, field_70165_t, field_70163_u, field_70161_v);
            cloud.func_184481_a(func_85052_h());
            cloud.func_184495_b(-0.5F);
            cloud.func_184485_d(10);
            cloud.func_184487_c(-cloud.func_184490_j() / cloud.func_184489_o());
            cloud.func_184484_a(PotionUtils.func_185191_c(potion));
            for (PotionEffect effect : PotionUtils.func_185190_b(potion))
                cloud.func_184496_a(new PotionEffect(effect));
            field_70170_p.func_72838_d(cloud);
        } else if (!effects.isEmpty()) {
            // Vanilla grows the box four blocks across but only two up and down, and skips livings
            // that cannot be hit by potions.
            for (EntityLivingBase living : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_186662_g(4.0D))) {
                double d = func_70068_e(living);
                if (d >= 16.0D)
                    continue;
                double closeness = living == result.field_72308_g ? 1.0D : 1.0D - Math.sqrt(d) / 4.0D;
                for (PotionEffect effect : effects)
                    if (effect.func_188419_a().func_76403_b())
                        effect.func_188419_a().func_180793_a(this, func_85052_h(), living, effect.func_76458_c(), closeness);
                    else if ((int) (closeness * effect.func_76459_b() + 0.5D) > 20)
                        living.func_70690_d(new PotionEffect(effect.func_188419_a(), (int) (closeness * effect.func_76459_b() + 0.5D), effect.func_76458_c(), effect.func_82720_e(), effect.func_188418_e()));
            }
        }
        func_70106_y();
    }
}
