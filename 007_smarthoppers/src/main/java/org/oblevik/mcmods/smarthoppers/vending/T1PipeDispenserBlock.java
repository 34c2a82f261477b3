/*
 * Defines a dropper-derived block tied to GUIID.T1PIPE_DISPENSER. Its constructor sets strength
 * and metal sound, names the block from that id's fmlid, then registers the block, its item, the
 * T1PipeDispenserTileEntity class and the GUI handler in one pass. A click hands the player, world
 * and tile entity to ContraptionGuiHandlerDispatcher with the same id. Comparator output is
 * computed from the tile entity's inventory.
 */
package org.oblevik.mcmods.smarthoppers.vending;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDropper;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionImpl;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

public final class T1PipeDispenserBlock extends BlockDropper implements IContraptionImpl {

    public T1PipeDispenserBlock() {
        Contraptions.init_hopper_strength(this);
        func_149672_a(MinecraftGlue.Block_soundType_Metal);
        func_149663_c("hord_"+_oid.fmlid());
        // Registration is the last step of construction, so every new instance registers itself
        // together with its tile entity class and GUI handler.
        autoregister();
    }

    @Override
    public final SmartItemProfile profile() { return _oid.profile(); }

    //
    // BLOCK OVERRIDES:
    //

    // open gui
    @Override
    public boolean func_180639_a(World world,BlockPos pos,IBlockState state,EntityPlayer player,
                                    EnumHand hand,EnumFacing side,float hitX,float hitY,float hitZ) {
        // When world.field_72995_K is set, the click is consumed without looking up the tile
        // entity, so the GUI is only opened from the other branch.
        if (world.field_72995_K)
            return true;
        TileEntity tileentity = world.func_175625_s(pos);
        // The instanceof check also skips a null or foreign tile entity; nothing opens then, but
        // true is still returned.
        if (tileentity instanceof T1PipeDispenserTileEntity)
            ContraptionGuiHandlerDispatcher.openGui(player,world,tileentity,_oid);
        return true; // want to suppress click event whether or not we opened
    }

    @Override
    public TileEntity func_149915_a(World worldIn,int meta) { return new T1PipeDispenserTileEntity(); }

    @Override
    public int func_180641_l(IBlockState state,World world,BlockPos pos) {
        // The raw tile entity is passed on without a type check, so the helper receives whatever
        // sits at pos, including null.
        return ContraptionBlock.calcComparatorSignalFromInventory(world.func_175625_s(pos),state);
    }

    @Override
    public IProperty<?>[] getBlockstateExcludedProperties() {
        // Keeps the inherited BlockDropper.field_176440_b property out of this block's state
        // mapping.
        return new IProperty[]{BlockDropper.field_176440_b};
    }

    @Override
    public Block func_149672_a(SoundType sound) {
        return super.func_149672_a(sound);
    }

    //
    //IMPLEMENTATION:
    //

    final T1PipeDispenserBlock autoregister() {
        PlainBlock.autoregisterBlock(this,_oid.fmlid(),new ItemBlock(this));
        MinecraftGlue.IniRegistries.autoregisterBlockTile(T1PipeDispenserTileEntity.class,_oid.entityid());
        T1PipeDispenserGuiHandler.autoregister();
        return this;
    }

    /**
     * Single id source for the block name, registry ids, tile entity id and GUI routing.
     */
    protected final GUIID _oid = GUIID.T1PIPE_DISPENSER;
}
