/*
 * Dried green waste block whose AGE runs 0 to 3, which reports AGED as its stage at every age and
 * has air as its matured state. Aging is gated by isAgingInhibited: a roll of 1 in the
 * vermicompost curing rate plus any subclass acceleration, and no aging at all when that rate is
 * off. From age 2 up it is destroyed by pistons and, when broken, may drop one seed from the green
 * litter registry; only tall grass can be planted on it.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.crops.GreenLitterRegistry;

/**
 * Block of dried green waste that ages away to nothing; once well aged it may
 * drop surviving seeds when broken.
 * 
 */
public class DriedGreenWasteBlock extends PinklyPoopBlock {

    public DriedGreenWasteBlock() {
        this("dried_green_waste_block");
    }

    @Override
    public IBlockState func_176203_a(final int meta)
    { return this.func_176223_P().func_177226_a(AGE, meta); }
     
    /**
     * Metadata equals the age, using only values 0 to 3.
     */
    @Override
    public int func_176201_c(final IBlockState state)
    { return ((Integer) state.func_177229_b(AGE)).intValue(); } 
      
    protected BlockStateContainer func_180661_e() 
    { return new BlockStateContainer(this, new IProperty[] { AGE }); } 
    
    @Override
    protected IBlockState getMaturedState()
    { return MinecraftGlue.Blocks_air.func_176223_P(); }

    @Override
    public int getMaturityAge()
    { return _AGE_MATURITY; }

    @Override
    public int getAge(final IBlockState state)
    { return ((state.func_177230_c() == this)? ((Integer) state.func_177229_b(AGE)).intValue(): 0); }

    /**
     * New ages above 3 are capped at 3.
     */
    @Override
    protected IBlockState getAge(final IBlockState state, final int newAge)
    { return state.func_177226_a(AGE, (newAge > _AGE_MATURITY)? _AGE_MATURITY: newAge); }

    @Override
    public BioWasteStage getAgeStage(final IBlockState state)
    { return BioWasteStage.AGED; }
        
    public EnumPushReaction func_149656_h(final IBlockState state) {
        int age = getAge(state);
        // Ages 2 and 3 break when a piston pushes them; ages 0 and 1 move normally.
        return (age > _AGE_MATURITY-2)? EnumPushReaction.DESTROY: EnumPushReaction.NORMAL;
    }

    @Override
    public boolean isToolEffective(final String type, final IBlockState state)
    { return (MinecraftGlue.isAxeOrShovelOrHoe(type) ? true : super.isToolEffective(type, state)); }

    @Override
    public void addViableSeedDrops(final List<ItemStack> drops, final World world, final IBlockState state, final int fortune) {
        final int age = getAge(state);
        final Random rand = randrand(world);
        // Seed drops need age 2 or more, then the configured survival roll; only the first stack
        // of the registry's random drop is kept.
        if (isBreakDropDestroyed(age, rand)) {
            PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForGreenSeedSurvival();
            if (r.hit(rand)) {
                ItemStack[] seeds = GreenLitterRegistry.randomSeedDrop(0, false, rand);
                drops.add(seeds[0]);
            }
        }
    }

    /**
     * Only the top face, and only tall grass.
     */
    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing direction, final IPlantable plantable)
    { return (direction == EnumFacing.UP) && (plantable instanceof BlockTallGrass); }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand) {
        // After the parent's display tick, spawns the warning particle a subclass chooses, if it
        // returns one.
        super.func_180655_c(state, world, pos, rand);
        final EnumParticleTypes particleType = displayAmbientParticle(world, pos, state);
        if (particleType != null) {
            MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, particleType);
        }
    }

    //
    // ------------------------------------------------------------------------------------ 
    // IMPLEMENTATION
    // ------------------------------------------------------------------------------------
    //

    // The block ages with a 1-in-rate chance per check; higher numbers mean slower aging.
    protected PinklyConfig.MaturationFrequency getAgingFrequency()
    { return PinklyConfig.getInstance().rateVermiCompostCures(); }
    
    // Added to the aging rate; no change by default.
    protected int getAgingAcceleration(final int rate, final World world, final BlockPos pos, final IBlockState state)
    { return 0; }
    
    protected DriedGreenWasteBlock(final String oid) {
        super(oid, PinklyMaterials.dungcake, null, 8, true);
        // Starts at age 0, with grass sounds, axe harvesting and the decorations tab.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, Integer.valueOf(0)));
        this.func_149672_a(MinecraftGlue.Block_soundType_Grass);
        setHarvestLevel(AXE, WOOD_LEVEL);

        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        autoregister();
    }

    /**
     * Ages 2 and 3 count as destroyed on break, which is what lets addViableSeedDrops roll for
     * seeds.
     */
    @Override
    protected boolean isBreakDropDestroyed(final int age, final Random rand)
    { return age > 1; }

    @Override
    protected boolean isAgingInhibited(final World world, final BlockPos pos, final IBlockState state) {
        final PinklyConfig.MaturationFrequency r = getAgingFrequency();
        boolean inhibited = true;
        // An off rate keeps the block from ever aging.
        if (!r.isOff()) {
            // The roll is 1 in (rate + acceleration), e.g. rate 20 with no acceleration ages on
            // about 1 check in 20; the sum must stay positive, since Random.nextInt rejects a
            // bound of zero or less.
            final int adjusted_rate = r.value + getAgingAcceleration(r.value, world, pos, state);
            inhibited = (world.field_73012_v.nextInt(adjusted_rate) != 0);
        }
        return inhibited;
    }

    // No ambient particle by default.
    protected EnumParticleTypes displayAmbientParticle(final World world, final BlockPos pos, final IBlockState state)
    { return null; }
        
    /** 
     * Age at which the block is fully matured.
     */
    private final static int _AGE_MATURITY = 3;   
    /**
     * AGE spans 0 to _AGE_MATURITY, which is 3.
     */
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, _AGE_MATURITY);
}
