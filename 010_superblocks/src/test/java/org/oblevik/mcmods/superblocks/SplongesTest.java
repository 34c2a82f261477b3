/*
 * Tests splonge blocks and items in a game started with the default config. Small helpers build
 * fixtures at y 63 and 64: pool lays a floor with a liquid layer over it, count tallies a block in
 * that layer, floored sets a splonge on stone, and walk adds an entity on a block and ticks the
 * world. All tests share one static world, so each uses its own x/z spot to keep fixtures apart.
 * They cover soaking up pools, burning and drowning walkers, tank capacity, farmland watering and
 * wringing into buckets.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.GhastEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;

class SplongesTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        start("splonges");
    }

    /** A pool of water on a stone floor around the point, reaching r blocks out. */
    static void pool(int x, int z, int r, Block liquid) {
        // The square runs from -r to r on both axes, so r = 1 covers 9 columns and r = 3 covers
        // 49.
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) {
                // Y 63 is the floor layer and y 64 the liquid layer; count reads only y 64.
                world.func_175656_a(new BlockPos(x + dx, 63, z + dz), Blocks.field_150348_b.func_176223_P());
                world.func_175656_a(new BlockPos(x + dx, 64, z + dz), liquid.func_176223_P());
            }
    }

    static int count(int x, int z, int r, Block block) {
        int n = 0;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                n += world.func_180495_p(new BlockPos(x + dx, 64, z + dz)).func_177230_c() == block ? 1 : 0;
        return n;
    }

    @Test
    void splongesSoakUpTheirLiquidAndAreExhaustedByMuchOfItWhenTheyTakeTheOtherExplosively() {
        pool(0, 0, 1, Blocks.field_150355_j);
        // Place uses y 64, the pool's layer, so the splonge replaces the centre block and must
        // take the eight around it.
        BlockPos small = place(0, 0, block("watah_splonge_block"));
        assertEquals(0, count(0, 0, 1, Blocks.field_150355_j), "the water is soaked up");
        assertSame(block("watah_splonge_block"), world.func_180495_p(small).func_177230_c());
        // Radius 3 gives 49 columns; with the splonge on the centre, 48 lava blocks remain, the
        // amount the exhaustion message names.
        pool(20, 0, 3, Blocks.field_150353_l);
        BlockPos big = place(20, 0, block("lavah_splonge_block"));
        assertEquals(0, count(20, 0, 3, Blocks.field_150353_l));
        assertSame(block("lavah_splonge_block_exhausted"), world.func_180495_p(big).func_177230_c(), "48 blocks of lava exhaust it");

        // The exhausted watah splonge is set into lava: the square must end empty of lava and the
        // splonge's own spot must be air.
        pool(40, 0, 1, Blocks.field_150353_l);
        place(40, 0, block("watah_splonge_block_exhausted"));
        assertEquals(0, count(40, 0, 1, Blocks.field_150353_l), "an exhausted watah splonge takes lava");
        assertTrue(world.func_180495_p(new BlockPos(40, 64, 0)).isAir(), "and is used up by it");
    }

    /** A splonge on a stone floor. */
    static BlockPos floored(int x, int z, String splonge) {
        world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return place(x, z, block(splonge));
    }

    /** The entity stands on the block, ticking the world until it or it no longer holds. */
    static void walk(Entity entity, BlockPos on, java.util.function.BooleanSupplier until) {
        // Centres the entity over the block, one above its y.
        entity.func_70107_b(on.func_177958_n() + 0.5, on.func_177956_o() + 1, on.func_177952_p() + 0.5);
        entity.field_70122_E = true;
        world.func_217376_c(entity);
        // Stops early once the condition holds; the 200-tick cap keeps a condition that never
        // holds from hanging the test, as at the call that passes a constant false.
        for (int t = 0; t < 200 && !until.getAsBoolean(); t++)
            world.tick();
        // Taking the entity out lets the same zombie be added again by the next walk.
        world.getEntities().remove(entity);
    }

    @Test
    void exhaustedSplongesBurnWalkersOrDrownFireproofMonstersAndPutOutFires() {
        BlockPos lavah = floored(0, 4, "lavah_splonge_block_exhausted");
        LivingEntity zombie = new ZombieEntity(world);
        // Ticks until zombie::func_70027_ad returns true; the assertion then also wants health
        // below 20.
        walk(zombie, lavah, zombie::func_70027_ad);
        assertTrue(zombie.func_70027_ad() && zombie.func_110143_aJ() < 20, "it burns its walkers");
        BlockPos watah = floored(1, 4, "watah_splonge_block_exhausted");
        // The same zombie walks the exhausted watah splonge until that condition turns false.
        walk(zombie, watah, () -> !zombie.func_70027_ad());
        assertFalse(zombie.func_70027_ad(), "it puts out the fire");
        // Health is read after the fire is out, so only the next 200 ticks on the splonge count.
        float health = zombie.func_110143_aJ();
        walk(zombie, watah, () -> false);
        assertEquals(health, zombie.func_110143_aJ(), "a zombie does not drown in it");
        GhastEntity ghast = new GhastEntity(world);
        // The ghast walks until its health drops below 20.
        walk(ghast, watah, () -> ghast.func_110143_aJ() < 20);
        assertTrue(ghast.func_110143_aJ() < 20, "a fireproof monster drowns");
    }

    @Test
    void splongesAreTanksThatSwallowWhatIsPouredIn() {
        BlockPos splonge = place(0, 8, block("watah_splonge_block"));
        // A wooden bucket filled with 1000 water is used on the splonge; the hand must then hold
        // the empty wooden bucket and the block stay unchanged.
        click(splonge, filled(ModItems.empty_wooden_bucket, Fluids.water(), 1000), Hand.MAIN_HAND);
        assertSame(ModItems.empty_wooden_bucket, player.func_184614_ca().func_77973_b(), "the water is swallowed");
        assertSame(block("watah_splonge_block"), world.func_180495_p(splonge).func_177230_c());

        // The item form of the lavah splonge block, seen as a fluid handler: capacity 32000, water
        // refused, and a full 32000 of lava turns its container into the exhausted block's item.
        IFluidHandlerItem item = UniversalBucketItem.getFluidHandler(new ItemStack(block("lavah_splonge_block")));
        assertEquals(32000, item.getTankCapacity(0));
        assertEquals(0, item.fill(new FluidStack(Fluids.water(), 1000), IFluidHandler.FluidAction.EXECUTE), "lavah takes only lava");
        assertEquals(32000, item.fill(new FluidStack(Fluids.lava(), 32000), IFluidHandler.FluidAction.EXECUTE));
        assertSame(block("lavah_splonge_block_exhausted").func_199767_j(), item.getContainer().func_77973_b(), "full, it is exhausted");
        // A new handler is taken on the changed container, since the fill replaced the item.
        IFluidHandlerItem full = UniversalBucketItem.getFluidHandler(item.getContainer());
        assertEquals(32000, full.drain(32000, IFluidHandler.FluidAction.EXECUTE).getAmount());
        // Draining all 32000 must leave an empty container.
        assertTrue(full.getContainer().func_190926_b(), "drained, it is used up");
    }

    @Test
    void exhaustedWatahSplongesKeepTheFarmlandAroundThemWatered() {
        BlockPos splonge = place(0, 12, block("watah_splonge_block_exhausted"));
        // The assertions bound the reach: an offset of 5 on both x and z is inside, 6 along x is
        // outside.
        assertTrue(FarmlandWaterManager.hasBlockWaterTicket(world, splonge.func_177982_a(5, 0, -5)));
        assertFalse(FarmlandWaterManager.hasBlockWaterTicket(world, splonge.func_177982_a(6, 0, 0)));
        // Replacing the splonge with air must drop its ticket, even for offset 5 along x, which
        // was inside the reach before.
        world.func_175656_a(splonge, Blocks.field_150350_a.func_176223_P());
        assertFalse(FarmlandWaterManager.hasBlockWaterTicket(world, splonge.func_177982_a(5, 0, 0)), "gone, it waters no more");
    }

    @Test
    void splongeItemsHoldABucketfulAndAreWrungIntoAHolder() {
        // For a stack of two, a drain of 999 returns 0 and 1000 returns 1000 and leaves one; a
        // second 1000 uses the last, after which drains give 0.
        IFluidHandlerItem splonge = UniversalBucketItem.getFluidHandler(new ItemStack(item("watah_splonge"), 2));
        assertEquals(0, splonge.drain(999, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(1000, splonge.drain(1000, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(1, splonge.getContainer().func_190916_E(), "one is used up");
        splonge.drain(1000, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(0, splonge.drain(1000, IFluidHandler.FluidAction.EXECUTE).getAmount(), "used up, they hold no more");

        // Lavah splonge in slot 0, empty large bucket in slot 1; the result must hold 1000 lava
        // with no leftover items.
        CraftingInventory grid = grid(new ItemStack(item("lavah_splonge")), new ItemStack(ModItems.empty_large_bucket));
        ICraftingRecipe recipe = recipe(grid);
        ItemStack large = recipe.getCraftingResult(grid);
        assertEquals(1000, Fluids.getGenericFluid(large).getAmount());
        assertTrue(Fluids.isLava(Fluids.getGenericFluid(large)));
        assertTrue(recipe.getRemainingItems(grid).stream().allMatch(ItemStack::func_190926_b));
        CraftingInventory wooden = grid(new ItemStack(item("lavah_splonge")), new ItemStack(ModItems.empty_wooden_bucket));
        // The result is read straight off the recipe, so a recipe must still match this grid, yet
        // its result is empty.
        assertTrue(recipe(wooden).getCraftingResult(wooden).func_190926_b(), "wood takes no lava");
        // With a stick no recipe matches at all, so recipe returns null.
        assertTrue(recipe(grid(new ItemStack(item("watah_splonge")), new ItemStack(Items.field_151055_y))) == null, "a stick holds no water");
    }
}
