/*
 * Vegetable bio-waste block whose AGE runs from 0 to 15 and controls both growth and drops.
 * isAgingInhibited and doAgeUpdate both cast their transfer object to the MutableObject made by
 * newCallTransferObject. isInhibited records there whether the block is surrounded by green
 * bio-waste, and doAgeUpdate reads it back to advance or dry out young blocks. getAgeStage maps
 * ages onto BioWasteStage bands using the constants at the end. Breaking yields worms, neighbours'
 * worms, vermimeal and seeds by age, or just the block itself when it is young or mod drops are
 * off.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.apache.commons.lang3.mutable.MutableObject;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IDecayable;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.crops.GreenLitterRegistry;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Organic waste block consisting mostly of vegetable
 * matter. Ages when surrounded by other bio-waste,
 * dries out when left exposed too early, and yields
 * earthworms, vermimeal and seeds when broken.
 */
public class GreenWasteBlock extends PinklyPoopBlock implements IDecayable {

    public GreenWasteBlock() {
	super("green_waste_block",PinklyMaterials.greenwaste, new ItemStack(PinklyItems.earthworm),3,true);
	this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(AGE,0));
	// Listed in ascending order, matching the bands getAgeStage uses.
	_ageThresholds = new int[]{ _MIN_SQUIRMY_AGE,_HALF_RIPE_AGE,_RIPE_AGE,_NO_RETURN_AGE };
	func_149672_a(MinecraftGlue.Block_soundType_Grass);
	setHarvestLevel(AXE,WOOD_LEVEL);
	autoregister();
    }

    /*override*/public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(AGE,meta); }

    /*override*/public int func_176201_c(IBlockState state) { return (Integer)state.func_177229_b(AGE); }


    //============================================
    // PROPERTIES
    //============================================
    
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this,new IProperty[]{AGE}); }
    
    /*override*/public int getMaturityAge() { return _AGE_MATURITY; }
    
    /*override*/public int getAge(IBlockState state) { return (state.func_177230_c()==this) ? (Integer)state.func_177229_b(AGE) : 0; }
    
    /*override*/protected IBlockState getAge(IBlockState state, int requested) {
    	// Only the upper end is clamped, so a request of 20 yields age 15.
    	if (requested>_AGE_MATURITY) requested = _AGE_MATURITY;
    	return state.func_177226_a(AGE,requested);
    }

    /*override*/public BioWasteStage getAgeStage(IBlockState state) {
    	int age = getAge(state);
        // Bands by age: 0–1 PREMATURE, 2–5 YOUNG, 6–10 MATURE, 11–13 PRIME, 15 UNUSABLE, and 14,
        // the one age left, AGED.
        return 	(age<_MIN_SQUIRMY_AGE) ? BioWasteStage.PREMATURE :
        		(age<_HALF_RIPE_AGE) ? BioWasteStage.YOUNG :
        		(age<_RIPE_AGE) ? BioWasteStage.MATURE :
        		(age<=_NO_RETURN_AGE) ? BioWasteStage.PRIME :
        		(age==_AGE_MATURITY) ? BioWasteStage.UNUSABLE : 
        		/*else*/ BioWasteStage.AGED;
    }
    
    /*override*/protected boolean isBreakDropDestroyed(int age, Random rand) { return (age>=getMaturityAge()); }

    //============================================
    // GROWTH
    //==

    /*override*/protected Object newCallTransferObject() { return new MutableObject(); }

    /*override*/protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState state, Object o) {
    	PinklyConfig.MaturationFrequency rate = PinklyConfig.getInstance().rateVermiCompostCures();
    	// With the rate off, aging is always inhibited. Otherwise only one roll in rate.value
    	// passes, and only then does the surround check run and fill the flag, so a null flag
    	// later means the roll failed.
    	boolean inhibited = rate.isOff();
    	if (!inhibited) {
    		inhibited = (world.field_73012_v.nextInt(rate.value) != 0);
    		if (!inhibited) {
    			@SuppressWarnings("unchecked")
				MutableObject<Boolean> flag = (MutableObject<Boolean>)o;
    			inhibited = isInhibited(world,blockpos,state,flag);
    		}
    	}
    	return inhibited;
    }

    /*override*/protected boolean doAgeUpdate(World world, BlockPos blockpos, IBlockState state, boolean inhibited, Object o) {
    	@SuppressWarnings("unchecked")
		MutableObject<Boolean> flag = (MutableObject<Boolean>)o;
        int age = getAge(state);
    	boolean result;
        // At ages 0 and 1, isInhibited inhibits only a block that is not surrounded. Trace: an
        // exposed age-1 block becomes dried green waste, while an exposed age-0 block still steps
        // to age 1.
        if (inhibited && flag.getValue()!=null && (age==0 || age==1)) {
        	if (age==1) { //*** was fully exposed at premature
				world.func_175656_a(blockpos, PinklyItems.dried_green_waste_block.func_176223_P());
        	} else { //*** was covered at new
        		age++;
				world.func_180501_a(blockpos, getAge(state,age), ageChangedUpdateFlag(age));
        	}
        	result = false; //*** already updated
        } else {
        	// Surrounded young blocks and every block of age 2 or more go through the base class's
        	// aging.
        	result = super.doAgeUpdate(world,blockpos,state,inhibited,o);
        }
    	return result;
    }
    
    /*implement*/public IBlockState getDecayedInitialState() { return PinklyItems.rotting_compost_block.func_176223_P(); }
    
    private static final IsGreenBioWaste _anyBioWaste = new IsGreenBioWaste();
    
    private final boolean isInhibited(World world, BlockPos blockpos, IBlockState state, MutableObject<Boolean> surroundedFlag) {
    	int age = getAge(state);
    	// From age 13 on, nothing holds aging back and the flag stays unset.
    	if (age>=_NO_RETURN_AGE) return false;
    	boolean inhibit = true;
    	// The flag is set even when it is false, so the caller can tell an exposed block from a
    	// skipped check.
    	surroundedFlag.setValue(isSurroundedBy(world,blockpos,_anyBioWaste,false));
    	if (surroundedFlag.getValue().booleanValue()) {
    		inhibit = false;
    		if (age>1) {
    			BlockPos above = blockpos.func_177984_a();
    			// A surrounded block past age 1 with func_175623_d true above is held back 70% of
    			// the time when func_175671_l above reaches MIN_CROPS_SPAWN_LIGHT; below that, it
    			// ages.
    			if (world.func_175623_d(above)) {
    				inhibit = (world.func_175671_l(above) >= MinecraftGlue.MIN_CROPS_SPAWN_LIGHT() && randrand(world).nextFloat() < 0.7f);
    			}
    		}
    	}
    	return inhibit;
    }
    
    //============================================
    // DROPS
    //==

    static final class NeighboringSquirmies implements Function<PinklyBlock.BlockXyz,Float> {
        /*package*/ NeighboringSquirmies(List<ItemStack> collection) { _contributions = collection; }
        /*override*/public Float apply(PinklyBlock.BlockXyz xyz) {
            Block block = xyz.state.func_177230_c();
            // Neighbours whose material passes func_76224_d are skipped, even if they are
            // bio-waste.
            boolean isBioWaste = !xyz.state.func_185904_a().func_76224_d() && (block instanceof IBioWaste);
            if (isBioWaste) {
                IBioWaste bioWaste = (IBioWaste)block;
                // Passes a null world and fortune 0, so a GreenWasteBlock neighbour adds only its
                // base worms, with no further neighbour scan and no vermimeal.
                bioWaste.addSquirmyDrops(_contributions, (World)null, xyz.pos, xyz.state, 0);
            }
            return 0f;
        }
        private final List<ItemStack> _contributions;
    }

    /*override*/public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
    	int age = getAge(state);
        PinklyConfig.DropFrequency frequency = PinklyConfig.getInstance().rateForCompostWorms();
    	// Adds nothing below age 2 or when the config rate is off.
    	if (frequency.isOff() || age<_MIN_SQUIRMY_AGE) return;
    	Random rand = randrand(world);
    	boolean hasWorld = (world!=null);
        int startSize = drops.size();
    	// One chance in 16 raises a fortune below 2 to 2. With a world, age then adds max(1,
    	// age-2), so an age-11 block broken with no fortune gets 9, or 11 after the lucky roll.
    	if (fortune<2 && rand.nextInt(16)==0) fortune=2;
    	if (hasWorld) fortune += Math.max(1,(age-2));
    	super.addWorms(drops, world, state, fortune);
    	if (hasWorld) {
    		addSurroundings(world,pos,new NeighboringSquirmies(drops),1f);
    		if (age>=_RIPE_AGE) {
    			// Counts list entries, not item totals, from this block and its neighbours. With
    			// none, the fallback of 2 gives 1 to 4 vermimeal; three entries give 1 to 6.
    			int added = drops.size()-startSize;
    			if (added==0) added=2;
    			drops.add(new ItemStack(PinklyItems.vermimeal,1+rand.nextInt(2*added)));
    			if (isRealPlayerHarvesting()) InternalAdvancement.SIMPLE_EARTHWORM_FARMING.trigger(MinecraftGlue.getPlayerOrNull((Entity)harvesters.get()));
    		}
    	}
    }

    /*override*/public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune) {
    	int age = getAge(state);
    	if (age>_NO_RETURN_AGE) return; //*** too mature to have viable seeds
        Random rand = randrand(world);
        PinklyConfig.DropFrequency frequency = PinklyConfig.getInstance().rateForGreenSeedSurvival();
    	// The config rate, together with fortune, decides whether any seeds survive. Fortune above
    	// 1 adds nextInt(min(fortune,3)), so fortune 2 gives 1 or 2 seeds and fortune 5 gives 1 to
    	// 3.
    	if (frequency.hit(rand,fortune)) {
    		int seedCount = 1;
    		if (fortune>1) {
    			if (fortune>3) fortune = 3;
    			seedCount += rand.nextInt(fortune);
    		}
	    	// Tells the registry whether the block is at least half ripe, meaning age 6 or more.
	    	ItemStack[] seeds = GreenLitterRegistry.randomSeedDrop(seedCount,(age>=_HALF_RIPE_AGE),rand);
	        for(ItemStack seed : seeds) drops.add(seed);
    	}
    }

    /*override*/public void getDrops(NonNullList<ItemStack> drops, IBlockAccess blockAccess, BlockPos pos, IBlockState state, int fortune) {
        boolean noModDrops = !PinklyConfig.getInstance().includeBlockDrops() || !MinecraftGlue.isLikelyRealPosition(blockAccess,pos);
    	int age = getAge(state);
    	// A young block, or any block with mod drops off, replaces the whole list with the block
    	// itself. The constituent copy is added only when mod drops are on, so a young block at a
    	// real position yields both.
    	if (age<_MIN_SQUIRMY_AGE || noModDrops) {
    		drops.clear(); 
    		drops.add(new ItemStack(this));
    		if (!noModDrops) drops.add(_constituentItem.func_77946_l());
        } else {
        	super.getDrops(drops, blockAccess, pos, state, fortune);
        }
    }

    /*override*/public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Only tall grass planted on the top face is sustained.
        return (direction == EnumFacing.UP) && (plantable instanceof BlockTallGrass);
    }
    
    /*override*/public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
    	IBlockState upon = world.func_180495_p(pos);
    	// Passes fallDistance to the entity's func_180430_e, with factor 0.2 when the block at pos
    	// is this block and 1 otherwise.
    	float factor = (upon.func_177230_c()==this) ? 0.2f : 1f;
    	entity.func_180430_e(fallDistance,factor);
    }

    /**
     * The range can end at _AGE_MATURITY even though that constant is declared below, because a
     * static final int literal is a compile-time constant.
     */
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age",0,GreenWasteBlock._AGE_MATURITY);
    
    private static final int _AGE_MATURITY = 15;

    private static final int _MIN_SQUIRMY_AGE = 2;

    private static final int _HALF_RIPE_AGE = 6;

    private static final int _RIPE_AGE = 11;

    private static final int _NO_RETURN_AGE = 13;

    /**
     * Used by isInhibited's surround check: a neighbour counts when it is IBioWaste, not
     * IPoisoned, and its material fails func_76224_d.
     */
    public static final class IsGreenBioWaste implements Predicate<PinklyBlock.BlockXyz> {
    	/*implement*/public boolean apply(PinklyBlock.BlockXyz blockxyz) {
	    	Block block = blockxyz.state.func_177230_c();
	    	return (!blockxyz.state.func_185904_a().func_76224_d() && block instanceof IBioWaste && !(block instanceof IPoisoned));
    	}
    }
}
