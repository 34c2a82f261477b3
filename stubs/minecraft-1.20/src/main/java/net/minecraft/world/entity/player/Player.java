// Stand-in for Minecraft's Player: abilities and an inventory whose selected slot is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    private final String name;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND)
            inventory.items[inventory.selected] = stack;
        else
            super.m_21008_(hand, stack);
    }

    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        return abilities.f_35937_ ? stack : super.eat(level, stack);
    }

    /** Throws the stack into the level at the player. */
    public ItemEntity drop(ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, stack);
        level.addFreshEntity(entity);
        return entity;
    }
}
