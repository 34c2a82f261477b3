/*
 * A log block with two variants, plain and fetid, kept as a boolean FETID property next to the
 * usual log axis. Metadata packs FETID into bit 0 and the axis into bits 2 and 3, and the item,
 * pick and drop values use only 0 or 1 for plain or fetid. On the server side, at a configured
 * rate, a tick copies a state into one block touching this one. The fetid state changes drops,
 * push reaction, fire, leaf support, tool choice and client particles. Static helpers build fetid
 * stacks and states for other code.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItemBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;

/**
 * Vector and breeding grounds for our specialized pink sludge grubs...
 * We need all the methods of the base log block but a very limited
 * set of 2 states of properties: rotting and rotten (fetid). On each
 * random tick the log may corrupt one of the blocks directly
 * surrounding it.
 */
public class RottingLogBlock extends BlockLog implements Oidable, IMultiTextured, IPoisoned {
	
	/**
	 * Item form of the log; its name gets a fetid suffix for stacks whose value has the low bit
	 * set, matching isFetid.
	 */
	static public final class ItemBlock extends PinklyItemBlock {
		
		public ItemBlock(Block theBlock) {
			super(theBlock);
		}
		
		@Override
		public String func_77667_c(ItemStack item) {
			String uname = super.func_77667_c(item);
			return RottingLogBlock.isFetid(item.func_77960_j()) ? uname+"_fetid" : uname;
		}
	}
	
