/*
 * Implements a multi-level bucket item whose metadata packs both the liquid kind and how many
 * bucketfuls remain, as content index times 16 plus level. getLiquidContent and getLiquidLevel
 * decode that value, and setLiquidLevel writes it back from the configured meta offset. The
 * display, crafting, scooping, placing and drinking paths all read or adjust the level through
 * these three methods. Scooping draws extra source blocks from a small box around the target, and
 * each placement or drink removes one level, turning the last level into an empty big bucket.
 * completeInit must run before represents can match anything, since the substitutable ore list
 * starts empty.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IMultiuse;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbMaterials;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Big buckets that hold several levels of liquid, encoded in the item's metadata.
 */
@Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.IMultiuse", modid="smarthoppers")
public class HcbBigBucket extends HcbBucket implements IMultiuse {

    /**
     * Levels 0..15 fit the low four bits of the metadata, and FULL (15) is the highest level, so a
     * full bucket holds 15 bucketfuls.
     */
    final static int MAX_LIQUID_LEVELS = 16, FULL = MAX_LIQUID_LEVELS - 1;
    /**
     * Lower-cased Content names; the table length (5) bounds the valid content index, so metadata
     * 80 or more decodes as content 0.
     */
    private final static String[] CONTENT = _makecontenttable();

    /**
     * Declaration order gives the content index used in metadata: EMPTY is 0, so any meta below 16
     * reads as an empty, level-0 bucket.
     */
    enum Content { EMPTY, WATAH, LAVAH, MOILK, MSTEW }

    protected HcbBigBucket(final HcbProfile oid, final Block filledWith, final HcbBucketConfig config) {
        super(oid, filledWith, false, config);
        // Offsets must land on a content boundary (0, 16, 32...), otherwise offset plus level
        // would spill into a neighbouring content index.
        Validate.isTrue(config.getMetaoffset()>=0 && config.getMetaoffset()%MAX_LIQUID_LEVELS==0,
                        "A valid meta offset is required for big buckets");        
        // Metadata carries the level, so the item is marked as having subtypes and given no damage
        // range.
        func_77627_a(true);
        func_77656_e(0);
    }

    /** Looks up the ore dictionary items that count as one use of this bucket's content. */
    final void completeInit(final HcbConfig modconfig) {
        // Only water, lava and milk get ore-dictionary substitutes; any other content keeps the
        // empty list, so represents never matches for it.
        if (_filled_with==CONTENT_WATAH)
            _substitutables= OreDictionary.getOres(HcbOid.Watah_Bucket.recipeid());
        else if (_filled_with==CONTENT_LAVAH)
            _substitutables= OreDictionary.getOres(HcbOid.Lavah_Bucket.recipeid());
        else if (_filled_with==CONTENT_MOILK)
            _substitutables= OreDictionary.getOres(HcbOid.Moilk_Bucket.recipeid());
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return _config.getMaxstack();
    }
    
