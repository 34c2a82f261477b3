/*
 * Checks the avatar stone and avatar blocks in a game started with the "avatar" setup. It covers
 * the stone's limited uses and how crafting wears it down, its place in fishing treasure, and what
 * its placed block does. It then checks the enchant bonus of each category's avatar block and both
 * crafting directions: a top-tier superblock plus the stone makes an avatar block, and an avatar
 * block plus a block of its category makes a full stack of that block.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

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
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.superblocks.avatar.HcbAvatarBlock.CategoryEnum;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;

class AvatarBlocksTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        // Runs once for the whole class, so all tests share one world; each test places its blocks
        // at its own place coordinates.
        start("avatar");
    }

    @Test
    void theAvatarStoneServesSixteenCraftsIsFishedUpAndItsBlockPowersEnchantsAndHoldsABeacon() {
        ItemStack stone = new ItemStack(ModItems.avatar_stone);
        // Sixteen is the number of crafts one stone serves.
        assertEquals(16, stone.func_77958_k());
        CraftingInventory grid = grid(new ItemStack(block("stone_superblock_c8")), stone);
        // Index 1 is read because the stone is the second stack handed to grid, and the stone
        // comes back from that slot worn rather than consumed.
        ItemStack left = recipe(grid).getRemainingItems(grid).get(1);
        assertSame(ModItems.avatar_stone, left.func_77973_b());
        assertEquals(1, left.func_77952_i(), "one use is spent");
        // Setting 15 of the 16 makes the next craft the last one, so nothing is left in the
        // stone's slot afterwards.
        stone.func_196085_b(15);
        assertTrue(recipe(grid).getRemainingItems(grid).get(1).func_190926_b(), "the last use spends it");
        // 400 rolls of the treasure table must catch at least one stone; with the extra argument
        // 15, as the message says, luck must lift the catch above 25 in 100 rolls.
        assertTrue(roll("gameplay/fishing/treasure", 400).stream().anyMatch(s -> s.func_77973_b() == ModItems.avatar_stone));
        assertTrue(roll("gameplay/fishing/treasure", 100, 15).stream().filter(s -> s.func_77973_b() == ModItems.avatar_stone).count() > 25, "luck raises the catch's chance");

        BlockPos pos = place(0, 0, ModItems.avatar_stone_block);
        BlockState state = world.func_180495_p(pos);
        // 15 is the strongest redstone signal a block can give.
        assertEquals(15, state.getWeakPower(world, pos, Direction.UP));
        assertTrue(world.func_175640_z(pos.func_177984_a()), "it powers what is beside it");
        // The stone block's bonus of 4 equals that of the precious avatar block in the next test.
        assertEquals(4f, ModItems.avatar_stone_block.getEnchantPowerBonus(state, world, pos));
        assertTrue(ModItems.avatar_stone_block.isBeaconBase(state, world, pos, pos.func_177984_a()));
        // DESTROY makes a piston break the block rather than push it.
        assertEquals(PushReaction.DESTROY, ModItems.avatar_stone_block.func_149656_h(state));
    }

    @Test
    void avatarBlocksOfEachCategoryAddTheirEnchantPower() {
        String[] categories = { "dirt", "stone", "glass", "farm", "misc", "fuel", "precious" };
        // Paired with categories by index: for example "farm" at index 3 expects a bonus of 2.
        // Each block goes in column i of row 2.
        float[] power = { 1, 1, 1, 2, 2, 3, 4 };
        for (int i = 0; i < categories.length; i++) {
            Block avatar = block("avatar_block_" + categories[i]);
            BlockPos pos = place(i, 2, avatar);
            assertEquals(power[i], avatar.getEnchantPowerBonus(world.func_180495_p(pos), world, pos), categories[i]);
        }
    }

    @Test
    void aTopTierSuperblockOfTheCategoryAndTheStoneMakeAnAvatarBlock() {
        Set<CategoryEnum> made = EnumSet.noneOf(CategoryEnum.class);
        // Walks every registered block. For each top-tier superblock, every craftable category
        // whose from_blocks match its constituent block must craft, with the stone, into that
        // category's avatar block.
        for (Block b : ForgeRegistries.BLOCKS.getValues())
            if (b instanceof HcbSuperBlock s && s.isMaxCompressionLevel())
                for (CategoryEnum category : CategoryEnum.values())
                    if (category.isCraftable() && s.constituentBlock().func_203417_a(category.from_blocks())) {
                        ItemStack avatar = crafted(new ItemStack(b), new ItemStack(ModItems.avatar_stone));
                        assertSame(block("avatar_block_" + category).func_199767_j(), avatar.func_77973_b(), b.getRegistryName().toString());
                        made.add(category);
                    }
        // Counts distinct categories, so one reached through several superblocks counts once; six
        // must be reached.
        assertEquals(6, made.size(), "every craftable category: " + made);
        // "stone_superblock_c8" is the tier used in the first test, so c7 sits below the top, and
        // recipe gives null when nothing matches.
        assertNull(recipe(grid(new ItemStack(block("stone_superblock_c7")), new ItemStack(ModItems.avatar_stone))), "only the top tier");
    }

    @Test
    void anAvatarBlockTurnsABlockOfItsCategoryIntoAFullStack() {
        for (CategoryEnum category : CategoryEnum.values())
            if (category.isCraftable()) {
                // An empty to_blocks would let the loop below pass without checking anything.
                assertFalse(category.to_blocks().getAllElements().isEmpty(), category.toString());
                for (Block to : category.to_blocks().getAllElements())
                    assertEquals(64, crafted(new ItemStack(block("avatar_block_" + category)), new ItemStack(to)).func_190916_E(), to.getRegistryName().toString());
            }
        // Traces one case in full: the result is 64 of the block put beside the avatar block, and
        // every remaining slot is empty, so unlike the worn stone the avatar block is used up.
        CraftingInventory grid = grid(new ItemStack(block("avatar_block_stone")), new ItemStack(Blocks.field_196650_c));
        ICraftingRecipe recipe = recipe(grid);
        ItemStack granite = recipe.getCraftingResult(grid);
        assertSame(Blocks.field_196650_c.func_199767_j(), granite.func_77973_b());
        assertEquals(64, granite.func_190916_E());
        assertTrue(recipe.getRemainingItems(grid).stream().allMatch(ItemStack::func_190926_b));
        // A block outside the stone category matches no recipe.
        assertNull(recipe(grid(new ItemStack(block("avatar_block_stone")), new ItemStack(Blocks.field_150346_d))), "dirt is no stone");
    }
}
