/*
 * Defines a log-like block whose state combines the inherited axis with an ALTERNATE flag, packed
 * into metadata as bit 0 for the flag and bits 2–3 for the axis. That packing ties together the
 * state/meta conversions, the drop and pick-block damage values, the creative-tab stacks, the item
 * names and the eight inventory model entries. Fire, wood status and axe effectiveness are fixed
 * here, while subclasses supply experience, extra drops, drop permission, harvest exhaustion and
 * the alternate model name through hooks. Harvesting records the player in the harvesters holder
 * only around the advancement check, so player checks made in that window see who is chopping.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.IPinklyBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Pseudo-wood block for the "beanstalk" flora.
 * <p>Does not burn and is not counted as wood.
 * <p>Has two shades: regular and an alternate ("heartwood") that needs a
 *    better tool to harvest.
 */
public abstract class BeanstalkWoodBlock
extends BlockLog 
implements IPinklyBlock, IMultiTextured, IBeanstalkBlock {
    
    /**
     * Block-state flag serialized under the name "altered"; true means the alternate shade, which
     * is metadata bit 0 and item damage 1.
     */
    protected static final PropertyBool ALTERNATE = PropertyBool.func_177716_a("altered");
    /**
     * Base id used for the registry key, the "pnk_" translation key and the "pinklysheep:" model
     * locations.
     */
    protected final String _oid;
    
    protected void autoregister() { PinklyBlock.autoregisterBlock(this, _oid, false); }

    protected BeanstalkWoodBlock(String oid) {
        super();
        this._oid = oid;
        func_149663_c("pnk_"+oid);
        // Default state is a vertical (Y) log of the regular shade, so it agrees with metadata 0.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176299_a, BlockLog.EnumAxis.Y).func_177226_a(ALTERNATE,false));
        func_149711_c(5.0f).func_149752_b(100);
        // The general axe level is set first, and the next call then raises the level for the
        // alternate state built from the default one; swapping the two calls would let the general
        // level overwrite that override.
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(),MinecraftGlue.IRON_TOOL_LEVEL()); 
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL(),func_176223_P().func_177226_a(ALTERNATE,true));
        func_149647_a(MinecraftGlue.CreativeTabs_block);
        // Registration runs last, after names, state and harvest levels are in place.
        autoregister();
    }
    
    @Override
    public String oid() { return _oid; }
    @Override
    public String oid(ItemStack stack) { return oid(); }
    
    @Override
    public boolean isWood(IBlockAccess aworld, BlockPos pos) {
        return false;
    }

    /**
     * True when bit 0 is set, e.g. meta 5 (alternate, X axis) gives true and meta 4 gives false.
     */
    public final static boolean isAlternate(int meta) { return (meta&alterateMetaFlag())==alterateMetaFlag(); }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176299_a, ALTERNATE });
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Bit 0 holds the shade; the switch then ORs the axis into bits 2–3, with Y staying 0.
        // Example: alternate on the Z axis gives 1|8 = 9.
        int i = ((Boolean)state.func_177229_b(ALTERNATE)).booleanValue()?alterateMetaFlag():0;
        switch((BlockLog.EnumAxis)state.func_177229_b(field_176299_a)) {
                case X:      i |= 4; break;
                case Z:      i |= 8; break;
                case NONE:  i |= 12; break;
                default: break;
        }
        return i;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Inverse of the packing: meta 13 yields alternate with 13&12 = 12, so axis NONE. Bit 1 is
        // ignored, so meta 2 decodes like meta 0.
        IBlockState state = func_176223_P().func_177226_a(ALTERNATE, isAlternate(meta));
        switch(meta&12) {
                case 0:  state = state.func_177226_a(field_176299_a,BlockLog.EnumAxis.Y); break;
                case 4:  state = state.func_177226_a(field_176299_a,BlockLog.EnumAxis.X); break;
                case 8:  state = state.func_177226_a(field_176299_a,BlockLog.EnumAxis.Z); break;
                default: state = state.func_177226_a(field_176299_a,BlockLog.EnumAxis.NONE); break;
        }
        return state;
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        // The silk-touch stack keeps the shade as damage 0 or 1 but drops the axis bits.
        return new ItemStack(Item.func_150898_a(this), 1, ((Boolean)state.func_177229_b(ALTERNATE)).booleanValue()?1:0);
    }
    
    /**
     * When set by a subclass, breaking skips the inherited break handling below.
     */
    protected boolean _skipLeafDecay = false;

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (!_skipLeafDecay) {
            super.func_180663_b(world, pos, state);
            }
        }
    
    protected static final int alterateMetaFlag() { return 1; }

    @Override
    public int func_180651_a(IBlockState state) {
        // Dropped item damage matches the creative-tab stacks: 0 for regular and 1 for alternate,
        // whatever the axis.
        return ((Boolean)state.func_177229_b(ALTERNATE)).booleanValue()?1:0;
    }
    
    @Override 
    public Material func_149688_o(IBlockState state) { return PinklyMaterials.stalkwood; } 
   
    /**
     * Both fire values are final and zero, so subclasses cannot make this wood burn or spread
     * fire.
     */
    @Override 
    public final int getFlammability(IBlockAccess aworld, BlockPos pos, EnumFacing face) { return 0; }
    @Override 
    public final int getFireSpreadSpeed(IBlockAccess aworld, BlockPos pos, EnumFacing face) { return 0; }
    
    public static final boolean isChopper(String type) {
        // Accepts the axe tool class and the "beanstalk_harvester" class by exact string match; a
        // null type never matches.
        return MinecraftGlue.AXE_TOOLNAME().equals(type) || "beanstalk_harvester".equals(type);
    }
    
    @Override
    public boolean isToolEffective(String type, IBlockState state) {
        // Either chopper counts as effective in every state; other tools fall back to the
        // inherited check.
        if (isChopper(type)) {
            return true;//<-we'll pretend we're already wood type for faster chopping
        }
        else {
            return super.isToolEffective(type, state);
        }
    }
    
    protected abstract int xpDropped(IBlockState state, Random rand);
    
    @Override
    public int getExpDrop(IBlockState state, IBlockAccess aworld, BlockPos pos, int fortune) {
        // Experience is the subclass minimum plus a random bonus of 1 to fortune, with fortune
        // capped at 10; the bonus applies only when that minimum is positive and fortune is above
        // zero. Example: minimum 2 with fortune 3 yields 3 to 5; minimum 0 yields 0 whatever the
        // fortune.
        Random rand = PinklyBlock.randrand(aworld);
        int Xp = 0;
        int minXp = xpDropped(state, rand);
        if (minXp>0) {
            Xp = minXp;
            if (fortune > 0) {
                if (fortune > 10) fortune = 10;
                Xp += MathHelper.func_76136_a(rand,1,fortune);
                }
            }
        return Xp;
        }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess aworld, BlockPos pos, IBlockState state, int fortune) {
        // allowDrops gates both the inherited drops and the extras; the extra drops also need a
        // real World and the config switch.
        if (allowDrops(aworld, pos, state)) {
            super.getDrops(drops, aworld, pos, state, fortune);
            if (aworld instanceof World && PinklyConfig.getInstance().includeBlockDrops()) {
                addSquirmyDrops(drops,(World)aworld,pos,state,fortune);
            }
        }
    }
    
    /**
     * Hook for extra drops, appended after the normal ones.
     */
    protected void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        // none by default
    }
    
    /**
     * Hook called on each harvest, before the inherited harvest logic.
     */
    protected void addExhaustionFromHarvesting(IBlockState state, EntityPlayer player) { 
        // do nothing by default
    }

    protected boolean allowDrops(IBlockAccess aworld, BlockPos pos, IBlockState state) {
        // always allowed by default
        return true;
        }
    
    /**
     * Fires the heartwood advancement only for the player recorded as harvester, outside
     * lightweight difficulty, and only for states that BeanstalkUtils classes as inner blocks.
     */
    protected void checkAdvancements(World world, EntityPlayer player, BlockPos pos, IBlockState state, ItemStack with) {
        if (isRealPlayerHarvesting(player) && !MinecraftGlue.isLightweightDifficulty(world)) {
            if (BeanstalkUtils.isBeanstalkInnerBlock(state, false)) {
                InternalAdvancement.BEANSTALK_HEARTWOOD_HARVESTED.trigger(player);
            }
        }
    }

    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack with) {
        // The harvester is set just for the advancement check, which compares against it, and is
        // cleared again before exhaustion and the inherited harvest run.
        harvesters.set(player);
        checkAdvancements(world, player, pos, state, with);
        harvesters.set(null);
        addExhaustionFromHarvesting(state, player);
        super.func_180657_a(world, player, pos, state, te, with);
    }
    
    @Nullable
    protected abstract String getAlternateSemanticName();

    @Override
    public IProperty<?>[] getNonRenderingProperties() {
        return null;
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        // The order pairs with the names below: the four axis metas of the regular shade, then the
        // same axes with bit 0 set.
        int[] metas = { 0,4,8,12, 1,5,9,13 };
        return metas;
    }

    @Override
    public String[] getInventoryRenderingNames() {
        // A blank alternate name gives no suffix, so both shades then share the "pinklysheep:"+oid
        // model.
        String alt = getAlternateSemanticName();
        if (!StringUtils.isBlank(alt)) {
            alt = "_"+alt;
        } else {
            alt = "";
        }
        String[] locations = new String[8];
        String resource_location_reg = "pinklysheep:"+oid();
        String resource_location_alt = "pinklysheep:"+oid()+alt;
        locations[0] = resource_location_reg;
        locations[1] = resource_location_reg;
        locations[2] = resource_location_reg;
        locations[3] = resource_location_reg;
        locations[4] = resource_location_alt;
        locations[5] = resource_location_alt;
        locations[6] = resource_location_alt;
        locations[7] = resource_location_alt;
        return locations;
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // Lists one stack per shade, damage 0 and 1, only in the search tab or the block's own
        // tab.
        if (tab == MinecraftGlue.CreativeTabs_search || tab == func_149708_J()) {
            subBlocks.add(new ItemStack(this,1,0));
            subBlocks.add(new ItemStack(this,1,1));
            }
        }
    
    @Override
    public String getUnlocalizedName(ItemStack stack) {
        String uname = func_149739_a();
        // Stacks with item damage bit 0 set get the "_alt" translation key.
        if (isAlternate(stack.func_77960_j())) {
            return uname + "_alt";
            }
        return uname;
        }
    
    /**
     * Relies on the harvesters holder, which func_180657_a fills only during checkAdvancements.
     */
    protected final boolean isRealPlayerHarvesting() {
        return MinecraftGlue.isRealPlayer((Entity)harvesters.get());
    }

    protected final boolean isRealPlayerHarvesting(EntityPlayer player_param) {
        // Also requires the given player to be the recorded harvester, so a null or different
        // player gives false.
        return isRealPlayerHarvesting() && harvesters.get() == player_param;
    }
    
}
