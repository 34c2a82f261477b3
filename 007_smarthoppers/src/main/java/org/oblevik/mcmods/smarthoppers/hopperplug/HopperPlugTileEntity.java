/*
 * Inventory-shaped tile entity that holds no items: it reports one slot, yet every stack-returning
 * method gives MinecraftGlue.ItemStacks_NULLSTACK(), setters do nothing, no slot is exposed to any
 * side, and every stack check returns false. It also hides the Forge item-handler capability.
 * shouldRefresh keeps the tile entity across changes between hopper-plug variants. The
 * IAliceContraption flags mark it as a ghost inventory that does not pull.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IAliceContraption;

/**
 * Backing tile entity for <code>HopperPlugBlock</code> variants.
 */
public class HopperPlugTileEntity extends TileEntity implements IInventory, ISidedInventory, IAliceContraption {
    
    public HopperPlugTileEntity() {
        this(GUIID.HOPPER_PLUG);
    }
    
    public HopperPlugTileEntity(GUIID oid) {
        this._oid=oid;
    }
    
    @Override
    public boolean shouldRefresh(World world, BlockPos atPos, IBlockState oldState, IBlockState newState) {
        boolean should=false;
        // should stays false when the new block is any HopperPlugBlock, so swapping between the
        // slab and the double slab keeps this tile entity; any other block uses the base decision.
        if (!(newState.func_177230_c() instanceof HopperPlugBlock)) should=super.shouldRefresh(world,atPos,oldState,newState); 
        return should;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // Answers null for the item-handler capability, matching hasCapability below, so Forge
        // item automation finds no handler; other capabilities go to TileEntity.
        return capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY? null : super.getCapability(capability,facing);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, net.minecraft.util.EnumFacing facing) {
        return capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY? false : super.hasCapability(capability,facing);
    }
    
    @Override
    public String func_70005_c_() {
        // For the default GUIID.HOPPER_PLUG this gives "contraption." plus that id's fmlid, which
        // func_145748_c_ uses as a translation key.
        return "contraption."+this._oid.fmlid(); 
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
    
    @Override
    public int func_70302_i_() {
        // Reports _GHOST_SIZE slots, yet the index-taking methods ignore index, so any index, even
        // out of range, gets the same empty result.
        return _GHOST_SIZE;
    }

    @Override
    public final boolean func_191420_l() {
        return true;
    }
    
    @Override
    public ItemStack func_70301_a(int index) {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // nope
    }
    
    @Override
    public int[] func_180463_a(EnumFacing side) {
        return this._no_slot; //no slots exposed to any side
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, EnumFacing facing) {
       return false;
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, EnumFacing facing) {
        return false;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return false;
    }

    @Override
    public void func_174888_l() { /* keep empty */ }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return false;
    }

    @Override
    public void func_174889_b(EntityPlayer player) { /* keep empty */ }

    @Override
    public void func_174886_c(EntityPlayer player) { /* keep empty */ }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) { /* keep empty */ }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public boolean isGhostInventory() {
       return true; //so no drops anywhere
    }
    
    @Override
    public boolean isPushUpward() {
        return false; //aka "automatic collector"
    }

    @Override
    public boolean isNoPull() {
        return true; //false for "fixed repellent"
    }

    /**
     * One zero-length array per tile entity, returned to every side.
     */
    protected final int[] _no_slot=new int[0];
    protected static final int _GHOST_SIZE=1;
    /**
     * Set by the constructor; the no-argument form uses GUIID.HOPPER_PLUG, the same id
     * HopperPlugSlabBlock uses to register this class.
     */
    protected final GUIID _oid;
}
