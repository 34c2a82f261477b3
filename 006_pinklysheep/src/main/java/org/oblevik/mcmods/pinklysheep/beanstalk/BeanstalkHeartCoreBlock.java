package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Core of the <code>Beanstalk Heart</code>; drops nothing and is
 * "young" while still growing.
 */
public final class BeanstalkHeartCoreBlock extends BeanstalkHeartBlock {

    private final static String _OID = "beanstalk_heartcore";

    public BeanstalkHeartCoreBlock() {
        super(_OID);
        _skipLeafDecay = true;
    }

    @Override
    protected String getAlternateSemanticName() {
        // For the core, the alternate flag marks a core that is still growing.
        return "young";
    }

    @Override
    @SuppressWarnings("deprecation")
    public int quantityDropped(IBlockState state, int fortune, Random rand) {
        // The core never drops itself, whatever its state or fortune.
        return 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    @Override
    protected void addExhaustionFromHarvesting(IBlockState state, EntityPlayer player) {
        // Costs far more exhaustion than the plain heart: 1.0 while young, 2.0 once grown.
        player.func_71020_j((state.func_177229_b(WEAKENED))? 1.00f : 2.00f);
    }

    /**
     * Tell whether state represents a still growing heart core block.
     *
     * @param state heart state (may be null)
     * @param world that state exists in
     */
    public static final boolean isGrowthBlock(final IBlockState state, World world) {
        // A null state is never growing. Only the heart core block with the flag set counts.
        boolean growing = false;
        if (state!=null) {
            final Block block = state.func_177230_c();
            if (block==PinklyItems.beanstalk_heartcore_block && state.func_177229_b(WEAKENED)) {
                growing = true;
            }
        }
        return growing;
    }

    /** Update heart state to note it is no longer growing. */
    static final void ageUpdateBlock(final IBlockState state, final BlockPos pos, World world) {
        // Clears only the flag and keeps the rest of the given state, so the caller must pass the
        // block's current state.
        world.func_175656_a(pos,state.func_177226_a(WEAKENED,false));
    }
}
