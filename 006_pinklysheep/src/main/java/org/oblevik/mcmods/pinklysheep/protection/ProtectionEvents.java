package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.weaponry.IronGolemSlapper;

/**
 * The protection package's start-up and Forge bus hooks: the mob zapper's and the warding
 * enchantment's finishing set-up, the anvil work of the x-enchanting books, tomes and special
 * items, animus' extra damage and the golem slapper's knockback.
 */
public final class ProtectionEvents {

    /** Post-init: everything the zapper and warding look up once the registries are full. */
    public static void initFinalize(PinklyConfig config) {
        MobZapHelper.init(config);
        WardingEnchantment.initFinalize(config);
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
