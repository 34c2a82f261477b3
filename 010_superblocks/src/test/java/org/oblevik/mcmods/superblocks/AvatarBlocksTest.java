package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.PushReaction;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

class AvatarBlocksTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        start("avatar");
    }

    @Test
    void theAvatarStoneServesSixteenCraftsIsFishedUpAndItsBlockPowersEnchantsAndHoldsABeacon() {
        ItemStack stone = new ItemStack(ModItems.avatar_stone);
        assertEquals(16, stone.func_77958_k());
        CraftingInventory grid = grid(new ItemStack(block("stone_superblock_c8")), stone);
        ItemStack left = recipe(grid).getRemainingItems(grid).get(1);
        assertSame(ModItems.avatar_stone, left.func_77973_b());
        assertEquals(1, left.func_77952_i(), "one use is spent");
        stone.func_196085_b(15);
        assertTrue(recipe(grid).getRemainingItems(grid).get(1).func_190926_b(), "the last use spends it");
        assertTrue(roll("gameplay/fishing/treasure", 400).stream().anyMatch(s -> s.func_77973_b() == ModItems.avatar_stone));

        BlockPos pos = place(0, 0, ModItems.avatar_stone_block);
        BlockState state = world.func_180495_p(pos);
        assertEquals(15, state.getWeakPower(world, pos, Direction.UP));
        assertTrue(world.func_175640_z(pos.func_177984_a()), "it powers what is beside it");
        assertEquals(4f, ModItems.avatar_stone_block.getEnchantPowerBonus(state, world, pos));
        assertTrue(ModItems.avatar_stone_block.isBeaconBase(state, world, pos, pos.func_177984_a()));
        assertEquals(PushReaction.DESTROY, ModItems.avatar_stone_block.func_149656_h(state));
    }

    @Test
    void avatarBlocksOfEachCategoryAddTheirEnchantPower() {
        String[] categories = { "dirt", "stone", "glass", "farm", "misc", "fuel", "precious" };
        float[] power = { 1, 1, 1, 2, 2, 3, 4 };
        for (int i = 0; i < categories.length; i++) {
            Block avatar = block("avatar_block_" + categories[i]);
            BlockPos pos = place(i, 2, avatar);
            assertEquals(power[i], avatar.getEnchantPowerBonus(world.func_180495_p(pos), world, pos), categories[i]);
        }
    }

    @Test
    void aTopTierSuperblockOfTheCategoryAndTheStoneMakeAnAvatarBlock() {
        CraftingInventory grid = grid(new ItemStack(block("stone_superblock_c8")), new ItemStack(ModItems.avatar_stone));
        assertSame(block("avatar_block_stone").func_199767_j(), recipe(grid).getCraftingResult(grid).func_77973_b());
        assertNull(recipe(grid(new ItemStack(block("stone_superblock_c7")), new ItemStack(ModItems.avatar_stone))), "only the top tier");
    }

    @Test
    void anAvatarBlockTurnsABlockOfItsCategoryIntoAFullStack() {
        CraftingInventory grid = grid(new ItemStack(block("avatar_block_stone")), new ItemStack(Blocks.field_196650_c));
        ICraftingRecipe recipe = recipe(grid);
        ItemStack granite = recipe.getCraftingResult(grid);
        assertSame(Blocks.field_196650_c.func_199767_j(), granite.func_77973_b());
        assertEquals(64, granite.func_190916_E());
        assertTrue(recipe.getRemainingItems(grid).stream().allMatch(ItemStack::func_190926_b));
        assertNull(recipe(grid(new ItemStack(block("avatar_block_stone")), new ItemStack(Blocks.field_150346_d))), "dirt is no stone");
    }
}
