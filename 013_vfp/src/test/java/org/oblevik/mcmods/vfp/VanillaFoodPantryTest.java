/*
 * Integration tests that start one server for the whole class and play the mod on its world. They
 * cover eating and drinking, crafting in a 3×3 grid, smelting, mob and block drops, world
 * generation and brewing, plus the SmartHoppers, loot, version-checker and external-mod APIs. All
 * tests share the server, the world and nextX, so each test places blocks at its own spot() and
 * counts only drops that appear after a snapshot taken with items(). Items and blocks are looked
 * up by registry name under the mod's id. grid() lays stacks out by slot index, and craft(),
 * left() and takeCrafted() read a result, a leftover or a taken result from such a grid.
 */
package org.oblevik.mcmods.vfp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityPolarBear;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.integrations.IntegrationsImpl;

import versionchecker.VersionChecker;

/** VanillaFoodPantry, loaded by the 1.12 loader and played on its server's world. */
class VanillaFoodPantryTest {
    /**
     * Shared by every test: one server, started once in load() and stopped in stop(), and the
     * world below. All tests place blocks, spawn mobs and count drops in that world.
     */
    static MinecraftServer server;
    static World world;
    /**
     * Moved 10 blocks along x by each spot() call, so no two spots coincide whatever order the
     * tests run in.
     */
    static int nextX;

