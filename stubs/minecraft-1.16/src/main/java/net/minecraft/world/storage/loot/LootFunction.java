// Stand-in for Minecraft 1.15's LootFunction: a loot function that applies only when all its conditions hold.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.ILootCondition;
import net.minecraft.world.storage.loot.functions.ILootFunction;

public abstract class LootFunction implements ILootFunction {
    protected final ILootCondition[] field_186555_a;

    protected LootFunction(ILootCondition[] conditions) {
        this.field_186555_a = conditions;
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (ILootCondition condition : field_186555_a)
            if (!condition.test(context))
                return stack;
        return func_215859_a(stack, context);
    }

    /** doApply */
    protected abstract ItemStack func_215859_a(ItemStack stack, LootContext context);

    /** builder: a builder of a function made from its conditions only. */
    protected static Builder<?> func_215860_a(Function<ILootCondition[], ILootFunction> maker) {
        return new Builder<Object>() {
            @Override
            public ILootFunction func_216052_b() {
                return maker.apply(func_216053_g());
            }
        };
    }

    public abstract static class Builder<T> implements ILootFunction.IBuilder {
        private final List<ILootCondition> conditions = new ArrayList<>();

        /** acceptCondition */
        public Builder<T> func_212840_b_(ILootCondition.IBuilder condition) {
            conditions.add(condition.func_216294_b());
            return this;
        }

        /** getConditions */
        protected ILootCondition[] func_216053_g() {
            return conditions.toArray(new ILootCondition[0]);
        }
    }

    /**
     * Unlike Minecraft's, this Serializer neither writes nor reads the conditions array;
     * subclasses must handle both serialize and deserialize.
     */
    public abstract static class Serializer<T extends LootFunction> extends ILootFunction.Serializer<T> {
        public Serializer(ResourceLocation name, Class<T> functionClass) {
            super(name, functionClass);
        }
    }
}
