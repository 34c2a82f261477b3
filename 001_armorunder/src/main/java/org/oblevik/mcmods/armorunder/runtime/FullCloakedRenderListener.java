/*
 * Cancels the client render of a player who is fully cloaked as seen by the local player. The
 * local player's own model is hidden only when the cloaking invisibility level config is 2; other
 * cloaked players are hidden at any enabled level.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModConfig;

@OnlyIn(Dist.CLIENT)
public final class FullCloakedRenderListener {

    @SubscribeEvent
    public void skipCloakedEntityRender(final RenderLivingEvent.Pre e) {
        if (e.getEntity() instanceof final Player render_player) {
            final Player looking_player = ArmorUnderwear.runtime.getClientPlayer();
            if (ModMixinsHelper.isCompletelyCloakedFromRendering(render_player, looking_player)) {
                // Hiding yourself needs level 2, so at level 1 you still see your own cloaked
                // model while others do not.
                if (looking_player != render_player || ModConfig.cloakingInvisibilityLevel() == 2) {
                    e.setCanceled(true);
                }
            }
        }
    }
}
