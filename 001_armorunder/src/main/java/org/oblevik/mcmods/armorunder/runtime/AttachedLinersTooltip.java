/*
 * Adds a section to an item's tooltip that lists the linings attached to it, but only when the
 * item accepts linings and has at least one. The handler first appends a blank line and a grey
 * header. It then lets the item's T-lining, and each x-lining that has a tip, write indented lines
 * through a shared consumer. If none of them wrote anything, the blank line and header are removed
 * again.
 */
package org.oblevik.mcmods.armorunder.runtime;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.xlining.XLiningEventsHandler;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.TraitContext;

/**
 * Bit of visual sugar for finally seeing the linings 'attached' to equipment
 * item.
 */
@OnlyIn(Dist.CLIENT)
public final class AttachedLinersTooltip {

    private boolean anyPresent(final ItemStack stack) {
        return !ItemStacks.shouldIgnore(stack) && Armory.hasAnyLining(stack);
    }

    private boolean wantsFullTip(final ItemTooltipEvent event) {
        return Tooltips.wantsMoreItemDetailsTip(event.getFlags().m_7050_());
    }

    @SubscribeEvent
    public void addAttachedLiners(final ItemTooltipEvent event) {
        final ItemStack stack = event.getItemStack();
        if (Armory.isLiningAllowed(stack, true) && anyPresent(stack)) {
            final boolean full = wantsFullTip(event);
            final List<Component> l = event.getToolTip();
            // Every lining line goes through this consumer, which prefixes Tooltips.SP1() so the
            // entries sit under the header.
            final Consumer<Component> tips = t -> l.add( Tooltips.SP1().m_7220_(t) );
            l.add(Tooltips.NL());
            l.add(Strings.translatable("tooltip.auw.attached_liners.header").m_130940_(ChatFormatting.GRAY));
            // The size after the header is the baseline. If no lining adds a line, the size is
            // unchanged and the check below pops the header and blank line off the end.
            final int nLines = l.size();
            final Armory.TLining lining = Armory.getTLining(stack);
            if (!lining.isEmpty())
                lining.addTip(stack,event.getEntity(),lining,full,tips);
            TraitContext c = TraitContext.from(stack,event.getEntity());
            // Each x-lining receives TraitContext.only(c, ld) instead of the full context c, so
            // the tip is built around that one lining entry.
            c.linings().stream().filter(XLiningEventsHandler::hasTip).forEach(ld -> ld.type().addTip(c.lined(),c.wearer(), TraitContext.only(c, ld), full, tips));
            // The removal relies on nothing else having been added after the header, since it
            // always takes the last two entries.
            if (l.size() == nLines) {
                l.remove(l.size()-1);
                l.remove(l.size()-1);
            }
        }
    }
}
