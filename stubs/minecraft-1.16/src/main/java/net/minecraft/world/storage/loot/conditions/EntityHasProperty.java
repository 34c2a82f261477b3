// Stand-in for Minecraft 1.15's EntityHasProperty: holds when an entity of the context matches a predicate.
package net.minecraft.world.storage.loot.conditions;

import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.entity.Entity;
import net.minecraft.world.storage.loot.LootContext;

public class EntityHasProperty implements ILootCondition {
    private final EntityPredicate predicate;
    private final LootContext.EntityTarget target;

    private EntityHasProperty(EntityPredicate predicate, LootContext.EntityTarget target) {
        this.predicate = predicate;
        this.target = target;
    }

    /** builder */
    public static ILootCondition.IBuilder func_215999_a(LootContext.EntityTarget target, EntityPredicate.Builder predicate) {
        return () -> new EntityHasProperty(predicate.func_204000_b(), target);
    }

    @Override
    public boolean test(LootContext context) {
        Entity entity = context.func_216031_c(target.func_216029_a());
        // The predicate gets only the entity, not the world and position Minecraft also passes.
        return predicate.test(entity);
    }
}
