package org.oblevik.mcmods.lib.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.block.BlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraft.world.storage.loot.conditions.ILootCondition;
import net.minecraftforge.event.world.BlockEvent;

/**
 * A loot function that runs a harvest-drops handler, as the old harvest event did, for the block
 * whose loot is rolled. The entry's own stack stands in for the drops the handler adds to.
 */
public abstract class HarvestDropsHandlerFunction extends LootFunction {
    private final boolean _blocksOnly;
    private final Consumer<BlockEvent.HarvestDropsEvent> _handler;

    /**
     * @param blocksOnly true to run only for block loot (a context with a block state)
     * @param handler what the harvest event is handed to
     */
    protected HarvestDropsHandlerFunction(ILootCondition[] conditions, boolean blocksOnly, Consumer<BlockEvent.HarvestDropsEvent> handler) {
        super(conditions);
        _blocksOnly = blocksOnly;
        _handler = handler;
    }

    /**
     * Runs the handler on the block's harvest and gives the first stack it dropped; with keep,
     * the given stack is among the drops before the handler runs, else the drops start empty.
     * Gives the empty stack when nothing dropped, or outside block loot when only that counts.
     */
    protected ItemStack callHandler(ItemStack stack, LootContext context, boolean keep) {
        final BlockState state = context.func_216031_c(LootParameters.field_216287_g);
        if ((state == null && _blocksOnly) || _handler == null)
            return keep ? stack : ItemStack.field_190927_a;
        final ItemStack tool = context.func_216031_c(LootParameters.field_216289_i);
        final Entity breaker = context.func_216031_c(LootParameters.field_216281_a);
        final BlockPos pos = context.func_216031_c(LootParameters.field_216286_f);
        final int fortune = tool == null ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);
        final boolean silk = tool != null && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, tool) > 0;
        final List<ItemStack> drops = new ArrayList<>();
        if (keep)
            drops.add(stack);
        _handler.accept(new BlockEvent.HarvestDropsEvent(context.func_202879_g(), pos, state, fortune, 1.0f, drops,
                breaker instanceof PlayerEntity ? (PlayerEntity) breaker : null, silk));
        return drops.isEmpty() ? ItemStack.field_190927_a : drops.get(0);
    }
}
