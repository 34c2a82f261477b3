/*
 * A drinkable cure for venom and poison that resets the player's venom tracker and then strips the
 * venom and vanilla poison effects. onCureDirectly formats its summary from the tracker before
 * resetting it, because the reset overwrites the values the message reports. A use counts when an
 * effect was removed or the tracker held buffered time; the regeneration granted at the end does
 * not count.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;
import org.oblevik.mcmods.pinklysheep.potions.IVenomEffect;
import org.oblevik.mcmods.pinklysheep.potions.VenomEffectTracker;

public final class AntiVenomToxin extends CurativeFood {

    public AntiVenomToxin() {
        super("antivenom_spider");
    }

    @Override
    public EnumAction func_77661_b(final ItemStack antitoxin) {
        return EnumAction.DRINK;
    }

    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack antitoxin) {
        boolean used= false;
        final String accum_amount;
        final IVenomEffect tracker= VenomEffectTracker.get(player);

        if (tracker!=null) {
            if (tracker.getAccumulatedTicks()>0) {
                // Integer division truncates, so with a multiplier of 20, 210 accumulated ticks at
                // severity 3 would read "10s @ 3".
                accum_amount= String.format("%ds @ %d", tracker.getAccumulatedTicks()/MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(), tracker.getSeverity());
            } else {
                accum_amount= "";
            }
            // The reset runs even when nothing had accumulated; accumulated ticks become the
            // buffering maximum, not zero.
            tracker.setAccumulatedTicks(tracker.getMaxBufferingTicks());
            tracker.setSeverity(0);
        } else {
            accum_amount= "";
        }
        
        if (player.func_70644_a(PinklyPotions.VENOM)) {
            MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.VENOM);
            used= true;
        }
        else if (tracker!=null) {
            // The changed tracker is pushed explicitly only on this branch, where no venom effect
            // was present to remove.
            ModMessages.sendChanged(player, tracker);
        }

        if (player.func_70644_a(MinecraftGlue.Potion_poison)) {
            MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_poison);
            used= true;
        }
        
        MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_regeneration, 10, 2, false, false);

        // An empty summary covers both a missing tracker and zero accumulated ticks, so neither
        // sends the wiped message.
        if (!accum_amount.isEmpty()) {
            PinklySheep.runtime.sendPlayerMessage(player, true, "msg.medikit.venomtoxin.wiped", accum_amount);
            used= true;
        }
        
        return(used);
    }
}
