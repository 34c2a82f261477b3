package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemSlab;

/**
 * Creates the item block for a pair of styled single and double slabs.
 * States built for the double slab also get the style's seamless flag.
 */
public class StyledSlabItemBlock extends ItemSlab
{

    public StyledSlabItemBlock(final Block block, final BlockSlab singleslab, final BlockSlab doubleslab) {
        super(block,singleslab,doubleslab);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends Comparable<T>> IBlockState func_185055_a(final IProperty<T> variant, final Comparable<?> value) {
        // This hook builds the double slab's state, whose container holds SEAMLESS.
        IBlockState out = super.func_185055_a(variant,value);
        // Assumes the variant is the slab's SlabStyles and the value is an Integer style index.
        SlabStyles style = (SlabStyles)variant;
        // The seamless flag comes from the style being placed, not from the stack.
        out = out.func_177226_a(StyledSlabBlock.SEAMLESS,Boolean.valueOf(style.seamless(((Integer)value).intValue())));
        return out;
    }

}
