/*
 * Compost as a placed block whose AGE property (0 to 15) drives its behavior: ages 0 and 1 are
 * premature, 2 to 12 productive, 13 and up old. Random aging is gated by isAgingInhibited, which
 * lets premature compost age on any degrade hit but older compost only with air contact or, for
 * depleting variants, a growable on top. While not old the block helps plants above it, and while
 * productive it grows its fungus block, spawns or drops earthworms and gives seed samples; once
 * old it drops oldcompost. Fertilizer items shift the age through canAlterStage and alterStage.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWastePlantable;
import org.oblevik.mcmods.pinklysheep.apis.IDecayable;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;
import org.oblevik.mcmods.pinklysheep.apis.IHangingPlantable;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;

/**
 * This is the block version of compost. It ages over time, can grow fungi and
 * spawn worms while productive, and its aging can be altered with fertilizer items.
 * 
 */
public class CompostBlock extends PinklyPoopBlock implements IDecayable {

    /**
     * Maturity is the top age, 15; isBreakDropDestroyed compares against it.
     */
    @Override
    public final int getMaturityAge() { return _MAX_AIR_EXPORURE; }
    
    /**
     * States of other blocks count as age 0, so getAgeStage reports them as premature.
     */
    @Override
    public int getAge(final IBlockState state) 
    { return ((state.func_177230_c() == this)? ((Integer) state.func_177229_b(AGE)).intValue(): 0); }
    
    @Override
    public BioWasteStage getAgeStage(final IBlockState state) 
    { return getAgeStage(getAge(state)); }

    @Override
    public IBlockState getDecayedInitialState()
    { return PinklyItems.rotting_compost_block.func_176223_P(); }
     
