/*
 * Two rotting block variants, compost and dungcake, are built only through the compost() and
 * dungcake() factories. They differ in sound and in whether grubs drop without water. Each block's
 * age is compared with the single threshold _ROTTED_AGE to switch between a fresh phase and a
 * rotted phase. The phase sets hardness, grub drops and ambient particles. Ageing frequency comes
 * from the config's general decay rate, and getAgingAcceleration gives the parent's ageing its
 * water-based adjustment.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.DriedGreenWasteBlock;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;

/**
 * Subclass DriedGreenWasteBlock simply because we want to reuse its aging
 * states; we use our own age threshold, sustain no plants, are never fertile,
 * drop no seeds and are harmful to everything.
 */
public final class RottingCompostingBlock extends DriedGreenWasteBlock implements IPoisoned {

    /**
     * Below age 2 the block has hardness 0.2, shows no particles and never drops grubs. From age 2
     * on it has hardness 0.05, shows TOWN_AURA particles and may drop grubs.
     */
    private static final int _ROTTED_AGE = 2;

    /**
     * Compost sounds like slime and drops grubs only when water touches it directly.
     */
    public static RottingCompostingBlock compost() {
        return new RottingCompostingBlock("rotting_compost_block", false, true);
    }

    /**
     * Dungcake sounds like grass and drops grubs whenever it is rotted, wet or dry.
     */
    public static RottingCompostingBlock dungcake() {
        return new RottingCompostingBlock("rotting_dungcake_block", true, false);
    }

    private final boolean _dropGrubsAlways;

    private RottingCompostingBlock(final String oid, final boolean grubsAlways, final boolean squishy) {
        super(oid);
        // Replaces the inherited threshold array with a single entry at the rotted age.
        this._ageThresholds = new int[]{ _ROTTED_AGE };   // override the inherited ages...
        this._dropGrubsAlways = grubsAlways;

        func_149711_c(0.2F);
        func_149672_a(squishy ? MinecraftGlue.Block_soundType_Slime : MinecraftGlue.Block_soundType_Grass);
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
    }

    /**
     * Fresh blocks are harder (0.2) than rotted ones (0.05).
     */
    public float func_176195_g(final IBlockState state, final World world, final BlockPos pos) {
        return (getAge(state) < _ROTTED_AGE) ? 0.2F : 0.05F;
    }

    @Override
    protected PinklyConfig.MaturationFrequency getAgingFrequency() {
        return PinklyConfig.getInstance().rateGeneralDecay();
    }

    @Override
    protected int getAgingAcceleration(final int rate, final World world, final BlockPos blockpos, final IBlockState state) {
        // Worked example: with rate 4 and water touching directly, the result is -(4>>1) = -2;
        // with rate 4 and no water it is 0. With a rate of 2 or less the result is 0 whether or
        // not water touches.
        return (rate>_ROTTED_AGE) ? (isTouchedByWaterDirectly(world, blockpos, false) ? -(rate>>1) : 0) : 0;
    }

    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        return false;
    }

    @Override
    public boolean isFertile(final IBlockState state) {
        return false;
    }

    /**
     * Returns true for every argument, null included.
     */
    public boolean isHarmfulFor(final Object thing) {
        return true;
    }

    public void addViableSeedDrops(final List<ItemStack> drops, final World world, final IBlockState state, final int fortune) {
        // no seed drops
    }

    public void addSquirmyDrops(final List<ItemStack> drops, final World world, final BlockPos pos, final IBlockState state, final int fortune) {
        // Sludge grubs are added only once the block is rotted. After that, dungcake always adds
        // them, and compost adds them only while water touches it directly.
        if ((getAge(state) >= _ROTTED_AGE) && (_dropGrubsAlways || isTouchedByWaterDirectly(world, pos, false)))
            PinklyPoopBlock.addLivingDrops(PinklyItems.sludgegrub, drops, world, fortune);
    }

    protected EnumParticleTypes displayAmbientParticle(final World world, final BlockPos pos, final IBlockState state) {
        // Returns null while fresh and TOWN_AURA once the age reaches the rotted threshold.
        return (getAge(state) < _ROTTED_AGE) ? null : EnumParticleTypes.TOWN_AURA;
    }
}
