/*
 * Nether slurry block with no per-tick behavior. Monsters take the larger of a flat 5 damage and
 * 20% of their adjusted maximum health, while other entities take the parent SlurryBlock damage.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

public final class HellSlurryBlock extends SlurryBlock {

    /**
     * Lowest damage a monster takes from this block.
     */
    private static final float _MONSTER_DAMAGE = 5f;

    public HellSlurryBlock(Fluid fluid) {
        super("nether_slurry_block", fluid, true);
    }
    
    @Override
    protected void updateSlurryTick(World world, BlockPos pos, IBlockState state, Random rand) {
        //no per-tick behavior
    }

    @Override
    protected float damageInflicted(Entity entity) {
        boolean percentageFlag = MinecraftGlue.isMonster(entity);
        float damage = percentageFlag ? _MONSTER_DAMAGE : super.damageInflicted(entity);
        if (percentageFlag) {
            EntityLiving monster = (EntityLiving) entity;
            float _twenty_percent = (0.2f * MobZapHelper.adjustedMaxHealth(monster));
            // For example, a monster with an adjusted maximum health of 40 takes 8 damage, while
            // one with a maximum of 20 (4 points) keeps the floor of 5.
            if (_twenty_percent > damage) {
                damage = _twenty_percent;
            }
        }
        return damage;
    }
}
