/*
 * Implements a mycelium-like block whose age, from 0 to 15, is stored as metadata, together with a
 * snowy flag that is worked out from the block above and never stored. Immature ages advance one
 * step per successful config roll, and a block that has started aging but is still below 8 jumps
 * ahead by 8 when its inhibited flag is set. Age 7 is replaced by the matured state instead of
 * advancing to 8. From age 9 the block counts as pinked: it blocks mob spawning, can drop dirt,
 * grows fungi above it from age 10, and from age 14 yields rainbow wisps or silverfish dust.
 * Creative entries, item names, inventory models and harvest advancements all split at age 9.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Albino variation of mycelium that turns "pinkly" once it has matured
 * past its pinked age.
 */
public final class AlbinoMyceliumBlock extends PinklyPoopBlock implements IMultiTextured {

    public AlbinoMyceliumBlock() {
        super("albino_mycelium_block", null, 7, true);
        // The default state starts at age 0.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, Integer.valueOf(0)));
        // The thresholds are ages 9 (pinked) and 14 (wisps).
        _ageThresholds = new int[] { _AGE_PINKED, _AGE_WISPS_HARVESTED };
        func_149711_c(0.6F);
        func_149672_a(MinecraftGlue.Block_soundType_Grass);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
        autoregister();
    }
 
    //
	// Block overrides for state management
	//

    @Override
    public IBlockState func_176203_a(final int age) {
        // Only age is set from metadata; snowy keeps its default until func_176221_a recomputes it
        // from the block above.
        return func_176223_P().func_177226_a(AGE, Integer.valueOf(age));
    }

    /**
     * Picks up snowyness from block above
     */
	@Override
	public IBlockState func_176221_a(final IBlockState oldstate, final IBlockAccess world, final BlockPos pos) {
	    Block above = world.func_180495_p(pos.func_177984_a()).func_177230_c();
	    // Snowy is true only under a snow block or a snow layer, so it is refreshed from
	    // neighbours and never saved.
	    return oldstate.func_177226_a(SNOWY, above==MinecraftGlue.Blocks_snow || above==MinecraftGlue.Blocks_snow_layer);
	}

	//
	// PinklyBlockWithAge overrides for state management
	//
    
	@Override
	public int func_176201_c(final IBlockState state) {
	    // Metadata is the age alone, which is why snowy has to be derived again after loading.
	    return (Integer)state.func_177229_b(AGE);
	}

	@Override
	protected BlockStateContainer func_180661_e() {
	    return new BlockStateContainer(this, new IProperty[] { AGE, SNOWY });
	}
	
    @Override
    public IProperty<?>[] getNonRenderingProperties() { return new IProperty[] { SNOWY }; }
    
    @Override
    public int getMaturityAge() { return _AGE_MATURITY; }

    @Override
    public int getAge(IBlockState state) {    
        // Any other block reads as age 0, which lets callers pass foreign states without a cast.
        return state.func_177230_c()==this ? ((Integer)state.func_177229_b(AGE)).intValue() : 0;
    }
    
	@Override
	protected IBlockState getAge(final IBlockState state, int newage) {   
	    // The clamp keeps the value inside AGE's 0–15 range; a request for 17 stores 15.
	    if (newage>_AGE_MATURITY) newage = _AGE_MATURITY; // safety
	    return state.func_177226_a(AGE, Integer.valueOf(newage));
	}

	public int getPhaseAge(final IBlockState state) {
	    int age = getAge(state);
	    // Pinked ages are folded back into a 0–7 phase, so 11 gives 3 while 5 stays 5.
	    if (age>=_AGE_VERDANT_BIRTH) age -= _AGE_VERDANT_BIRTH;
	    return age;
	}

    @Override
    public BioWasteStage getAgeStage(final IBlockState state) {
        int age = getAge(state);
        // Below 9 is PREMATURE, 9 to 13 is MATURE, and 14 to 15 is PRIME.
        return age < _AGE_PINKED ? BioWasteStage.PREMATURE : age < _AGE_WISPS_HARVESTED ? BioWasteStage.MATURE : BioWasteStage.PRIME;
    }
    
    //
    // Helpers
    //
    
    public static final boolean isPinkedMycelium(IBlockState state) {
        // The block identity is checked before the cast, so the cast cannot fail on a foreign
        // state.
        return state.func_177230_c()==PinklyItems.albino_mycelium_block &&
            ((AlbinoMyceliumBlock)state.func_177230_c()).getAge(state)>=_AGE_PINKED;
    }
    
    //
	// PinklyBlockWithAge overrides for immature aging
	//
	
