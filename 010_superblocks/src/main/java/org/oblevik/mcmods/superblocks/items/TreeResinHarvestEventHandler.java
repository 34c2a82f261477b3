/*
 * Adds resin sacs to the drops of harvested leaves, but only when world.field_72995_K is false and
 * the "doTileDrops" rule is on. init creates a single handler lazily with fixed rates. For each
 * harvest event, onHarvestDrops picks a per-leaf limit, rolls a drop count below it, then applies
 * a frequency check before adding the stack.
 */
package org.oblevik.mcmods.superblocks.items;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Forge event wiring that lets harvested (non silk-touched) leaves sometimes
 * drop resin sacs.
 */
public final class TreeResinHarvestEventHandler {

    /**
     * Repeated calls return the first instance, built with limits 2 and 5 and a frequency cap of
     * 0.1.
     */
    public static final TreeResinHarvestEventHandler init(HcbConfig config) {
        if (INSTANCE==null) {
            int normal_rate = 2;
            int high_rate = 5;
            float max_frequency = 1.0F / 10.0F;
            INSTANCE = new TreeResinHarvestEventHandler(normal_rate, high_rate, max_frequency);
        }
        return INSTANCE;
    }

    private static TreeResinHarvestEventHandler INSTANCE;
    
    private TreeResinHarvestEventHandler(int normal_rate_drops, int high_rate_drops, float max_frequency) {
        this._normalLimit = normal_rate_drops;
        this._jungleLimit = high_rate_drops;
        this._max_frequency = max_frequency;
    }
    private final float _max_frequency;
    private final int _normalLimit;
    private final int _jungleLimit;
    
    @SubscribeEvent
    public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
        final World world = event.world;
        if (!world.field_72995_K && world.func_82736_K().func_82766_b("doTileDrops")) {
            // Silk-touch harvests never get resin.
            if (event.isSilkTouching)
                return;
            final Block block = event.state.func_177230_c();
            
            if (!(block instanceof BlockLeaves)) return;

            int limit = _normalLimit;
            // Only states carrying the BlockOldLeaf variant property can count as jungle; other
            // leaf blocks keep the normal limit. The containsKey check ensures the variant is read
            // only from states that have it.
            if (event.state.func_177228_b().containsKey(BlockOldLeaf.field_176239_P)) {
                final BlockPlanks.EnumType wood_type = event.state.func_177229_b(BlockOldLeaf.field_176239_P);
                if (wood_type == BlockPlanks.EnumType.JUNGLE) {
                    limit = _jungleLimit;
                }
            }
            
            // nextInt needs a positive limit: a normal leaf rolls 0 or 1, and a jungle leaf rolls
            // 0 to 4.
            int drops = world.field_73012_v.nextInt(limit);  //will be 0..limit-1
            
            // A zero roll drops nothing, so a normal leaf yields one sac about half of 10% of the
            // time, roughly 5%. A jungle leaf yields 1 to 4 sacs about 4/5 of 10% of the time,
            // roughly 8%.
            if (drops>0 && world.field_73012_v.nextFloat() <= _max_frequency) {
                event.drops.add(Ties.resin_sacs(drops));
            }
        }
    }
    
}
