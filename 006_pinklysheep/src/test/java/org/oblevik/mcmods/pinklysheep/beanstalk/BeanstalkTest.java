/*
 * Exercises the beanstalk content against one live game world: the game is started once before the
 * class's tests and stopped once after them, and every test works on the statically imported
 * world, server and helper calls instead of building its own. Each test asks spot for a position,
 * puts blocks or a player there, drives one interaction such as using, breaking or crafting, then
 * asserts on the resulting block states, held stacks, tile entities or nearby entities. Tests that
 * change shared settings, the difficulty or a config option, undo the change in a finally block,
 * because JUnit promises no order between tests and a later one would otherwise inherit the
 * altered setting.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.fluids.BlessedEarthBlock;

/** PinklySheep's beanstalk, its defences and tools, keys and placed loot, gold crystals and reforging, through the 1.12 loader on a started world. */
class BeanstalkTest {

    @BeforeAll
    static void load() {
        start("pinkly_beanstalk");
    }

    /**
     * Runs once after every test of the class, so no single test may stop the shared game itself.
     */
    @AfterAll
    static void unload() {
        stop();
    }

    /**
     * Walks every position the static BlockPos iterator yields between the two corners and counts
     * those whose current block is the given block, compared by identity, so only that exact
     * registered block object counts.
     */
    static int countBlocks(BlockPos from, BlockPos to, net.minecraft.block.Block block) {
        int n = 0;
        for (BlockPos at : BlockPos.func_177980_a(from, to))
            if (world.func_180495_p(at).func_177230_c() == block)
                n++;
        return n;
    }

    // ---- Beanstalk growth

