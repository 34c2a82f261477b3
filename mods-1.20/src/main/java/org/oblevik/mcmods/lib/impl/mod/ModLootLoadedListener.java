package org.oblevik.mcmods.lib.impl.mod;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.api.mod.IModInfo;
import org.oblevik.mcmods.lib.loot.Loot;

/**
 * Puts a mod's {@link Loot} entries into each loot table as it loads: into the named pool of the
 * table (the first pool when none is named), or into an extra pool of the mod's (made on first use,
 * one roll).
 */
public class ModLootLoadedListener {

    private final IModInfo _mod;

    public ModLootLoadedListener(IModInfo mod) {
        _mod = Objects.requireNonNull(mod, "mod info");
    }

    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) {
        final LootTable table = event.getTable();
        if (table == null) return;
        for (Loot.Placement p : Loot.placedIn(event.getName())) {
            if (!p.modid().equals(_mod.mod_id())) continue;
            LootPool pool;
            if (p.pool() == null) {
                pool = table.pools().isEmpty() ? null : table.pools().get(0);
            } else if (p.isExtension()) {
                final String name = _mod.mod_id() + ":" + p.pool().substring(p.pool().indexOf(':') + 1);
                pool = table.getPool(name);
                if (pool == null) {
                    pool = new LootPool(name, 1);
                    table.addPool(pool);
                }
            } else {
                pool = table.getPool(p.pool());
            }
            if (pool == null) continue;
            final Loot.Entry e = p.entry();
            pool.entries.add(new LootPool.Entry(e.name(), e.item(), e.weight(), e.quality(), e::test, (stack, context) -> {
                ItemStack out = e.create(context);
                return out.m_41619_() ? stack : out;
            }));
        }
    }
}
