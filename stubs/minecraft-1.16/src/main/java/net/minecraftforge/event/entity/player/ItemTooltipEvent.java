// Stand-in for Forge's ItemTooltipEvent: the tooltip lines of a stack, open to additions.
package net.minecraftforge.event.entity.player;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public class ItemTooltipEvent extends PlayerEvent {
    private final ItemStack stack;
    private final List<ITextComponent> toolTip;

    /**
     * The flags argument is dropped here; Forge keeps it for getFlags.
     */
    public ItemTooltipEvent(ItemStack stack, @Nullable PlayerEntity player, List<ITextComponent> toolTip, ITooltipFlag flags) {
        super(player);
        this.stack = stack;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<ITextComponent> getToolTip() {
        return toolTip;
    }
}