    @Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
		super.func_77624_a(stack,world,tooltip,flags);
		// The singular or plural key is chosen by the count: 1 gives multiuse.left.1, and 7 gives
		// multiuse.left.n formatted with 7.
		int at= getLiquidLevel(stack);
		if (at>0) {
		    tooltip.add(MinecraftGlue.Strings.translateFormatted((at==1?"multiuse.left.1" : "multiuse.left.n"), at)); 
		}
	}
	
	//-- stack ----------------------------------------
	
    @Override
	public boolean showDurabilityBar(final ItemStack stack) {
        final int level= getLiquidLevel(stack);
        // The bar is hidden for an empty bucket and for a full one, where it would show nothing
        // used.
        return (level>0 && level!=FULL); 
    }
	
	/**
     * Fraction of the durability bar shown as used: 0 when full, 1 when empty.
     */
    @Override
    public double getDurabilityForDisplay(final ItemStack stack) {
        // For example, level 5 gives (15-5)/15 ≈ 0.67 used, and level 15 gives 0.
        return (double)(FULL - getLiquidLevel(stack)) / (double)FULL;
    }
	
    //-- IMultiuse, liquidcontainer ----------------------------------------

    @Override
    public boolean isMultiuse() { return true; }

    /**
     * 15 levels of 1000 mB each, so 15000 mB.
     */
    @Override
    public int getCapacityMillibuckets() { return FULL*1000; }
	
	/** Creates a <i>big</i> bucket-specific fluid handler. */
    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        // The handler receives the current level count, not millibuckets, alongside the capacity
        // in millibuckets.
        return new HcbBucketFluidHandler(stack, getCapacityMillibuckets(), getLiquidLevel(stack));
    }
	
    //-- internal -----------------------------------------------------
    
    /** Emptied big buckets always become the big empty bucket. */
    @Override
    protected ItemStack getNewEmptyBucket() { return new ItemStack(getBigEmpty()); }
    
    protected final int getLiquidContent(final ItemStack stack) { 
        // Negative metadata and indices past the content table both decode as content 0.
        int meta_in= stack.func_77960_j();
        if (meta_in<0) return 0; 
        // For example, meta 47 gives content 47/16 = 2 (LAVAH).
        int cid= meta_in / MAX_LIQUID_LEVELS;
        return (cid >= CONTENT.length ? 0 : cid);
    }
    
    protected final int getLiquidLevel(final ItemStack stack) { 
        final int cid= getLiquidContent(stack);
        // Content 0 forces level 0 whatever the low bits hold; otherwise meta 47 gives level 47 %
        // 16 = 15.
        return cid==0 ? 0 : stack.func_77960_j() % MAX_LIQUID_LEVELS;
    }
    
    protected final void setLiquidLevel(final ItemStack stack, final int level) {
        // Rejects levels outside 0..FULL with an IllegalArgumentException before touching the
        // stack.
        Validate.inclusiveBetween(0L, FULL, level);
        // The level is written relative to this item's own offset, so the stack's content becomes
        // the configured one; offset 32 and level 15 give meta 47.
        stack.func_77964_b(_config.getMetaoffset() + level);
    }

    //-- lifecycle ----------------------------------------------------
    
    /** Creates a big bucket instance, filled to the top if it has a meta offset range. */
    public ItemStack getFilledCopy() { 
        // With offset 0 the copy keeps meta 0 and so decodes as empty content at level 0.
        final ItemStack  full_bucket= new ItemStack(this,1,0);
        if (_config.getMetaoffset()>0) 
            setLiquidLevel(full_bucket, FULL); //initialized full
        return full_bucket;
    }
    
    /** Creates an array of big bucket instances -always [15] instances (if any at all). */
    public ItemStack[] createUsesStacks() {
        // Offset 0 means there is no liquid range, so no per-level stacks exist.
        if (_config.getMetaoffset()==0) return new ItemStack[0];
        ItemStack[] stacks= new ItemStack[FULL];
        // Index i-1 holds level i, giving levels 1..15 in order.
        for (int i=1; i<MAX_LIQUID_LEVELS; i++) {
            stacks[i-1]= new ItemStack(this,1,0);
            stacks[i-1].func_77964_b(_config.getMetaoffset() + i);
        }
        return stacks;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) { return getLiquidLevel(stack)>0; }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        ItemStack out= MinecraftGlue.ItemStacks_NULLSTACK();
        int at= getLiquidLevel(stack);
        // Above level 1 the container keeps its name and drops one level, so level 3 yields a
        // level-2 bucket; at level 1 or 0 it becomes the big empty bucket.
        if (at>1) {
            out= new ItemStack(this);
            setLiquidLevel(out, at-1);
            MinecraftGlue.ItemStacks_copyDisplayName(stack,out);
        } else {
            out= getNewEmptyBucket();
        }
        return out;
    }
    
    @Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Only one entry per tab, the full bucket, is listed, even though every level is a
        // distinct metadata.
        if (!func_194125_a(tab)) return;
        ItemStack big_bucket= new ItemStack(this,1,0);
        if (_config.getMetaoffset()>0) {
            setLiquidLevel(big_bucket, FULL); //initialized full
        }
        subItems.add(big_bucket);
	}
    
    //-- internal methods ---------------------------------------------
    
    private static boolean isInKindItem(final HcbBigBucket oid, final ItemStack candidate) {
        // Empty and enchanted candidates never count; others match any substitute, ignoring NBT.
        if ( !MinecraftGlue.ItemStacks_isEmpty(candidate) && !candidate.func_77948_v() ) {
            for (ItemStack next : oid._substitutables) {
                boolean nbt_sensitive= false;
                if (OreDictionary.itemMatches(next, candidate, nbt_sensitive)) {
                    return true;
                }
            }
        } 
        return false;
    }

    // IMultiuse
    @Override
    @Optional.Method(modid="smarthoppers")
    public boolean represents(ItemStack multiuse, ItemStack candidate, IContraption smhc) {
        // The multiuse stack must hold this exact item and have at least as many levels as the
        // candidate count, so level 3 cannot stand in for a stack of 4.
        HcbBigBucket big_bucket= (multiuse.func_77973_b()==this ? (HcbBigBucket)multiuse.func_77973_b() : null);
        return big_bucket!=null && isInKindItem(big_bucket,candidate) && 
                (getLiquidLevel(multiuse) >= MinecraftGlue.ItemStacks_getSize(candidate));
    }

    //--- actions ---------------------------------------------------
    @Override
    protected boolean canSneakScoop(final ItemStack currentBucket, final Material material) {
	    // Sneak scooping is allowed only when isEmpty() is false and the bucket is below FULL.
	    boolean maybe= !isEmpty();
	    if (maybe) {
	        int level= getLiquidLevel(currentBucket);
	        maybe= level<15;
	    }
        return maybe;
    }
	
    @Override
	protected ActionResult<ItemStack> doScoopUp(final World world, final EntityPlayer player, final BlockPos blockpos, final Material material, final ItemStack currentBuckets) {
        // When isEmpty() is true, the base bucket handles the scoop.
        if (isEmpty())
            return super.doScoopUp(world,player,blockpos,material,currentBuckets);
	    // Current content in millibuckets, passed so liquidScooped can account for what is already
	    // held.
	    int current_mB= getLiquidLevel(currentBuckets) * 1000;
        int added_mB= liquidScooped(world,player,blockpos,material,current_mB);
        player.func_71029_a(StatList.func_188057_b(this));
		// Creative players keep the stack unchanged after the stat is recorded.
		if (MinecraftGlue.getPlayerInCreative(player))
			return ActionResult.newResult(EnumActionResult.SUCCESS, currentBuckets);
        // refillLevel stays FULL unless more than 1000 mB was added; then it is the summed total
        // in whole buckets, capped at FULL. For example, level 4 (4000) plus 3000 gives 7.
        int refillLevel= FULL;
        if (added_mB>1000) {
            refillLevel= Math.min(FULL, (current_mB+added_mB)/1000);
        }
        setLiquidLevel(currentBuckets,refillLevel);
 		return ActionResult.newResult(EnumActionResult.SUCCESS, currentBuckets);
	}
	
    //--------------------------------------------------------------
	
    @Override
	protected ActionResult<ItemStack> doPlaceDown(final World world, final EntityPlayer player, @Nullable final BlockPos blockpos, final ItemStack currentBuckets) {
	    // Stays FAIL when nothing was placed, and the stack is returned untouched.
	    EnumActionResult result= EnumActionResult.FAIL;
		if (liquidPlaced(player,world,blockpos)) {
    		// The criterion fires only for a server player and a real position; drinking passes a
    		// null position.
    		if (blockpos!=null && player instanceof EntityPlayerMP) {
    			CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP)player, blockpos, currentBuckets);
    		}
			player.func_71029_a(StatList.func_188057_b(this)); 
			result= EnumActionResult.SUCCESS;
			if (MinecraftGlue.getPlayerInCreative(player)) 
				return ActionResult.newResult(EnumActionResult.SUCCESS, currentBuckets);
			// Each placement removes one level, and reaching 0 consumes one bucket from the stack.
			int level= getLiquidLevel(currentBuckets) - 1;
			if (level>0) {
                setLiquidLevel(currentBuckets,level);
            } else {
                // One bucket of the stack is used up and replaced by an empty bucket, taken from
                // the config's air mapping or else a new big empty bucket.
                MinecraftGlue.ItemStacks_decrBy(currentBuckets,1);
                setLiquidLevel(currentBuckets,0);
                ItemStack emptyBucket= _config.getFilledWith(this, getNewEmptyBucket(), MinecraftGlue.Material_air);
                // A stack of one simply becomes the empty bucket as the result.
                if (MinecraftGlue.ItemStacks_isEmpty(currentBuckets)) {
                    return ActionResult.newResult(result, emptyBucket);
                }
                // Remaining buckets in the stack are reset to FULL. Three stacked buckets at level
                // 1 leave two full ones plus one empty bucket, which goes to the inventory or is
                // dropped if it does not fit.
                setLiquidLevel(currentBuckets,FULL);
            	if (!player.field_71071_by.func_70441_a(emptyBucket)) {
            		player.func_71019_a(emptyBucket,false);
            	}
            }
		}
		return ActionResult.newResult(result, currentBuckets);
	}
	
    /** Sneaking players can tap mushroom stew from a mooshroom. */
    @Override
	protected Material isTappable(final ItemStack itemStackIn, final World world, final EntityPlayer player, final BlockPos blockpos, final Entity entity) {
        Material material= super.isTappable(itemStackIn,world,player,blockpos,entity);
        // Sneaking at a mooshroom overrides whatever the base class found with the stew material.
        if (player.func_70093_af() && entity instanceof EntityMooshroom) {
            material= HcbMaterials.mstew;
        }
        return material;
	}
	
    @Override
	protected int scoopSurroundings(final World world, final EntityPlayer player, final BlockPos blockpos, final Material material, final int scooped) {
	    int morescooped= 0;
	    // Extra blocks are taken only for water and lava, and only when the box reaching one block
	    // out sideways and one below is loaded; otherwise nothing extra is taken.
	    if ((material==MinecraftGlue.Material_water || material==MinecraftGlue.Material_lava)
	            &&  world.func_175707_a(blockpos.func_177982_a(-1,-1,-1), blockpos.func_177982_a(1,0,1)) ) {
	        // lift entire square of liquid
	        BlockPos p1= blockpos.func_177982_a(-1,-1,-1), p2= blockpos.func_177982_a(1,0,1);
	        // The box covers 3x2x3 = 18 positions, and the target itself is skipped.
	        for (BlockPos nextpos : BlockPos.func_177975_b(p1,p2)) {
	            if (!blockpos.equals(nextpos) && world.func_175660_a(player,nextpos)) {
	                IBlockState touching= world.func_180495_p(nextpos);
	                // Only still blocks of the same material that the player may modify are
	                // removed, each adding 1000 mB when it is set to air.
	                if (touching.func_185904_a()==material && Boolean.TRUE==getStillLiquid(touching)) {
	                    if (world.func_175698_g(nextpos))
	                        morescooped += 1000;
	                    // Stops as soon as the earlier amount plus this extra reaches capacity
	                    // (15000 mB).
	                    if (scooped+morescooped>=getCapacityMillibuckets()) return morescooped;
	                }
	            }
	        }
	        return morescooped;
	    }
        return morescooped;
	}

	//-- drinking -----------------------------------------------------
	
    @Override
    public ItemStack func_77654_b(final ItemStack currentBuckets, final World world, final EntityLivingBase entity) {
        ItemStack output= currentBuckets;
        // Non-player entities get the stack back unchanged.
        if (entity instanceof EntityPlayer) {
            EntityPlayer player= (EntityPlayer)entity;
            MinecraftGlue.Effects.playFoodConsumed(world,player);
            onDrinkDrunk(currentBuckets,world,player);
            // Drinking reuses the placing path with a null position, so when liquidPlaced succeeds
            // the level drops exactly as for a placement, and the resulting stack is returned.
            output= (ItemStack)doPlaceDown(world,player,null,currentBuckets).func_188398_b();
        }
        return output;
	}

    //-- holders ------------------------------------------------------
    
	private List<ItemStack> _substitutables= Collections.EMPTY_LIST;

	//-- statics ------------------------------------------------------
	
    private static String[] _makecontenttable() {
        // Builds CONTENT once at class load, in enum order.
        Content[] content= Content.values();
        String[] o= new String[content.length];
        for (int i=0; i<content.length; i++)
            o[i]= content[i].name().toLowerCase(Locale.US);
        return o;
    }

}
