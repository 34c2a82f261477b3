/*
 * Adjusts how bowl foods finish being used, as a low-priority listener for item-use-finish events.
 * It acts only when the static ENABLED flag is true and this object is the one stored in
 * INSTALLED, so both must be set before any event is changed. For a surviving server player
 * finishing a "minecraft" item whose class is exactly BowlFoodItem or SuspiciousStewItem, the
 * event's result stack is given to the player. The consumed stack, reduced by one, then becomes
 * the new result.
 */
package org.oblevik.mcmods.upsizer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SuspiciousStewItem;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runtime workaround for 'fix bowl food' config flag.
 */
public final class UpsPatch {

	/**
	 * Reference to the singleton instance if the workaround in effect.
	 */
    @Nullable
    static UpsPatch INSTALLED = null;
    
    /**
     * Flag to turn fix workaround on or off.
     */
    static boolean ENABLED = false; 
    
    static final boolean getPlayerInSurvival(Player player) {
        return ! player.m_150110_().f_35937_;
    }

    /**
     * Returns null for any entity that is not a ServerPlayer, or when getPlayerInSurvival is
     * false, so the caller can skip both cases with one check.
     */
    static final Player getPlayerOrNull(final LivingEntityUseItemEvent.Finish event) {
        Player player = null;
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer splayer = (ServerPlayer) event.getEntity();
            if (getPlayerInSurvival(splayer))
                player = splayer;
        }
        return player;
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        // An extra subscribed instance that is not the INSTALLED one does nothing, so the change
        // is applied at most once per event.
        if (! (ENABLED && INSTALLED == this))
            return;
        final ItemStack consumed = event.getItem();
        // The key can be null for an unregistered item, and the namespace test leaves items from
        // other mods untouched.
        ResourceLocation rid = ForgeRegistries.ITEMS.getKey(consumed.m_41720_());
        if (rid != null && "minecraft".equals(rid.m_135827_()) &&
            event.getResultStack().m_41720_() == Items.f_42399_)
        {
            final Player player = getPlayerOrNull(event);
            // If either value is 1 or less, the result already set on the event is kept as it is.
            if (player == null || consumed.m_41613_() <= 1 || consumed.m_41741_() <= 1)
                return;
            Class<?> item = consumed.m_41720_().getClass();
            // Exact class equality means subclasses of these two item types are not matched.
            if (item == BowlFoodItem.class || item == SuspiciousStewItem.class) {
                //hand the empty bowl to the player and keep the rest of the stack as the result
                ItemHandlerHelper.giveItemToPlayer(player, event.getResultStack(), -1);
                // The result stack is handed over before the consumed stack is shrunk and reused,
                // so neither stack is lost.
                consumed.m_41774_(1);
                event.setResultStack(consumed);
            }
        }
    }
}