    @BeforeAll
    static void load() {
        Loader.instance();
        server = new MinecraftServer("vfp", false);
        server.start();
        world = server.func_71218_a(0);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Builds the id as the mod id, a colon and the name, so "bat_raw" is looked up under the mod's
     * own namespace.
     */
    static Item item(String id) {
        return Item.func_111206_d(ModInfo.MOD_ID + ":" + id);
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ModInfo.MOD_ID, id));
    }

    /** A fresh spot of the world, away from the other tests'. */
    static BlockPos spot() {
        // The first call gives (10, 64, 0) and the next gives (20, 64, 0); height and z stay
        // fixed.
        nextX += 10;
        return new BlockPos(nextX, 64, 0);
    }

    /**
     * Each call spawns a new player at (0.5, 64, 0.5) holding the given stack. No test removes
     * these players, so they stay in the shared world.
     */
    static EntityPlayerMP player(ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        player.func_70107_b(0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    /** Right-clicks the held item, then holds it until its use finishes, as a player eats. */
    static void use(EntityPlayerMP player) {
        // The hand is set to the stack the use returns, so a fully eaten stack or a returned
        // container shows up in the hand. The 40 updates that follow give a use that takes time
        // the chance to finish before the caller checks its effects.
        ActionResult<ItemStack> result = player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184611_a(EnumHand.MAIN_HAND, result.func_188398_b());
        for (int tick = 0; tick < 40; tick++)
            player.func_70071_h_();
    }

    /**
     * Slots fill in row order, with index i going to row i / 3 and column i % 3. A null leaves its
     * slot empty, so grid(a, null, null, b) puts b directly below a. At most nine stacks fit.
     */
    static InventoryCrafting grid(ItemStack... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            if (grid[i] != null)
                inv.func_70299_a(i, grid[i]);
        return inv;
    }

    /**
     * Returns the result of whichever recipe matches the grid in the shared world.
     */
    static ItemStack craft(ItemStack... grid) {
        return CraftingManager.func_82787_a(grid(grid), world);
    }

    /** What a recipe leaves in the grid's slot (a container, a tool). */
    static ItemStack left(InventoryCrafting grid, int slot) {
        // Looks the matching recipe up again and reads what it leaves in the given slot once the
        // result is taken.
        return CraftingManager.func_192413_b(grid, world).func_179532_b(grid).get(slot);
    }

    static ItemStack stack(String id, int count, int meta) {
        return new ItemStack(item(id), count, meta);
    }

    /**
     * Counts by stack size and skips entities already in before, so one dropped stack of eight
     * bags counts as 8. A meta of -1 matches any metadata.
     */
    static int dropped(List<EntityItem> before, Item item, int meta) {
        int n = 0;
        for (Object e : world.field_72996_f)
            if (e instanceof EntityItem drop && !before.contains(drop) && drop.func_92059_d().func_77973_b() == item && (meta < 0 || drop.func_92059_d().func_77960_j() == meta))
                n += drop.func_92059_d().func_190916_E();
        return n;
    }

    /**
     * Copies the current drops into a list of its own, so later drops are not in it. Take this
     * snapshot just before the action whose drops are being counted.
     */
    static List<EntityItem> items() {
        return world.field_72996_f.stream().filter(EntityItem.class::isInstance).map(EntityItem.class::cast).toList();
    }

    /**
     * Eating one of two raw bats at food level 10 must reach 12 and leave one bat in hand. The
     * fudge eater is a fresh player, and a new player starts with a full food bar, so this shows
     * the sugar high works even when full.
     */
    @Test
    void foodsFeedAndRawBatPoisonsWhileFudgeGivesASugarHighEvenWhenFull() {
        EntityPlayerMP hungry = player(new ItemStack(item("bat_raw"), 2));
        hungry.func_71024_bL().func_75114_a(10);
        use(hungry);
        assertEquals(12, hungry.func_71024_bL().func_75116_a(), "raw bat feeds like its food values");
        assertEquals(1, hungry.func_184586_b(EnumHand.MAIN_HAND).func_190916_E());
        assertTrue(hungry.func_70644_a(MobEffects.field_76438_s) && hungry.func_70644_a(MobEffects.field_76436_u), "raw bat always gives food poisoning");

        EntityPlayerMP full = player(new ItemStack(item("fudge_portion")));
        use(full);
        assertTrue(full.func_70644_a(MobEffects.field_76424_c), "a sugar high is eaten even by a full player and speeds him up");
    }

    /**
     * Metadata 0 is raw dough, which has no use action, and metadata 1 is cooked dough, which is
     * eaten and feeds 2.
     */
    @Test
    void aMultiItemNamesFeedsAndEatsByVariant() {
        Item dough = item("dough_ball");
        ItemStack raw = new ItemStack(dough, 1, 0), cooked = new ItemStack(dough, 1, 1);
        assertEquals("item.dough_ball", raw.func_77977_a());
        assertEquals("item.cooked_dough", cooked.func_77977_a());
        assertEquals(EnumAction.NONE, dough.func_77661_b(raw), "raw dough is no food");
        assertEquals(EnumAction.EAT, dough.func_77661_b(cooked));
        assertEquals(2, ((ItemFood) dough).func_150905_g(cooked), "cooked dough feeds as a mini bread");
    }

    /**
     * Metadata 1 must survive each path: block state to meta, the pick-block stack and the item's
     * name. Breaking the placed carton must then drop 8 bags in total, of any metadata.
     */
    @Test
    void aMultiBlockKeepsItsVariantInStateItemAndDrops() {
        Block carton = block("meat_carton");
        Item bags = item("bag_of");
        IBlockState second = carton.func_176203_a(1);
        assertEquals(1, carton.func_176201_c(second));
        assertEquals(1, carton.getPickBlock(second, null, world, BlockPos.ORIGIN, null).func_77960_j());
        ItemStack asItem = new ItemStack(carton, 1, 1);
        assertTrue(asItem.func_77977_a().startsWith("tile.meat_carton_"), asItem.func_77977_a());

        BlockPos pos = spot();
        world.func_175656_a(pos, second);
        List<EntityItem> before = items();
        world.func_175655_b(pos, true);
        assertEquals(8, dropped(before, bags, -1), "a carton breaks into the tray of bags it holds");
    }

    /**
     * Nine flours fill the grid for one pantry block, and one block unpacks into nine flours. The
     * crystals sit in slots 0, 1, 3 and 4, the top-left two-by-two square, with slot 2 left null.
     */
    @Test
    void storageBlocksPackAndUnpackTheirPortions() {
        Item flour = item("flour_portion");
        ItemStack f = new ItemStack(flour);
        ItemStack block = craft(f, f, f, f, f, f, f, f, f);
        assertEquals(Item.func_150898_a(block("flour_pantry_block")), block.func_77973_b());
        ItemStack back = craft(block);
        assertEquals(flour, back.func_77973_b());
        assertEquals(9, back.func_190916_E());

        ItemStack crystal = new ItemStack(item("natron_crystals"));
        assertEquals(item("natron_ingot"), craft(crystal, crystal, null, crystal, crystal).func_77973_b(), "four crystals in a square make an ingot");
    }

    /**
     * The paper bag sits in slot 4, the centre, with eight items around it. In the last part,
     * beefBag holds the loose vanilla item and beef holds the bag made from eight of them. Eight
     * such bags around an empty carton give the beef meat carton.
     */
    @Test
    void foodsPackIntoBagsAndBagsIntoCartons() {
        ItemStack bread = new ItemStack(Items.field_151025_P), paperBag = new ItemStack(item("empty_paper_bag"));
        ItemStack bag = craft(bread, bread, bread, bread, paperBag, bread, bread, bread, bread);
        assertEquals(item("bag_of"), bag.func_77973_b());
        assertEquals("item.bag_of_breads", bag.func_77977_a());
        assertEquals(8, craft(bag).func_190916_E(), "a bag unpacks into its eight breads");
        ItemStack pie = new ItemStack(Items.field_151158_bO);
        ItemStack pies = craft(pie, pie, pie, pie, paperBag, pie, pie, pie, pie);
        assertEquals("item.bag_of_pumpkin_pies", pies.func_77977_a(), "pies are bagged by the tray too");
        assertEquals(8, craft(pies).func_190916_E());

        ItemStack beefBag = new ItemStack(Items.field_151082_bd);
        ItemStack beef = craft(beefBag, beefBag, beefBag, beefBag, paperBag, beefBag, beefBag, beefBag, beefBag);
        ItemStack emptyCarton = new ItemStack(item("empty_carton"));
        ItemStack carton = craft(beef, beef, beef, beef, emptyCarton, beef, beef, beef, beef);
        assertEquals(Item.func_150898_a(block("meat_carton")), carton.func_77973_b());
        assertEquals("tile.meat_carton_beef", carton.func_77977_a());
    }

    /**
     * Breaking one natron ore must drop exactly 2 crystals.
     */
    @Test
    void natronOreDropsCrystalsAndTronaOreGeneratesInStone() {
        BlockPos pos = spot();
        world.func_175656_a(pos, block("natron_ore").func_176223_P());
        List<EntityItem> before = items();
        world.func_175655_b(pos, true);
        assertEquals(2, dropped(before, item("natron_crystals"), -1));

        // Chunk 100 starts at x 1600, so the test block fills x 1600 to 1615, y 1 to 80 and z 0 to
        // 15 before the generator runs for chunk (100, 0). The scan then reaches one block further
        // on each side, from x 1599 to 1616 and z -1 to 16.
        int chunkX = 100;
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(chunkX * 16, 1, 0), new BlockPos(chunkX * 16 + 15, 80, 15)))
            world.func_180501_a(p, Blocks.field_150348_b.func_176223_P(), 2);
        GameRegistry.generateWorld(chunkX, 0, world, null, null);
        int ore = 0;
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(chunkX * 16 - 1, 1, -1), new BlockPos(chunkX * 16 + 16, 80, 16)))
            if (world.func_180495_p(p).func_177230_c() == block("trona_ore"))
                ++ore;
        assertTrue(ore > 0, "trona ore generated");
    }

    /**
     * Runs twice, first swamp then plain, each at a fresh spot with one water block, and only the
     * first spot gets the swamp biome. The filled bottle must be metadata 1 in the swamp and 0
     * elsewhere.
     */
    @Test
    void theBottleFillsWithSwampyWaterInASwampAndPlainWaterElsewhere() {
        Item bottle = item("empty_bottle"), water = item("water_bottle");
        for (boolean swamp : new boolean[] { true, false }) {
            BlockPos pos = spot();
            world.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
            if (swamp)
                world.setBiome(pos, Biomes.field_76780_h);
            EntityPlayerMP player = player(new ItemStack(bottle));
            player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5);
            player.field_70125_A = 90;
            ActionResult<ItemStack> used = bottle.func_77659_a(world, player, EnumHand.MAIN_HAND);
            assertEquals(EnumActionResult.SUCCESS, used.func_188397_a(), "a filled bottle is a use, so the off hand's item is not used too");
            ItemStack filled = used.func_188398_b();
            assertEquals(water, filled.func_77973_b());
            assertEquals(swamp ? 1 : 0, filled.func_77960_j(), swamp ? "swampy" : "plain");
        }
    }

    /**
     * Jar metadata counts the uses left. A jar at 2 with three cocoa powders (food_powder metadata
     * 0) makes fudge and leaves a jar at 1, and a jar at 1 leaves an empty jar. The tooltip is
     * built with a null player.
     */
    @Test
    void aMultiUseJarStepsDownAUseInEachRecipe() {
        Item jar = item("condensed_milk_jar");
        ItemStack cocoa = new ItemStack(item("food_powder"), 1, 0);
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        grid.func_70299_a(0, new ItemStack(jar, 1, 2));
        grid.func_70299_a(1, cocoa);
        grid.func_70299_a(2, cocoa.func_77946_l());
        grid.func_70299_a(3, cocoa.func_77946_l());
        IRecipe recipe = CraftingManager.func_192413_b(grid, world);
        assertNotNull(recipe);
        assertEquals(item("fudge_portion"), recipe.func_77572_b(grid).func_77973_b());
        NonNullList<ItemStack> left = recipe.func_179532_b(grid);
        assertEquals(jar, left.get(0).func_77973_b());
        assertEquals(1, left.get(0).func_77960_j(), "a jar of two uses leaves a jar of one");
        assertEquals(item("empty_jar"), jar.getContainerItem(new ItemStack(jar, 1, 1)).func_77973_b(), "the last use leaves an empty jar");
        assertTrue(new ItemStack(jar, 1, 2).getTooltip(null, ITooltipFlag.TooltipFlags.NORMAL).contains("multiuse.use.2"), "its tooltip counts the uses left");
    }

    /**
     * Each kill is a 100-damage hit from the player holding the flint butcher axe. From a bat, the
     * test expects at least 2 raw bat and 2 poop and exactly one sonar sac; from a burning bat, no
     * raw meat but at least 2 cooked.
     */
    @Test
    void killedMobsDropTheirExtrasByButcherToolFireAndAge() {
        EntityPlayerMP butcher = player(new ItemStack(item("flint_butcher_axe")));
        EntityBat bat = new EntityBat(world);
        world.func_72838_d(bat);
        List<EntityItem> before = items();
        bat.func_70097_a(new EntityDamageSource("player", butcher), 100);
        assertTrue(dropped(before, item("bat_raw"), -1) >= 2);
        assertTrue(dropped(before, item("bat_poop"), -1) >= 2);
        assertEquals(1, dropped(before, item("bat_sonar_sac"), -1), "the butcher axe always finds the sonar sac");

        EntityBat burning = new EntityBat(world);
        burning.func_70015_d(5);
        world.func_72838_d(burning);
        before = items();
        burning.func_70097_a(new EntityDamageSource("player", butcher), 100);
        assertEquals(0, dropped(before, item("bat_raw"), -1), "a burning bat drops its meat cooked");
        assertTrue(dropped(before, item("bat_cooked"), -1) >= 2);

        // The cow given -24000 is the calf of the message. It must drop one stomach and none of
        // the vanilla meat used as beef elsewhere.
        EntityCow calf = new EntityCow(world);
        calf.func_70873_a(-24000);
        world.func_72838_d(calf);
        before = items();
        calf.func_70097_a(new EntityDamageSource("player", butcher), 100);
        assertEquals(1, dropped(before, item("calf_stomach"), -1), "only a calf drops its stomach");
        assertEquals(0, dropped(before, Items.field_151082_bd, -1), "the meat of a calf is not topped up");

        // With a luck effect on the butcher, each of eight cows is checked alone and must drop
        // exactly one bone.
        butcher.func_70690_d(new PotionEffect(MobEffects.field_188425_z, 600));
        for (int i = 0; i < 8; i++) {
            EntityCow cow = new EntityCow(world);
            world.func_72838_d(cow);
            before = items();
            cow.func_70097_a(new EntityDamageSource("player", butcher), 100);
            assertEquals(1, dropped(before, Items.field_151103_aS, -1), "a lucky butcher always finds a bone");
        }

        // The twenty mooshrooms share one snapshot because a red mushroom drops only now and then,
        // so their drops are summed.
        before = items();
        for (int i = 0; i < 20; i++) {
            EntityMooshroom mooshroom = new EntityMooshroom(world);
            world.func_72838_d(mooshroom);
            mooshroom.func_70097_a(new EntityDamageSource("player", butcher), 100);
        }
        assertTrue(dropped(before, Item.func_150898_a(Blocks.field_150337_Q), -1) > 0, "a mooshroom now and then drops a red mushroom");
    }

    /**
     * The bat is given 6 health, so one attack with the renamed iron sword, which the message says
     * hits for 6, kills it. The sonar sac in the drops shows that the name made the sword count as
     * a butcher's tool.
     */
    @Test
    void anIronSwordNamedButcherKnifeKillsABatAtABlowAndButchersIt() {
        EntityPlayerMP butcher = player(new ItemStack(Items.field_151040_l).func_151001_c("Butcher Knife"));
        EntityBat bat = new EntityBat(world);
        bat.func_70606_j(6F);
        world.func_72838_d(bat);
        List<EntityItem> before = items();
        butcher.func_71059_n(bat);
        assertEquals(1, dropped(before, item("bat_sonar_sac"), -1), "an iron sword hits for 6 and, so named, is a butcher's tool");
    }

    /**
     * Going by the message, looting 3 gives a crystal in one kill in eight. So all 100 kills miss
     * with chance (7/8)^100, about 1.6 in a million.
     */
    @Test
    void polarBearsKilledWithLootingNowAndThenGiveAPolarCrystal() {
        ItemStack sword = new ItemStack(Items.field_151040_l);
        sword.func_77966_a(Enchantments.field_185304_p, 3);
        EntityPlayerMP hunter = player(sword);
        List<EntityItem> before = items();
        for (int i = 0; i < 100; i++) {
            EntityPolarBear bear = new EntityPolarBear(world);
            world.func_72838_d(bear);
            bear.func_70097_a(new EntityDamageSource("player", hunter), 100);
        }
        assertTrue(dropped(before, item("polar_raw_crystal"), -1) > 0, "one kill in eight with looting above 1");
    }

    /**
     * Red flint drops from gravel only at random, so all 300 breaks at one spot are counted
     * together. Each huge-mushroom break is counted alone and must give at least one small
     * mushroom.
     */
    @Test
    void gravelSometimesDropsRedFlintAndHugeMushroomsAlwaysASmallOne() {
        BlockPos pos = spot();
        List<EntityItem> before = items();
        for (int i = 0; i < 300; i++) {
            world.func_175656_a(pos, Blocks.field_150351_n.func_176223_P());
            world.func_175655_b(pos, true);
        }
        assertTrue(dropped(before, item("red_flint"), -1) > 0);

        for (int i = 0; i < 20; i++) {
            before = items();
            world.func_175656_a(pos, Blocks.field_150419_aX.func_176223_P());
            world.func_175655_b(pos, true);
            assertTrue(dropped(before, Item.func_150898_a(Blocks.field_150337_Q), -1) >= 1);
        }
    }

    /**
     * Mining speed must be 6 on the gourd block and 1 on stone. onLeftClickEntity returns false
     * for a cow, letting the hit through, and true for a shulker, which cancels the hit. Flint
     * must be accepted for repairing the axe.
     */
    @Test
    void theButcherAxeCutsGourdsHitsOnlyAnimalsAndMendsWithFlint() {
        Item axe = item("flint_butcher_axe");
        ItemStack stack = new ItemStack(axe);
        assertEquals(6.0F, axe.func_150893_a(stack, Blocks.field_150423_aK.func_176223_P()));
        assertEquals(1.0F, axe.func_150893_a(stack, Blocks.field_150348_b.func_176223_P()));
        EntityPlayerMP player = player(stack);
        assertFalse(axe.onLeftClickEntity(stack, player, new EntityCow(world)), "animals are hit");
        assertTrue(axe.onLeftClickEntity(stack, player, new EntityShulker(world)), "other mobs are not");
        assertTrue(axe.func_82789_a(stack, new ItemStack(Items.field_151145_ak)));
    }

    /**
     * Raw bat smelts into cooked bat. The hoof sits in slot 0 with the other two ingredients in
     * slots 3 and 4, and the craft gives 12 slimeballs.
     */
    @Test
    void batMeatCooksAHoofBoilsIntoSlimeballsAndBatPoopGrowsPlants() {
        ItemStack cooked = FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(item("bat_raw")));
        assertEquals(item("bat_cooked"), cooked.func_77973_b());
        ItemStack slime = craft(new ItemStack(item("horse_hoof")), null, null, new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151044_h, 1, 1));
        assertEquals(Items.field_151123_aH, slime.func_77973_b());
        assertEquals(12, slime.func_190916_E());

        // Each growth loop stops as soon as the plant changes, with at most 40 uses for the
        // sapling and 10 for the grass. The wheat needs only one use to grow past age 0.
        EntityPlayerMP gardener = player(new ItemStack(item("bat_poop"), 64));
        BlockPos sapling = spot().func_177984_a();
        world.func_175656_a(sapling.func_177977_b(), Blocks.field_150349_c.func_176223_P());
        world.func_175656_a(sapling, Blocks.field_150345_g.func_176223_P());
        for (int i = 0; i < 40 && world.func_180495_p(sapling).func_177230_c() == Blocks.field_150345_g; i++)
            useOn(gardener, sapling);
        assertEquals(Blocks.field_150364_r, world.func_180495_p(sapling).func_177230_c(), "bat poop grows a sapling into a tree");

        BlockPos wheat = spot().func_177984_a();
        world.func_175656_a(wheat.func_177977_b(), Blocks.field_150458_ak.func_176223_P());
        world.func_175656_a(wheat, Blocks.field_150464_aj.func_176223_P());
        useOn(gardener, wheat);
        assertTrue(world.func_180495_p(wheat).func_177229_b(BlockCrops.field_176488_a) > 0, "and wheat as bone meal does");
        BlockPos lawn = spot();
        world.func_175656_a(lawn, Blocks.field_150349_c.func_176223_P());
        for (int i = 0; i < 10 && world.func_175623_d(lawn.func_177984_a()); i++)
            useOn(gardener, lawn);
        assertEquals(Blocks.field_150329_H, world.func_180495_p(lawn.func_177984_a()).func_177230_c(), "and grass sprouts tall grass");
    }

    /** The player uses the held item on the top of the block, as the game does. */
    static void useOn(EntityPlayerMP player, BlockPos pos) {
        // Uses the held item on the top face at its centre, (0.5, 1, 0.5) within the block.
        player.func_184586_b(EnumHand.MAIN_HAND).func_179546_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
    }

    /**
     * The vanilla meat and the cutter give 4 meat portions, and the cutter stays in slot 1.
     * Skewers, two portions and a vegetable give 2 kebabs worth 7 food each. Raw hocks,
     * pork_meat_product metadata 0, smelt into smoked hocks through the recipe PigMeats.autorecipe
     * adds.
     */
    @Test
    void aFoodCutterCutsMeatIntoPortionsThatSkewerIntoKebabsAndHocksSmoke() {
        InventoryCrafting cutting = grid(new ItemStack(Items.field_151082_bd), stack("food_cutter", 1, 0));
        ItemStack portions = CraftingManager.func_82787_a(cutting, world);
        assertEquals(item("meat_portion"), portions.func_77973_b());
        assertEquals(4, portions.func_190916_E());
        assertEquals(item("food_cutter"), left(cutting, 1).func_77973_b(), "the cutter stays in the grid");
        ItemStack portion = stack("meat_portion", 1, portions.func_77960_j());
        ItemStack kebabs = craft(stack("skewers_wood", 1, 0), portion, portion.func_77946_l(), new ItemStack(Items.field_151172_bF));
        assertEquals(item("kebab"), kebabs.func_77973_b());
        assertEquals(2, kebabs.func_190916_E());
        assertEquals(7, ((ItemFood) kebabs.func_77973_b()).func_150905_g(kebabs), "a kebab feeds as two portions of meat and one of vegetable");
        ItemStack smoked = FurnaceRecipes.func_77602_a().func_151395_a(stack("pork_meat_product", 1, 0));
        assertEquals(item("pork_meat_product"), smoked.func_77973_b());
        assertEquals("item.smoked_pork_hocks", smoked.func_77977_a(), "raw hocks smoke in a furnace");
    }

    /**
     * The calf stomach is the object MiscBuildHelper registers as additiveMilkCurdle, and the
     * milk's bucket stays in slot 0. Breads metadata 18 is molasses bread. Three cheeses across
     * the top row with the bread in the centre give 3 sandwiches.
     */
    @Test
    void milkCurdlesIntoCheeseThatMakesSandwichesOnEverySweetBread() {
        InventoryCrafting curdling = grid(new ItemStack(Items.field_151117_aB), stack("calf_stomach", 1, 0), stack("cloth_bag", 1, 0));
        ItemStack cheese = CraftingManager.func_82787_a(curdling, world);
        assertEquals(item("cheese_ball"), cheese.func_77973_b());
        assertEquals(2, cheese.func_190916_E());
        assertEquals(Items.field_151133_ar, left(curdling, 0).func_77973_b(), "the milk leaves its bucket");
        ItemStack c = stack("cheese_ball", 1, 0);
        assertEquals(Item.func_150898_a(block("cheese_pantry_block")), craft(c, c, c, c, c, c, c, c, c).func_77973_b());
        ItemStack molassesBread = stack("breads", 1, 18);
        assertEquals("item.molasses_bread", molassesBread.func_77977_a());
        ItemStack sandwiches = craft(c, c, c, null, molassesBread);
        assertEquals(item("cheese_sandwich"), sandwiches.func_77973_b(), "molasses bread is sandwich bread");
        assertEquals(3, sandwiches.func_190916_E());
    }

    /**
     * Slots 0 to 5 hold bottle, bucket, bottle, then bottle, empty, bottle, which is the "bMb" /
     * "b b" shape of MilkDrinks.autorecipe and gives 4 milks. The cocoa milk comes from the flavor
     * recipe, with sugar filling ingredientSweetener. Drinking it takes food from 10 to 13 and
     * gives the bottle back.
     */
    @Test
    void aMilkBucketFillsFourBottlesThatTakeAFlavorAndAreDrunkBackToTheBottle() {
        ItemStack bottle = stack("empty_bottle", 1, 0);
        ItemStack milk = craft(bottle, new ItemStack(Items.field_151117_aB), bottle.func_77946_l(), bottle.func_77946_l(), null, bottle.func_77946_l());
        assertEquals(item("milkdrink"), milk.func_77973_b());
        assertEquals(4, milk.func_190916_E());
        ItemStack cocoaMilk = craft(stack("milkdrink", 1, milk.func_77960_j()), stack("food_powder", 1, 0), new ItemStack(Items.field_151102_aT));
        assertEquals("item.milkdrink_cocoa", cocoaMilk.func_77977_a());

        EntityPlayerMP player = player(cocoaMilk);
        player.func_71024_bL().func_75114_a(10);
        use(player);
        assertEquals(13, player.func_71024_bL().func_75116_a(), "a sweet milk feeds");
        assertEquals(item("empty_bottle"), player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b(), "the bottle comes back");
    }

    /**
     * Plain tea is one bush tea powder (metadata 6), sugar and water, while milky tea uses two
     * powders, sugar and milk drink metadata 17. The two must differ in metadata. Plain tea stays
     * in a full player's hand, but milky tea, drunk by a fresh and so full player, clears poison
     * and gives the bottle back.
     */
    @Test
    void milkyTeaIsDrunkEvenWhenFullAndCuresWhilePlainTeaIsNot() {
        ItemStack bushTea = stack("food_powder", 1, 6), sugar = new ItemStack(Items.field_151102_aT);
        ItemStack plain = craft(bushTea, null, null, sugar, stack("water_bottle", 1, 0));
        ItemStack milky = craft(bushTea, bushTea.func_77946_l(), null, sugar.func_77946_l(), stack("milkdrink", 1, 17));
        assertEquals(item("teadrink"), plain.func_77973_b());
        assertEquals(item("teadrink"), milky.func_77973_b());
        assertFalse(plain.func_77960_j() == milky.func_77960_j());

        EntityPlayerMP full = player(plain);
        use(full);
        assertEquals(item("teadrink"), full.func_184586_b(EnumHand.MAIN_HAND).func_77973_b(), "a full player cannot drink plain tea");
        EntityPlayerMP poisoned = player(milky);
        poisoned.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 600));
        use(poisoned);
        assertFalse(poisoned.func_70644_a(MobEffects.field_76436_u), "milky tea cures");
        assertEquals(item("empty_bottle"), poisoned.func_184586_b(EnumHand.MAIN_HAND).func_77973_b());
    }

    /**
     * Milk drink 17, two pumpkin powders (metadata 2) and a bowl in the centre make cream soup,
     * leaving the bottle in slot 0. A full player cannot eat the soup; at food 10 it clears
     * poison, gives regeneration and returns the bowl. The chowder grid uses all nine slots, with
     * three bowls along the bottom row, and gives 3.
     */
    @Test
    void creamSoupCuresAndRegeneratesButWaitsForHungerAndChowderServesThree() {
        ItemStack pumpkin = stack("food_powder", 1, 2);
        InventoryCrafting cooking = grid(stack("milkdrink", 1, 17), pumpkin, null, pumpkin.func_77946_l(), new ItemStack(Items.field_151054_z));
        ItemStack soup = CraftingManager.func_82787_a(cooking, world);
        assertEquals("item.creamsoup", soup.func_77977_a());
        assertEquals(item("empty_bottle"), left(cooking, 0).func_77973_b(), "the cream leaves its bottle");

        EntityPlayerMP full = player(soup.func_77946_l());
        use(full);
        assertEquals(item("creamsoup"), full.func_184586_b(EnumHand.MAIN_HAND).func_77973_b(), "a full player cannot eat soup");
        EntityPlayerMP sick = player(soup);
        sick.func_71024_bL().func_75114_a(10);
        sick.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 600));
        use(sick);
        assertFalse(sick.func_70644_a(MobEffects.field_76436_u));
        assertTrue(sick.func_70644_a(MobEffects.field_76428_l), "cream soup regenerates");
        assertEquals(Items.field_151054_z, sick.func_184586_b(EnumHand.MAIN_HAND).func_77973_b(), "the bowl comes back");

        ItemStack cod = new ItemStack(Items.field_179566_aV, 1, 0), salmon = new ItemStack(Items.field_179566_aV, 1, 1), bowl = new ItemStack(Items.field_151054_z);
        ItemStack chowder = craft(cod, salmon, cod.func_77946_l(), new ItemStack(Items.field_151168_bH), stack("milkdrink", 1, 17), new ItemStack(Items.field_151172_bF),
                bowl, bowl.func_77946_l(), bowl.func_77946_l());
        assertEquals(item("fish_chowder"), chowder.func_77973_b());
        assertEquals(3, chowder.func_190916_E());
        assertEquals(16, stack("creamsoup", 1, 2).func_77976_d(), "cream soups stack by sixteen");
        assertEquals(1, chowder.func_77976_d(), "a chowder stacks alone, as stews do");
    }

    /**
     * Six syrup powders (metadata 9), a milk bucket and an empty bucket make sweetened milk, and
     * drinking it speeds the player up and gives a bucket back. The smelted condensed milk plus
     * six cocoa powders makes 32 fudge. With two empty jars in slots 3 and 4 it gives 2 jars at
     * metadata 3, three uses each, counted as in the multi-use jar test.
     */
    @Test
    void sweetenedMilkSpeedsUpAndCondensesIntoFudge() {
        ItemStack syrup = stack("food_powder", 1, 9);
        InventoryCrafting sweetening = grid(syrup, syrup.func_77946_l(), syrup.func_77946_l(), syrup.func_77946_l(), syrup.func_77946_l(), syrup.func_77946_l(),
                new ItemStack(Items.field_151117_aB), new ItemStack(Items.field_151133_ar));
        ItemStack sweet = CraftingManager.func_82787_a(sweetening, world);
        assertEquals(item("bucket_sweetened_milk"), sweet.func_77973_b());

        EntityPlayerMP drinker = player(sweet.func_77946_l());
        drinker.func_71024_bL().func_75114_a(10);
        use(drinker);
        assertTrue(drinker.func_70644_a(MobEffects.field_76424_c), "sweetened milk speeds the drinker up");
        assertEquals(Items.field_151133_ar, drinker.func_184586_b(EnumHand.MAIN_HAND).func_77973_b());

        ItemStack condensed = FurnaceRecipes.func_77602_a().func_151395_a(sweet);
        assertEquals(item("bucket_condensed_milk"), condensed.func_77973_b());
        ItemStack cocoa = stack("food_powder", 1, 0);
        InventoryCrafting fudging = grid(condensed, cocoa, cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l());
        ItemStack fudge = CraftingManager.func_82787_a(fudging, world);
        assertEquals(item("fudge_portion"), fudge.func_77973_b());
        assertEquals(32, fudge.func_190916_E());
        assertEquals(Items.field_151133_ar, left(fudging, 0).func_77973_b(), "the bucket is left");
        ItemStack jars = craft(condensed, null, null, stack("empty_jar", 1, 0), stack("empty_jar", 1, 0));
        assertEquals(item("condensed_milk_jar"), jars.func_77973_b());
        assertEquals(2, jars.func_190916_E());
        assertEquals(3, jars.func_77960_j(), "a jar of condensed milk holds three uses");
    }

    /**
     * Two wheat and a drying agent give 2 flour, and two flour with baking soda and water give
     * dough. Two doughs over an egg and food powder 11 give uncooked enriched bread, which bakes
     * into a bread that feeds 6. The muffin grid follows the Muffins recipe: dough, egg,
     * sweetener, pumpkin powder and the item that fills portionHeatSmall, giving a batch of 6.
     */
    @Test
    void wheatGrindsToFlourThatKneadsToDoughAndBakesToBreadAndMuffins() {
        ItemStack wheat = new ItemStack(Items.field_151015_O);
        ItemStack flour = craft(wheat, wheat.func_77946_l(), stack("drying_agent", 1, 0));
        assertEquals(item("flour_portion"), flour.func_77973_b());
        assertEquals(2, flour.func_190916_E());
        ItemStack one = stack("flour_portion", 1, 0);
        ItemStack dough = craft(one, one.func_77946_l(), stack("baking_soda", 1, 0), stack("water_bottle", 1, 0));
        assertEquals("item.dough_ball", dough.func_77977_a());
        ItemStack rawBread = craft(dough, dough.func_77946_l(), null, new ItemStack(Items.field_151110_aK), stack("food_powder", 1, 11));
        assertEquals("item.uncooked_enriched_bread", rawBread.func_77977_a());
        ItemStack bread = FurnaceRecipes.func_77602_a().func_151395_a(rawBread);
        assertEquals("item.enriched_bread", bread.func_77977_a());
        assertEquals(6, ((ItemFood) bread.func_77973_b()).func_150905_g(bread));
        // Compared as a one-count stack of the bread's item and metadata, the form in which the
        // ore list holds its entries.
        assertTrue(OreDictionary.getOres("foodBreadSandwich").stream().anyMatch(b -> ItemStack.func_77989_b(b, new ItemStack(bread.func_77973_b(), 1, bread.func_77960_j()))));

        ItemStack muffins = craft(dough, new ItemStack(Items.field_151110_aK), new ItemStack(Items.field_151102_aT), stack("food_powder", 1, 2), new ItemStack(Items.field_151044_h));
        assertEquals("item.muffin_pumpkin", muffins.func_77977_a());
        assertEquals(6, muffins.func_190916_E(), "muffins bake a tray at a time");
    }

    /**
     * One flour and water give 8 paste. The bag is paper, paste, paper across the middle row, with
     * paper below the centre. Blanks and cartons are three over three with a row of paste between.
     * Two blanks with three papers between them give the vanilla item the test name calls a book.
     */
    @Test
    void flourPasteGluesPaperIntoBagsCartonsAndBooks() {
        ItemStack paste = craft(stack("flour_portion", 1, 0), stack("water_bottle", 1, 0));
        assertEquals(item("sticky_paste"), paste.func_77973_b());
        assertEquals(8, paste.func_190916_E());
        ItemStack p = new ItemStack(Items.field_151121_aF), g = stack("sticky_paste", 1, 0);
        assertEquals(item("empty_paper_bag"), craft(null, null, null, p, g, p, null, p).func_77973_b());
        ItemStack blank = craft(p, p, p, g, g, g, p, p, p);
        assertEquals(item("carton_side_blank"), blank.func_77973_b());
        ItemStack carton = craft(blank, blank, blank, g, g, g, blank, blank, blank);
        assertEquals(item("empty_carton"), carton.func_77973_b());
        ItemStack jar = stack("empty_jar", 1, 0);
        ItemStack jarCarton = craft(jar, jar, jar, jar, carton, jar, jar, jar, jar);
        assertEquals(item("empty_jar_carton"), jarCarton.func_77973_b());
        ItemStack jars = craft(jarCarton);
        assertEquals(item("empty_jar"), jars.func_77973_b());
        assertEquals(8, jars.func_190916_E());
        assertEquals(Items.field_151122_aG, craft(blank, null, null, p, p, p, blank).func_77973_b());
    }

    /**
     * One player takes all three results, so each achievement is checked once. The axe grid puts
     * flint in slots 0, 1, 3 and 6 and the stick in slot 4; taking the axe must pay 1 experience
     * and earn GetTheMeats. Four ink pearl shards around cooked cactus earn PearlJammin, and the
     * fudge recipe earns SweetyTooth.
     */
    @Test
    void craftingPaysExperienceAndEarnsTheAchievementsOfTheItem() {
        EntityPlayerMP player = player(ItemStack.field_190927_a);
        ItemStack flint = new ItemStack(Items.field_151145_ak), stick = new ItemStack(Items.field_151055_y);
        InventoryCrafting axe = grid(flint, flint.func_77946_l(), null, flint.func_77946_l(), stick, null, flint.func_77946_l());
        takeCrafted(player, axe);
        assertEquals(1, player.field_71067_cb, "the butcher axe pays its experience");
        assertEquals(1, player.getStatValue(StatList.getOneShotStat("achievement.vanillafoodpantry.GetTheMeats")));

        ItemStack shard = stack("ink_pearl_shard", 1, 0);
        takeCrafted(player, grid(null, shard, null, shard.func_77946_l(), stack("cooked_cactus", 1, 0), shard.func_77946_l(), null, shard.func_77946_l()));
        assertEquals(1, player.getStatValue(StatList.getOneShotStat("achievement.vanillafoodpantry.PearlJammin")), "ink pearls earn PearlJammin");
        ItemStack cocoa = stack("food_powder", 1, 0);
        takeCrafted(player, grid(stack("bucket_condensed_milk", 1, 0), cocoa, cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l(), cocoa.func_77946_l()));
        assertEquals(1, player.getStatValue(StatList.getOneShotStat("achievement.vanillafoodpantry.SweetyTooth")), "fudge earns SweetyTooth");
    }

    /** Takes the grid's result from a crafting table's result slot, as a player does. */
    static ItemStack takeCrafted(EntityPlayerMP player, InventoryCrafting grid) {
        // The result is computed once from the grid and placed in slot 0. Its whole count is then
        // taken from the crafting slot and passed, with the player, to the slot's take step, which
        // is the path the experience and achievement checks rely on.
        InventoryCraftResult result = new InventoryCraftResult();
        result.func_70299_a(0, CraftingManager.func_82787_a(grid, world));
        SlotCrafting slot = new SlotCrafting(player, grid, result, 0, 124, 35);
        return slot.func_190901_a(player, slot.func_75209_a(result.func_70301_a(0).func_190916_E()));
    }

    /**
     * The cutter must count as standing for a copy of itself but not for flint, and two sand jars
     * must report 16 stored, eight each. The proxy stands in for the SmartHoppers registrar. For
     * each addHopperRecipe2 call it records the first input's count and id and the output's id,
     * and it answers true to every call. Exactly four packing recipes must come through, including
     * nine cheese balls to a cheese block.
     */
    @Test
    void smartHoppersSeeTheCutterAsUnlimitedJarsAsStorageAndTakeThePackingRecipes() throws ReflectiveOperationException {
        ItemStack cutter = stack("food_cutter", 1, 0);
        IUnlimited unlimited = (IUnlimited) cutter.func_77973_b();
        assertTrue(unlimited.represents(cutter, cutter.func_77946_l(), null));
        assertFalse(unlimited.represents(cutter, new ItemStack(Items.field_151145_ak), null));
        ICraftedStorage jars = (ICraftedStorage) item("sand_jar");
        assertEquals(16, jars.quantityStored(stack("sand_jar", 2, 0), null), "a jar keeps eight sand");

        List<String> packed = new ArrayList<>();
        ISmartHoppersRegistrar registrar = (ISmartHoppersRegistrar) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ISmartHoppersRegistrar.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("addHopperRecipe2")) {
                        ItemStack input = ((ItemStack[]) args[2])[0], output = (ItemStack) args[3];
                        packed.add(input.func_190916_E() + " " + input.func_77973_b().getRegistryName() + " -> " + output.func_77973_b().getRegistryName());
                    }
                    return true;
                });
        // As SmartHoppers does with the class named in VFP's registerRecipes message
        ((ISmartHopperRecipesBuilder) Class.forName(IntegrationsImpl.SmartHoppersRecipes.class.getName()).getDeclaredConstructor().newInstance())
                .addSmartHopperRecipes(registrar);
        assertTrue(packed.contains("9 vanillafoodpantry:cheese_ball -> vanillafoodpantry:cheese_pantry_block"), packed.toString());
        assertEquals(4, packed.size());
    }

    /**
     * The table starts empty, with one pool named main that has one roll and no bonus rolls. So
     * any entry found after posting the load event for the fishing junk table was added on that
     * event.
     */
    @Test
    void fishingJunkTakesVfpsCatchesAsItsTableLoads() {
        LootTable junk = new LootTable(new LootPool[] { new LootPool(new LootEntry[0], new LootCondition[0], new RandomValueRange(1, 1), new RandomValueRange(0, 0), "main") });
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(LootTableList.field_186388_am, junk, null));
        assertNotNull(junk.getPool("main").getEntry("small_bone"));
        assertNotNull(junk.getPool("main").getEntry("ink_pearl_shard"));
    }

    /**
     * Two foods in the new group "pickled" get metas 0 and 1 in creation order, and init fills the
     * fixture's variant set with them before the item is built. The built item must be found under
     * "pickles", the id the proxy profile answers. The relish, made with a small-stack capacity,
     * must be named item.relish and feed 2.
     */
    @Test
    void anotherModPacksItsOwnFoodsAndBuildsThemIntoAMultiItemThroughTheApi() {
        PackagedFood pickles = new PackagedFood("pickled", "pickles", OtherModsPickles.SOUR, null, null, null);
        PackagedFood relish = new PackagedFood("pickled", "relish", OtherModsPickles.SWEET, null, null, VfpCapacity.SMALL_STACK);
        assertEquals(0, pickles.typemeta(), "a new food group counts its metas from 0");
        assertEquals(1, relish.typemeta());
        PackagedFood.init("pickled", OtherModsPickles.VARIANTS, true, 0, null);

        OtherModsPickles jar = VfpBuilder.newMultiItem(OtherModsPickles.PROFILE, OtherModsPickles.class, VfpBuilder.User.EXTERNAL);
        assertEquals(jar, item("pickles"));
        ItemStack relishStack = new ItemStack(jar, 1, relish.typemeta());
        assertEquals("item.relish", relishStack.func_77977_a());
        assertEquals(2, jar.func_150905_g(relishStack));
    }

    /**
     * The version checker's map must hold the mod's check address under the mod's id.
     */
    @Test
    void theVersionCheckerIsAskedToCheckVfpsVersionFile() {
        assertEquals(ModInfo.MOD_VERSION_CHECK_URL, VersionChecker.checks().get(ModInfo.MOD_ID));
    }

    /**
     * An awkward potion brews with wolf spirit into wolf_spirit, and that potion brews with wolf
     * spirit element metadata 2 into strong_wolf_spirit. An ink pearl shard turns the awkward
     * potion into water_native, which one more vanilla ingredient lengthens. The sonar sac must
     * give the same type that the golden carrot does.
     */
    @Test
    void spiritsAndWaterNativeBrewAndTakeTheirColors() {
        ItemStack awkward = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionTypes.field_185233_e);
        ItemStack wolf = PotionHelper.doReaction(new ItemStack(item("wolf_spirit")), awkward);
        assertEquals("vanillafoodpantry:wolf_spirit", PotionUtils.func_185191_c(wolf).getRegistryName().toString());
        PotionType strong = PotionUtils.func_185191_c(PotionHelper.doReaction(new ItemStack(item("wolf_spirit_element"), 1, 2), wolf));
        assertEquals("vanillafoodpantry:strong_wolf_spirit", strong.getRegistryName().toString());
        ItemStack water = PotionHelper.doReaction(new ItemStack(item("ink_pearl_shard")), awkward);
        assertEquals("vanillafoodpantry:long_water_native", PotionUtils.func_185191_c(PotionHelper.doReaction(new ItemStack(Items.field_151137_ax), water)).getRegistryName().toString());
        assertEquals(PotionTypes.field_185234_f, PotionUtils.func_185191_c(PotionHelper.doReaction(new ItemStack(item("bat_sonar_sac")), awkward)), "a sonar sac brews like a golden carrot");

        // A four-slot stand holds the wolf potion in slot 0 and empty stacks elsewhere. Posting
        // the brew event must add a CustomPotionColor tag to that same stack.
        NonNullList<ItemStack> stand = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
        stand.set(0, wolf);
        MinecraftForge.EVENT_BUS.post(new PotionBrewEvent.Post(stand));
        assertTrue(wolf.func_77978_p().func_74764_b("CustomPotionColor"), "a brewed VFP potion takes its own color");
    }
}