    @Test
    void aLostBeanFedWithBeanstalkGrowShootsUpIntoABeanstalk() {
        BlockPos ground = spot(Blocks.field_150349_c).func_177977_b();
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.jacks_lost_beans));
        // SUCCESS rather than PASS shows the bean item handled the use instead of letting it fall
        // through.
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, ground));
        BlockPos sapling = ground.func_177984_a();
        assertSame(PinklyItems.beanstalk_sapling, world.func_180495_p(sapling).func_177230_c(), "the bean is planted");
        // The growth item replaces whatever is left in the main hand and is applied to the planted
        // sapling, not to the position that was clicked first.
        steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(PinklyItems.beanstalkgrow));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, sapling));
        assertTrue(held(steve).func_190926_b(), "the beanstalk grow is fed to the sapling");
        BabyBeanstalk baby = PinklyItems.beanstalk_sapling;
        // Growth is driven straight through the sapling's own methods rather than by world ticks,
        // so the result does not wait on random ticks; this check must pass before grow is called.
        assertTrue(baby.func_176473_a(world, sapling, world.func_180495_p(sapling), false), "a fed sapling can grow");
        // grow takes the world's own random source, so the stalk's shape can vary between runs;
        // the checks below test only facts that should hold for any shape: something stands at the
        // offset of 20, and at least one heart box exists.
        assertTrue(baby.grow(world, world.field_73012_v, sapling, world.func_180495_p(sapling)), "there is room for the stalk");
        assertFalse(world.func_175623_d(sapling.func_177981_b(20)), "the stalk towers over its spot");
        int hearts = 0;
        // Every loaded tile entity of the world is scanned, not just those near the sapling, so a
        // heart-table box left elsewhere in the shared world would count as well.
        for (TileEntity te : world.field_147482_g)
            if (te instanceof TileEntityLockableLoot loot && new ResourceLocation("pinklysheep", "beanstalk/heart").equals(loot.func_184276_b()))
                hearts++;
        assertTrue(hearts > 0, "its heart holds locked loot boxes of the heart table");
    }

    @Test
    void aRainbowSeedUsedOnPrimeFecundDirtPlantsAStuntedSapling() {
        BlockPos ground = spot(Blocks.field_150349_c).func_177977_b();
        // The age property is set to 7 directly instead of waiting for the block to mature, giving
        // the prime state the test's name asks for.
        world.func_175656_a(ground, PinklyItems.fecund_dirt_block.func_176223_P().func_177226_a(BlessedEarthBlock.AGE, 7));
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.rainbow_seed));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, ground));
        // The stunted sapling is looked for at the same neighbour of the clicked block that the
        // beans test uses for its sapling.
        assertSame(PinklyItems.beanstalk_stunted_sapling, world.func_180495_p(ground.func_177984_a()).func_177230_c());
        assertTrue(held(steve).func_190926_b(), "the seed is used up");
    }

    // ---- Beanstalk defences

    @Test
    void breakingTheBeanstalkEyeBlindsAndSedatesAndCallsItsProtectors() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.beanstalk_eye_block.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.beanstalk_harvester));
        // The offsets 1.5 and 0.5 put the player at the centre of the block one step away along x,
        // next to the eye but not inside its block.
        steve.func_70107_b(pos.func_177958_n() + 1.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        assertTrue(breakBlock(steve, pos));
        assertTrue(steve.func_70644_a(MobEffects.field_76440_q), "blinded");
        // Vexes are searched for in a box built from the eye's block and widened by 8, so
        // protectors that appear farther out would be missed.
        assertFalse(world.func_72872_a(EntityVex.class, new AxisAlignedBB(pos).func_186662_g(8)).isEmpty(), "protectors are summoned");
    }

    @Test
    void onPeacefulTheBeanstalkEyeStillBlindsButCallsNoProtectors() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.beanstalk_eye_block.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.beanstalk_harvester));
        steve.func_70107_b(pos.func_177958_n() + 1.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        // Peaceful is set only around the break and NORMAL is restored in finally, even if the
        // assertion throws, because the difficulty belongs to the shared server and the other eye
        // test needs protectors to spawn.
        server.func_147139_a(EnumDifficulty.PEACEFUL);
        try {
            assertTrue(breakBlock(steve, pos));
        } finally {
            server.func_147139_a(EnumDifficulty.NORMAL);
        }
        // Read after the difficulty is restored, so the blindness must have been applied during
        // the break itself.
        assertTrue(steve.func_70644_a(MobEffects.field_76440_q), "blinded");
        assertTrue(world.func_72872_a(EntityVex.class, new AxisAlignedBB(pos).func_186662_g(8)).isEmpty(), "no protectors");
    }

    // ---- Beanstalk tools

    @Test
    void theHeartHarvesterDigsBeanstalkWoodFastAndSmashesSpawners() {
        BlockPos pos = spot(Blocks.field_150348_b);
        ItemStack harvester = new ItemStack(PinklyItems.beanstalk_harvester);
        IBlockState heart = PinklyItems.beanstalk_heart_block.func_176223_P();
        // The harvester's speed on heartwood is compared with what the same call gives for the
        // vanilla item the message names, so the test holds however fast that item is.
        assertTrue(harvester.func_77973_b().func_150893_a(harvester, heart) > Items.field_151040_l.func_150893_a(new ItemStack(Items.field_151040_l), heart), "faster on heartwood than a sword");
        world.func_175656_a(pos, Blocks.field_150474_ac.func_176223_P());
        EntityPlayerMP steve = player(harvester);
        assertTrue(breakBlock(steve, pos));
        assertTrue(world.func_175623_d(pos));
        // A fresh stack has damage 0, so a reading of exactly 10 means this one break cost ten
        // points.
        assertEquals(10, held(steve).func_77952_i(), "smashing a spawner wears the harvester down by ten");
    }

    @Test
    void harvestingHeartwoodEarnsItsAdvancement() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.beanstalk_heart_block.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.beanstalk_harvester));
        assertTrue(breakBlock(steve, pos));
        // Checked right after the break, so the advancement has to be granted within the break
        // call.
        assertTrue(AdvancementManager.isDone(steve, new ResourceLocation("pinklysheep", "beanstalk_heartwood_harvested")));
    }

    @Test
    void aSpawnerHarvesterWithFourSpawnersAndNoEyesLeftComesBackFromTheGridWithTheOtherThree() {
        // The option is found by name among the first category's children; get() throws if no such
        // name exists, failing the test at this point.
        IConfigElement harvesting = PinklyConfig.getInstance().getConfigElements().get(0).getChildElements().stream()
                .filter(e -> e.getName().equals("mob_spawner_harvesting")).findFirst().get();
        harvesting.set(true);
        // The new value is announced through a config-changed event for the mod id, the same route
        // the config screen test takes, so the mod can read it again.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("pinklysheep", null, true, false));
        try {
            BlockPos pos = spot(Blocks.field_150348_b);
            ItemStack stalkHarvester = new ItemStack(PinklyItems.beanstalk_harvester);
            // Stamping comes before convert, so the spawner harvester is built from a stack
            // already marked as beanstalk-originated; 4 is the spawner count the test name speaks
            // of.
            BeanstalkUtils.stampBeanstalkOriginated(stalkHarvester, null);
            EntityPlayerMP steve = player(SpawnerHarvester.convert(stalkHarvester, 4));
            // Each round sets a new spawner, gives its tile entity the zombie id so every
            // harvested spawner carries a known entity, and breaks it; four rounds match the count
            // passed to convert.
            for (int i = 0; i < 4; i++) {
                world.func_175656_a(pos, Blocks.field_150474_ac.func_176223_P());
                ((TileEntityMobSpawner) world.func_175625_s(pos)).func_145881_a().func_190894_a(new ResourceLocation("minecraft", "zombie"));
                assertTrue(breakBlock(steve, pos));
            }
            // A 3 by 3 grid with no container behind it; only slot 0 is filled, with the harvester
            // as it stands after all four breaks.
            InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
            grid.func_70299_a(0, held(steve));
            assertFalse(CraftingManager.func_82787_a(grid, world).func_190926_b(), "the first spawner is taken out");
            // Remaining items are asked of the same grid; the remainder in slot 0 is the harvester
            // handed back, which must still report a next imprinted spawner.
            ItemStack left = CraftingManager.func_180303_b(grid, world).get(0);
            assertSame(PinklyItems.spawner_harvester, left.func_77973_b(), "the harvester is handed back");
            assertFalse(SpawnerHarvester.getNextSpawnerImprinted(left).func_190926_b(), "with its other spawners");
        } finally {
            // The option is set back to false and the change posted again in finally, so tests run
            // after this one see it off whatever happened above.
            harvesting.set(false);
            MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("pinklysheep", null, true, false));
        }
    }

    // ---- Keys and placed loot

    @Test
    void aGoldenEggPlacesALockedBoxOfGoldenEggLoot() {
        BlockPos pos = spot(Blocks.field_150348_b).func_177977_b();
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.golden_egg));
        // The box is expected on the neighbour of the clicked block that the message calls
        // standing on it.
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertTrue(held(steve).func_190926_b(), "the egg is used up");
        TileEntity te = world.func_175625_s(pos.func_177984_a());
        assertTrue(te instanceof TileEntityLockableLoot, "a loot box stands on the clicked block");
        TileEntityLockableLoot box = (TileEntityLockableLoot) te;
        assertTrue(box.func_174893_q_(), "it is locked");
        assertEquals(new ResourceLocation("pinklysheep", "chests/golden_egg"), box.func_184276_b());
        // The contents are checked only after this call with the player, and only one fill is
        // examined, so the table is expected to yield the item searched for below on every roll.
        box.func_184281_d(steve);
        boolean apple = false;
        // Every slot is scanned with |=, so one matching slot is enough.
        for (int i = 0; i < box.func_70302_i_(); i++)
            apple |= box.func_70301_a(i).func_77973_b() == Items.field_151153_ao;
        assertTrue(apple, "and filled from that table");
    }

    // ---- Gold crystals mend gear

    @Test
    void boundLivingGoldMendsItsOwnersGear() {
        spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.living_gold_crystals));
        // The bound stack returned here is put back in the main hand, so the later use sees the
        // owned crystals rather than the unbound ones.
        ItemStack crystals = LivingGoldCrystals.onCaptureOwner(held(steve), world, steve);
        steve.func_184611_a(EnumHand.MAIN_HAND, crystals);
        ItemStack sword = new ItemStack(Items.field_151010_B);
        sword.func_77966_a(Enchantments.field_185296_A, 1);
        PinklyItem.stampXEnchanted(sword);
        // The starting damage of 20 is the baseline for the mending check, so any repair at all
        // passes.
        sword.func_77964_b(20);
        steve.func_184611_a(EnumHand.OFF_HAND, sword);
        steve.func_70095_a(true);
        steve.field_70125_A = -90F;
        use(steve);
        // Both checks are relative: damage below the starting 20 on the off-hand stack, and damage
        // above the 0 of fresh crystals.
        assertTrue(steve.func_184592_cb().func_77952_i() < 20, "the golden sword of the beanstalk is mended");
        assertTrue(held(steve).func_77952_i() > 0, "the crystals pay for it");
    }

    // ---- Reforging

    @Test
    void theReforgersWorkbookTurnsAChestOfMaterialsIntoAnOfferPack() {
        BlockPos pos = spot(Blocks.field_150348_b);
        // Three stacks go into the first three slots; the workbook use must take all of them, as
        // the empty-chest check at the end requires.
        world.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P());
        TileEntityChest chest = (TileEntityChest) world.func_175625_s(pos);
        chest.func_70299_a(0, new ItemStack(PinklyItems.coarse_fanciirite));
        chest.func_70299_a(1, new ItemStack(Items.field_151045_i));
        chest.func_70299_a(2, new ItemStack(Items.field_151042_j, 2));
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.reforger_workbook));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        // Damage 1 on a fresh workbook means one use costs one page.
        assertEquals(1, held(steve).func_77952_i(), "a page of the workbook is used");
        ItemStack pack = ItemStack.field_190927_a;
        // The whole main inventory is searched because the pack's slot is not fixed; if several
        // packs were present, the last one found is kept.
        for (ItemStack stack : steve.field_71071_by.field_70462_a)
            if (stack.func_77973_b() == PinklyItems.reforger_offerpack)
                pack = stack;
        assertFalse(pack.func_190926_b(), "the player holds the reforger's offer");
        assertTrue(chest.func_191420_l(), "the materials went into the offer");
    }
}
