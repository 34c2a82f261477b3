package org.oblevik.mcmods.styledblocks.runtime;

import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.common.BasicTrade;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * Adds the gilded chisel to the toolsmith's and the wandering trader's offers, so players can get
 * the chisel that style card crafting requires.
 */
final class ModTradesInitializer {

    /**
     * Stays null until init is called, so no listener is registered and no trades are added.
     */
    static ModTradesInitializer INSTANCE;

    /**
     * Safe to call more than once: the instance is created and registered with the event bus only
     * on the first call.
     */
    static final void init(StbConfig config) {
        if (INSTANCE == null) {
            INSTANCE = new ModTradesInitializer();
            MinecraftForge.EVENT_BUS.register(INSTANCE);
        }
    }

    @SubscribeEvent
    public void onInitVillagerTrades(VillagerTradesEvent event) {
        // In BasicTrade the first stack is what the villager takes and the second is what it
        // gives; then max uses, villager xp and the price multiplier.
        if (event.getType() == VillagerProfession.field_221164_n && ModItems.gilded_chisel != null)
            event.getTrades().get(2).add(new BasicTrade(new ItemStack(Items.field_151166_bC, 5), new ItemStack(ModItems.gilded_chisel), 12, 5, 0.05f));
    }

    @SubscribeEvent
    public void onInitWandererTrades(WandererTradesEvent event) {
        if (ModItems.gilded_chisel != null)
            event.getGenericTrades().add(new BasicTrade(new ItemStack(Items.field_151166_bC, 6), new ItemStack(ModItems.gilded_chisel), 4, 1, 0.05f));
    }
}
