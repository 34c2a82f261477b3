package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

/**
 * Forge bus integration with the {@link IVenomEffect} capability.
 */
public final class TrackedEffectsEventsHandler
    {
    /**
     * Does nothing with its arguments.
     *
     * @param runtime the Pinkly runtime
     * @param xgravity_present true if xgravity mod is installed
     */
    public TrackedEffectsEventsHandler(PinklyRuntime runtime,boolean xgravity_present) {
        }

    @SubscribeEvent
    public void attachCapability(AttachCapabilitiesEvent<Entity> event) {
        final Entity entity=event.getObject();
        // Venomous spiders get no venom tracker, so VenomEffectTracker.get returns null for them.
        if (!MinecraftGlue.isLivingBeing(entity) || MinecraftGlue.NPE.isaVenomousSpider(entity,true)) return;
        event.addCapability(IVenomEffect.DATA_ID,new VenomEffectTracker());
        }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        final EntityPlayer player=event.getEntityPlayer();
        // Clone gives the player a fresh entity; without this copy, accumulated venom would reset
        // after changing dimension.
        if (!event.isWasDeath()) { //if dim travel then carry bites; death -> lose all venom
            final IVenomEffect new_data=VenomEffectTracker.get(player);
            if (new_data!=null) {
                final IVenomEffect old_data=VenomEffectTracker.get(event.getOriginal());
                // Copies only when both the old and the new player carry the capability.
                if (old_data!=null) new_data.copyinit(old_data);
                }
            }
        }
    }