	@Override
	protected boolean isAgingInhibited(final World world, final BlockPos blockpos, final IBlockState instate) {
	    int age = getAge(instate);
	    // Ages 9 and up are never inhibited; up to 8, the block is inhibited when no pinkly water
	    // is found by isExposedTo.
	    if (age>_AGE_VERDANT_BIRTH) return false;  // already pinked
	    else return !isExposedTo(world, blockpos, PinklyBlock.IsLikeLiquid.pinklywater,1,4,false,false);
	}
	
    @Override
    protected boolean doAgeUpdate(final World world, final BlockPos blockpos, final IBlockState oldstate, final boolean inhibited, Object state) {
        int oldage = getAge(oldstate);
        // The returned flag is true only for ages above 9, the same ages at which growFungi does
        // anything.
        final boolean fungicheck = oldage > _AGE_PINKED;
        if (oldage >= _AGE_MATURITY) return fungicheck;
        final PinklyConfig.MaturationFrequency frequency = PinklyConfig.getInstance().rateMyceliumGrows();
        // With a config value of 4, only one call in four gets past this roll.
        if (!frequency.isOff() && world.field_73012_v.nextInt(frequency.value)!=0) return fungicheck;
        IBlockState newstate;
        // A started, immature block that is inhibited jumps by 8, so age 3 becomes 11; age 0 never
        // takes this path.
        if (oldage!=0 && oldage<_AGE_VERDANT_BIRTH && inhibited) {
            newstate = getAge(oldstate, oldage+_AGE_PINKED_OFFSET);
            world.func_175656_a(blockpos, newstate);
            return true;
        }
        // This catches age 7 only: instead of storing 8, the block is swapped for
        // getMaturedState().
        if (oldage+1==_AGE_VERDANT_BIRTH) {
            newstate = getMaturedState(); 
            world.func_175656_a(blockpos, newstate);
            return fungicheck;
        }
        newstate = getAge(oldstate, oldage+1);
        world.func_180501_a(blockpos, newstate, ageChangedUpdateFlag(oldage+1));
        // Normal steps go 8 to 9 up to 14 to 15; only results above 9 report true.
        return oldage+1 > _AGE_PINKED;
    }

    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing dir, final IPlantable plantable) {
        // Only the top face supports plants, and only mushrooms or nether wart.
        return dir==EnumFacing.UP && 
            (plantable instanceof BlockMushroom || plantable instanceof BlockNetherWart);
    }
    
    @Override
    public boolean canCreatureSpawn(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EntityLiving.SpawnPlacementType type) {
        // Air spawns are always refused; other spawn types are allowed only below age 9.
        return type==EntityLiving.SpawnPlacementType.IN_AIR ? false : getAge(state) < _AGE_PINKED;
    }

    /**
     * Mostly brown mushrooms; before the wisps age some of those become
     * pinkly or mooshroopoo fungi instead.
     */
    protected IBlockState randomFungi(final World world, final int age, final Random rand) {
        final IBlockState common = MinecraftGlue.Blocks_brown_mushroom.func_176223_P();
        // Red is picked 1 time in 8, brown otherwise.
        IBlockState fungi = rand.nextInt(8)==0 ? MinecraftGlue.Blocks_red_mushroom.func_176223_P() : common;
        // Below age 14 a brown pick may be swapped: a roll of 0 out of 16 gives mooshroopoo fungi
        // and rolls 1 to 4 give pinkly fungi.
        if (age<_AGE_WISPS_HARVESTED && fungi==common) {
            int chance = rand.nextInt(16);
            if (chance==0) fungi = PinklyItems.mooshroopoo_fungi.func_176223_P();
            else if (chance<5) fungi = PinklyItems.pinkly_fungi.func_176223_P();
        }
        return fungi;
    }

    @Override
    protected void growFungi(final World world, final BlockPos blockpos, final IBlockState state, final Random rand) {
        int age = getAge(state);
        // Ages up to and including 9 return early, so fungi only appear from age 10.
        if (age<=_AGE_PINKED) return;
        final BlockPos above = blockpos.func_177984_a();
        if (canCheckIfGrowableUp(world, blockpos) && isLightValidForFungiGrowth(world.func_175671_l(above), world, state)) {
            final PinklyConfig.DropFrequency frequency = PinklyConfig.getInstance().rateForFungiGrowth();
            if (frequency.hit(rand)) {
                IBlockState fungi = randomFungi(world, age, rand);
                world.func_180501_a(above, fungi, 3);
            }
        }
    }
    
    @Override
    public int func_180651_a(final IBlockState state) {
        // The result is either 9 or 0, the same two metadata values listed in the creative menu
        // and inventory metas.
        return getAge(state) >= _AGE_PINKED ? 9 : 0;
    }
    
    @Override
    public void getDrops(final NonNullList<ItemStack> ret, final IBlockAccess world, final BlockPos pos, final IBlockState state, int fortune) {
        final Random rand = randrand(world);
        // Above age 9, one break in three yields plain dirt instead of the normal drops.
        if (getAge(state)>_AGE_PINKED && rand.nextInt(3)==0) 
            ret.add(new ItemStack(MinecraftGlue.Blocks_dirt));
        else
            super.getDrops(ret, world, pos, state, fortune);
    }

    @Override
    public boolean canSilkHarvest(final World world, final BlockPos at, final IBlockState state, final EntityPlayer player) { 
        // Silk touch is always refused.
        return false; 
    } 

    @Override
    public void addViableSeedDrops(final List<ItemStack> drops, final World world, final IBlockState state, int fortune) {
        if (getAge(state)>=_AGE_WISPS_HARVESTED) {
            // With fortune 0 the bound is 1, so n is always 0 and only the one-in-four dust roll
            // remains; with fortune 2, n ranges from 0 to 2.
            int n = world.field_73012_v.nextInt(1+fortune);
            if (n>0) drops.add(new ItemStack(PinklyItems.rainbow_wisp, n));
            else if (world.field_73012_v.nextInt(4)==0) drops.add(new ItemStack(PinklyItems.silverfish_dust));
        }
    }

    @Override
    protected void checkHarvestAdvancements(final World world, final EntityPlayer player, final BlockPos pos, final IBlockState state, final ItemStack with) {
        if (MinecraftGlue.isRealPlayer(player)) {
            int age = getAge(state);
            // Ages 0 and 1 never trigger. From age 9, the pinkly advancement is used instead.
            if (age>1) { // not so dense
                InternalAdvancement advancement = age>=_AGE_PINKED ? InternalAdvancement.PINKLY_MYCELIUM_HARVESTED : InternalAdvancement.ALBINO_MYCELIUM_HARVESTED;
                advancement.trigger(player);
            }
        }
    }

    @Override
    protected IBlockState getLightDeprivedState(IBlockState state) { return MinecraftGlue.Blocks_mycelium.func_176223_P(); }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_180655_c(final IBlockState state, final World world, final BlockPos at, final Random rand){
        // On about one call in 16 a particle appears at a random x and z inside the block, 1.1
        // above its base.
        if (rand.nextInt(16) == 0) {
            world.func_175688_a(EnumParticleTypes.TOWN_AURA, at.func_177958_n()+rand.nextFloat(), at.func_177956_o()+1.1F, at.func_177952_p()+rand.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }
    
    @Override
    public void func_149666_a(final CreativeTabs preferred, final NonNullList<ItemStack> list) {
        // Both variants are listed only in the search tab and in the block's own tab.
        if (preferred==MinecraftGlue.CreativeTabs_search || preferred==func_149708_J()) {
            list.add(new ItemStack(this,1,0));
            list.add(new ItemStack(this,1,_AGE_PINKED));
        }
    }

    //
    // IMultiTextured overrides
    //
    
    @Override
    public String[] getInventoryRenderingNames() {
        final String[] ret = new String[2];
        ret[0] = "pinklysheep:" + oid();
        // The names line up by index with getInventoryRenderingMetas, so "_prime" is paired with
        // meta 9.
        ret[1] = ret[0]+"_prime";
        return ret;
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        final int[] ret = new int[2];
        ret[0] = 0;
        ret[1] = _AGE_PINKED;
        return ret;
    }
    
    @Override
    public String getUnlocalizedName(ItemStack stack) {
        String uname = func_149739_a();
        // Stack metadata is run through func_176203_a to read the age; 9 or more appends
        // "_pinkly".
        if (getAge(func_176203_a(stack.func_77960_j()))>=_AGE_PINKED) uname += "_pinkly";
        return uname;
    }
    
    //
    // privates
    //
    
    private static final int _AGE_MATURITY=15, _AGE_VERDANT_BIRTH=8, _AGE_PINKED_OFFSET=_AGE_VERDANT_BIRTH, _AGE_PINKED=_AGE_VERDANT_BIRTH+1, _AGE_WISPS_HARVESTED=_AGE_MATURITY-1;
    /**
     * Ages 0 to 15 fit in the 4-bit metadata; the constants are maturity 15, verdant birth 8,
     * pinked offset 8, pinked 9 and wisps 14.
     */
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0,_AGE_MATURITY);
	public static final PropertyBool SNOWY = PropertyBool.func_177716_a("snowy");
}
