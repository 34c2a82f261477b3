/*
 * Binds the mod's items and blocks to inventory models on the client, and sets a state mapper for
 * one dispenser contraption. Each setup overload first uses Validate to check that the object was
 * built and that the registry holds an item under "smarthoppers" and the given id. If either check
 * fails it throws IllegalStateException, so these calls must run after registration.
 * Single-variant overloads map meta 0 to one location, while multi-variant overloads declare
 * variant names with ModelBakery and then map each meta to its matching name.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Registration support for rendering of the SmartHopper block and item models.
 */
public final class RenderingHelper {

	/**
	 * Maps meta 0 of the item to "smarthoppers:<oid>" with the "inventory" variant; for oid "pipe"
	 * the location is "smarthoppers:pipe#inventory".
	 */
	public static final void doRenderSetupOrFail(String oid, Item singleton) {
		Validate.validState(singleton!=null,"SmartHoppers item '%s' not built SUCCESSFULLY",oid);
		Item id = GameRegistry.findItem("smarthoppers", oid);
		Validate.validState(id!=null,"SmartHoppers item '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_77658_a());
		
		ModelResourceLocation mrl = new ModelResourceLocation("smarthoppers"+":"+oid, "inventory");
		Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(singleton, 0, mrl);
	}

	/**
	 * Works like the item overload, but the registry lookup expects the block to have an item form
	 * under the same id, and the model is mapped onto the item obtained from the block.
	 */
	public static final void doRenderSetupOrFail(String oid, Block singleton) {
		Validate.validState(singleton!=null,"SmartHoppers contraption '%s' not built SUCCESSFULLY",oid);
		Item id = GameRegistry.findItem("smarthoppers", oid);
		Validate.validState(id!=null,"SmartHoppers contraption '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());
		
		ModelResourceLocation mrl = new ModelResourceLocation("smarthoppers"+":"+oid, "inventory");
		Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(singleton), 0, mrl);
	}

	/**
	 * A block/item group with multiple-metas, include custom forge sub-names.
	 */
	public static final void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas) {
		Validate.validState(singleton!=null,"SmartHoppers item '%s' not built SUCCESSFULLY",oid);
		// The loop walks metas and reads fmlids at the same index, so fmlids needs at least
		// metas.length entries; each fmlid is used as a full location without the mod id prefix.
		Validate.validState(fmlids!=null && metas!=null,"A valid set of meta information is required");
		Item id = GameRegistry.findItem("smarthoppers", oid);
		Validate.validState(id!=null,"SmartHoppers item '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_77658_a());

		final ItemModelMesher m = Minecraft.func_71410_x().func_175599_af().func_175037_a();
		// Variant names are declared before the per-meta mapping and cover every entry of fmlids.
		ModelBakery.addVariantName(singleton, fmlids);
		for(int no=0; no<metas.length; no++) {
			final ModelResourceLocation rl = new ModelResourceLocation(fmlids[no], "inventory");
			m.func_178086_a(singleton, metas[no], rl);
		}
	}

	/**
	 * A block/item group with multiple-metas, include custom forge sub-names.
	 */
	public static final void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas) {
		Validate.validState(singleton!=null,"SmartHoppers block '%s' not built SUCCESSFULLY",oid);
		Validate.validState(fmlids!=null && metas!=null,"A valid set of meta information is required");
		Item id = GameRegistry.findItem("smarthoppers", oid);
		Validate.validState(id!=null,"SmartHoppers block '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());

		final ItemModelMesher m = Minecraft.func_71410_x().func_175599_af().func_175037_a();
		// The mapping targets the item derived from the block, with the same index pairing of
		// metas and fmlids as the item overload.
		final Item item = Item.func_150898_a(singleton);
		ModelBakery.addVariantName(item, fmlids);
		for(int no=0; no<metas.length; no++) {
			final ModelResourceLocation rl = new ModelResourceLocation(fmlids[no], "inventory");
			m.func_178086_a(item, metas[no], rl);
		}
	}

	/**
	 * Registers on BlockModelShapes a StateMap for the t1pipe_dispenser, built from the
	 * dispenser's block property.
	 */
	public static final void doRenderIgnoreProperties() {
		final BlockModelShapes bmc = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
		final StateMap s = new StateMap.Builder().func_178442_a(BlockDispenser.field_176440_b).func_178441_a();
		bmc.func_178121_a(Contraptions.t1pipe_dispenser, s);
	}
}
