package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.weaponry.IronGolemSlapper;

/**
 * The protection package's start-up and Forge bus hooks: the mob zapper's and the warding
 * enchantment's finishing set-up, the anvil work of the x-enchanting books, tomes and special
 * items, animus' extra damage and the golem slapper's knockback. A player's smart weapon is
 * asked for its damage against a mob, told of its kills and adds its special drops.
 */
public final class ProtectionEvents {

    /** Post-init: everything the zapper and warding look up once the registries are full. */
    public static void initFinalize(PinklyConfig config) {
        MobZapHelper.init(config);
        WardingEnchantment.initFinalize(config);
    }

    /** The smart weapon in the main hand of the player whose own blow this is, or null. */
    private static IPinklySmartWeapon smartWeaponOf(DamageSource source) {
        if (!MinecraftGlue.Armory.isDirectPlayerAttackDamage(source))
            return null;
        final Item held = ((EntityPlayer)source.func_76364_f()).func_184614_ca().func_77973_b();
        return (held instanceof IPinklySmartWeapon) ? (IPinklySmartWeapon)held : null;
    }

    @SubscribeEvent
    public void onSmartWeaponHurt(LivingHurtEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null && event.getEntityLiving() instanceof EntityLiving) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            event.setAmount(weapon.getSmartWeaponAttackDamage((EntityLiving)event.getEntityLiving(), player, event.getAmount(), player.func_184614_ca()));
        }
    }

    @SubscribeEvent
    public void onSmartWeaponKill(LivingDeathEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            weapon.onDeathByPinklySmartWeapon(player, player.func_184614_ca(), event);
        }
    }

    @SubscribeEvent
    public void onSmartWeaponDrops(LivingDropsEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            weapon.addSmartWeaponSpecialDeathDrops(player, player.func_184614_ca(), event);
        }
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        XEnchantConcerns.checkIfSpecialEnchantment(event);
    }

    @SubscribeEvent
    public void onAnvilRepair(AnvilRepairEvent event) {
        XEnchantConcerns.checkIfAnvilDamageNullified(event);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        AnimusEnchantment.checkDamageModifier(event);
    }

    @SubscribeEvent
    public void onKnockBack(LivingKnockBackEvent event) {
        if (event.getAttacker() instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer)event.getAttacker();
            final ItemStack weapon = player.func_184614_ca();
            if (IronGolemSlapper.isa(weapon)) {
                IronGolemSlapper.onKnockback(weapon, player, event);
            }
        }
    }
}
