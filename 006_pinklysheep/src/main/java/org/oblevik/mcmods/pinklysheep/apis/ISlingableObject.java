package org.oblevik.mcmods.pinklysheep.apis;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

/**
 * Additional API to apply non-default behavior when this ammo item is
 * thrown or slung from a sling.
 */
public interface ISlingableObject {

    /**
     * Get the throwing cooldown period.
     * 
     * @param w world
     * @param player thrower
     * @param ammo using implementation
     * @param manual whether the throw was manual
     * @return cooldown ticks
     */
    default int getThrowingCooldown(World w, EntityPlayer player, ItemStack ammo, boolean manual) {
        // Default cooldown is 20 ticks, one second at the standard 20 ticks per second. Manual and
        // automatic throws get the same value unless overridden.
        return 20;
    }

    /**
     * Get the throwing sound to be played when this item is thrown or
     * launched from sling.
     * 
     * @param ammo throwing entity source
     * @return sound to be played
     */
    default SoundEvent getThrownSound(ItemStack ammo) {
    	return SoundEvents.field_187886_fs;
    }

    /**
     * Create the 'thrown' entity for this ammo.
     * 
     * @param ammo stack of ammo
     * @param cooldown cooldown ticks
     * @param w ambient world
     * @param thrower player thrower (may be null)
     * @param tweaks optional additional launch tweaks; may be null
     * @return thrown entity
     */
    Entity createThrownEntity(ItemStack ammo, int cooldown, World w, EntityPlayer thrower, @Nullable ProjectileTweaks tweaks);

    /**
     * Create a newly launched projectile entity from a sling. By default
     * delegates to {@link #createThrownEntity} with a copy of the launched
     * item, no thrower and no tweaks.
     * 
     * @param w ambient world
     * @param x sling origin x
     * @param y sling origin y
     * @param z sling origin z
     * @param mx direction component for x
     * @param my direction component for y
     * @param mz direction component for z
     * @param launched_item launched ammo
     * 
     * @return launched entity
     */
    default Entity createLaunchedEntity(World w, double x, double y, double z, double mx, double my, double mz, ItemStack launched_item) {
        // The default ignores the origin and direction arguments, so ammo that must honor them has
        // to override this. The copy keeps the spawned entity from sharing the caller's stack. A
        // cooldown of -1 marks a sling launch.
        return createThrownEntity(launched_item.func_77946_l(), -1, w, null, null);    // don't charge cooldown
    }

}
