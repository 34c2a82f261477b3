/*
 * Tests chuno drying and leaf piles on a client-side load: the side is set to client before
 * PinklyBlockGame starts the integrated server, and each test builds its own spot on a stone
 * floor. Random ticks run in bounded loops that stop once the wanted state appears, so a block
 * that never changes fails by assertion instead of hanging.
 */
package org.oblevik.mcmods.pinklysheep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockLeaves;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.oblevik.mcmods.pinklysheep.chuno.ChunoDryingBlock;
import org.oblevik.mcmods.pinklysheep.leaves.DriedLeavesBlock;

/**
 * PinklySheep's chuno drying, leaf piles and shearing stick, on a client: the
 * 1.12 loader loads the mods as a client does and starts an integrated server.
 */
class ChunoAndLeavesTest {

    @BeforeAll
    static void load() {
        // Set before start so the mods load as a client loads them.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        start("pinkly_chuno_leaves");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Chuno drying

    @Test
    void potatoesLaidOutInColdHillsDryIntoChuno() {
        BlockPos pos = spot(Blocks.field_150348_b);
        // The biome is set at the block itself, whatever the generated world has there.
        world.setBiome(pos, Biomes.field_150584_S);
        world.func_175656_a(pos, PinklyItems.chuno_drying_block.func_176223_P());
        // Up to 5000 random ticks, stopping as soon as AGE reaches 7, the value asserted below.
        for (int i = 0; i < 5000 && world.func_180495_p(pos).func_177229_b(ChunoDryingBlock.AGE) < 7; i++)
            randomTicks(pos, 1);
        assertEquals(7, (int) world.func_180495_p(pos).func_177229_b(ChunoDryingBlock.AGE), "the cold dry air has dried them");
        // Broken with an empty hand; the drops are gathered within two blocks.
        assertTrue(breakBlock(player(ItemStack.field_190927_a), pos));
        assertTrue(count(pickUp(pos, 2), PinklyItems.chuno) >= 5, "prime chuno");
    }

    // ---- Leaf piles and the shearing stick

    @Test
    void driedLeavesDryTheLeavesBesideThemAndTheShearingStickShearsLeaves() {
        BlockPos pos = spot(Blocks.field_150348_b);
        // CHECK_DECAY is set true on the pile; the leaves go one block east, and only the pile is
        // ticked, so the pile is what must dry them.
        world.func_175656_a(pos, PinklyItems.dried_leaves_block.func_176223_P().func_177226_a(DriedLeavesBlock.CHECK_DECAY, true));
        BlockPos green = pos.func_177974_f();
        world.func_175656_a(green, Blocks.field_150362_t.func_176223_P().func_177226_a(BlockLeaves.field_176237_a, false));
        for (int i = 0; i < 2000 && world.func_180495_p(green).func_177230_c() == Blocks.field_150362_t; i++)
            randomTicks(pos, 1);
        assertSame(PinklyItems.dried_leaves_block, world.func_180495_p(green).func_177230_c(), "the leaves beside the pile dry");

        BlockPos leaves = pos.func_177984_a();
        world.func_175656_a(leaves, Blocks.field_150362_t.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.shearer_stick));
        assertTrue(breakBlock(steve, leaves));
        // Exactly one leaves item must drop, and the stick's damage must go from 0 to 1.
        assertEquals(1, count(pickUp(leaves, 3), Item.func_150898_a(Blocks.field_150362_t)), "the stick shears the leaves whole");
        assertEquals(1, held(steve).func_77952_i(), "and wears by one");
    }
}
