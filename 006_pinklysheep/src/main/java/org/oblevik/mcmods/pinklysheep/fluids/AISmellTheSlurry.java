/*
 * Moves a creature toward a slurry block and keeps it looking at that block. The target slurry is
 * chosen once, at construction: hell slurry for monsters, pinked slurry for every other creature.
 * The position test accepts a slurry block only when no poolily sits on top of it. Each update
 * keeps the head aimed at the top face of the target and resets the delay field once the target is
 * reached.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIMoveToBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * AI that moves a creature toward its preferred slurry block (hell slurry for
 * monsters, pinked slurry otherwise).
 */
public final class AISmellTheSlurry extends EntityAIMoveToBlock {

    public AISmellTheSlurry(final EntityCreature mob) {
        // The base goal gets a speed of 1.0 and a search length of 10.
        super(mob, 1.0, 10);
        _mob = mob;
        _preferred_slurry = MinecraftGlue.isMonster(mob) ? PinklyItems.hellslurry_block : PinklyItems.pinkedslurry_block;
    }
    
    //
    // EntityAIMoveToBlock
    //

    @Override
    protected boolean func_179488_a(final World world, BlockPos spot) {
        // A spot qualifies only if it holds the preferred slurry and the block directly above it
        // is not a poolily; any other block returns false.
        Block at = world.func_180495_p(spot).func_177230_c();
        if (at==_preferred_slurry) {
            // Reassigning spot only changes the local copy, so the caller's position is
            // unaffected.
            spot = spot.func_177984_a();
            IBlockState above = world.func_180495_p(spot);
            if (above.func_177230_c()!=PinklyItems.poolily) return true;
        }
        return false;
    }

    //
    // EntityAIBase
    //

    @Override
    public void func_75246_d() {
        super.func_75246_d();
        // The look target is the center of the target block's top face: x+0.5, y+1, z+0.5.
        _mob.func_70671_ap().func_75650_a(field_179494_b.func_177958_n()+0.5, field_179494_b.func_177956_o()+1, field_179494_b.func_177952_p()+0.5, 10.0F, _mob.func_70646_bf());
        if (func_179487_f()) { field_179496_a = 10; } // don't go out of our way (resume AI delay)
    }
    
    //
    // privates
    //
    
    private final EntityLiving _mob;
    /**
     * The value is assigned once in the constructor, so a mob that changes between monster and
     * non-monster keeps its original slurry.
     */
    private Block _preferred_slurry;
}
