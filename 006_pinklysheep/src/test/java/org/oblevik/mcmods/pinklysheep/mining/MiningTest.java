/*
 * Tests the mining tools against one shared world. Speed, harvest checks and attribute modifiers
 * are asked of the items directly. Mining goes through mine, which calls the held item's hook and
 * then breakBlock. Random drops are retried with the block set again on each pass, and tool wear
 * is read afterwards as item damage.
 */
package org.oblevik.mcmods.pinklysheep.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockLog;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's mining tools, through the 1.12 loader on a started world. */
class MiningTest {

    @BeforeAll
    static void load() {
        start("pinkly_mining");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /** The player mines the block with the held tool, as the game's interaction manager does. */
    static void mine(EntityPlayer player, BlockPos pos) {
        // The hook is handed the block state read before the break. Calling it after breakBlock
        // would hand it whatever state is left behind.
        held(player).func_77973_b().func_179218_a(held(player), world, world.func_180495_p(pos), pos, player);
        breakBlock(player, pos);
    }

    @Test
    void theObliteratorCutsObsidianFastWithFlakesAndThePaxelDigsAllCutsLogsAndMakesPaths() {
        ItemStack obliterator = new ItemStack(PinklyItems.obsidian_obliterator);
        float speed = PinklyItems.obsidian_obliterator.func_150893_a(obliterator, Blocks.field_150343_Z.func_176223_P());
        // The obsidian speed must exceed 30 times the diamond material's func_77998_b value.
        assertTrue(speed > 30 * Item.ToolMaterial.DIAMOND.func_77998_b(), "obsidian at " + speed);

        BlockPos pos = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(obliterator);
        int flakes = 0;
        // Up to 200 passes: each one sets the block again, mines it, and counts flaked_obsidian
        // among the items pickUp returns for the position with 2. The loop ends at the first
        // flake.
        for (int i = 0; i < 200 && flakes == 0; i++) {
            world.func_175656_a(pos, Blocks.field_150343_Z.func_176223_P());
            mine(steve, pos);
            flakes = count(pickUp(pos, 2), PinklyItems.flaked_obsidian);
        }
        assertTrue(flakes > 0, "now and then obsidian flakes off");
        assertTrue(held(steve).func_77952_i() > 0, "the pickaxe wears");

        ItemStack paxel = new ItemStack(PinklyItems.diamond_paxel);
        // One paxel stack must be able to harvest each of the three blocks.
        for (net.minecraft.block.Block block : new net.minecraft.block.Block[] {Blocks.field_150343_Z, Blocks.field_150364_r, Blocks.field_150346_d})
            assertTrue(PinklyItems.diamond_paxel.canHarvestBlock(block.func_176223_P(), paxel), "a paxel digs " + block);
        BlockPos grass = spot(Blocks.field_150349_c).func_177977_b();
        EntityPlayerMP alex = player(paxel);
        useOn(alex, grass);
        assertEquals(Blocks.field_185774_da, world.func_180495_p(grass).func_177230_c(), "a paxel used on grass makes a path as a shovel does");

        EntityPlayerMP woodcutter = player(new ItemStack(PinklyItems.diamond_paxel));
        BlockPos log = spot(Blocks.field_150348_b);
        // The log's BlockLog.field_176299_a is set to X, which the message calls lying on its
        // side.
        world.func_175656_a(log, Blocks.field_150364_r.func_176223_P().func_177226_a(BlockLog.field_176299_a, BlockLog.EnumAxis.X));
        // Broken with breakBlock alone, unlike mine above. The test still expects the block gone
        // and exactly one point of wear.
        breakBlock(woodcutter, log);
        assertTrue(world.func_175623_d(log), "a paxel cuts a log lying on its side");
        assertEquals(1, held(woodcutter).func_77952_i(), "and wears as an axe does");

        ItemStack enhanced = new ItemStack(PinklyItems.enhanced_diamond_paxel);
        double reach = 0;
        // Sums the amounts of all main-hand modifiers filed under the reach attribute's name. One
        // modifier of 1.0, or several adding up to it, passes, and the off hand must carry none.
        for (AttributeModifier m : enhanced.func_111283_C(EntityEquipmentSlot.MAINHAND).get(EntityPlayer.REACH_DISTANCE.func_111108_a()))
            reach += m.func_111164_d();
        assertEquals(1.0, reach, "the enhanced paxel reaches a block further");
        assertFalse(enhanced.func_111283_C(EntityEquipmentSlot.OFFHAND).containsKey(EntityPlayer.REACH_DISTANCE.func_111108_a()));
    }
}
