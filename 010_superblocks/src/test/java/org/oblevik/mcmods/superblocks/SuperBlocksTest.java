/*
 * JUnit tests for the superblocks mod, all run in one game world that load() opens once with
 * unlimited crafting turned on. The world, the player and the helpers for placing, breaking,
 * crafting and rolling loot come from SuperBlocksGame. Together the tests cover stored amounts per
 * tier, crafting in and out, drops, burn times, glass and ludicrous tiers, packs and their ties,
 * leaf resin and the tapping basin. The world is shared, so tests that change a game rule, the
 * player's sneaking or off hand, or add entities put that state back before they end.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.GameRules;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;
import org.oblevik.mcmods.superblocks.blocks.HcbLudicrousBlock;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;
import org.oblevik.mcmods.superblocks.items.Pack;

class SuperBlocksTest extends SuperBlocksGame {
    /**
     * Runs once before any test, and the world it opens stays up for the whole class; the trailing
     * strings become lines of the mod's config.
     */
    @BeforeAll
    static void load() throws IOException {
        // unlimited crafting lets the super ties come back from the grid
        start("superblocks", "[general]", "unlimited_crafting = true");
    }

    @Test
    void superblocksStoreMoreAndGrowHarderTierByTier() {
        HcbSuperBlock c1 = (HcbSuperBlock) block("cobblestone_superblock_c1");
        HcbSuperBlock c8 = (HcbSuperBlock) block("cobblestone_superblock_c8");
        // Compression level counts from zero, so a block's registry suffix is one more than its
        // level: c1 is level 0 and c8 is level 7, and the test expects no c9 to exist.
        assertEquals(0, c1.getCompressionLevel());
        assertEquals(7, c8.getCompressionLevel());
        assertNull(block("cobblestone_superblock_c9"));
        // A c1 holds 9 cobblestone; a c2 is crafted from one c1 plus eight more cobblestone, so it
        // holds 9 + 8 = 17.
        assertEquals(9, c1.quantityStored(new ItemStack(c1), player));
        assertEquals(17, ((HcbSuperBlock) block("cobblestone_superblock_c2")).quantityStored(new ItemStack(block("cobblestone_superblock_c2")), player));
        // The stored amount scales with the stack count, so a stack of two c8 blocks reports 2 *
        // 64 = 128.
        assertEquals(64 * 2, c8.quantityStored(new ItemStack(c8, 2), player));
        // Both tiers are placed so the values can be read from real block states at real
        // positions.
        BlockPos low = place(0, 0, c1), high = place(1, 0, c8);
        float lowHardness = world.func_180495_p(low).func_185887_b(world, low);
        assertEquals(Blocks.field_150347_e.func_176223_P().func_185887_b(world, low), lowHardness, 0.001f, "the first tier is as hard as cobblestone");
        // Only an ordering is checked for the top tier, not an exact figure.
        assertTrue(world.func_180495_p(high).func_185887_b(world, high) > lowHardness);
        assertEquals(Blocks.field_150347_e.func_149638_a(), c1.getExplosionResistance(c1.func_176223_P(), world, low, null, null), 0.001f, "and resists explosions as cobblestone does");
        assertEquals(ToolType.PICKAXE, c8.getHarvestTool(c8.func_176223_P()));
        assertEquals(PushReaction.BLOCK, c1.func_149656_h(c1.func_176223_P()), "cobblestone is unmovable");
        // Dirt changes its push reaction between c4 and c5, so both sides of that boundary are
        // checked.
        Block dirt4 = block("dirt_superblock_c4"), dirt5 = block("dirt_superblock_c5");
        assertEquals(PushReaction.NORMAL, dirt4.func_149656_h(dirt4.func_176223_P()));
        assertEquals(PushReaction.BLOCK, dirt5.func_149656_h(dirt5.func_176223_P()), "earth from level 4 on cannot be pushed");

        Block obsidian1 = block("obsidian_superblock_c1"), obsidian2 = block("obsidian_superblock_c2");
        BlockPos o1 = place(2, 0, obsidian1), o2 = place(3, 0, obsidian2);
        // Explosion resistance doubles from c1 to c2, 3600 and then 7200.
        assertEquals(3600f, obsidian1.getExplosionResistance(obsidian1.func_176223_P(), world, o1, null, null), 0.001f, "obsidian values at every tier");
        assertEquals(7200f, obsidian2.getExplosionResistance(obsidian2.func_176223_P(), world, o2, null, null), 0.001f);

        // The advanced tooltip shows the tier as level plus one, so the level-7 c8 block is
        // expected to show 8.
        assertTrue(tooltip(new ItemStack(c8), ITooltipFlag.TooltipFlags.ADVANCED).contains("tooltip.hcb.compaction.level[8, ]"), "the tier shows");
    }

    /** Each tier from its constituent (the next tier from the one below and eight more), each ludicrous tier from nine of the one below; each taken back apart into what it stores. */
    @Test
    void everySuperblockPackAndPackedBlockIsMadeInTheGridAndTakenBackApart() {
        // Walks every registered block and keeps only superblocks, so each tier of each material
        // is covered without being named.
        for (Block b : ForgeRegistries.BLOCKS.getValues())
            if (b instanceof HcbSuperBlock s) {
                int level = s.getCompressionLevel();
                boolean ludicrous = s instanceof HcbLudicrousBlock;
                Item part = s.constituentBlock().func_199767_j();
                // createLevelStacks() is indexed by level, so level - 1 gives the previous tier's
                // item; at level 0 the item below is the constituent itself.
                Item below = level == 0 ? part : s.createLevelStacks()[level - 1].func_77973_b();
                // For cobblestone c3 (level 2) the input is eight cobblestone plus one c2; for
                // level 0 and for every ludicrous tier it is nine of the item below.
                ItemStack[] input = ludicrous || level == 0 ? times(9, below) : plus(times(8, part), new ItemStack(below));
                assertSame(b.func_199767_j(), crafted(input).func_77973_b(), b.getRegistryName().toString());
                // Taking a block apart gives nine of the tier below for a ludicrous block, and for
                // a plain superblock its whole stored amount of the constituent in one stack, such
                // as 17 cobblestone from a c2.
                ItemStack back = crafted(new ItemStack(b));
                assertSame(ludicrous ? below : part, back.func_77973_b(), b.getRegistryName().toString());
                assertEquals(ludicrous ? 9 : s.quantityStored(new ItemStack(b), player), back.func_190916_E());
            }
        // The array is indexed by Pack.Type.tieType(), so that value must lie between 0 and 2 and
        // follow this leaf, bark, iron order.
        Item[] ties = { item("leaf_tie"), item("bark_tie"), item("iron_tie") };
        for (Pack.Type type : Pack.Type.values()) {
            Item pack = item(type.fmlid()), part = type.constituent().get().func_77973_b();
            int n = type.constituent().getCount();
            ItemStack tie = new ItemStack(ties[type.tieType()]);
            // A type of nine items fills the grid and takes no tie; a type of eight or fewer takes
            // one tie as the extra ingredient.
            assertSame(pack, crafted(n > 8 ? times(n, part) : plus(times(n, part), tie)).func_77973_b(), type.fmlid());
            // Only types that take a tie can be tried without one, and the check on that untied
            // grid's result must agree with onlyTieRecipe().
            if (n <= 8)
                assertEquals(type.onlyTieRecipe(), crafted(times(n, part)).func_190926_b(), type.fmlid() + " untied");
            ItemStack back = crafted(new ItemStack(pack));
            assertSame(part, back.func_77973_b(), type.fmlid());
            assertEquals(n, back.func_190916_E());
            // A type with no packed block gives null here and skips the block round trip.
            Block packed = block(type.blockid());
            if (packed != null) {
                // perBlock is how many packs one packed block holds: packed wheat stores 36 and a
                // wheat pack 4, so 36 / 4 = 9, and nine packs craft the block with no tie.
                int perBlock = ((ICraftedStorage) packed).quantityStored(packed.func_176223_P(), player) / n;
                assertSame(packed.func_199767_j(), crafted(perBlock == 9 ? times(9, pack) : plus(times(perBlock, pack), tie)).func_77973_b(), type.blockid());
                back = crafted(new ItemStack(packed));
                assertSame(pack, back.func_77973_b(), type.blockid());
                assertEquals(perBlock, back.func_190916_E());
            }
        }
    }

    @Test
    void shatterableSuperblocksDropTheirConstituentUnlessSilkTouched() {
        BlockPos glass = place(0, 2, block("glass_superblock_c1"));
        // Broken with an empty hand, glass c1 yields the 9 glass it stores instead of itself.
        List<ItemStack> drops = breakBlock(glass, ItemStack.field_190927_a);
        assertEquals(9, count(drops, Blocks.field_150359_w.func_199767_j()), "glass shatters into 9 glass");
        // The first break removed the block, so it is put back at the same position before the
        // silk-touch break.
        place(0, 2, block("glass_superblock_c1"));
        assertEquals(1, count(breakBlock(glass, silkTouched(new ItemStack(Items.field_151055_y))), block("glass_superblock_c1").func_199767_j()));
        BlockPos melon = place(1, 2, block("melon_superblock_c2"));
        // Melon c2 yields 17, the same amount a c2 stores.
        assertEquals(17, count(breakBlock(melon, ItemStack.field_190927_a), Blocks.field_150440_ba.func_199767_j()), "food shatters too");
        BlockPos cobble = place(2, 2, block("cobblestone_superblock_c3"));
        assertEquals(1, count(breakBlock(cobble, ItemStack.field_190927_a), block("cobblestone_superblock_c3").func_199767_j()), "stone stays whole");
    }

    @Test
    void superblocksPacksAndPackedBlocksBurnByWhatTheyStore() {
        // Burn time is the per-item time of the contents times how many are stored: 9 for a c1, 17
        // for a c2, nine packs for a packed block; contents that do not burn give 0.
        assertEquals(16000 * 9, ForgeHooks.getBurnTime(new ItemStack(block("coal_superblock_c1"))));
        assertEquals(300 * 17, ForgeHooks.getBurnTime(new ItemStack(block("oak_superblock_c2"))));
        assertEquals(0, ForgeHooks.getBurnTime(new ItemStack(block("cobblestone_superblock_c1"))));
        assertEquals(600, ForgeHooks.getBurnTime(new ItemStack(item("pack_sticks"))));
        assertEquals(600 * 9, ForgeHooks.getBurnTime(new ItemStack(block("packed_sticks_block"))));
        assertEquals(0, ForgeHooks.getBurnTime(new ItemStack(item("pack_feathers"))));
        assertEquals(20000, ForgeHooks.getBurnTime(new ItemStack(item("avatar_stone"))));
        assertEquals(20000, ForgeHooks.getBurnTime(new ItemStack(item("lavah_splonge"))));
    }

    @Test
    void glassSuperblocksHaveFourTiersAndDyedOnesStayOffTheTab() {
        // Glass tiers stop at c4, while cobblestone runs up to c8.
        assertNull(block("glass_superblock_c5"));
        for (int tier = 1; tier <= 4; tier++) {
            BlockPos pos = place(tier, 4, block("blue_glass_superblock_c" + tier));
            // Both values grow linearly with the tier, so blue c3 is expected at 0.8 * 3 = 2.4 and
            // 3.
            assertEquals(0.8f * tier, world.func_180495_p(pos).func_185887_b(world, pos), 0.001f);
            assertEquals(tier, world.func_180495_p(pos).func_177230_c().func_200011_d(world.func_180495_p(pos), world, pos));
        }
        BlockPos black = place(5, 4, block("black_glass_superblock_c4"));
        // Black c4 is expected at 200, where blue c4 gets the linear 4.
        assertEquals(200, block("black_glass_superblock_c4").func_200011_d(world.func_180495_p(black), world, black), "the darkest top tiers block the light");
        // The creative tab lists the plain glass superblock but not the dyed one.
        NonNullList<ItemStack> tab = tab(ModItems.group);
        assertTrue(tab.stream().anyMatch(s -> s.func_77973_b() == block("glass_superblock_c1").func_199767_j()));
        assertTrue(tab.stream().noneMatch(s -> s.func_77973_b() == block("blue_glass_superblock_c1").func_199767_j()));
    }

    @Test
    void ludicrousBlocksStoreNinefoldPerTierNeedBetterToolsAndCrush() {
        HcbSuperBlock c1 = (HcbSuperBlock) block("sand_ludicrousblock_c1");
        HcbSuperBlock c5 = (HcbSuperBlock) block("sand_ludicrousblock_c5");
        assertNull(block("sand_ludicrousblock_c6"));
        // Each ludicrous tier holds nine of the tier below, starting from nine sand c8 blocks of
        // 64: 9 * 64 = 576 for c1, then 9 * 576 = 5184 for c2.
        assertEquals(576, c1.quantityStored(new ItemStack(c1), player));
        assertEquals(5184, ((HcbSuperBlock) block("sand_ludicrousblock_c2")).quantityStored(new ItemStack(block("sand_ludicrousblock_c2")), player));
        assertSame(block("sand_superblock_c8"), c1.constituentBlock());
        assertEquals(2, ((HcbSuperBlock) block("cobblestone_ludicrousblock_c2")).getHarvestLevel(c1.func_176223_P()));
        assertEquals(3, ((HcbSuperBlock) block("cobblestone_ludicrousblock_c3")).getHarvestLevel(c1.func_176223_P()));
        assertEquals(PushReaction.BLOCK, c1.func_149656_h(c1.func_176223_P()));

        // The block is set straight into the world at height 70 and ticked five times; orElseThrow
        // fails the test if no falling block entity has appeared by then.
        BlockPos pos = new BlockPos(0, 70, 6);
        world.func_175656_a(pos, c5.func_176223_P());
        for (int t = 0; t < 5; t++)
            world.tick();
        FallingBlockEntity falling = world.getEntities().stream().filter(e -> e instanceof FallingBlockEntity).map(e -> (FallingBlockEntity) e)
                .findFirst().orElseThrow();
        assertEquals(10f, falling.getFallHurtAmount(), 0.001f, "the top tier hits hardest");
        assertEquals(200, falling.getFallHurtMax());
        assertTrue(falling.hurtsEntities());
        // The entity is taken out of the shared world so later tests that look through entities do
        // not find it.
        world.getEntities().remove(falling);
    }

    @Test
    void packsHoldTheirItemsAndTurnUpInChests() {
        ICraftedStorage feathers = (ICraftedStorage) item("pack_feathers");
        // A feather pack stores 9; an iron ingot pack stores 3, so a stack of two reports 6.
        assertEquals(9, feathers.quantityStored(new ItemStack(item("pack_feathers")), player));
        assertEquals(3 * 2, ((ICraftedStorage) item("pack_iron_ingots")).quantityStored(new ItemStack(item("pack_iron_ingots"), 2), player));
        assertEquals(ICraftedStorage.Type.ITEM, feathers.storedType());
        assertTrue(roll("chests/abandoned_mineshaft", 1).stream().anyMatch(s -> s.func_77973_b() == item("pack_nametags")));
        assertTrue(roll("chests/nether_bridge", 1).stream().anyMatch(s -> s.func_77973_b() == item("pack_blaze_rods")));
    }

    @Test
    void packedBlocksShatterOrKeepAndTellWhatTheyStore() {
        BlockPos wheat = place(0, 8, block("packed_wheat_block"));
        assertEquals(36, count(breakBlock(wheat, ItemStack.field_190927_a), Items.field_151015_O), "crops shatter: 9 packs of 4");
        BlockPos paper = place(1, 8, block("packed_paper_block"));
        // Paper does not shatter, so the block drops itself whole.
        assertEquals(1, count(breakBlock(paper, ItemStack.field_190927_a), block("packed_paper_block").func_199767_j()));
        // Put back after the break so flammability is read from a placed state.
        place(1, 8, block("packed_paper_block"));
        assertEquals(45, block("packed_paper_block").getFlammability(world.func_180495_p(paper), world, paper, null));
        assertEquals(81, ((ICraftedStorage) block("packed_paper_block")).quantityStored(new ItemStack(block("packed_paper_block")), player));
    }

    @Test
    void packsNeedATieStrongEnough() {
        ItemStack[] arrows = times(6, Items.field_151032_g);
        // Six arrows and then the tie fill slots 0 to 6, so the tie sits at slot 6 of the
        // remaining items.
        CraftingInventory withIron = grid(plus(arrows, new ItemStack(item("iron_tie"))));
        ICraftingRecipe recipe = recipe(withIron);
        assertSame(item("pack_arrows"), recipe.getCraftingResult(withIron).func_77973_b());
        assertTrue(recipe.getRemainingItems(withIron).get(6).func_190926_b(), "a plain tie is used up");
        assertNull(recipe(grid(plus(arrows, new ItemStack(item("leaf_tie"))))), "a leaf tie is too weak");
        // A two-item grid with no tie matches a different recipe, whose result is expected to be a
        // stack of 64.
        CraftingInventory ties = grid(new ItemStack(Blocks.field_196556_aL), new ItemStack(Items.field_151042_j));
        assertEquals(64, recipe(ties).getCraftingResult(ties).func_190916_E());
    }

    @Test
    void superTiesComeBackFromTheGridAndAreFished() {
        // The same grid as the plain-tie test but with the unlimited tie; keeping the tie relies
        // on unlimited_crafting from load().
        CraftingInventory withSuperTie = grid(plus(times(6, Items.field_151032_g), new ItemStack(item("iron_tie_inf"))));
        ICraftingRecipe recipe = recipe(withSuperTie);
        assertSame(item("pack_arrows"), recipe.getCraftingResult(withSuperTie).func_77973_b());
        assertSame(item("iron_tie_inf"), recipe.getRemainingItems(withSuperTie).get(6).func_77973_b(), "the super tie is kept");
        // Fishing treasure is rolled 200 times, and at least one roll must bring a bark super tie.
        assertTrue(roll("gameplay/fishing/treasure", 200).stream().anyMatch(s -> s.func_77973_b() == item("bark_tie_inf")));
    }

    @Test
    void leavesSometimesDropResinSacsButNotToSilkTouchOrWithTileDropsOff() {
        BlockPos pos = new BlockPos(0, 64, 10);
        int sacs = 0;
        for (int i = 0; i < 2000; i++) {
            // One position is refilled with a leaf block before each break.
            world.func_175656_a(pos, Blocks.field_196642_W.func_176223_P());
            // Counts breaks that gave any sac, not the total number of sacs.
            sacs += count(breakBlock(pos, ItemStack.field_190927_a), ModItems.tree_resin) > 0 ? 1 : 0;
        }
        // About 4% of 2000 breaks is 80; the window of 41 to 139 leaves room for chance.
        assertTrue(sacs > 40 && sacs < 140, "about 4% of leaves: " + sacs);
        int silk = 0;
        for (int i = 0; i < 500; i++) {
            world.func_175656_a(pos, Blocks.field_196642_W.func_176223_P());
            silk += count(breakBlock(pos, silkTouched(new ItemStack(Items.field_151055_y))), ModItems.tree_resin);
        }
        // The tile-drop game rule is off for the next 500 breaks and is set back before the
        // assertion, so a failing check still leaves the shared world at its default.
        world.func_82736_K().setBoolean(GameRules.field_223603_f, false);
        for (int i = 0; i < 500; i++) {
            world.func_175656_a(pos, Blocks.field_196642_W.func_176223_P());
            silk += count(breakBlock(pos, ItemStack.field_190927_a), ModItems.tree_resin);
        }
        world.func_82736_K().setBoolean(GameRules.field_223603_f, true);
        assertEquals(0, silk, "none to silk touch, none with tile drops off");
    }

    @Test
    void resinBlocksAreStickyBounceAndSlowWhatSlidesOnThem() {
        Block resin = block("resin_block");
        BlockPos pos = place(0, 12, resin);
        assertTrue(resin.isStickyBlock(resin.func_176223_P()));
        // A stick item is spawned above the resin block and falls onto it.
        ItemEntity dropped = new ItemEntity(world, 0.5, 67.0, 12.5, new ItemStack(Items.field_151055_y));
        world.func_217376_c(dropped);
        // Ticks at most 20 times, stopping as soon as the checked velocity component turns
        // positive.
        for (int t = 0; t < 20 && dropped.func_213322_ci().field_72448_b <= 0; t++)
            world.tick();
        assertTrue(dropped.func_213322_ci().field_72448_b > 0, "it bounces back up");
        world.getEntities().remove(dropped);

        // Set one unit above the block's y, with the flag the test forces set, a motion of 1.0 on
        // the first axis, and one tick.
        ItemEntity sliding = new ItemEntity(world, 0.5, pos.func_177956_o() + 1, 12.5, new ItemStack(Items.field_151055_y));
        sliding.field_70122_E = true;
        sliding.func_213293_j(1.0, 0, 0);
        sliding.func_70071_h_();
        // Expected 0.4 * 0.6 = 0.24 after that single tick.
        assertEquals(0.4 * 0.6, sliding.func_213322_ci().field_72450_a, 0.001, "slowed more than on stone");
    }

    /** A tree: three logs with leaves on top; returns the lowest log. */
    static BlockPos tree(int x, Block log) {
        // Logs fill y 64 to 66, and the leaf block sits at 67 directly above them.
        for (int y = 0; y < 3; y++)
            world.func_175656_a(new BlockPos(x, 64 + y, 14), log.func_176223_P());
        world.func_175656_a(new BlockPos(x, 67, 14), Blocks.field_196642_W.func_176223_P());
        return new BlockPos(x, 64, 14);
    }

    /** The player hits the log with the basin in hand; the log is grown back if it broke. */
    static void tap(ItemStack basin, BlockPos log) {
        // The state is read before breaking so it can be set back afterwards, which lets several
        // taps hit the same tree in turn.
        BlockState state = world.func_180495_p(log);
        breakBlock(log, basin);
        world.func_175656_a(log, state);
    }

    @Test
    void theTappingBasinCollectsResinOrSapFromTreeLogs() {
        ItemStack basin = new ItemStack(ModItems.tree_tapping_basin);
        // The first tap fills the basin with 250 of resin.
        tap(basin, tree(0, Blocks.field_196617_K));
        FluidStack held = Fluids.getGenericFluid(basin);
        assertSame(HcbFluids.TREE_RESIN, held.getFluid());
        assertEquals(250, held.getAmount());
        // The newest chat message must carry the tapped-amount translation key.
        assertEquals("message.hcb.tapped.amount", ((TranslationTextComponent) player.getMessages().get(player.getMessages().size() - 1)).func_150268_i());
        // The second log type adds 500, twice the first: 250 + 500 = 750.
        tap(basin, tree(2, Blocks.field_196620_N));
        assertEquals(750, Fluids.getGenericFluid(basin).getAmount(), "jungle logs give twice as much");
        // Two more taps would make 1750, so the amount is expected to stop at the basin's 1000
        // cap.
        tap(basin, tree(2, Blocks.field_196620_N));
        tap(basin, tree(2, Blocks.field_196620_N));
        assertEquals(1000, Fluids.getGenericFluid(basin).getAmount(), "a basin holds 1000 mB");

        ItemStack sapBasin = new ItemStack(ModItems.tree_tapping_basin);
        // Sneaking while tapping a third log type gives sap instead of resin; sneaking is turned
        // off right after so later taps are plain.
        player.setSneaking(true);
        tap(sapBasin, tree(4, Blocks.field_196619_M));
        player.setSneaking(false);
        assertSame(HcbFluids.BIRCH_SAP, Fluids.getGenericFluid(sapBasin).getFluid());
        // A log set on its own with no leaf above it.
        BlockPos lone = new BlockPos(6, 64, 14);
        world.func_175656_a(lone, Blocks.field_196617_K.func_176223_P());
        ItemStack empty = new ItemStack(ModItems.tree_tapping_basin);
        tap(empty, lone);
        assertTrue(Fluids.getGenericFluid(empty).isEmpty(), "a log with no leaves is no tree");

        // With 64 rosin balls in the off hand, each of the 100 breaks must leave the log in place
        // and use up balls.
        ItemStack rosin = new ItemStack(ModItems.rosin_ball, 64);
        player.func_184611_a(Hand.OFF_HAND, rosin);
        BlockPos log = tree(8, Blocks.field_196617_K);
        for (int i = 0; i < 100; i++) {
            breakBlock(log, new ItemStack(ModItems.tree_tapping_basin));
            assertSame(Blocks.field_196617_K, world.func_180495_p(log).func_177230_c(), "a rosin ball is eaten instead of the log");
        }
        assertTrue(rosin.func_190916_E() < 64);
        // The off hand is emptied so later tests do not break blocks with rosin in hand.
        player.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
    }

    @Test
    void aBasinOfResinMakesOneBallPerQuarterBucket() {
        ItemStack basin = new ItemStack(ModItems.tree_tapping_basin);
        // 900 mB is three quarter-buckets of 250 with some left over: 3 * 250 = 750, and 900 - 750
        // = 150.
        UniversalBucketItem.getFluidHandler(basin).fill(new FluidStack(HcbFluids.TREE_RESIN, 900), IFluidHandler.FluidAction.EXECUTE);
        CraftingInventory grid = grid(basin);
        ICraftingRecipe recipe = recipe(grid);
        ItemStack balls = recipe.getCraftingResult(grid);
        assertSame(ModItems.tree_resin_ball, balls.func_77973_b());
        assertEquals(3, balls.func_190916_E());
        // Slot 0 of the remaining items keeps the basin with the unused 150.
        ItemStack left = recipe.getRemainingItems(grid).get(0);
        assertSame(ModItems.tree_tapping_basin, left.func_77973_b());
        assertEquals(150, Fluids.getGenericFluid(left).getAmount());
        assertNull(recipe(grid(basin, new ItemStack(ModItems.tree_tapping_basin))), "only one basin at a time");
    }
}
