/*
 * A single-item keepsake whose tooltip lists the stored death certificate lines through
 * DeathDetails.read. A malformed line stops the listing and purges the certificate from the stack.
 * Using it on the server reads the recorded position from the held stack's tag, falling back to
 * CompassItem.m_220019_ for the level. It then messages the player with that position and the
 * floored square root of m_123331_ between them, and records a statistic for this item. On the
 * client the use only reports SUCCESS and calls m_6674_.
 */
package org.oblevik.mcmods.personaleffects;

import java.util.List;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Keepsake that shows the recorded death details as its tooltip and,
 * when used, tells the player the recorded death position (or the
 * world spawn if none) and their distance to it.
 */
public final class KeepsakeItem extends Item {

    public KeepsakeItem() {
        // Properties come from StashItem.singletonproperties, shared with that item.
        super(StashItem.singletonproperties());
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack keepsake, Level zone, List<Component> to, TooltipFlag flag) {
        // Each stored line is parsed as a text component and appended in order.
        DeathDetails.read(keepsake, to::add);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level zone, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // SUCCESS stays on the client side, and the server side switches to CONSUME once the
        // message is sent.
        InteractionResult r = InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer) {
            ServerPlayer splayer = (ServerPlayer)player;
            // The orElse argument is evaluated even when a recorded position exists.
            GlobalPos target = DeathDetails.xyz(held.m_41783_()).orElse(CompassItem.m_220019_(zone));
            // With no position at all the use returns PASS, skipping the message, the statistic
            // and m_6674_.
            if (target == null) return new InteractionResultHolder<ItemStack>(InteractionResult.PASS, held);
            // For example, a value of 30 gives a square root of about 5.48, which is floored to 5.
            int distance_to_target = Mth.m_14143_(Mth.m_14116_((float)player.m_20183_().m_123331_(target.m_122646_())));
            Component msg = Component.m_237110_("msg.personaleffects.distance.to.xyz",
                                                           target.m_122646_().m_123341_(),
                                                           target.m_122646_().m_123342_(),
                                                           target.m_122646_().m_123343_(),
                                                           distance_to_target);
            PersonalEffects.sendPlayerMessage(splayer, true, msg);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            r = InteractionResult.CONSUME;
        }
        // Reached on both sides unless the PASS return above was taken.
        player.m_6674_(hand);
        return new InteractionResultHolder<ItemStack>(r, held);
    }
}
