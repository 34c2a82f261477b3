/*
 * Exercises trawling in one world that is started once for the class. A submerged trawl station is
 * baited and run. A station with a heartworm lure harvests a squid, and a Forge listener records
 * the looting it uses. An auto fisher casts its rod with grub bait. The rebinder packs a chest
 * into a crate that places back as the chest. Books are stripped into locked ones and unlocked at
 * an anvil, and putrid fish rots in water and brews. Most scenarios build blocks round a spot,
 * open the block's screen with useOn and move stacks with put, then advance with tick and read
 * slots or gather drops with pickUp.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyType;

/** PinklySheep's trawling, through the 1.12 loader on a started world. */
class TrawlingTest {

    @BeforeAll
    static void load() {
        // The statically imported world and helpers act on the world this call starts, so it has
        // to run before any test.
        start("pinkly_trawling");
    }

    @AfterAll
    static void unload() {
        // Runs once after all tests, closing the world the helpers share.
        stop();
    }

    /** The player carries the stack on the cursor and clicks it down into the container slot. */
    static void put(EntityPlayerMP player, int slot, ItemStack stack) {
        // put needs the player's screen to be open already, and it replaces whatever the cursor
        // held.
        player.field_71071_by.func_70437_b(stack);
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, player);
    }

    // ---- Trawl station

    @Test
    void aSubmergedTrawlStationBaitedWithEarthwormsFillsItsFishSlotsAndCrate() {
        // The station goes 5 above the spot so the water cube round it, 4 down, stays off the
        // ground the spot is set on.
        BlockPos pos = spot(Blocks.field_150348_b).func_177981_b(5);
        // Both corners are inclusive, so the cube is 9 × 9 × 9 = 729 blocks of water.
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-4, -4, -4), pos.func_177982_a(4, 4, 4)))
            world.func_175656_a(at, Blocks.field_150355_j.func_176223_P());
        // The station is placed after the water, so it takes the centre of the cube instead of
        // being overwritten by it.
        world.func_175656_a(pos, PinklyItems.trawl_station.func_176223_P());
        // An empty hand lets useOn open the station's screen instead of using some held item.
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        useOn(steve, pos);
        assertTrue(steve.field_71070_bA instanceof TrawlStationContainer, "its screen opens: " + steve.field_71070_bA);
        put(steve, 1, TrawlCrate.fillable());
        put(steve, 2, new ItemStack(PinklyItems.squirmy_mass, 1, SquirmyType.EARTHWORMS.meta()));
        // The screen is closed before the tile entity is read, so the checks see the station's own
        // slots.
        steve.func_71053_j();
        TrawlStationTileEntity station = (TrawlStationTileEntity)world.func_175625_s(pos);

        tick(2);
        // Two ticks turn the single earthworm mass into 500 bait uses, the 500 worms it holds.
        assertEquals(500, station.func_174887_a_(TrawlStationTileEntity._FLD_BAIT_USES_LEFT), "the earthworms become bait");
        assertTrue(TrawlCrate.isa(station.func_70301_a(15)), "the empty crate is set filling");
        // 24000 / 13 is 1846 in integer division, enough ticks for at least one cast.
        tick(24000 / 13);
        assertTrue(station.func_174887_a_(TrawlStationTileEntity._FLD_BAIT_USES_LEFT) < 500, "a cast eats bait");
        int caught = 0;
        // Slots 10 to 14 are the fish slots; the catch is added up with whatever the crate in slot
        // 15 holds.
        for (int slot = 10; slot < 15; slot++)
            caught += station.func_70301_a(slot).func_190916_E();
        // The crate's stack is loaded into a handler so its inner slots can be counted too.
        ItemStackHandler crate = TrawlCrate.load(station.func_70301_a(15));
        for (int slot = 0; slot < crate.getSlots(); slot++)
            caught += crate.getStackInSlot(slot).func_190916_E();
        assertTrue(caught > 0, "the catch is in the fish slots and the crate");
    }

    /** A heartworm is a station's lure; the squid the station harvests die with its looting, their drops into its catch. */
    @Test
    void aStationLuredWithHeartwormsHarvestsTheSquidInReachWithTheLuresLooting() {
        BlockPos pos = spot(Blocks.field_150348_b).func_177981_b(5);
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-4, -4, -4), pos.func_177982_a(4, 4, 4))) {
            world.func_175656_a(at, Blocks.field_150355_j.func_176223_P());
            // Each block of the cube also gets its biome set, not only its water.
            world.setBiome(at, Biomes.field_76781_i);
        }
        world.func_175656_a(pos, PinklyItems.trawl_station.func_176223_P());
        TrawlStationTileEntity station = (TrawlStationTileEntity)world.func_175625_s(pos);
        station.func_70299_a(0, new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLACK.func_176767_b()));
        station.func_70299_a(2, new ItemStack(PinklyItems.squirmy_mass, 1, SquirmyType.EARTHWORMS.meta()));
        // Slot 3 holds the four heartworms that act as the lure.
        station.func_70299_a(3, new ItemStack(PinklyItems.stalk_heart_worm, 4));
        EntitySquid squid = new EntitySquid(world);
        // The squid is 2 blocks from the station's centre, inside the water cube and within the
        // station's reach.
        squid.func_70107_b(pos.func_177958_n() + 2.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(squid);
        List<Integer> looting = new ArrayList<>();
        // The anonymous listener records the looting level of every event for this squid into the
        // list.
        Object forge = new Object() {
            // The lowest priority means the level is read after any other handler has changed it.
            @SubscribeEvent(priority = EventPriority.LOWEST)
            public void onLooting(LootingLevelEvent event) { // the level the squid's drops take
                // Only this squid's events are recorded, so other mobs in the world cannot add
                // entries.
                if (event.getEntityLiving() == squid)
                    looting.add(event.getLootingLevel());
            }
        };
        MinecraftForge.EVENT_BUS.register(forge);
        // 1846 + 1 = 1847 ticks, one more than the interval the bait test used.
        tick(24000 / 13 + 1);
        assertTrue(squid.field_70128_L, "the squid is harvested");
        // If no event fired the list is empty, and get(0) throws before the message can show.
        assertTrue(looting.get(0) >= 2, "with the heartworm's looting: " + looting);
        List<ItemStack> caught = new ArrayList<>();
        // Every slot from 10 to the station's size is gathered, the fish slots as well as the
        // crate slot.
        for (int slot = 10; slot < station.func_70302_i_(); slot++)
            caught.add(station.func_70301_a(slot));
        assertTrue(count(caught, Items.field_151100_aR) > 0, "its ink is in the catch: " + caught);
        // Nothing matching lies within 6 of the station, so every drop went into the catch.
        assertEquals(0, count(pickUp(pos, 6), Items.field_151100_aR), "and none lies about");
    }

    // ---- Auto fisher

    @Test
    void anAutoFisherByWaterCastsItsRodWithBaitAndDropsTheCatchAboveIt() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.auto_fisher.func_176223_P());
        // One neighbour is water, which gives the fisher somewhere to cast.
        world.func_175656_a(pos.func_177974_f(), Blocks.field_150355_j.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.grub, 16));
        useOn(steve, pos);
        assertTrue(steve.field_71070_bA instanceof AutoFisherContainer, "its screen opens: " + steve.field_71070_bA);
        // The item put into bait slot 2 is not bait, so the slot should stay empty after the
        // click.
        put(steve, 2, new ItemStack(Items.field_151045_i));
        assertTrue(steve.field_71070_bA.func_75139_a(2).func_75211_c().func_190926_b(), "bait slots take bait only");
        // The next put sets a new cursor stack, so the rejected item does not go into slot 0 with
        // the rod.
        put(steve, 0, new ItemStack(Items.field_151112_aM));
        // Slot 33 is the player-side slot where the grubs are taken to be; the check below
        // confirms that all 16 reached slot 2.
        steve.field_71070_bA.func_184996_a(33, 0, ClickType.QUICK_MOVE, steve);
        steve.func_71053_j();
        AutoFisherTileEntity fisher = (AutoFisherTileEntity)world.func_175625_s(pos);
        assertEquals(16, fisher.func_70301_a(2).func_190916_E(), "the grubs went to the bait");

        steve.func_70107_b(steve.field_70165_t + 50, steve.field_70163_u, steve.field_70161_v); // walks off, or he would pick the catch up
        // 1847 ticks, one more than 24000 / 13, gives at least one cast.
        tick(24000 / 13 + 1);
        // Only drops within 1 of the block above the fisher are gathered, which is where the catch
        // should land.
        List<ItemStack> catches = pickUp(pos.func_177984_a(), 1);
        assertFalse(catches.isEmpty(), "a catch lies on top");
        assertTrue(fisher.func_70301_a(0).func_77952_i() > 0, "and the rod wears");
    }

    // ---- Trawl crates and the rebinder

    @Test
    void theRebinderPacksAChestIntoASealedCrateThatPlacesAsTheFilledChest() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P());
        ((TileEntityChest)world.func_175625_s(pos)).func_70299_a(3, new ItemStack(Items.field_151045_i, 7));
        ((TileEntityChest)world.func_175625_s(pos)).func_70299_a(9, new ItemStack(Items.field_151034_e, 20));
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.trawl_crate_rebinder));
        // Using the rebinder on the chest has to report success before the rest of the checks mean
        // anything.
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c(), "the chest is packed away");
        assertEquals(1, held(steve).func_77952_i(), "the rebinder wears");
        // Exactly one drop lies within 2 of the spot, and it has to be the crate.
        List<ItemStack> crates = pickUp(pos, 2);
        assertEquals(1, crates.size());
        assertTrue(TrawlCrate.isa(crates.get(0)), "into a crate: " + crates);

        steve.func_184611_a(EnumHand.MAIN_HAND, crates.get(0));
        // Using the block below the emptied spot puts the placed crate back at pos, where the
        // chest stood.
        useOn(steve, pos.func_177977_b());
        TileEntity placed = world.func_175625_s(pos);
        assertTrue(placed instanceof TileEntityChest, "the crate places as a chest: " + world.func_180495_p(pos));
        List<ItemStack> inside = new ArrayList<>();
        // All 27 chest slots are gathered, so the counts pass wherever the items landed, not only
        // in slots 3 and 9.
        for (int slot = 0; slot < 27; slot++)
            inside.add(((TileEntityChest)placed).func_70301_a(slot));
        assertEquals(7, count(inside, Items.field_151045_i), "holding what was packed: " + inside);
        assertEquals(20, count(inside, Items.field_151034_e));
        assertTrue(held(steve).func_190926_b(), "the crate is used up");
        // The twine is gathered within 3 of the player rather than at the chest's spot.
        assertTrue(count(pickUp(steve.func_180425_c(), 3), PinklyItems.reinforced_twine) >= 1, "and its twine is left over");
    }

    // ---- Book and fishing by-products

    @Test
    void booksStripIntoLockedOnesUnlockedByPaymentAndPutridFishRotsToBonesInWaterAndBrews() {
        ItemStack book = new ItemStack(Items.field_151134_bR);
        // The book gets three enchantments, each at level 2.
        for (Enchantment e : new Enchantment[] {Enchantments.field_185302_k, Enchantments.field_185307_s, Enchantments.field_185305_q})
            ItemEnchantedBook.func_92115_a(book, new EnchantmentData(e, 2));
        // The grid has no container behind it; it only feeds the recipe lookup and its remainder.
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        grid.func_70299_a(0, book);
        grid.func_70299_a(1, new ItemStack(Items.field_151099_bA));
        // The recipe is looked up from the grid's contents, book in slot 0 and the other item in
        // slot 1.
        IRecipe strip = CraftingManager.func_192413_b(grid, world);
        ItemStack locked = strip.func_77572_b(grid);
        // The remainder lists what stays in each grid slot; slot 0, where the book was, must hold
        // the broken book.
        NonNullList<ItemStack> left = strip.func_179532_b(grid);
        assertTrue(LockedEnchantmentBook.isa(locked), "a locked book: " + locked);
        assertEquals(PinklyItems.broken_enchanted_book, left.get(0).func_77973_b(), "the rest stays as a broken book");

        EntityPlayerMP reader = player(ItemStack.field_190927_a);
        reader.func_82242_a(30);
        ContainerRepair anvil = PinklyPlayerGame.anvil(reader, locked, new ItemStack(Items.field_151034_e), "");
        // With an apple in the second input, anvil output slot 2 stays empty.
        assertFalse(anvil.func_75139_a(2).func_75216_d(), "at an anvil, an apple does not unlock it");
        // The payment is read from the locked book's own stored instructions, so the test needs no
        // knowledge of it.
        ItemStack payment = PinklyEnchants.readUnlockPayment(MinecraftGlue.Instructions.get(locked));
        anvil.func_75139_a(1).func_75215_d(payment);
        ItemStack unlocked = PinklyPlayerGame.takeOutput(reader);
        Map<Enchantment, Integer> got = EnchantmentHelper.func_82781_a(unlocked);
        assertEquals(Items.field_151134_bR, unlocked.func_77973_b(), "its payment unlocks it: " + payment);
        // Only one of the three enchantments survives the unlock.
        assertEquals(1, got.size(), "into a book of one enchantment: " + got);

        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
        int salmon = ItemFishFood.FishType.SALMON.func_150976_a();
        // Five salmon-type putrid fish are dropped at the centre of the water block, 0.2 above its
        // base.
        world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.2, pos.func_177952_p() + 0.5, new ItemStack(PinklyItems.putrid_fish, 5, salmon)));
        // A single tick is enough to turn the fish into bones.
        tick(1);
        List<ItemStack> bones = pickUp(pos, 2);
        assertEquals(5, count(bones, PinklyItems.fish_skeleton), "putrid fish left in water rots to bones: " + bones);
        // The bones keep the fish's salmon metadata.
        assertEquals(salmon, bones.get(0).func_77960_j());

        ItemStack thick = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionTypes.field_185232_d);
        // Brewing putrid fish into the thick potion gives infection.
        ItemStack brewed = PotionHelper.doReaction(new ItemStack(PinklyItems.putrid_fish), thick);
        assertEquals(PinklyPotions.INFECTION_DEBUFF, PotionUtils.func_185191_c(brewed), "it brews a thick potion into infection");
    }
}
