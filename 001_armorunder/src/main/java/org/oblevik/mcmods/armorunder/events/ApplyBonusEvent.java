package org.oblevik.mcmods.armorunder.events;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired before an enchantment bonus is applied to loot, so handlers
 * can adjust the enchantment level to use.
 */
@Cancelable
public class ApplyBonusEvent extends WrapperEvent {

    /** Level before any evaluation. */
    public final int originalLevel;
    /** The enchantment this check is for. **/
    public final Enchantment enchantment;
    /** The level to use; starts at the original level. **/
    public int enchantmentLevel;
    /** The held item. */
    public final ItemStack held;

    /** The loot context for this check. **/
    public final LootContext lootContext;

    public ApplyBonusEvent(LivingEntity wearer, Enchantment basis, int heldLevel, ItemStack stack, LootContext lc) {
        super(wearer);
        // heldLevel seeds both fields. Handlers change only enchantmentLevel, so originalLevel
        // stays available for comparison.
        originalLevel = heldLevel;
        this.enchantmentLevel = heldLevel;
        this.enchantment = basis;
        this.held = stack;
        this.lootContext = lc;
    }

    @Override @Nullable
    public Event underlying() {
        // No forge event is wrapped, so cancelling affects only this event.
        return null;
    }
}
