/*
 * Full-height glass slab that passes its id, material and styles unchanged to StyledGlassSlabBlock
 * and differs from it only by returning true from func_176552_j.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.Material;

/**
 * Double (full-height) variant of the glass-type slab.
 * 
 */
public final class DoubleGlassSlabBlock extends StyledGlassSlabBlock
{
    public DoubleGlassSlabBlock(final String oid, final Material likeMaterial, final SlabStyles styles) {
        super(oid, likeMaterial, styles);
    }

    @Override
    public boolean func_176552_j() { return true; }
}
