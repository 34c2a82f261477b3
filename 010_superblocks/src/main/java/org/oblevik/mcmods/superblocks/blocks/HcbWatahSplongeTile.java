/*
 * Tile entity of the exhausted sponge that, when HcbConfig allows it, keeps farmland around it
 * watered through a Forge FarmlandWaterManager ticket. onLoad creates the ticket on the server,
 * and removal or chunk unloading invalidates and drops it, so a ticket lasts from a load until the
 * next removal or unload.
 */
package org.oblevik.mcmods.superblocks.blocks;

import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.common.ticket.AABBTicket;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.TileEntityBase;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

public class HcbWatahSplongeTile extends TileEntityBase {

    /**
     * One more than SharedGlue's default farmland range; it is the fallback passed to
     * getRadiusSplongeAffects.
     */
    final static int _DEFAULT_HYDRATE_RANGE = SharedGlue.DEFAULT_FARMLAND_HYDRATE_RANGE() + 1;

    public HcbWatahSplongeTile() {
        // Reads ModItems.watah_splonge_tile, so HcbWatahSplongeBlock.autoregister must have set it
        // first.
        super((TileEntityType)ModItems.watah_splonge_tile);
    }

    @SuppressWarnings("null")
	@Override
    public void onLoad() {
        super.onLoad();
        final HcbConfig config = HcbConfig.getInstance();
        if (isServerWorld() && config.allowSplongeFarmlandIrrigation()) {
            final int range = config.getRadiusSplongeAffects(_DEFAULT_HYDRATE_RANGE);
            // The box spans range on each side horizontally and one layer at the tile's own
            // height, and the +1 on the upper corner covers the last block: at x=10 with range 5
            // it runs from 5 to 16, covering blocks 5 through 15.
            final AxisAlignedBB aabb = new AxisAlignedBB(func_174877_v().func_177982_a(-range,0,-range),func_174877_v().func_177982_a(range+1,1,range+1));
            _ticket = FarmlandWaterManager.addAABBTicket(func_145831_w(),aabb);
            SuperBlocks.runtime.getLog().debug("SPLONGE add(load): {}, {}",aabb,_ticket);
        }
    }

    @SuppressWarnings("null")
	@Override
    public void func_145843_s() {
        // Nulling the ticket after invalidating it makes a later unload or removal call do
        // nothing.
        if (isServerWorld() && _ticket!=null) {
            _ticket.invalidate();
            _ticket = null;
            SuperBlocks.runtime.getLog().debug("SPLONGE clr(remv): {}",func_174877_v());
        }
        super.func_145843_s();
    }

    @SuppressWarnings("null")
	@Override
    public void onChunkUnloaded() {
        // Same release as on removal, so the watered area does not outlive the loaded tile; onLoad
        // makes a new ticket on reload.
        if (isServerWorld() && _ticket!=null) {
            _ticket.invalidate();
            _ticket = null;
            SuperBlocks.runtime.getLog().debug("SPLONGE clr(unld): {}",func_174877_v());
        }
        super.onChunkUnloaded();
    }

    private AABBTicket _ticket;
}
