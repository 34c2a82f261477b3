// Stand-in for Forge's ItemTooltipEvent: posted when an item's tooltip lines are made; listeners add lines.
package net.minecraftforge.event.entity.player;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    @Nullable
    private final Player player;
    private final List<Component> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, @Nullable Player player, List<Component> list) {
        this.itemStack = itemStack;
        this.player = player;
        this.toolTip = list;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Nullable
    public Player getEntity() {
        return player;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }

    /**
     * Stays NORMAL when the three-argument constructor is used; Forge's event always takes the
     * flags from its caller.
     */
    private TooltipFlag flags = TooltipFlag.NORMAL;

    public ItemTooltipEvent(ItemStack itemStack, @Nullable Player player, List<Component> list, TooltipFlag flags) {
        this(itemStack, player, list);
        this.flags = flags;
    }

    public TooltipFlag getFlags() {
        return flags;
    }
}
