package org.oblevik.mcmods.vfp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Jobs 1–13 of VanillaFoodPantry, loaded by the 1.12 loader and played on its server's world. */
class VanillaFoodPantryTest {
    static MinecraftServer server;
    static World world;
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

    static Item item(String id) {
        return Item.func_111206_d(ModInfo.MOD_ID + ":" + id);
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ModInfo.MOD_ID, id));
    }

    /** A fresh spot of the world, away from the other tests'. */
    static BlockPos spot() {
        nextX += 10;
        return new BlockPos(nextX, 64, 0);
    }

    static EntityPlayerMP player(ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        player.func_70107_b(0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    /** Right-clicks the held item, then holds it until its use finishes, as a player eats. */
    static void use(EntityPlayerMP player) {
        ActionResult<ItemStack> result = player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184611_a(EnumHand.MAIN_HAND, result.func_188398_b());
        for (int tick = 0; tick < 40; tick++)
            player.func_70071_h_();
    }

    static ItemStack craft(ItemStack... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            if (grid[i] != null)
                inv.func_70299_a(i, grid[i]);
        return CraftingManager.func_82787_a(inv, world);
    }

    static int dropped(List<EntityItem> before, Item item, int meta) {
        int n = 0;
        for (Object e : world.field_72996_f)
            if (e instanceof EntityItem drop && !before.contains(drop) && drop.func_92059_d().func_77973_b() == item && (meta < 0 || drop.func_92059_d().func_77960_j() == meta))
                n += drop.func_92059_d().func_190916_E();
        return n;
    }

    static List<EntityItem> items() {
        return world.field_72996_f.stream().filter(EntityItem.class::isInstance).map(EntityItem.class::cast).toList();
    }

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

    @Test
    void foodsPackIntoBagsAndBagsIntoCartons() {
        ItemStack bread = new ItemStack(Items.field_151025_P), paperBag = new ItemStack(item("empty_paper_bag"));
        ItemStack bag = craft(bread, bread, bread, bread, paperBag, bread, bread, bread, bread);
        assertEquals(item("bag_of"), bag.func_77973_b());
        assertEquals("item.bag_of_breads", bag.func_77977_a());
        assertEquals(8, craft(bag).func_190916_E(), "a bag unpacks into its eight breads");

        ItemStack beefBag = new ItemStack(Items.field_151082_bd);
        ItemStack beef = craft(beefBag, beefBag, beefBag, beefBag, paperBag, beefBag, beefBag, beefBag, beefBag);
        ItemStack emptyCarton = new ItemStack(item("empty_carton"));
        ItemStack carton = craft(beef, beef, beef, beef, emptyCarton, beef, beef, beef, beef);
        assertEquals(Item.func_150898_a(block("meat_carton")), carton.func_77973_b());
        assertEquals("tile.meat_carton_beef", carton.func_77977_a());
    }

    @Test
    void natronOreDropsCrystalsAndTronaOreGeneratesInStone() {
        BlockPos pos = spot();
        world.func_175656_a(pos, block("natron_ore").func_176223_P());
        List<EntityItem> before = items();
        world.func_175655_b(pos, true);
        assertEquals(2, dropped(before, item("natron_crystals"), -1));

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
            ItemStack filled = bottle.func_77659_a(world, player, EnumHand.MAIN_HAND).func_188398_b();
            assertEquals(water, filled.func_77973_b());
            assertEquals(swamp ? 1 : 0, filled.func_77960_j(), swamp ? "swampy" : "plain");
        }
    }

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
    }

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

        EntityCow calf = new EntityCow(world);
        calf.func_70873_a(-24000);
        world.func_72838_d(calf);
        before = items();
        calf.func_70097_a(new EntityDamageSource("player", butcher), 100);
        assertEquals(1, dropped(before, item("calf_stomach"), -1), "only a calf drops its stomach");
        assertEquals(0, dropped(before, Items.field_151082_bd, -1), "the meat of a calf is not topped up");
    }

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

    @Test
    void batMeatCooksAndAHoofBoilsIntoSlimeballs() {
        ItemStack cooked = FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(item("bat_raw")));
        assertEquals(item("bat_cooked"), cooked.func_77973_b());
        ItemStack slime = craft(new ItemStack(item("horse_hoof")), null, null, new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151044_h, 1, 1));
        assertEquals(Items.field_151123_aH, slime.func_77973_b());
        assertEquals(12, slime.func_190916_E());
    }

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

        NonNullList<ItemStack> stand = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
        stand.set(0, wolf);
        MinecraftForge.EVENT_BUS.post(new PotionBrewEvent.Post(stand));
        assertTrue(wolf.func_77978_p().func_74764_b("CustomPotionColor"), "a brewed VFP potion takes its own color");
    }
}
