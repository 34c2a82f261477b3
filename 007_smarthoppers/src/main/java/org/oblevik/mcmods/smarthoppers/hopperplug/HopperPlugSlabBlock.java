/*
 * Single-slab hopper plug that also sets up the whole family: constructing it registers itself,
 * creates and registers a HopperPlugFullBlock, registers the tile entity class, and registers an
 * ItemSlab item linking the two blocks.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemSlab;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Single-slab part of the hopper plug; also registers the double-slab variant.
 */
public final class HopperPlugSlabBlock extends HopperPlugBlock {

    public HopperPlugSlabBlock() {
        super(SmartItemOid.HopperPlugSSlab);
        func_149713_g(0); //let light through
        // Registration runs from the constructor, so creating a second instance repeats every
        // registration step.
        autoregister();
    }
    
    @Override
    public BlockStoneSlab autoregister() {
        super.autoregister();
        HopperPlugBlock dslab=new HopperPlugFullBlock();
        dslab.autoregister();
        MinecraftGlue.IniRegistries.autoregisterBlockTile(HopperPlugTileEntity.class,GUIID.HOPPER_PLUG.entityid());
        // ItemSlab gets this block as both the item block and the single slab, with dslab as the
        // double form; the item is registered under the single slab's fmlid.
        ItemSlab itemblock=new ItemSlab(this,this,dslab);
        PlainItem.autoregisterItem(itemblock,profile().fmlid());
        // Stored so other code can reach the double block, which is not kept in a field here.
        Contraptions.hopperplug_doubled=dslab;
        return this;
    }
    
    @Override
    public boolean func_176552_j() {
        return false;
    }

    @Override
    public int func_149717_k(IBlockState state) {
        return 0;
    }
    
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new HopperPlugTileEntity();
    }
}
