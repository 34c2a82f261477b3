/*
 * Fluid block base that registers itself under a "pnk_"-prefixed name on construction, accepts
 * only lily pads as plants, and adds no entries to display tabs. The placement and neighbor-change
 * callbacks both run the inherited fluid logic first and then call checkForMixing, which returns
 * false and does nothing here. Subclasses can override that hook and use
 * getAdjacentDifferentLiquid to find a different liquid beside the block. addIllPotionEffect is a
 * static helper that applies a non-stacking effect to a living entity.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLilyPad;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;

/**
 * Adds needed hooks to common fluid block class for our fluids.
 */
@SuppressWarnings("deprecation")
public class PinklyFluidBlock extends BlockFluidClassic implements Oidable {
	protected final String _oid;
	protected boolean _debugFlag;

	protected PinklyFluidBlock(String oid, Material material, Fluid fluid) {
		super(fluid,material);
		_oid= oid;
		func_149663_c("pnk_"+oid); // correct name needed for inventory item
		PinklyBlock.autoregisterBlock(this,oid,false);
	}

	protected PinklyFluidBlock(String oid, Fluid fluid) {
		this(oid,PinklyMaterials.liquidslime,fluid);
	}

	@Override public final String oid() { return _oid; }
	@Override public String oid(ItemStack instack) { return oid(); }

	/**
	 * Applies the effect at level 0 if it is absent. If it is active, the effect is renewed only
	 * when less than 60% of the requested ticks remain, so repeated contact does not keep topping
	 * it up. For example, if howmuchtime is 200, round(120.0) gives 120: an effect with 150 ticks
	 * left is kept and one with 100 left is replaced. Returns whether the effect was applied.
	 */
	public static boolean addIllPotionEffect(EntityLivingBase e, Potion id, int secs) {
		boolean added= false;
		PotionEffect active= e.func_70660_b(id);
		int howmuchtime= MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()*secs;
		if (active==null) {
			MinecraftGlue.Potions.addPotionEffect(e,id,secs,0,false,false);
			added= true;
		} else if (active.func_76459_b()<Math.round(howmuchtime*0.60f)) { // does not stack
			MinecraftGlue.Potions.addPotionEffect(e,id,secs,0,false,false);
			added= true;
		}
		// Blindness also brings nausea for the same number of seconds, but only when the blindness
		// itself was just applied.
		if (added && id==MinecraftGlue.Potion_blindness) {
			MinecraftGlue.Potions.addPotionEffect(e,MinecraftGlue.Potion_nausea,secs,0,false,false);
		}
		return added;
	}

	@Override public void func_176213_c(World world, BlockPos where, IBlockState state) {
		super.func_176213_c(world,where,state);
		checkForMixing(world,where,state);
	}

	@Override public void func_189540_a(IBlockState state, World world, BlockPos where, Block triggeredBy, BlockPos liquidPos) {
		super.func_189540_a(state,world,where,triggeredBy,liquidPos);
		checkForMixing(world,where,state);
	}

	/**
	 * Scans neighbors in EnumFacing array order, skipping the one below. It returns the first
	 * neighbor whose material is liquid and whose block differs from this one, or null when none
	 * matches. A neighbor of this same fluid block never counts.
	 */
	protected IBlockState getAdjacentDifferentLiquid(World world, BlockPos where, IBlockState state) {
		IBlockState result= null;
		Block thisblock= this.func_176194_O().func_177622_c();
		for(EnumFacing to_face : EnumFacing.field_82609_l) { // check for neighbors
			if (to_face==EnumFacing.DOWN) { // block below is not checked
				continue;
			}
			IBlockState adj= world.func_180495_p(where.func_177972_a(to_face));
			if (adj.func_185904_a().func_76224_d() && adj.func_177230_c()!=thisblock) {
				result= adj;
				break; // found another liquid
			}
		}
		return result;
	}

	/**
	 * Hook called after placement and after each neighbor change; both callers here ignore its
	 * return value.
	 */
	protected boolean checkForMixing(World world, BlockPos where, IBlockState state) {
		return false; // does nothing
	}

	@Override public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos where, EnumFacing direction, IPlantable plantable) {
		// A lily pad may sit only on the top face, and only where the level property is 0; every
		// other level, face or plant is refused.
		if (direction==EnumFacing.UP && plantable instanceof BlockLilyPad) return state.func_177229_b(BlockLiquid.field_176367_b)==0; 
		return false; // nothing else grows in our fluids
	}

	/**
	 * The empty body adds nothing to the list, so this block contributes no entries to any display
	 * tab.
	 */
	@Override public void func_149666_a(CreativeTabs display, NonNullList<ItemStack> all) {
	}
}
