// Stand-in for Minecraft's EntityTippedArrow: an arrow that may carry a potion, which it gives to what it hits.
package net.minecraft.entity.projectile;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow {
    private PotionType potion = PotionTypes.field_185229_a;
    private final Set<PotionEffect> customPotionEffects = new LinkedHashSet<>();

    public EntityTippedArrow(World world) {
        super(world);
    }

    public EntityTippedArrow(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public EntityTippedArrow(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }

    /** setPotionEffect: the potion of a tipped arrow stack; none for a plain arrow */
    public void func_184555_a(ItemStack stack) {
        // Vanilla also sets the arrow's colour here, from the stack or from its potion; the stub
        // keeps no colour.
        if (stack.func_77973_b() == Items.field_185167_i) {
            potion = PotionUtils.func_185191_c(stack);
            customPotionEffects.addAll(PotionUtils.func_185190_b(stack));
        } else if (stack.func_77973_b() == Items.field_151032_g) {
            potion = PotionTypes.field_185229_a;
            customPotionEffects.clear();
        }
    }

    @Override
    protected void func_184548_a(EntityLivingBase living) {
        super.func_184548_a(living);
        for (PotionEffect effect : potion.func_185170_a())
            living.func_70690_d(new PotionEffect(effect.func_188419_a(), Math.max(effect.func_76459_b() / 8, 1), effect.func_76458_c(), effect.func_82720_e(), effect.func_188418_e()));
        for (PotionEffect effect : customPotionEffects)
            living.func_70690_d(effect);
    }

}
