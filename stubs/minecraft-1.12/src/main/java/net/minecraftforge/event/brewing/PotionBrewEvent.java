// Stand-in for Forge's PotionBrewEvent: a brewing stand brews; Post tells listeners what it made.
package net.minecraftforge.event.brewing;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PotionBrewEvent extends Event {
    private final NonNullList<ItemStack> stacks;

    protected PotionBrewEvent(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    /**
     * Forge's event also offers setItem and getLength; this stub can only read stacks.
     */
    public ItemStack getItem(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    public static class Post extends PotionBrewEvent {
        public Post(NonNullList<ItemStack> brewingItemStacks) {
            super(brewingItemStacks);
        }
    }
}
