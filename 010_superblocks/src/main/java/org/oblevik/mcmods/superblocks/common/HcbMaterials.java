/*
 * Three materials built alike from the water material, differing only in map colour, each finished
 * by the builder's func_200506_i call.
 */
package org.oblevik.mcmods.superblocks.common;

import net.minecraft.block.material.Material;

import org.oblevik.mcmods.lib.Materials;
import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Common materials used by this mod.
 */
public final class HcbMaterials {

    public static final Material mstew=new Materials.BetterBuilder(SharedGlue.Material_water,SharedGlue.MapColor_ADOBE).func_200506_i();

    public static final Material resin=new Materials.BetterBuilder(SharedGlue.Material_water,SharedGlue.MapColor_WOOD).func_200506_i();

    public static final Material sap=new Materials.BetterBuilder(SharedGlue.Material_water,SharedGlue.MapColor_YELLOW).func_200506_i();
}
