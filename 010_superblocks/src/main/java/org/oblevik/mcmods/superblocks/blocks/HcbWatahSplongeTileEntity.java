/*
 * A block entity that, on server worlds where splonge irrigation is enabled, registers a square
 * area with Forge's FarmlandWaterManager through an AABBTicket when loaded, so farmland inside
 * counts as watered. The ticket is invalidated when func_145843_s runs or the chunk unloads.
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

public class HcbWatahSplongeTileEntity extends TileEntityBase {
	/**
	 * One more than the shared farmland default; the config may replace it.
	 */
	static final int _DEFAULT_HYDRATE_RANGE = SharedGlue.DEFAULT_FARMLAND_HYDRATE_RANGE()+1;

	private AABBTicket _ticket;

	public HcbWatahSplongeTileEntity() {
		super(ModItems.watah_splonge_tile);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		final HcbConfig config = HcbConfig.getInstance();
		if (isServerWorld() && config.allowSplongeFarmlandIrrigation()) {
			final int range = config.getRadiusSplongeAffects(_DEFAULT_HYDRATE_RANGE);
			// The upper corner is exclusive, hence +1: with range 4 the box spans 9 blocks on each
			// horizontal axis and one block high.
			final AxisAlignedBB aabb = new AxisAlignedBB(func_174877_v().func_177982_a(-range, 0, -range), func_174877_v().func_177982_a(range+1, 1, range+1));
			this._ticket = FarmlandWaterManager.addAABBTicket(func_145831_w(), aabb);
			SuperBlocks.runtime.getLog().debug("SPLONGE add(load): {}, {}", aabb, _ticket);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void func_145843_s() {
		// Both teardown paths null the ticket after invalidating it, so whichever runs second does
		// nothing.
		if (isServerWorld() && this._ticket != null) {
			this._ticket.invalidate();
			this._ticket = null;
			SuperBlocks.runtime.getLog().debug("SPLONGE clr(remv): {}", func_174877_v());
		}
		super.func_145843_s();
	}

	@Override
	public void onChunkUnloaded() {
		if (isServerWorld() && this._ticket != null) {
			this._ticket.invalidate();
			this._ticket = null;
			SuperBlocks.runtime.getLog().debug("SPLONGE clr(unld): {}", func_174877_v());
		}
		super.onChunkUnloaded();
	}
}
