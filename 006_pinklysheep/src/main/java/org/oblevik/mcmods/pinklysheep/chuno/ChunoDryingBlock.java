/*
 * A drying block whose AGE runs from 0 to 7, advanced by the PinklyPoopBlock aging cycle. Each
 * cycle, isAgingInhibited first rolls the configured sun-frost frequency, then checks for rain,
 * water contact and air exposure, and for the cold-high-hills biome unless the biome is ignored.
 * It records that result in the MutableObject from newCallTransferObject. doAgeUpdate reads the
 * same object and counts consecutive inhibited cycles in the block's ChunoDryingTileEntity. At
 * four in a row it replaces the block with the spoiled chuno block. Drops, experience and push
 * behaviour depend on the age stage.
 */
package org.oblevik.mcmods.pinklysheep.chuno;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.apache.commons.lang3.mutable.MutableObject;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IDecayable;
import org.oblevik.mcmods.pinklysheep.crops.WildPotato;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

public class ChunoDryingBlock extends PinklyPoopBlock implements IDecayable,ITileEntityProvider {
	
	private static final String _OID="chuno_block";
	
	static final int _MAX_AGE=7;
	static final int _AGE_DRYING_STARTED=2;
	static final int _AGE_DRIED=6;
	
	public static final PropertyInteger AGE=PropertyInteger.func_177719_a("age",0,_MAX_AGE);
	
	/**
	 * Counted in ChunoDryingTileEntity: after three inhibited cycles, a fourth brings the count to
	 * 4 and doAgeUpdate swaps in the spoiled block.
	 */
	private static final int _SPOILAGE_CYCLE_THRESHOLD=4;
	
	public ChunoDryingBlock()
	{
		super(_OID,null,8,true);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE,0));
		_ageThresholds=new int[]{_AGE_DRYING_STARTED,4,_AGE_DRIED,_MAX_AGE};
		func_149672_a(MinecraftGlue.Block_soundType_Grass);
		setHarvestLevel(AXE,WOOD_LEVEL);
		func_149647_a(MinecraftGlue.CreativeTabs_materials);
		autoregister();
	}
	
	@Override
	public PinklyBlock autoregister()
	{
		super.autoregister();
		// The tile entity class is registered under the same _OID as the block, matching what
		// createNewTileEntity returns.
		PinklyBlock.autoregisterBlockTile(ChunoDryingTileEntity.class,_OID);
		return this;
	}
	
//blockdata
	
	@Override
	public TileEntity func_149915_a(World world, int meta) //createNewTileEntity
	{
		return new ChunoDryingTileEntity();
	}

	@Override
	public void func_180663_b(World world, BlockPos pos, IBlockState state) //breakBlock
	{
		super.func_180663_b(world,pos,state);
		world.func_175713_t(pos);
	}
	
	@Override
	public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int eventID, int eventParam)
	{
		// Passes the event id and parameter on to the tile entity at pos, and answers false when
		// there is none.
		TileEntity te=world.func_175625_s(pos);
		return (te==null) ? false : te.func_145842_c(eventID,eventParam);
	}
	
//meta
	
	@Override
	public IBlockState func_176203_a(int meta) //getStateFromMeta
	{
	    return func_176223_P().func_177226_a(AGE,meta);
	}

	@Override
	public int func_176201_c(IBlockState state) //getMetaFromState
	{
	    return((Integer)state.func_177229_b(AGE)).intValue();
	}

	@Override
	protected BlockStateContainer func_180661_e() //createBlockState
	{
		return new BlockStateContainer(this,new IProperty[]{AGE});
	}
	
//grow

	@Override
	public IBlockState getDecayedInitialState()
	{
		return PinklyItems.chuno_spoiled_drying_block.func_176223_P();
	}

	@Override
	protected IBlockState getMaturedState()
	{
		// The matured state and the spoilage result are the same block, so doAgeUpdate reaches for
		// this when spoiling.
		return getDecayedInitialState();
	}

	@Override
	public int getMaturityAge()
	{
	    return _MAX_AGE;
	}

	@Override
    public int getAge(IBlockState state)
    {
	    return (state.func_177230_c()==this) ? ((Integer)state.func_177229_b(AGE)).intValue() : 0;
    }
	
	@Override
	protected IBlockState getAge(IBlockState state, int age)
	{
		// Caps the requested age at _MAX_AGE so it stays inside the AGE property's 0 to 7 range.
		if (age>7)
			age=7;
		return state.func_177226_a(AGE,Integer.valueOf(age));
	}

	@Override
	public BioWasteStage getAgeStage(IBlockState state)
	{
		// Ages 0 and 1 are PREMATURE, 2 to 5 YOUNG, 6 MATURE and 7 PRIME; a state of another block
		// counts as age 0.
		int age=getAge(state);
		return((age<2) ? BioWasteStage.PREMATURE
				: (age<6) ? BioWasteStage.YOUNG
				: (age==6) ? BioWasteStage.MATURE
				: BioWasteStage.PRIME);
	}
	
