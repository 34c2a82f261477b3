// Stand-in for Minecraft 1.15's LootingEnchantBonus: adds looting level times a random amount to the count, up to a limit.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.ILootCondition;

public class LootingEnchantBonus extends LootFunction {
    private final RandomValueRange count;
    private final int limit;

    private LootingEnchantBonus(ILootCondition[] conditions, RandomValueRange count, int limit) {
        super(conditions);
        this.count = count;
        this.limit = limit;
    }

    @Override
    protected ItemStack func_215859_a(ItemStack stack, LootContext context) {
        Entity killer = context.func_216031_c(LootParameters.field_216284_d);
        if (killer instanceof LivingEntity living) {
            int looting = EnchantmentHelper.func_185283_h(living);
            // A negative level is skipped here as well as zero; Minecraft only returns early on
            // zero.
            if (looting > 0) {
                stack.func_190917_f(Math.round(looting * count.func_186507_b(context.func_216032_b())));
                if (limit > 0 && stack.func_190916_E() > limit)
                    stack.func_190920_e(limit);
            }
        }
        return stack;
    }

    /** builder */
    public static Builder func_215915_a(RandomValueRange count) {
        return new Builder(count);
    }

    public static class Builder extends LootFunction.Builder<Builder> {
        private final RandomValueRange count;
        private int limit;

        Builder(RandomValueRange count) {
            this.count = count;
        }

        /** setLimit */
        public Builder func_216072_a(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public ILootFunction func_216052_b() {
            return new LootingEnchantBonus(func_216053_g(), count, limit);
        }
    }
}
