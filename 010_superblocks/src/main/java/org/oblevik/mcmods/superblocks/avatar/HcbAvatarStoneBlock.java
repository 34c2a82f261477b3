/*
 * Defines a block built from the avatar stone item, constructed with a supplier of four stones. It
 * emits full redstone power to every side, adds a fixed enchant power bonus of 4 and breaks when a
 * piston pushes it. It counts as a beacon base whenever `SharedGlue.isaWorld` accepts the reader,
 * and its burn time comes from `hcblink`.
 */
package org.oblevik.mcmods.superblocks.avatar;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.superblocks.blocks.HcbItemCompositeBlock;
import org.oblevik.mcmods.superblocks.common.HcbOid;

public final class HcbAvatarStoneBlock extends HcbItemCompositeBlock implements AvatarRelated, IBurnable {

    HcbAvatarStoneBlock(final Item stone) {
        // The lambda builds a new four-stone stack on every call, so callers never share one
        // mutable stack.
        super(HcbOid.Avatar_StoneBlock, Blocks.field_150351_n, ()->new ItemStack(stone,4), true);
    }

    @Override
    public String gid(final Object key) {
        return "block/avatar";
    }

    @Override
    public int burnTime(final ItemStack stack) { return hcblink().burnTime(stack); }

    @Override
    public boolean func_220067_a(final BlockState state, final IBlockReader rworld, final BlockPos pos, final EntityType<?> type) {
        return false;
    }

    @Override
    public PushReaction func_149656_h(final BlockState state) {
        // DESTROY makes a piston break the block instead of moving it.
        return PushReaction.DESTROY;
    }

    @Override
    public boolean func_149744_f(final BlockState state) {
        return true;
    }

    @Override
    public int func_180656_a(final BlockState state, final IBlockReader world, final BlockPos facingBlock, final Direction sourceSide) {
        // The same maximum is returned whatever the side and the neighbour position.
        return SharedGlue.MAX_REDSTONE_POWER_OUT();
    }

    @Override
    public float getEnchantPowerBonus(final BlockState state, final IWorldReader world, final BlockPos pos) {
        // Fixed at 4, which equals the largest avatar category bonus (IRON, 1 + 3).
        return 4f;
    }

    @Override
    public boolean isBeaconBase(final BlockState state, final IWorldReader world, final BlockPos pos, final BlockPos beacon) {
        return SharedGlue.isaWorld(world);
    }

}