//spoilage
	
	@Override
	protected Object newCallTransferObject()
	{
		return new MutableObject<Boolean>();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState state, Object extra)
	{
		PinklyConfig config=PinklyConfig.getInstance();
		PinklyConfig.MaturationFrequency frequency=config.rateSunFrostCycle();
		// A frequency miss returns true without touching the flag, so doAgeUpdate leaves the
		// spoilage counter alone on such cycles.
		boolean inhibited=(!frequency.hit(world.field_73012_v));
		if (!inhibited) {
			MutableObject<Boolean> flag=(MutableObject<Boolean>)extra;
			inhibited=(world.func_175727_C(blockpos) //raining
						|| isTouchedByWaterDirectly(world,blockpos,true)
						|| !isTouchedByAirDirectly(world,blockpos,2,false));
			// The biome check only runs when the other conditions pass. It treats any location
			// other than cold high hills as inhibiting.
			if (!inhibited && !config.ignoreBiome(false))
				inhibited=(!isColdHighHills(null,world,blockpos));
			flag.setValue(Boolean.valueOf(inhibited));
		}
		return inhibited;
	}
	
	//turns into the spoiled block after too many consecutive inhibited cycles
	@SuppressWarnings("unchecked")
	@Override
	protected boolean doAgeUpdate(World world, BlockPos blockpos, IBlockState state, boolean inhibited, Object extra)
	{
		MutableObject<Boolean> flag=(MutableObject<Boolean>)extra;
		// A null value means the environment checks never ran this cycle, so the counter is
		// neither reset nor raised.
		if (flag.getValue()!=null) {
			TileEntity tile=world.func_175625_s(blockpos);
			if (tile instanceof ChunoDryingTileEntity) {
				ChunoDryingTileEntity te=(ChunoDryingTileEntity)tile;
				// Any single uninhibited cycle resets the streak, so only consecutive bad cycles
				// lead to spoilage.
				if (!inhibited) {
					te.clrInhibitedCycleCount();
				} else {
					int count=te.incInhibitedCycleCount();
					if (count>=_SPOILAGE_CYCLE_THRESHOLD) {
						world.func_175656_a(blockpos,getMaturedState());
						// Returning false here skips the superclass update, because the block has
						// already been replaced.
						return false;
					}
				}
			}
		}
		return super.doAgeUpdate(world,blockpos,state,inhibited,extra);
	}
	
//behavior
	
	@Override
	public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) //canSustainPlant
	{
		return false;
	}
	
	@Override
	protected boolean isBreakDropDestroyed(int age, Random rand)
	{
		// From age 2 onward the block counts as drying, and breaking it destroys the drop.
		return(age>=_AGE_DRYING_STARTED);
	}
	
	@Override
	public EnumPushReaction func_149656_h(IBlockState state) //getMobilityFlag
	{
		// Passing a null Random is possible because the override above never reads it.
		return isBreakDropDestroyed(getAge(state),null) ? EnumPushReaction.DESTROY : EnumPushReaction.NORMAL;
	}
	
	@Override
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack with)
	{
		// For a real player, the advancement fires only at MATURE or PRIME; the harvest itself is
		// always delegated.
		if (MinecraftGlue.isRealPlayer(player)) {
			BioWasteStage stage=getAgeStage(state);
			if (!stage.youngerThan(BioWasteStage.MATURE))
				InternalAdvancement.CHUNO_HARVESTED.trigger(player);
		}
		super.func_180657_a(world,player,pos,state,te,with);
	}
	
	@Override
	public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune)
	{
		// The floor of 1 is needed because Random.nextInt(0) throws. The cap limits the bonus, for
		// example fortune 3 yields 2 to 4 chuno when MATURE.
		if (fortune<1)
			fortune=1;
		else if (fortune>MinecraftGlue.HIGH_FORTUNE)
			fortune=MinecraftGlue.HIGH_FORTUNE;
		switch(getAgeStage(state)) {
		case PREMATURE:
			break;
		case YOUNG: {
			int age=((Integer)state.func_177229_b(AGE)).intValue();
			final int rnum=world.field_73012_v.nextInt(4);
			// Age 4 or 5 passes 14 to 17 to WildPotato.poisoned; age 2 or 3 passes 20 to 23.
			drops.add(WildPotato.poisoned((age>3) ? 14+rnum : 20+rnum));
			break; }
		case MATURE:
			drops.add(new ItemStack(PinklyItems.chuno,2+world.field_73012_v.nextInt(fortune))); //2+rnd[0-(f-1)]
			// A MATURE block also drops one poisoned wild potato half the time; PREMATURE drops
			// nothing.
			if (world.field_73012_v.nextBoolean())
				drops.add(WildPotato.poisoned(1));	
			break;
		case PRIME:
			drops.add(new ItemStack(PinklyItems.chuno,5+world.field_73012_v.nextInt(fortune))); //5+rnd[0-(f-1)]
			break;
		}
	}
	
    @Override
    public void func_180650_b(World world, BlockPos blockpos, IBlockState state, Random rand) //updateTick
    {
    	// On the client, a fully aged block only goes on to the superclass tick when the NORMAL
    	// frequency roll hits.
    	if (world.field_72995_K) { //clientside
	    	int age=getAge(state); 
	    	if (age==7) {
	    		if (!PinklyConfig.MaturationFrequency.NORMAL.hit(world.field_73012_v))
	    			return;
	    	}
    	}
		super.func_180650_b(world,blockpos,state,rand);
    }
    
	@Override
	public int getExpDrop(IBlockState state, IBlockAccess access, BlockPos pos, int fortune)
	{
		final int minExpYield=0;
		int exp=0;
		// Experience comes only from age 7 in a real World. It is 0 or 1, plus 0 to fortune-1 when
		// fortune is positive, so fortune 2 yields 0 to 2.
		if (access instanceof World && getAge(state)==7) {
			if (fortune>MinecraftGlue.HIGH_FORTUNE)
				fortune=MinecraftGlue.HIGH_FORTUNE;
			World world=(World)access;
			exp+=world.field_73012_v.nextBoolean() ? 1 : minExpYield;
			exp+=(fortune>0) ? world.field_73012_v.nextInt(fortune) : minExpYield;
		}
		return exp;
	}

}
