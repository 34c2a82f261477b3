// Stand-in for Minecraft's TableLootEntry: an entry that rolls another loot table.
package net.minecraft.loot;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class TableLootEntry extends LootEntry {
    private final ResourceLocation table;

    private TableLootEntry(ResourceLocation table) {
        this.table = table;
    }

    /** builder */
    public static LootEntry.Builder<?> func_216171_a(ResourceLocation table) {
        return new LootEntry.Builder<Object>() {
            @Override
            public LootEntry func_216081_b() {
                return new TableLootEntry(table);
            }
        };
    }

    @Override
    protected void generate(LootContext context, List<ItemStack> loot) {
        // Unlike the game, this stub does not detect a table that rolls itself.
        loot.addAll(context.func_202879_g().func_73046_m().getLootTableManager().func_186521_a(table).generate(context));
    }
}
