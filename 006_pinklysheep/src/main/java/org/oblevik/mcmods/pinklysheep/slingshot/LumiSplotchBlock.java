/*
 * A tiny block that gives light, has no solid body, spawns particles and leaves nothing behind
 * when broken. Its selection box is the small centred cube _LUMI_AABB, and it renders in the
 * cutout layer. It reports itself as not a normal cube and returns MAX_LIGHT_LEVEL from
 * func_149750_m. On the client it emits REDSTONE particles at random display ticks and when
 * destroyed, while getDrops empties whatever list it is given.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * A small floating splotch of light that gives off particles and drops nothing.
 */
public class LumiSplotchBlock extends PinklyBlock {

	public LumiSplotchBlock() {
		super("lumi_splotch",MinecraftGlue.Material_cloth,MinecraftGlue.MapColor_YELLOW,true);
		func_149715_a(1.0F);
		autoregister();
	}

	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
		return field_185506_k; 
	}
	
	public boolean func_149703_v() {
		return false;
	}
	
	@Override
	public boolean func_176200_f(IBlockAccess blockAccess, BlockPos pos) {
		return true;
	}
	
 	@Override
    @SideOnly(Side.CLIENT)  
	public BlockRenderLayer func_180664_k() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
    public boolean isNormalCube(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
		return false;
	}
	
	@Override
    public boolean func_149662_c(IBlockState state) {
	    return false;
    }

	public boolean func_149686_d(IBlockState state) {
		return false;
	}
	
    public boolean func_176214_u(IBlockState state) {
	    return false;
    }
	
    public int func_149750_m(IBlockState state) {
	    return MinecraftGlue.MAX_LIGHT_LEVEL();
    }
	
	@SideOnly(Side.CLIENT)
	public boolean addDestroyEffects(World world, BlockPos pos, ParticleManager particleManager) {
		if (world.func_180495_p(pos).func_177230_c() == this) {
			Random random = new Random();
			// Each horizontal offset is a Gaussian divided by 8, so particles scatter around the
			// block centre with a standard deviation of 0.125 blocks on x and z, while y stays at
			// the centre.
			particleManager.func_178927_a(EnumParticleTypes.REDSTONE.func_179348_c(), pos.func_177958_n() + 0.5D + random.nextGaussian() / 8.0D,
                    pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D + random.nextGaussian() / 8.0D, 1.0D, 1.0D, 0.0D, new int[0]);
		}
		// True is returned whether or not a particle was spawned.
		return true;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand){
		// nextInt(16) is 0 one time in 16, so about 15 of every 16 display ticks spawn a particle.
		if (rand.nextInt(16) != 0) {
			world.func_175688_a(EnumParticleTypes.REDSTONE, pos.func_177958_n() + 0.5D + rand.nextGaussian() / 8.0D,
					            pos.func_177956_o() + 0.5D,
					            pos.func_177952_p() + 0.5D + rand.nextGaussian() / 8.0D,
					            // r, g, b
					            0.941D,0.766D,0.056D,
					            new int[] { 0 });  // @see net.minecraft.util.EnumParticleTypes
		}
	}
	
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
		// The box runs from 0.4 to 0.6 on every axis: a cube 0.2 blocks wide centred at 0.5, 0.5,
		// 0.5.
		return _LUMI_AABB;
	}
	
    public int func_149745_a(Random rand) {
		return 0;
	}
	
	/**
	 * Clearing also removes entries already in the list when it is passed in, not just those this
	 * block would add.
	 */
	@Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess blockAccess, BlockPos pos, IBlockState state, int fortune) {
		// purposely nothing - never drop anything
		drops.clear();
	}
	
	private static final AxisAlignedBB _LUMI_AABB = new AxisAlignedBB(0.4D,0.4D,0.4D,0.6D,0.6D,0.6D); 
}
