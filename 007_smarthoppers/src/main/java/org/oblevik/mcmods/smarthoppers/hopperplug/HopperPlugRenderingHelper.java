/*
 * Sets up client rendering for the hopper plug slabs by registering inventory models for the
 * single and doubled slab, then state mappers for both.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.BlockStoneSlab;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.statemap.StateMap;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.RenderingHelper;

public class HopperPlugRenderingHelper {

	public static void autorender() {
		RenderingHelper.doRenderSetupOrFail(SmartItemOid.HopperPlugSlab.fmlid(),HopperPlug.single_slab);
		// The doubled slab reuses the slab id with "_doubled" appended, so it must be registered
		// under that id or RenderingHelper throws.
		RenderingHelper.doRenderSetupOrFail(SmartItemOid.HopperPlugSlab.fmlid()+"_doubled",HopperPlug.double_slab);
		
		final BlockModelShapes bmc = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
		bmc.func_178121_a(HopperPlug.single_slab, new StateMap.Builder().func_178442_a(BlockStoneSlab.field_176556_M).func_178441_a());
		bmc.func_178121_a(HopperPlug.double_slab, new StateMap.Builder().func_178442_a(BlockStoneSlab.field_176556_M).func_178441_a());
	}

}
