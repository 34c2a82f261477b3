/*
 * Lets projectiles shot by a player who has this enchantment be ghosted, and allows the
 * enchantment on books as well as on what the ranged weaponry type accepts. ghostedThrower finds
 * the shooter of an arrow, or of any throwable when allTypes is true. When that shooter is a
 * player with a positive GHOSTING level, it hands the projectile to
 * MobZapHelper.ghostProjectileThrower and returns that call's result.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * Ranged weapon enchantment that lets projectiles shot by an enchanted player
 * be ghosted.
 */
public final class GhostingEnchantment extends Enchantment
{
    public GhostingEnchantment() {
        super(Rarity.RARE,PinklyEnchants.RANGED_WEAPONRY_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND,EntityEquipmentSlot.OFFHAND });
        func_77322_b("protect.ghosting");
    }
    
    public String func_77320_a() { return "pnk_enchantment.protect.ghosting"; }

    @Override
    public boolean func_185261_e() { return true; }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack)
    {
        final Item item = stack.func_77973_b();
        // Plain books pass directly, and func_92089_a delegates here, so both checks agree.
        return item == MinecraftGlue.Items_book ||
               super.canApplyAtEnchantingTable(stack);
    }

    @Override
    public boolean func_92089_a(final ItemStack stack) { return canApplyAtEnchantingTable(stack); }

    /**
     * Flat 25 at every level.
     */
    @Override
    public int func_77321_a(final int forLevel) { return 25; }

    /**
     * Flat 100 at every level.
     */
    public int func_77317_b(final int forLevel) { return 100; }

    public static final boolean ghostedThrower(final @Nullable Entity projectile, final boolean allTypes) {
        boolean flipped = false;
        Entity thrower = null;
        if (projectile instanceof EntityArrow) {
            final EntityArrow arrow = (EntityArrow)projectile;
            thrower = arrow.field_70250_c;
        } else if (allTypes && projectile instanceof EntityThrowable) {
            final EntityThrowable ethrown = (EntityThrowable)projectile;
            thrower = ethrown.func_85052_h();
        }
        if (MinecraftGlue.isaPlayer(thrower) &&
            EnchantmentHelper.func_185284_a(PinklyEnchants.GHOSTING,(EntityLivingBase)thrower) > 0) {
            flipped = MobZapHelper.ghostProjectileThrower(projectile);
        }
        return flipped;
    }
}
