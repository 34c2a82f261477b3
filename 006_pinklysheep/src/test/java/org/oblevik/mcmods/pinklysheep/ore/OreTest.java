/*
 * Drives the mod's ore and material content through a started game, using statically imported
 * PinklyBlockGame helpers for the world, the server, spots, players, block breaking, drop pickup,
 * counting and ticking. One helper fills a whole chunk with a host block and runs the registered
 * world generators, then counts the ore that appears. The other tests break blocks, run a furnace,
 * wait many ticks for blocks to change beside paleosoil, roll a loot table and look up crafting
 * results. The game is started once for the class, and every test places the blocks it needs at a
 * spot it asks for first.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's poo ores, primordial paleosoil, weighty clumps and dye powder, through the 1.12 loader on a started world. */
class OreTest {

    @BeforeAll
    static void load() {
        start("pinkly_ore");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /** Fills chunk (cx, cz) of the world with the block from y 8 to 120, generates it and counts the ore put in. */
    static int generateAndCount(World in, int cx, int cz, Block host, Block ore) {
        // Fills the whole 16x16 column from y 8 to 120, so a generator that checks for its host
        // block finds it anywhere it looks; for chunk 40 that is x 640 to 655.
        for (BlockPos at : BlockPos.func_177980_a(new BlockPos(cx * 16, 8, cz * 16), new BlockPos(cx * 16 + 15, 120, cz * 16 + 15)))
            in.func_175656_a(at, host.func_176223_P());
        // Runs the registered generators for this one chunk; the two remaining arguments are
        // passed as null.
        GameRegistry.generateWorld(cx, cz, in, null, null);
        int n = 0;
        // Counts over a box two blocks wider on each side and from y 6 to 122, so ore a vein puts
        // just past the filled chunk still counts; for chunk 40 that is x 638 to 657.
        for (BlockPos at : BlockPos.func_177980_a(new BlockPos(cx * 16 - 2, 6, cz * 16 - 2), new BlockPos(cx * 16 + 17, 122, cz * 16 + 17)))
            if (in.func_180495_p(at).func_177230_c() == ore)
                n++;
        return n;
    }

    // ---- Pigmanosaurus poo ores

    @Test
    void theGeneratorPutsPooOresInNetherrackAndClayAndTheirPooIsStrongFuel() {
        // Dimension -1, which the message calls the nether, and the overworld each get their own
        // host block in the same chunk 40, 40.
        assertTrue(generateAndCount(server.func_71218_a(-1), 40, 40, Blocks.field_150424_aL, PinklyItems.pigmanosaurus_ore1_block) > 0, "ore in the nether's netherrack");
        assertTrue(generateAndCount(world, 40, 40, Blocks.field_150435_aG, PinklyItems.pigmanosaurus_ore3_block) > 0, "ore in the overworld's clay");

        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.pigmanosaurus_ore3_block.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(Items.field_151037_a));
        assertTrue(breakBlock(steve, pos));
        // The check is exact: two poo and two clay, no more and no fewer.
        List<ItemStack> drops = pickUp(pos, 2);
        assertEquals(2, count(drops, PinklyItems.pigmanosaurus_poo), "poo: " + drops);
        assertEquals(2, count(drops, Items.field_151119_aD), "and clay: " + drops);

        // The spot freed by the break is reused for the furnace.
        world.func_175656_a(pos, Blocks.field_150460_al.func_176223_P());
        TileEntityFurnace furnace = (TileEntityFurnace)world.func_175625_s(pos);
        // 40 input items is more than the 32 expected, so the output count is bounded by the fuel
        // and not by the input.
        furnace.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 40));
        furnace.func_70299_a(1, new ItemStack(PinklyItems.pigmanosaurus_poo));
        // A vanilla furnace takes 200 ticks per item, so 32 items need 6400 ticks; 6500 leaves a
        // margin.
        tick(6500);
        // Exactly 32 means the poo burned for 32 × 200 = 6400 ticks, four times the 1600 that
        // smelt coal's 8.
        assertEquals(32, furnace.func_70301_a(2).func_190916_E(), "one poo smelts 32 (a coal smelts 8)");
    }

    @Test
    void aPooOreBrokenByHandOrWithTooWeakAToolDropsNothing() {
        BlockPos pos = spot(Blocks.field_150348_b);
        // One round with an empty hand and one with a second tool; the ore is placed again in each
        // round because the break removed it.
        for (ItemStack tool : new ItemStack[] { ItemStack.field_190927_a, new ItemStack(Items.field_151038_n) }) {
            world.func_175656_a(pos, PinklyItems.pigmanosaurus_ore3_block.func_176223_P());
            assertTrue(breakBlock(player(tool), pos));
            assertTrue(pickUp(pos, 2).isEmpty(), "its material needs an iron shovel");
        }
    }

    // ---- Primordial paleosoil

    @Test
    void paleosoilWeathersNetherrackBesideItDownToCoarseDirt() {
        BlockPos pos = spot(Blocks.field_150350_a);
        world.func_175656_a(pos, PinklyItems.paleosoil_block.func_176223_P());
        BlockPos rack = pos.func_177974_f();
        world.func_175656_a(rack, Blocks.field_150424_aL.func_176223_P());
        // One wait is 3600 + 64 × 20 = 4880 ticks, after which the first change must have
        // happened.
        tick(3600 + 64 * 20);
        assertTrue(NetherGravelBlock.isPostNetherrack(world.func_180495_p(rack)), "netherrack to nether gravel: " + world.func_180495_p(rack));
        // Five more waits, 24400 ticks, cover the remaining changes through to coarse dirt.
        tick(5 * (3600 + 64 * 20));
        IBlockState dirt = world.func_180495_p(rack);
        assertEquals(Blocks.field_150346_d, dirt.func_177230_c(), "then gravel, predirt and coarse dirt: " + dirt);
        // Plain dirt is not enough; the variant property must be COARSE_DIRT.
        assertEquals(BlockDirt.DirtType.COARSE_DIRT, dirt.func_177229_b(BlockDirt.field_176386_a));
    }

    // ---- Weighty clumps and dye powders

    @Test
    void clumpsFromTheBeanstalksBoxesWeighDifferentlyAndCraftBackAndDyePowderGivesItsOwnColour() {
        // Seed 1 makes the twelve rolls come out the same on every run, so the set of metas is
        // stable.
        Random rand = new Random(1);
        Set<Integer> metas = new HashSet<>();
        // Rolls the table twelve times with a minimal context and keeps only the metadata of
        // clumps, ignoring any other loot.
        for (int box = 0; box < 12; box++)
            for (ItemStack loot : world.func_184146_ak().func_186521_a(PinklyItems.loot_knot_shulkerbox).func_186462_a(rand, new LootContext.Builder(world).func_186471_a()))
                if (loot.func_77973_b() instanceof WeightyClump)
                    metas.add(loot.func_77960_j());
        assertTrue(metas.size() > 2, "clumps of several capacities: " + metas);
        ItemStack heavy = new ItemStack(PinklyItems.gold_quartz, 1, WeightyClump.Capacity.HEAVY.getMeta());
        assertTrue(heavy.func_82833_r().endsWith(" (heavy)"), heavy.func_82833_r());
        // A 3x3 grid with no container; slot 4 is the centre, so the recipe sees the clump on its
        // own.
        InventoryCrafting alone = new InventoryCrafting(null, 3, 3);
        alone.func_70299_a(4, heavy);
        ItemStack nuggets = CraftingManager.func_82787_a(alone, world);
        assertEquals(Items.field_151074_bl, nuggets.func_77973_b());
        // 6 × 40 / 24 = 10 nuggets.
        assertEquals(10, nuggets.func_190916_E(), "a heavy gold quartz is 6 nuggets times 40/24");
        // The matched recipe's remaining items put a LIGHT clump back in the centre slot, so
        // crafting lightens the clump instead of using it up.
        assertEquals(WeightyClump.Capacity.LIGHT.getMeta(), CraftingManager.func_192413_b(alone, world).func_179532_b(alone).get(4).func_77960_j(), "and leaves a light one");

        // The pouch is looked up by name from another registry namespace and is used only as
        // something a dye can colour.
        Item pouch = ForgeRegistries.ITEMS.getValue(new ResourceLocation("smarthoppers", "pouch"));
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        grid.func_70299_a(0, new ItemStack(pouch));
        grid.func_70299_a(1, new ItemStack(PinklyItems.dye_powder, 1, PinklyDyePowder.Color.LIME_YELLOW.getMeta()));
        ItemStack dyed = CraftingManager.func_82787_a(grid, world);
        assertEquals(pouch, dyed.func_77973_b(), "the powder is a dye");
        // The colour is read as one int under the tag name that MinecraftGlue supplies.
        assertEquals(0xb9f500, dyed.func_77978_p().func_74762_e(MinecraftGlue.CUSTOM_COLOR_TAGNAME()), "of a colour no vanilla dye has");
    }
}
