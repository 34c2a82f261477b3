// Stand-in for Minecraft's LivingEntity: has health, holds items in its hands, uses and eats them.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected float health = 20;
    public InteractionHand swingingArm;

    protected LivingEntity(Level level) {
        super(level);
    }

    /** getDisplayName */
    public abstract Component m_5446_();

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** swing: the arm moves (seen by the other players). */
    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    /** Finishes using the held item: the item acts, Forge's Finish event may change the result, and the hand takes it. */
    public void completeUsingItem() {
        ItemStack copy = useItem.m_41777_();
        ItemStack result = ForgeEventFactory.onItemUseFinish(this, copy, 0, useItem.m_41720_().m_5922_(useItem, f_19853_, this));
        m_21008_(usedHand, result);
        useItem = ItemStack.f_41583_;
    }

    public ItemStack eat(Level level, ItemStack stack) {
        stack.m_41774_(1);
        return stack;
    }
}
