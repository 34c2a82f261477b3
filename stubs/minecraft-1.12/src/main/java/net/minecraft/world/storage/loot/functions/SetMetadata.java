// Stand-in for Minecraft's SetMetadata: sets a looted stack's metadata from a range.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class SetMetadata extends LootFunction {
    private final RandomValueRange metaRange;

    public SetMetadata(LootCondition[] conditions, RandomValueRange metaRange) {
        super(conditions);
        this.metaRange = metaRange;
    }
}
