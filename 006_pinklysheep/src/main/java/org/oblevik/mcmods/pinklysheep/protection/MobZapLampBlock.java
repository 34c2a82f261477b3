/*
 * Holds a placeable lamp block whose state carries one Range. The range is stored as block
 * metadata and as the item damage value, so each range has its own item variant. The meta passed
 * to func_149915_a becomes the range of the MobZapLampTileEntity. Placing the block copies a
 * custom stack name onto that tile entity and calls MobZapHelper.doDeadlyBurst. Activating it
 * opens the lamp GUI through PinklyGuiHandler, and removing it drops the tile entity's inventory
 * before the superclass runs. The constructor ends with autoregister, which registers the block,
 * its item form and the tile entity class under one id.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItemBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPoleBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

public final class MobZapLampBlock extends PinklyPoleBlock
                                implements ITileEntityProvider, IMultiTextured { 

    /**
     * Range of effect this mob zap lamp has. Affects both the horizontal
     * and the vertical size of the covered area.
     * 
     * @see #ItemBlock
     */
    public static final PropertyEnum<Range> RANGE = PropertyEnum.func_177709_a("range", Range.class);

    /**
     * Item form of the lamp; shows the range in its highlight tip.
     */
    public static final class ItemBlock extends PinklyItemBlock {

        public ItemBlock(Block block) { super(block);
            // Validate.isTrue throws IllegalArgumentException for any block that is not a
            // MobZapLampBlock, so this item form only wraps lamps.
            Validate.isTrue(block instanceof MobZapLampBlock);
        }

        @Override
        public String getHighlightTip(ItemStack stack,String displayName) {
            // A damage value that matches no Range falls back to Range.DEFAULT, so a stack with
            // damage 7 is shown as MEDIUM.
            Range range=Range.from(stack.func_77960_j(),Range.DEFAULT);
            return MinecraftGlue.Strings.translateFormatted("tooltip.range.item",displayName,range);
        }
    }

    public MobZapLampBlock() {
        super(_OID,MinecraftGlue.MapColor_PINK,false);
        field_149758_A=true;
        // The default state carries Range.DEFAULT, which is MEDIUM with meta 0.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(RANGE,Range.DEFAULT)); 
        func_149711_c(3.0f); 
        func_149752_b(300.0f);
        func_149715_a(0.72f);
        setHarvestLevel(AXE,WOOD_LEVEL);
        // The particle flag is read once here, so this instance never sees a later change to that
        // config value.
        this._pinklyAmbientParticles = PinklyConfig.getInstance().showPinklyParticleEffects(true);
        // autoregister runs last because it registers this instance, which must already have its
        // state and properties set.
        autoregister();
    }

    @Override
    public void func_180663_b(World world,BlockPos pos,IBlockState state) {
        // dropContents runs before super so the tile entity still exists at pos when its slots are
        // read; func_175713_t(pos) is called only after both.
        dropContents(world,pos,state); super.func_180663_b(world,pos,state);
        world.func_175713_t(pos);
    }

    @Override
    public boolean func_189539_a(IBlockState state,World world,BlockPos pos,int eventID,int eventParam) {
        TileEntity tileentity=world.func_175625_s(pos);
        // Block events go to the tile entity at pos; with no tile entity the result is false.
        return tileentity==null? false : tileentity.func_145842_c(eventID,eventParam);
    }

    @Override
    public TileEntity func_149915_a(World world,int meta) {
        // The meta becomes the tile entity's range; a meta that matches no Range leaves it at
        // Range.DEFAULT.
        final MobZapLampTileEntity mTE = new MobZapLampTileEntity(meta);
        return mTE;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state,World world,BlockPos pos,Random rand) {
        // With the flag false, no client particles are spawned.
        if (_pinklyAmbientParticles)
            MinecraftGlue.Effects.spawnPinklyParticles(world,pos,null,rand);
    }

    @Override
    public PinklyBlock autoregister() {
        autoregisterBlock(this,_oid,true);
        ItemBlock itemblock = new ItemBlock(this);
        PinklyItem.autoregisterItem(itemblock,_oid);
        // The tile entity class is registered under the same id as the block and the item.
        autoregisterBlockTile(MobZapLampTileEntity.class,MobZapLampBlock._OID);
        return this;
    }

    // METAF: 2-bit encoding of Range values.

    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(RANGE,Range.from(meta,Range.DEFAULT)); }
    /**
     * The stored meta is the range's own code, 0, 1 or 2. Reading it back in func_176203_a maps
     * any other value to DEFAULT, so every listed state round-trips.
     */
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(RANGE).meta; }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this,new IProperty<?>[]{ RANGE }); }

    @Override public IProperty<?>[] getNonRenderingProperties() { return new IProperty<?>[]{ RANGE }; }

    /**
     * The dropped item's damage equals the state meta, so a broken lamp keeps its range.
     */
    @Override public int func_180651_a(IBlockState state) { return func_176201_c(state); }

    @Override 
    protected ItemStack func_180643_i(IBlockState state) {
        // The stack built here carries the range meta, matching the drop and the creative listing.
        return new ItemStack(Item.func_150898_a(this),1,state.func_177229_b(RANGE).meta); 
    }

    // RENDERING:

    @Override public final int[] getInventoryRenderingMetas() { return Range.metas(); }
    /**
     * All three metas share one rendering name.
     */
    @Override public final String[] getInventoryRenderingNames() { return new String[]{ _OID }; }

    // CALLBACKS:

    @Override
    public void func_149666_a(CreativeTabs tab,NonNullList<ItemStack> subBlocks) {
        // One stack per range is listed, only in the search tab and in this block's own tab.
        if (tab==MinecraftGlue.CreativeTabs_search||tab==func_149708_J()) {
            for(Range range : Range.values())
                subBlocks.add(new ItemStack(this,1,range.meta));
        }
    }

    @Override
    public void addInformation(ItemStack stack,List tooltip,boolean advanced) {
        // The default is null here, so unknown damage values add no tooltip lines, unlike the
        // highlight tip, which falls back to DEFAULT.
        Range range=Range.from(stack.func_77960_j(),null);
        if (range!=null) {
            String displayString;
            displayString=TextFormatting.GOLD+MinecraftGlue.Strings.translateFormatted("tooltip.range",range)+TextFormatting.RESET;
            tooltip.add(displayString);
            // The two gray lines give the full sizes; for LONG they show 128 and 32.
            displayString=TextFormatting.GRAY+MinecraftGlue.Strings.translateFormatted("tooltip.range.h",range.h);
            tooltip.add(displayString);
            displayString=TextFormatting.GRAY+MinecraftGlue.Strings.translateFormatted("tooltip.range.v",range.v)+TextFormatting.RESET;
            tooltip.add(displayString);
        }
    }

    /**
     * Copies a custom stack name onto the lamp's tile entity and sets
     * off a deadly burst around the placed lamp.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { 
        if (stack.func_82837_s()) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof MobZapLampTileEntity)
                ((MobZapLampTileEntity)te).setCustomName(stack.func_82833_r());
        }
        // The burst runs on every placement, named or not; the placer is passed on as a player, or
        // as null when getPlayerOrNull yields none.
        MobZapHelper.doDeadlyBurst(world, pos, stack, -1, MinecraftGlue.getPlayerOrNull(placer), true); 
    }

    private void dropContents(World world,BlockPos pos,IBlockState state) {
        TileEntity te=world.func_175625_s(pos);
        // Only a MobZapLampTileEntity has its slots dropped.
        if (te instanceof MobZapLampTileEntity)
            InventoryHelper.func_180175_a(world,pos,(MobZapLampTileEntity) te);
    }

    /**
     * Creates a stack of lamps with the given range.
     */
    public static final ItemStack create(Range range,int amount) {
        // The damage value is the range meta, so create(Range.LONG, 4) gives four lamps with
        // damage 2.
        return new ItemStack(PinklyItems.mob_zap_lamp,amount,range.meta);
    }

    @Override
    public boolean func_180639_a(World world,BlockPos pos,IBlockState state,EntityPlayer player,EnumHand hand,EnumFacing side,float hitX,float hitY,float hitZ) {
        // The GUI is opened only where world.field_72995_K is false. The method returns true
        // either way, so the activation counts as handled on both sides.
        if (!(world.field_72995_K))
            PinklyGuiHandler.openMobZapLampGui(player,world,pos);
        return true;
    }

    // INTERNALS:

    private boolean _pinklyAmbientParticles; 

    /**
     * This id is shared by block, item and tile entity registration, the inventory rendering name
     * and the tile entity's superclass.
     */
    final static String _OID = "mob_zap_lamp";
}
