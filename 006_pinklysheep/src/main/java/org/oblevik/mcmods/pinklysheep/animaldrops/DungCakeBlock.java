/*
 * Storage block of dungcake material that breaks into dungcake items, serves as fuel through
 * burnTime, catches and spreads fire, and is destroyed rather than pushed. Random drop and
 * experience amounts come from the World's random source, so they apply only when the access
 * object is a World.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IBurnable;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyStorageBlock;

/**
 * Home made clay-like 'brick' of biomass for
 * all sorts of fun uses.
 */
public class DungCakeBlock extends PinklyStorageBlock implements IBurnable {

    public DungCakeBlock() {
        super("dungcake_block",PinklyMaterials.dungcake, false);
        func_149672_a(MinecraftGlue.Block_soundType_Grass);
        setHarvestLevel(AXE,WOOD_LEVEL);
        autoregister();
    }

    /*override*/public boolean func_149659_a(Explosion explosion) { return false; }

    /*override*/public void getDrops(NonNullList<ItemStack> drops, IBlockAccess blockAccess, BlockPos blockpos, IBlockState blockstate, int fortune) {
        // Always at least nine items, with extra ones only when fortune is above 1 in a real
        // World. Fortune 2 adds nextInt(2), which is 0 or 1, while fortune 5 or more is capped at
        // nextInt(4), so the most is 12.
        int count = 9;
        if (blockAccess instanceof World && fortune>1) {
            count += ((World)blockAccess).field_73012_v.nextInt(fortune>4? 4 : fortune);
        }
        drops.add(new ItemStack(PinklyItems.dungcake, count));
    }

    /*override*/public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return 60; }

    /*override*/public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) { return 50; }

    /*override*/public int burnTime(ItemStack stack) { return 7200; }

    /*override*/public int getExpDrop(IBlockState state, IBlockAccess blockAccess, BlockPos pos, int fortune) {
        int exp = 0;
        if (blockAccess instanceof World) {
            World world = (World)blockAccess;
            // A coin flip gives 0 or 1, and fortune adds nextInt(min(3,fortune)). Fortune 1 adds
            // nothing and fortune 3 or more adds 0 to 2, so the total is at most 3. Non-World
            // access yields 0.
            if (world.field_73012_v.nextBoolean()) exp++;
            exp += (fortune > 0) ? world.field_73012_v.nextInt(Math.min(3,fortune)) : 0;
        }
        return exp;
    }

    /*override*/public EnumPushReaction func_149656_h(IBlockState state) {  return EnumPushReaction.DESTROY; }

}
