package org.oblevik.mcmods.pinklysheep.potions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityEffect;
import net.minecraft.network.play.server.SPacketRemoveEntityEffect;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHealEvent;

/**
 * Shared rules of the mod's effects: cutting heals, hurting through the damage cooldown,
 * hunger instead of damage, hits without knockback, and telling a player's client at once.
 */
public final class EffectsHelper {
    private EffectsHelper() {
    }

    /**
     * Cuts the heal of an afflicted entity by its affliction level; at level 3 and above, and
     * without a remedy, the heal is blocked.
     */
    public static void onAfflictedEntityHeal(final int level, final boolean remedied, final LivingHealEvent event) {
        if (level >= 3 && !remedied) {
            event.setAmount(0F);
            event.setCanceled(true);
        } else {
            decreaseHealAmount(level, remedied, event);
        }
    }

    /** Takes a quarter of the heal per level (an eighth with an antitoxin), at most nine tenths. */
    public static void decreaseHealAmount(final int level, final boolean antitoxin, final LivingHealEvent event) {
        final float cut = Math.min(0.9F, (antitoxin ? 0.125F : 0.25F) * (level + 1));
        event.setAmount(event.getAmount() * (1F - cut));
    }

    /** Tells a player's client at once that the effect has ended. */
    public static void sendRemoveEffectImmediately(final EntityLivingBase entity, final Potion potion) {
        if (entity instanceof EntityPlayerMP && ((EntityPlayerMP) entity).field_71135_a != null)
            ((EntityPlayerMP) entity).field_71135_a.func_147359_a(new SPacketRemoveEntityEffect(entity.func_145782_y(), potion));
    }

    /** Tells a player's client at once the effect's current strength and duration. */
    public static void sendUpdateEffectImmediately(final EntityLivingBase entity, final Potion potion) {
        final PotionEffect effect = entity.func_70660_b(potion);
        if (effect != null && entity instanceof EntityPlayerMP && ((EntityPlayerMP) entity).field_71135_a != null)
            ((EntityPlayerMP) entity).field_71135_a.func_147359_a(new SPacketEntityEffect(entity.func_145782_y(), effect));
    }

    /**
     * Makes a player pay for the effect in hunger rather than health: true when the exhaustion was
     * added, false for non-players and players who have nothing left to lose.
     */
    public static boolean playerAddExhaustionBounded(final EntityLivingBase entity, final float amount) {
        if (!(entity instanceof EntityPlayer))
            return false;
        final EntityPlayer player = (EntityPlayer) entity;
        if (player.func_71024_bL().func_75116_a() <= 0)
            return false;
        player.func_71020_j(amount);
        return true;
    }

    /** An effect's hit, as any other hit. */
    public static boolean potionAttack(final EntityLivingBase victim, final DamageSource source, final float amount) {
        return potionAttack(victim, source, amount, false);
    }

    /** An effect's hit; when ignoreCooldown, the entity's recovery time from an earlier hit is skipped. */
    public static boolean potionAttack(final EntityLivingBase victim, final DamageSource source, final float amount, final boolean ignoreCooldown) {
        if (ignoreCooldown)
            victim.field_70172_ad = 0;
        return victim.func_70097_a(source, amount);
    }

    /** Hits an entity without pushing it away. */
    public static boolean attackEntityWithoutKnockback(final Entity entity, final DamageSource source, final int amount) {
        final double mx = entity.field_70159_w, my = entity.field_70181_x, mz = entity.field_70179_y;
        final boolean hit = entity.func_70097_a(source, amount);
        entity.field_70159_w = mx;
        entity.field_70181_x = my;
        entity.field_70179_y = mz;
        return hit;
    }

    /** Turns a mob on the given target, also as the one it takes revenge on. */
    public static void setAttackTarget(final EntityLiving mob, final EntityLivingBase target) {
        mob.func_70624_b(target);
        mob.func_70604_c(target);
    }

    /** Throws an entity off whatever it rides. */
    public static void dismountIfNeeded(final EntityLivingBase entity) {
        if (entity.func_184218_aH())
            entity.func_184210_p();
    }

    /** Drops one random piece of the entity's equipment on the ground. */
    public static void maybeDropSomeEquipment(final EntityLivingBase entity) {
        final List<EntityEquipmentSlot> worn = new ArrayList<>();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
            if (!entity.func_184582_a(slot).func_190926_b())
                worn.add(slot);
        if (worn.isEmpty())
            return;
        final EntityEquipmentSlot slot = worn.get(entity.func_70681_au().nextInt(worn.size()));
        final ItemStack dropped = entity.func_184582_a(slot);
        entity.func_184201_a(slot, ItemStack.field_190927_a);
        entity.func_70099_a(dropped, 0.5F);
    }
}