    @Override
    public boolean isFertile(final IBlockState state) {
        if (state.func_177230_c() != this) {
            return false;
        }
        final int age = getAge(state);
        // Fertile for ages 0 to 12; from _OLD_AGE (13) on the compost is spent.
        return (age < _OLD_AGE);
    }
    
    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        IHangingPlantable hplantable = (plantable instanceof IHangingPlantable)? (IHangingPlantable) plantable: null;
        // Only planting on the top face of a real World starts as allowed, and hanging plantables
        // are left to the else branch below.
        boolean can = (((net.minecraft.util.EnumFacing.UP == direction) && (world instanceof World) && (hplantable == null)));
        if (can) {
            final int hydrate_range = getHydrateBlockRange(state, pos);
            final EnumPlantType type = plantable.getPlantType(world, pos);
            // Bushes: water and desert plants are refused, crops and beach plants need growth
            // water within the hydrate range, and any other bush type is allowed as is.
            if (plantable instanceof BlockBush) {
                if ((type == EnumPlantType.Water) || (type == EnumPlantType.Desert)) {
                    can = false;
                } else if ((type == EnumPlantType.Crop) || (type == EnumPlantType.Beach)) {
                    can = isExposedTo((World)world, pos, PinklyBlock.IsLikeLiquid.growthwater, 1, hydrate_range, false, false);
                }
            } else if ((plantable instanceof IBioWastePlantable) || ((type == EnumPlantType.Crop) || (type == EnumPlantType.Beach))) {
                can = isExposedTo((World)world, pos, PinklyBlock.IsLikeLiquid.growthwater, 1, hydrate_range, false, false);
            } else {
                can = (plantable.getClass() == ItemSeeds.class);
            }
        } else if ((hplantable != null) && (plantable instanceof IBioWastePlantable)) {
            final EnumFacing.Axis vine = hplantable.getGrowAxis();
            if (vine.func_176722_c()) {                    
                can = direction.func_176740_k().func_176722_c();
            } else {
                can = direction == (EnumFacing.DOWN);
            }
        } 
        return can;
    }

    @Override
    public void getDrops(final NonNullList<ItemStack> drops, final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, final int fortune) {
        final int age = getAge(state);
        // Old compost (13 and up) yields 5 plus a random bonus of oldcompost, e.g. 7 for a roll of
        // 2, but only when block drops are enabled in config; when the access is not a World the
        // count stays at 5. Otherwise the parent's drops apply.
        if ((age >= _OLD_AGE) && PinklyConfig.getInstance().includeBlockDrops()) {
            int n = 5;
            if (blockAccess instanceof World) {
                n += ((World)blockAccess).field_73012_v.nextInt(4); // random bonus of 0 to 3
            }
            drops.add(new ItemStack(PinklyItems.oldcompost, n));
        } else {
            super.getDrops(drops, blockAccess, pos, state, fortune);
        }
    }
    
    // Occasionally spawns worms from productive compost with open space above
    public void func_176224_k(World world, BlockPos pos)
    {
       // Server only; rechecks that the block is still this compost, needs air directly above and
       // age 2 to 12, then a 1-in-4 roll before handing the configured worm rate to squirmySpawn.
       if (MinecraftGlue.isaServerWorld(world)) {
           final IBlockState state = world.func_180495_p(pos);
           if (state.func_177230_c() == this) {
               if (world.func_175623_d(pos.func_177984_a())) {
                   final int age = getAge(state);
                   if ((age >= _PRODUCTIVE_AGE) && (age < _OLD_AGE)) {
                       if (world.field_73012_v.nextInt(4) == 0) {
                           PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForCompostWorms();
                           squirmySpawn(world, pos, r, PinklyItems.earthworm, world.field_73012_v);
                       }
                   }
               }
           }
       }
    }
    
    @Override
    public boolean alterStage(final World world, final BlockPos pos, final IBlockState state, final BioWasteStage to, final ItemStack with) {
        // Returns true only when a new state is written; non-fertilizer items and old compost (13
        // and up) leave the block unchanged.
        boolean updated = false;
        final Item material = with.func_77973_b();
        //
        // Depleting blocks are pushed back toward the productive age; otherwise
        // fertilizer ages the block forward, and vermimeal can push it back.
        //
        final boolean vermimeal = (material == PinklyItems.vermimeal);
        if (material instanceof IFertilizer) {
            int age = getAge(state);
            if (age < _OLD_AGE) {
                final BioWasteStage curr_stage = getAgeStage(age);
                // Depleting variant: vermimeal or a super fertilizer targets age 3, other
                // fertilizers subtract 1 or 2, and the target is clamped to at least 2. The write
                // happens only when it lowers the age, e.g. age 10 with plain fertilizer becomes 8
                // or 9, while age 3 or below stays put.
                if (_depleteFlag) {
                    int age_to;
                    if (vermimeal || (material instanceof ISuperFertilizer)) {
                        age_to = 3;
                    } else {
                        age_to = age - (1 + world.field_73012_v.nextInt(2));
                    } 
                    if (age_to < _PRODUCTIVE_AGE) age_to = _PRODUCTIVE_AGE;
                    if (age > age_to) {
                        // Flag 3 notifies neighbours and sends the change to clients.
                        world.func_180501_a(pos, state.func_177226_a(CompostBlock.AGE, age_to), 3);
                        updated = true;
                    }
                } else if (curr_stage.youngerThan(to)) {
                    do { 
                        ++age; 
                    } while (getAgeStage(age).youngerThan(to));
                    world.func_180501_a(pos, getAge(state, age), 3);
                    updated = true;
                } else if ((curr_stage != to) && vermimeal) {
                    do {
                        --age;
                    } while (!to.olderThan(getAgeStage(age))); 
                    if (age < _PRODUCTIVE_AGE) {
                        age = _PRODUCTIVE_AGE;
                    }
                    world.func_180501_a(pos, getAge(state, age), 3);
                    updated = true;
                }
            }
        }
        return updated;
    }

    //
    // ------------------------------------------------------------------------------------ 
    // IMPLEMENTATION
    // ------------------------------------------------------------------------------------
    //
    
    // Helps crops and other growables on top of fertile compost along
    @Override
    protected void doPooplyEffectsUpdate(final World world, final BlockPos pos, final IBlockState state, final boolean inhibited, final Random rand) {
        // Only compost below age 13 helps the block above.
        if (getAge(state) < _OLD_AGE) {
            final BlockPos abovepos = pos.func_177984_a();
            final IBlockState above = world.func_180495_p(abovepos);
            final Block aboveblock = above.func_177230_c();
            // Growables, and plantables that take random ticks, get an extra tick.
            boolean tickIt = (aboveblock instanceof IGrowable) 
                        || ((aboveblock instanceof IPlantable) && aboveblock.func_149653_t());
            // Crops not yet fully grown also get a 1-in-4 chance of a direct growth step; after
            // such a step the extra tick is given only when _hyperGrowth is set, which is false by
            // default.
            if (aboveblock instanceof BlockCrops) {
                BlockCrops crop = (BlockCrops) aboveblock;
                if (!crop.func_185525_y(above) && (rand.nextInt(4) == 0)) {
                    if (crop.func_176473_a(world, abovepos, above, false)) {
                        crop.func_176474_b(world, rand, abovepos, above);
                        tickIt = _hyperGrowth;
                    }
                }
            }
            if (tickIt) {
                world.func_189507_a(pos.func_177984_a(), above, rand);
            }            
        }
    }

    @Override
    public void addViableSeedDrops(final List<ItemStack> drops, final World world, final IBlockState state, final int fortune) {
        final int age = getAge(state);
        // Seed samples come only from productive compost (ages 2 to 12), with fortune feeding the
        // configured fungi-growth roll.
        if ((age >= _PRODUCTIVE_AGE) && (age < _OLD_AGE)) {
            PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForFungiGrowth();
            if (r.hit(randrand(world), fortune)) {
                drops.add(getViableSeedSample(age, state, randrand(world)));
            }
        }
    }
    
    @Override
    public void addSquirmyDrops(final List<ItemStack> drops, final World world, final BlockPos pos, final IBlockState state, int fortune) {
        final int age = getAge(state);
        final PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForCompostWorms();
        // Worms are skipped when the configured rate is off or the compost is old.
        if (!r.isOff() && (age < _OLD_AGE)) {
            final Random rand = randrand(world);
            if (r.hit(rand)) {
                // A 1-in-16 roll lifts fortune below 2 up to 2; productive compost adds 1, age 6
                // and up adds 2 more, plus the environment bonus. E.g. fortune 0 at age 8 with no
                // lucky roll and no environment bonus gives 3, while premature compost keeps its
                // fortune.
                if ((fortune < 2) && (rand.nextInt(16) == 0))  {
                    fortune = 2;
                } 
                if (age >= _PRODUCTIVE_AGE) {
                    fortune++;
                    if (age >= _PRIME_START_AGE) {
                        fortune += 2;
                    }
                    fortune += ManureBlock.environmentDropBonus(world, pos);
                }
                addWorms(drops, world, state, fortune);
            }
        }
    }
    
    @Override
    protected boolean isBreakDropDestroyed(final int age, final Random rand) {
        // Only the fully exposed age 15 destroys the break drop.
        return age >= getMaturityAge();
    } 

    @Override
    protected boolean isAgingInhibited(final World world, final BlockPos pos, final IBlockState state) 
    {
        // True means aging is blocked this time; it starts blocked and needs a hit on the degrade
        // rate to go further.
        boolean unchanged = true;
        final PinklyConfig config = PinklyConfig.getInstance();
        final PinklyConfig.MaturationFrequency r = config.rateCompostDegrades(); 
        if (r.hit(world.field_73012_v)) {
            final int age = getAge(state);
            // Premature compost ages on every hit; productive and older compost needs direct air
            // contact within 2 blocks, with biome taken into account unless config says to ignore
            // it.
            if (age < _PRODUCTIVE_AGE) {
                unchanged = false;
            } else { 
                if (isTouchedByAirDirectly(world, pos, 2, !config.ignoreBiome(false))) {
                    unchanged = false;
                } else if (_depleteFlag && aGrowableOnTopOf(world, pos)) {
                    unchanged = isExposedTo(world, pos, PinklyBlock.IsLikeLiquid.pinklywater, 1, getHydrateBlockRange(state, pos), false , false);
                    if (unchanged) {
                        unchanged = !config.rateBlessedEarthExpires().hitLong(world.field_73012_v);
                    } else {
                        unchanged = !r.hit(world.field_73012_v);
                    }
                }
            }
        }
        return unchanged;
    }
    
    protected PinklyConfig.DropFrequency getRateForFungiGrowth()
    { return PinklyConfig.getInstance().rateForFungiGrowth(); }
    
    @Override
    protected void growFungi(final World world, final BlockPos pos, final IBlockState state, final Random rand) 
    {
        final BlockPos above = pos.func_177984_a();
        int light = 0;
        // light is captured inside the condition so the worm branch can reuse it.
        if (canCheckIfGrowableUp(world, pos) && isLightValidForFungiGrowth((light = world.func_175671_l(above)), world, state)) {
            final int age = getAge(state);
            PinklyConfig.DropFrequency r = getRateForFungiGrowth();
            // A fungi hit places the growable block above; on a miss, productive compost at light
            // level 10 or less tries a worm spawn instead.
            if (r.hit(rand)) {
                world.func_180501_a(above, _growable, 3);
            } else if ((age >= _PRODUCTIVE_AGE) && (age < _OLD_AGE) && (light <= 10)) {
                r = PinklyConfig.getInstance().rateForCompostWorms();
                squirmySpawn(world, pos, r, PinklyItems.earthworm, rand);
            }
        }
    }
    
    @Override
    public boolean canAlterStage(final ItemStack with, final IBlockState state) {
        final int age = getAge(state);
        final Item material = with.func_77973_b();
        // Non-poisonous fertilizers only; depleting compost accepts them at any age, other compost
        // only below age 7 unless the item is vermimeal.
        return (material instanceof IFertilizer) 
                && !((IFertilizer)material).isPoisonous()
                && (_depleteFlag 
                        || (material == PinklyItems.vermimeal) 
                        || (age < 7));
    }

    // Seed sample dropped when a viable seed survives; by default the growable block itself.
    protected ItemStack getViableSeedSample(final int age, final IBlockState state, final Random rand)
    { return new ItemStack(_growable.func_177230_c()); }
        
    protected CompostBlock(final String oid, final IBlockState growable, final boolean deplete) {
        super(oid, new ItemStack(PinklyItems.compost, 9), 0, true);
        // Default state starts at age 0.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, Integer.valueOf(0)));
        this._growable = growable;
        // Age thresholds 2, 6 and 12, built from the productive and prime-start constants.
        this._ageThresholds = new int[] { _PRODUCTIVE_AGE, _PRIME_START_AGE, _PRIME_START_AGE+6};
        this._depleteFlag = deplete;
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
        autoregister();
    }
    
    public CompostBlock() {
        // Plain compost grows brown mushrooms and does not deplete.
        this("compost_block", MinecraftGlue.Blocks_brown_mushroom.func_176223_P(), false);
    }
    
    // ------------------------------------------------------ 
    // Standard BlockState implementation
    // ------------------------------------------------------
    @Override
    public IBlockState func_176203_a(final int meta)
    { return this.func_176223_P().func_177226_a(AGE, meta); }
    
    /**
     * Metadata is the age itself; AGE's 16 values 0 to 15 fill the metadata range.
     */
    @Override
    public int func_176201_c(final IBlockState state)
    { return ((Integer) state.func_177229_b(AGE)).intValue(); }
    
    protected BlockStateContainer func_180661_e()
    { return new BlockStateContainer(this, new IProperty[] { AGE }); }
    
    private static final int _MAX_AIR_EXPORURE = 15;    
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, _MAX_AIR_EXPORURE);
    
    //
    // ------------------------------------------------------------------------------------ 
    // INTERNAL PROPERTIES
    // ------------------------------------------------------------------------------------
    //
    
    protected final static int _OLD_AGE = (_MAX_AIR_EXPORURE-2); 
    protected final static int _PRODUCTIVE_AGE = 2;
    /**
     * Integer division: 13 / 2 gives 6.
     */
    protected final static int _PRIME_START_AGE = (_OLD_AGE/2);

    /**
     * Ages above 15 are capped at 15; there is no lower clamp here.
     */
    @Override
    protected IBlockState getAge(final IBlockState state, final int newAge) 
    { return state.func_177226_a(CompostBlock.AGE, (newAge > _MAX_AIR_EXPORURE)? _MAX_AIR_EXPORURE: newAge); }

    /**
     * Maps an age to its stage: 0 to 1 PREMATURE, 2 to 6 MATURE, 7 to 12 PRIME, 13 to 14 AGED, 15
     * UNUSABLE.
     */
    private static final BioWasteStage getAgeStage(final int age)
    { return (age < _PRODUCTIVE_AGE)? BioWasteStage.PREMATURE: (age < _OLD_AGE)? ((age < 7)? BioWasteStage.MATURE: BioWasteStage.PRIME): ((age == _MAX_AIR_EXPORURE)? BioWasteStage.UNUSABLE: BioWasteStage.AGED); }

    protected int getHydrateBlockRange(final IBlockState state, final BlockPos pos)
    { return DEFAULT_COMPOST_HYDRATE_RANGE; }
    
    /**
     * True when the block above passes the compost growable check or looks like a sapling.
     */
    protected static boolean aGrowableOnTopOf(final World world, final BlockPos pos) 
    { final BlockPos above = pos.func_177984_a(); final IBlockState upblock = world.func_180495_p(above); return PinklyCompost.IsGrowable.check.apply(upblock) || MinecraftGlue.isLikelySapling(world, upblock); }

    /**
     * When true, a crop grown directly by doPooplyEffectsUpdate also gets the extra tick.
     */
    protected boolean _hyperGrowth = false;
    /**
     * Block state placed above by growFungi, whose block is also the default seed sample.
     */
    protected final IBlockState _growable;
    /**
     * Selects the depleting rules in alterStage, canAlterStage and isAgingInhibited.
     */
    protected final boolean _depleteFlag;
}
