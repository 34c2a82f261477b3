/*
 * Base for animal-waste items that act as fertilizer and also set how long their dropped entity
 * lasts. The constructor fixes `_lifespan` once, and `getEntityLifespan` returns it for every
 * stack. `isFertilizable` and `isPrepOnly` sort target blocks, and the actual application is
 * handed to `FertilizerHelper`.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;

/**
 * Common base for animal waste items that act as fertilizer.
 */
public abstract class PinklyPoop extends AnimalWaste implements IFertilizer {
    /**
     * The lifespan starts at the default dropped-item lifespan. A non-null `auto_lifespan` key is
     * looked up in the config, and only values 1 to 5 are used, as minutes: for example, 3 gives
     * 60*3=180 seconds times the ticks multiplier. Any other value keeps the default.
     */
    protected PinklyPoop(String oid, boolean trapdoor_if_block, String auto_lifespan, boolean delay_build) {
        super(oid, trapdoor_if_block, delay_build);
        int lifespan_tix = getDefaultEntityLifespan();
        if (auto_lifespan!=null) {
            final int lifespan = PinklyConfig.getInstance().getAutomatedDropsAdjustedLifespan(auto_lifespan);
            if (lifespan>0 && lifespan<6) lifespan_tix = (60 * lifespan * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
        }
        _lifespan = lifespan_tix;
    }

    @Override
    public boolean isPoisonous() {
        return false;
    }

    /**
     * A bio-waste block is accepted unless it refuses a stage change with this item. Dirt, grass
     * and grass path are also accepted, and every other block is rejected.
     */
    @Override
    public boolean isFertilizable(IBlockState blockstate) {
        Block b = blockstate.func_177230_c();
        if (b instanceof IBioWaste) {
            IBioWaste f = (IBioWaste) b;
            if (!f.canAlterStage(new ItemStack(this),blockstate)) return false;
        }
        return b==MinecraftGlue.Blocks_dirt || b==MinecraftGlue.Blocks_grass || b==MinecraftGlue.Blocks_grass_path
               || b instanceof IBioWaste;
    }

    /**
     * Dirt and grass path are only prepared by fertilizing; grass and bio-waste blocks are not in
     * this set.
     */
    @Override
    public boolean isPrepOnly(IBlockState blockstate) {
        Block b = blockstate.func_177230_c();
        return b==MinecraftGlue.Blocks_dirt || b==MinecraftGlue.Blocks_grass_path;
    }

    @Override
    protected boolean applyFertilizer(ItemStack stack, World world, BlockPos posn, EntityPlayer player, EnumHand hand_used) {
        return FertilizerHelper.applyFertilizer(stack, world, posn, player, hand_used);
    }

    protected final int getDefaultEntityLifespan() {
        return MinecraftGlue.DEFAULT_DROPPED_ITEM_LIFESPAN_TICKS();
    }

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        return _lifespan;
    }

    //
    //INSTANCE DATA...
    //
    protected final int _lifespan;
}
