// Stand-in for Forge's PotionBrewEvent: posted around a brewing stand's brew, with its potion slots.
package net.minecraftforge.event.brewing;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PotionBrewEvent extends Event {
    private final NonNullList<ItemStack> stacks;

    protected PotionBrewEvent(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    public ItemStack getItem(int index) {
        return index < 0 || index >= stacks.size() ? ItemStack.field_190927_a : stacks.get(index);
    }

    /** Posted once the potions are brewed. */
    public static class Post extends PotionBrewEvent {
        public Post(NonNullList<ItemStack> brewingItemStacks) {
            super(brewingItemStacks);
        }
    }
}
