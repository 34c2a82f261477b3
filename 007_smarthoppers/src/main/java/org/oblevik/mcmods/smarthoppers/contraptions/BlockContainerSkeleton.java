/*
 * Abstract base for the mod's inventory blocks, each bound to a GUIID. The constructor records the
 * id and debug setting and names the block from the id's fmlid; autoregister then registers the
 * block with its item form, the tile entity class a subclass names, and the subclass's GUI
 * handler. Placement copies a stack's name to the tile entity, removal spills the inventory before
 * the base cleanup, and server-side activation checks ownership and access before asking
 * ContraptionGuiHandlerDispatcher to open the GUI.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

abstract public class BlockContainerSkeleton extends BlockContainer implements IContraptionImpl {


    public static final int MARK_BLOCKS_FOR_UPDATE_FLAG= 2;
    public static final int FORCE_ALL_BLOCKS_UPDATE_FLAG= 2+2;
    public static final int SERVER_NOTIFY_ALL_FLAGS= 3;

    protected BlockContainerSkeleton(GUIID oid, Material material) {
        super(material);
        this._oid= oid;
        // Read once, when the block is constructed.
        this._debugMode= SmartHoppersConfig.getInstance().isDebugMode();
        this.func_149663_c("hord_" + this._oid.fmlid());
    }

    @Override
    final public SmartItemProfile profile() { 
        return _oid.profile(); 
    }

    final protected GUIID _oid;

    protected boolean _debugMode;

    /**
     * Must not return null: isOwnTileEntity and autoregister use the result directly.
     */
    @Nonnull
    protected abstract<T extends TileEntity> Class<T> getRegisteredTileEntityClass();

    protected boolean isOwnTileEntity(TileEntity te) { 
        // isInstance lets subclasses of the registered class count as own; a missing tile entity
        // does not.
        return te != null  &&  getRegisteredTileEntityClass().isInstance(te); 
    }

    protected ItemBlock newInventoryItemBlock() { 
        // autoregister passes whatever this returns to PlainBlock.autoregisterBlock, so a subclass
        // can override it to change the item form.
        return new ItemBlock(this); 
    }

    protected abstract void installGuiHandler();

    // @override-able
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack g) {
        super.func_180633_a(world, pos, state, placer, g);
        // Only a named stack copies its name, and only onto a TileEntitySkeleton.
        if (g.func_82837_s()) {
            TileEntity te= world.func_175625_s(pos);
            if (te instanceof TileEntitySkeleton) {
                ((TileEntitySkeleton)te).setCustomName(g.func_82833_r());
            }
        }
    }

    // override-able in-house extension point
    protected void onBlockBroken(World world, BlockPos pos, IBlockState state) {
        // Runs while the tile entity still exists: its inventory is dropped through
        // InventoryHelper and the world is notified at this position for this block.
        TileEntity te= world.func_175625_s(pos);
        if (te instanceof TileEntitySkeleton) {
            InventoryHelper.func_180175_a(world, pos, (TileEntitySkeleton)te);
            world.func_175666_e(pos, this);
        }
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // Order matters: BlockContainer's own removal clears the tile entity, after which
        // onBlockBroken would find nothing to drop.
        onBlockBroken(world, pos, state);
        super.func_180663_b(world, pos, state);
    }

    // override real-property
    public EnumBlockRenderType func_149645_b(IBlockState ignored__state) {
        return EnumBlockRenderType.MODEL;
    }

    //-------------------------------------------------------------------------------------
    //
    // Comparator support...
    //
    //  It is up to the individual block's TE to override a function suitably that
    //  describes to comparator how full or empty the inventory is for the
    //  particular direction.
    //
    //-------------------------------------------------------------------------------------

    /**
     * Calculates comparator signal for any tile entity type; smart inventories report the
     * average fullness of their comparator-affecting slots, excluding slots that hold plugs.
     */
    public static final int calcComparatorSignalFromInventory(TileEntity te, IBlockState state) {
        // Tile entities that are not smart inventories get Container's standard reading.
        if (!(te instanceof ISmartInventory)) 
            return Container.func_178144_a(te);
        ISmartInventory ce= (ISmartInventory)te;
        int count= 0;
        float f= 0;
        final int inv_limit= ce.func_70297_j_();
        final int[] indices= ce.getComparatorAffectingInventory(state);
        // Plug slots leave the divisor, but empty slots stay in it, so empty slots pull the
        // average down.
        int participating_indices= indices.length;
        for(int ii=0; ii<indices.length; ++ii) {
            ItemStack slotstack= ce.func_70301_a(indices[ii]);
            if (ce.isSlotPlug(slotstack)) {
                // plugs only need to be in inventory to disable that slot's affect of comparator
                --participating_indices;
            } else if (!MinecraftGlue.ItemStacks_isEmpty(slotstack)) {
                // Each non-empty slot adds its fill fraction, capping capacity by both the
                // inventory limit and the item's own maximum; 32 of a 64-stack item under a limit
                // of 64 adds 0.5.
                f+= 
                    ((float)MinecraftGlue.ItemStacks_getSize(slotstack))
                    /
                    Math.min(inv_limit, slotstack.func_77976_d());
                count++;
            }
        }
        // If every index is a plug, or there are none, the average is zero rather than a division
        // by zero.
        if (participating_indices > 0)
            f/= participating_indices;
        else 
            f= 0;
        // Worked case: 8 participating slots with one half-full stack give 0.0625, scaled by
        // MAX_REDSTONE_DISTANCE and floored; the extra 1 makes any non-empty inventory emit at
        // least 1.
        return MathHelper.func_76141_d(f*MinecraftGlue.MAX_REDSTONE_DISTANCE()) + (count > 0 ? 1 : 0);
    }

    // override real-property
    public boolean func_149740_M(IBlockState ignored__state) {
        // Returning true makes the block report comparator output, which func_180641_l computes
        // from the tile entity.
        return true;
    }

    // override real-property
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        return calcComparatorSignalFromInventory(world.func_175625_s(pos), state);
    }

    // extension point
    protected void onGuiOpened(World world, BlockPos pos, IBlockState state, EntityPlayer player) { 
        return; 
    }

    // override real-property
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side,
                                    float ignored__hitX, float ignored__hitY, float ignored__hitZ) {
        // Client-side clicks are claimed without action; the server decides and opens the GUI.
        if (world.field_72995_K) return true;
        TileEntity tileentity= world.func_175625_s(pos);
        if (isOwnTileEntity(tileentity)) {
            boolean reveal= true;
            if (tileentity instanceof IAccessControllable) {
                IAccessControllable target= (IAccessControllable)tileentity;
                // Access-controlled tile entities open only if can_helditem_Unlock agrees; other
                // own tile entities open without a check.
                reveal= Contraptions.can_helditem_Unlock(player, null, target, null);
            }
            if (reveal) {
                onGuiOpened(world, pos, state, player);
                ContraptionGuiHandlerDispatcher.openGui(player, world, tileentity, _oid);
            }
        }
        // True is returned in every case, so the click is consumed even when nothing opens.
        return true;
    }

    // override real-property
    @Override
    public IProperty<?>[] getBlockstateExcludedProperties() { return null; }

    //@override-able
    @Override
    public Block func_149672_a(SoundType sound) { 
        // Only delegates; the override declares the method public.
        return super.func_149672_a(sound); 
    }

    // create/automatically register our container block...
    public Block autoregister() {
        // Block and item are registered first, then the tile entity class under the id's entityid,
        // then the GUI handler; returning this allows chaining.
        PlainBlock.autoregisterBlock(this, this._oid.fmlid(), newInventoryItemBlock());
        MinecraftGlue.IniRegistries.autoregisterBlockTile(getRegisteredTileEntityClass(), _oid.entityid());
        installGuiHandler();
        return this;
    }


} /* end-class BlockContainerSkeleton */
