/*
 * Base for loot functions that swap the incoming stack for a Smart Hoppers bag. Subclasses answer
 * hasLootBag and getLoot, here by handing their own bag stack to hasSmHBag and getSmHLoot.
 * func_186553_a calls them in that order and, for a non-empty bag, copies the incoming display
 * name onto it. _lootIdentifier, trimmed to null when blank, decides in getSmHLoot whether the bag
 * is used as is or retagged.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * LootFunction super for functions that replace a loot stack with a
 * Smart Hoppers bag item, when that mod is present.
 * <p>
 * @see HordSeedBagLootFunction
 * @see HordLootBagLootFunction
 */
public abstract class HordLootBagFunctionSkeleton extends LootFunction {
    final String _lootIdentifier;

    protected HordLootBagFunctionSkeleton(final LootCondition[] conditions, 
                                          @Nullable final String lootIdentifier) {
        super(conditions);
        _lootIdentifier = StringUtils.trimToNull(lootIdentifier);
    }

    protected abstract boolean hasLootBag(LootContext context);

    @Nonnull
    protected abstract ItemStack getLoot(LootContext context);

    /**
     * True only when bagInstance is non-null and the config reports Smart Hoppers present. If the
     * bag has no instructions, the item's func_77622_d runs on it first. Synchronizing on the
     * stack keeps two callers from running that setup together, and Validate throws
     * IllegalArgumentException if instructions are still missing.
     */
    protected final boolean hasSmHBag(final ItemStack bagInstance, final LootContext context) {
        boolean present = false;
        if (null!=bagInstance && PinklyConfig.getInstance().isSmartHoppersPresent()) {
            present = true;
            synchronized(bagInstance) {
                if (!MinecraftGlue.Instructions.present(bagInstance)) {
                    bagInstance.func_77973_b().func_77622_d(bagInstance, context.getWorld(), null);
                    Validate.isTrue(MinecraftGlue.Instructions.present(bagInstance), "SmH bag needs instructions");
                }
            }
        }
        return present;
    }

    /**
     * Without an identifier the result is func_77946_l of the bag. With one, it is a fresh stack
     * of the same item tagged withLoot with that identifier, then passed through func_77622_d. A
     * null bag yields the empty stack.
     */
    @Nonnull
    protected final ItemStack getSmHLoot(final ItemStack bagInstance, final LootContext context) {
        ItemStack out = ItemStack.field_190927_a;
        if (null!=bagInstance) {
            out = bagInstance.func_77946_l();
            if (null!=_lootIdentifier) {
                out = new ItemStack(bagInstance.func_77973_b());
                MinecraftGlue.ItemStacks_getTagCompoundNonNull(out).func_74778_a("withLoot", _lootIdentifier);
                out.func_77973_b().func_77622_d(out, context.getWorld(), null);
            }
        }
        return out;
    }

    /**
     * If there is no bag or it is empty, fallback itself is returned.
     */
    @Override
    public ItemStack func_186553_a(final ItemStack fallback, final Random rand, final LootContext context) {
        ItemStack out = fallback;
        if (hasLootBag(context)) {
            final ItemStack bag = getLoot(context);
            if (!bag.func_190926_b()) {
                out = bag;
                MinecraftGlue.ItemStacks_copyDisplayName(fallback, out);
            }
        }
        return out;
    }

}