	   /**
	    * The default state is plain with axis Y. Axes work on every state, but shovels are
	    * registered only for the fetid state. The block and its item are registered under the same
	    * oid, and the name is "pnk_" plus that oid.
	    */
	   protected RottingLogBlock(String oid) {
		  _oid = oid;
	      func_149663_c("pnk_"+oid);
	      func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176299_a, BlockLog.EnumAxis.Y).func_177226_a(FETID, false));
	      func_149711_c(1.0F);
	      setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
	      setHarvestLevel(MinecraftGlue.SHOVEL_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL(), func_176223_P().func_177226_a(FETID, true));
	      func_149647_a(MinecraftGlue.CreativeTabs_decorations);
	      func_149675_a(true);
	      PinklyBlock.autoregisterBlock(this,oid,true);
	      PinklyBlock.autoregisterBlockItem(new ItemBlock(this),oid);
	   }
	   
	   public RottingLogBlock() {
		   this("rotting_log");
	   }
	   
	   @Override
	   public String oid()  { return _oid; }
	   
	   @Override
	   public String oid(ItemStack item)  { return oid(); }
	   
	   @Override
	   protected BlockStateContainer func_180661_e() {
		   // Both properties must be listed here, since the metadata conversions below read and
		   // write both of them.
		   return new BlockStateContainer(this, new IProperty[]{field_176299_a, FETID});
	   }

	   /**
	    * Returns TRUE if metadata variant is the FETID one (low bit set).
	    * 
	    * @param metadata 0-15
	    */
	   static final boolean isFetid(int metadata) {
		   return ( (metadata & 1) == 1 );
	   }
	   
	   @Override
	   public int func_176201_c(IBlockState state) {
		   // Example: a fetid log along Z gives 1 | 8 = 9, and a plain log along X gives 4. Bit 1
		   // is never set here.
		   int meta = state.func_177229_b(FETID) ? 1 : 0;
	      switch((BlockLog.EnumAxis)state.func_177229_b(field_176299_a)) {
	      case X:
	         meta |= 4;
	         break;
	      case Z:
	         meta |= 8;
	         break;
	      case NONE:
	         meta |= 12;
	         break;
	      default:
				break;
	      }
	      return meta;
	   }

	   @Override
	   public IBlockState func_176203_a(int meta) {
		   // Decoding reverses the packing. For 9, isFetid gives true and 9 & 12 = 8 gives axis Z.
		   // For 13, 13 & 12 = 12 falls to the default case and gives NONE. Bit 1 is ignored.
		   IBlockState state = func_176223_P().func_177226_a(FETID, isFetid(meta));
	      switch (meta & 12) {
	      case 0:
	         state = state.func_177226_a(field_176299_a, BlockLog.EnumAxis.Y);
	         break;
	      case 4:
	         state = state.func_177226_a(field_176299_a, BlockLog.EnumAxis.X);
	         break;
	      case 8:
	         state = state.func_177226_a(field_176299_a, BlockLog.EnumAxis.Z);
	         break;
	      default:
	         state = state.func_177226_a(field_176299_a, BlockLog.EnumAxis.NONE);
			break;
	      }

	      return state;
	   }
	   
	   @Override
	   protected ItemStack func_180643_i(IBlockState state) {
		   // The stack value is 0 or 1 only, so the axis is lost and the stack matches the values
		   // listed in the creative tab.
		   return new ItemStack(Item.func_150898_a(this), 1, state.func_177229_b(FETID) ? 1 : 0);
	   }
	   
	   @Override
	   public int func_180651_a(IBlockState state) {
		   return state.func_177229_b(FETID) ? 1 : 0;
	   }
	   
	   @Override
	   public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
		   final PinklyConfig config = PinklyConfig.getInstance();
		   if (!world.field_72995_K) {
			   final PinklyConfig.MaturationFrequency r = config.rateSlurryRotsOthers();
			   // Nothing happens on ticks where the configured rate roll misses.
			   if (r.hit(rand)) {
				   List<PinklyBlock.BlockXyz> touching = PinklyBlock.getAllSurroundingDirectly(world, pos, SlurryBlock.IsCorruptible.check_rotten, false);
				   // Entry 0 of the surrounding list is tried first. The block there becomes the
				   // state stored in that entry's data.
				   PinklyBlock.BlockXyz affected = touching.get(0);
				   if (affected != null) {
					   world.func_175656_a(affected.pos, (IBlockState)affected.data);
				   } else {
					   // If entry 0 is null, one of entries 2 to 5 is picked at random, each with
					   // equal chance. Entry 1 is never picked here, and a null pick changes
					   // nothing.
					   affected = touching.get(2 + rand.nextInt(4));
					   if (affected != null) {
						   world.func_175656_a(affected.pos, (IBlockState)affected.data);
					   }
				   }
			   }
		   }
	   }
	   
	   /**
	    * Shared boolean property for all instances; the constructor sets it to false by default.
	    */
	   static public final PropertyBool FETID = PropertyBool.func_177716_a("fetid");
	   
	   /**
	    * @see {@link IMultiTextured}
	    */
		protected String[] getRenderingNamePair(String[] holder) {
			// The holder must have room for two names: index 0 is the plain texture and index 1
			// the fetid one.
			assert(holder.length==2);
			holder[0] = "rotting_log";
			holder[1] = "rotted_log";
	    	return holder;
	    }
	
	   /**
	    * @see {@link IMultiTextured}
	    */
	    public int[] getInventoryRenderingMetas() {
	    	// The first four values are the plain axes (Y, X, Z, NONE) and the last four the same
	    	// axes with the fetid bit. The order must match the names array built below.
	    	int[] metas = new int[]{ 0, 4, 8, 12, 1, 5, 9, 13 };
	        return metas;
	    }
	    
	    public String[] getInventoryRenderingNames() {
	    	// Positions 0 to 3 get the plain location and 4 to 7 the fetid one, so each name lines
	    	// up with the value at the same index in getInventoryRenderingMetas.
	    	String[] locations = new String[8];
	    	String[] statename = getRenderingNamePair(new String[2]);
	    	String resource_location_plain = "pinklysheep:"+statename[0];
	    	String resource_location_fetid = "pinklysheep:"+statename[1];
	    	locations[0] = resource_location_plain;
	    	locations[1] = resource_location_plain;
	    	locations[2] = resource_location_plain;
	    	locations[3] = resource_location_plain;
	    	locations[4] = resource_location_fetid;
	    	locations[5] = resource_location_fetid;
	    	locations[6] = resource_location_fetid;
	    	locations[7] = resource_location_fetid;
	        return locations;
	    }
	   
	   @Override
	   public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
		   // Both variants, values 0 and 1, are listed only for the search tab or this block's own
		   // tab.
		   if (tab == MinecraftGlue.CreativeTabs_search || tab == func_149708_J()) {
			   subBlocks.add(new ItemStack(this, 1, 0));
			   subBlocks.add(new ItemStack(this, 1, 1));
		   }
	   }
	   
	   @Override
	   public EnumPushReaction func_149656_h(IBlockState state) {
		   // pushable only on base (non-rotted) logs
		   return ( state.func_177229_b(FETID) ? EnumPushReaction.DESTROY : EnumPushReaction.NORMAL );
	   }
	   
	   @Override
	   public int getFlammability(IBlockAccess blockAccess, BlockPos pos, EnumFacing face) {
		   // Fetid logs return 0 here, and plain logs return 2. The fire spread speed below
		   // follows the same rule.
		   return ( blockAccess.func_180495_p(pos).func_177229_b(FETID) ? 0 : 2 );
	   }
	   
	   @Override
	   public int getFireSpreadSpeed(IBlockAccess blockAccess, BlockPos pos, EnumFacing face) {
		   return ( blockAccess.func_180495_p(pos).func_177229_b(FETID) ? 0 : 2 );
	   }
	   
	   @Override
	   public boolean canSustainLeaves(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
		   // Leaf support, like the wood check below, holds only for the plain state at that
		   // position.
		   return !blockAccess.func_180495_p(pos).func_177229_b(FETID);
	   }
	   
	   /**
	    * Only the non-fetid log counts as wood.
	    */
	   @Override
	   public boolean isWood(IBlockAccess blockAccess, BlockPos pos) {
		   return !blockAccess.func_180495_p(pos).func_177229_b(FETID);
	   }
	   
		@Override
		public boolean isToolEffective(String type, IBlockState state) {
			// For the fetid state, any axe, shovel, hoe or blunt tool type counts as effective. In
			// every other case the choice is left to the parent class.
			return ( state.func_177229_b(FETID) && (MinecraftGlue.isAxeOrShovelOrHoe(type) || MinecraftGlue.isBluntTool(type)) ? true : super.isToolEffective(type, state) );
		}
	   
	   /**
	    * Hook for subclasses to override sludge grub normal location rate to something else.
	    * It should still be a fetid state based condition roll.
		*/
	   protected PinklyConfig.DropFrequency rateForSludgeGrubsDrop() {
		   return PinklyConfig.getInstance().rateForRottedLogSludgeGrubs();
	   }
	   
	   @Override
	   public void getDrops(NonNullList<ItemStack> drops, IBlockAccess blockAccess, BlockPos pos, IBlockState state, int fortune) {
		   // Grub drops need both the fetid state and block drops enabled. If either is false, the
		   // parent class drops are used instead.
		   final boolean ripe = state.func_177229_b(FETID);
		   if (ripe && PinklyConfig.getInstance().includeBlockDrops()) {
			   final PinklyConfig.DropFrequency r = rateForSludgeGrubsDrop();
			   // When the rate is off or the access is not a World, a fetid log adds nothing to
			   // the drops.
			   if (!r.isOff() && blockAccess instanceof World) {
				   final World world = (World)blockAccess;
				   fortune += r.fortune;
				   // Fortune is raised by the rate's bonus. If the total is still below 2, a 1 in
				   // 16 roll lifts it to 2. For example, 0 plus a bonus of 1 gives 1, which
				   // becomes 2 only if that roll hits.
				   if (fortune < 2 && world.field_73012_v.nextInt(16) == 0) fortune = 2;
				   PinklyPoopBlock.addLivingDrops(PinklyItems.sludgegrub, drops, world, fortune);
			   }
		   } else {
			   super.getDrops(drops, blockAccess, pos, state, fortune);
		   }
	   }
	   
	   @SuppressWarnings("deprecation")
	   @Override
	   @SideOnly(Side.CLIENT)
	   public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
		   super.func_180655_c(state, world, pos, rand);
		      // Particles appear only for fetid logs when the check on the position above
		      // succeeds. The two rolls are independent: 1 in 8 at height 1.1 and 1 in 16 at
		      // height 1.2.
		      if (state.func_177229_b(FETID) && world.func_175623_d(pos.func_177984_a())) {
		         if (rand.nextInt(8) == 0) {
		            world.func_175688_a(EnumParticleTypes.TOWN_AURA, pos.func_177958_n() + rand.nextFloat(), pos.func_177956_o() + 1.1F, pos.func_177952_p() + rand.nextFloat(), 0.0D, 0.0D, 0.0D, new int[]{Block.func_176210_f(state)});
		         }

		         if (rand.nextInt(16) == 0) {
		            world.func_175688_a(EnumParticleTypes.TOWN_AURA, pos.func_177958_n() + rand.nextFloat(), pos.func_177956_o() + 1.2F, pos.func_177952_p() + rand.nextFloat(), 0.0D, 0.0D, 0.0D, new int[]{Block.func_176210_f(state)});
		         }
		      }
		}
	   
	   static public ItemStack fetidLog(int amount) {
		   // A stack of the fetid item variant, value 1, in the requested amount.
		   return new ItemStack(PinklyItems.rotting_log_block, amount, 1);
	   }
	   
	   static public final IBlockState fetidLog(Block rotting_log_block) {
		   // The given block's default state with FETID set, so that block must carry the FETID
		   // property.
		   return rotting_log_block.func_176223_P().func_177226_a(FETID, true);
	   }  
	   
	   static public IBlockState fetidLog() {
		   return fetidLog(PinklyItems.rotting_log_block);
	   }

	   /**
	    * Identifier fixed at construction and returned by both oid methods.
	    */
	   protected final String _oid;
	   
}
