package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModBlock;
import org.oblevik.mcmods.styledblocks.Oidable;

/**
 * Common base support for the stairs-type styled blocks. Each stair
 * is modeled on another block's default state and registered under
 * its oid.
 */
public class StyledStairBlock extends BlockStairs implements Oidable
{

    protected final String _oid;

	public StyledStairBlock(String oid, Block likeBlock)
    {
        super(likeBlock.func_176223_P());
        this._oid = oid;
        // The oid already carries "stairs_", e.g. "stairs_oak" gives "stb_stairs_oak".
        this.func_149663_c("stb_"+oid);    //oids from create() already contain 'stairs_' prefix

        this.field_149783_u = true;
        // isWood reads the material set by the super constructor, so the harvest tool follows the
        // model block's material.
        this.setHarvestLevel(isWood() ? MinecraftGlue.AXE_TOOLNAME() : MinecraftGlue.PICKAXE_TOOLNAME(),MinecraftGlue.BASE_TOOL_LEVEL());

        ModBlock.autoregisterBlock(this,oid,false);
    }

    public static final StyledStairBlock create(String id, Block likeBlock) {
        // Prefixed so that stair oids never collide with the oid of the block they copy.
        return new StyledStairBlock("stairs_"+id,likeBlock);
    }

    /**
     * Returns the key/oid/ns name for this stair.
     */
    @Override
    public final String oid() { return _oid; }
    
    @Override 
    public String oid(final ItemStack ignored) { return oid(); }

    /**
     * Does the stair have wood material?
     */
    public final boolean isWood() { return (MinecraftGlue.Material_wood==this.field_149764_J); }
    
}
