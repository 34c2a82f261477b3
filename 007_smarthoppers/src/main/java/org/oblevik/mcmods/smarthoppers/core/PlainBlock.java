/*
 * Base block with registration helpers under the smarthoppers namespace. autoregister registers
 * the block together with the ItemBlock from newInventoryItemBlock, which subclasses can override.
 * The block keeps its SmartItemProfile and exposes it through profile. It returns 0 from
 * func_176201_c for every state and skips func_149666_a's listing when hidden.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

@SuppressWarnings("WeakerAccess")
public class PlainBlock extends Block implements Oidable {

    /**
     * The ItemBlock is optional; with null, only the block is registered.
     */
    public static final Block autoregisterBlock(Block block, String localName, ItemBlock ib) {
        MinecraftGlue.IniRegistries.autoregisterBlock("smarthoppers",block, localName,true);
        if (ib != null)
            MinecraftGlue.IniRegistries.autoregisterBlockItem("smarthoppers",ib, localName);
        return block;
    }

    public static final void autoregisterBlockItem(ItemBlock ib, String localName){
        MinecraftGlue.IniRegistries.autoregisterBlockItem("smarthoppers",ib, localName);
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final void autoregisterBlockTile(Class<? extends TileEntity> tec, String ownerRelativeId) {
        MinecraftGlue.IniRegistries.autoregisterBlockTile(tec, "smarthoppers:" + ownerRelativeId);
    }

    /**
     * When likeMatl is null, the material is taken from likeBlock, which must then be non-null.
     * The name is "hord_" plus the profile's fmlid, and a null tab defaults to
     * MinecraftGlue.CreativeTabs_block.
     */
    public PlainBlock(SmartItemProfile oid, Material likeMatl, Block likeBlock, boolean hidden, CreativeTabs tab) {
        super(null == likeMatl? likeBlock.func_149688_o(likeBlock.func_176223_P()): likeMatl);
        _oid = oid;
        _hidden = hidden;
        func_149663_c("hord_"+ _oid.fmlid());
        func_149711_c(0.6f);
        func_149672_a(MinecraftGlue.Block_soundType_Gravel);
        func_149647_a(tab != null ? tab : MinecraftGlue.CreativeTabs_block);
    }

    public PlainBlock(SmartItemProfile oid, Block likeBlock) {
        this(oid,null,likeBlock,false,null);
    }

    protected ItemBlock newInventoryItemBlock() {
        return new ItemBlock(this);
    }

    public PlainBlock autoregister() {
        autoregisterBlock(this, _oid.fmlid(), newInventoryItemBlock());
        return this;
    }

@Override
    public SmartItemProfile profile() {
        return _oid;
    }

    @Override
    public int func_176201_c(IBlockState bs) {
        return 0;
    }

    @Override
    public void func_149666_a(CreativeTabs ctab, NonNullList<ItemStack> items) {
        if (!_hidden)
            super.func_149666_a(ctab, items);
    }

    protected final SmartItemProfile _oid;
    protected boolean _hidden = false;

}
