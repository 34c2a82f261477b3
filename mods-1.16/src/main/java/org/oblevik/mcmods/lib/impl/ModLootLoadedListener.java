package org.oblevik.mcmods.lib.impl;

import net.minecraft.loot.LootPool;
import net.minecraft.loot.TableLootEntry;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Adds a mod's loot to the game's loot tables as they load: where the mod's data holds a table
 * <code>&lt;modid&gt;:inject/&lt;namespace&gt;/&lt;path&gt;</code>, the loaded table
 * <code>&lt;namespace&gt;:&lt;path&gt;</code> gets a pool that rolls it.
 */
public class ModLootLoadedListener {
    private final IModInfo _info;

    public ModLootLoadedListener(IModInfo info) {
        _info = info;
    }

    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) {
        final ResourceLocation name = event.getName();
        final ResourceLocation inject = new ResourceLocation(_info.mod_id(), "inject/" + name.func_110624_b() + "/" + name.func_110623_a());
        // The manager's tables are not filled while they load, so the mod's data is asked.
        if (ModLootLoadedListener.class.getClassLoader().getResource("data/" + inject.func_110624_b() + "/loot_tables/" + inject.func_110623_a() + ".json") != null)
            event.getTable().addPool(LootPool.func_216096_a().name(_info.mod_id() + "_inject").func_216045_a(TableLootEntry.func_216171_a(inject)).func_216044_b());
    }
}
