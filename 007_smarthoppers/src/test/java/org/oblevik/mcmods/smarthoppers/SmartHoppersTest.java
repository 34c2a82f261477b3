/*
 * Runs the mod's machines end to end inside one real server world that is started once for the
 * whole class. Each test claims a fresh spot, places chests and machines, loads the machines
 * through slots, cards or feeder hoppers, advances the world a fixed number of ticks and then
 * counts what arrived. The static helpers share the server, its world and a spot counter, so load
 * must run before any test. Tests keep their setups apart only by spots ten blocks apart. Item
 * movement is checked through count totals over chests, hoppers or chosen slot ranges, and xp
 * through the mod's glue calculations and xp storage adapter.
 */
package org.oblevik.mcmods.smarthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.stamper.StampTable;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;
import org.oblevik.mcmods.smarthoppers.xp.XpConcentrateItem;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageAdapter;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageBlock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHopper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.oredict.OreDictionary;

/** SmartHoppers' machines, loaded by the 1.12 loader: each machine is placed in the server's world, fed and ticked. */
class SmartHoppersTest {
    /**
     * The server and world are static and set once in load, so every test shares one world and its
     * isolation comes only from spot.
     */
    static MinecraftServer server;
    static World world;
    /**
     * Starts at zero and only grows; each spot call advances it by ten.
     */
    static int nextX;

    /**
     * Order matters: the loader instance is obtained before the server is constructed and started,
     * and the world is fetched only after start, with argument 0.
     */
    @BeforeAll
    static void load() {
        Loader.instance();
        server = new MinecraftServer("smarthoppers", false);
        server.start();
        world = server.func_71218_a(0);
    }

    /**
     * Stops the shared server after all tests; there is no per-test teardown, so blocks and
     * players a test adds stay in the world for the tests after it.
     */
    @AfterAll
    static void stop() {
        server.stop();
    }

    /** A fresh spot of the world, away from the other tests'. */
    static BlockPos spot() {
        // Example: the first call yields x 10 and the second x 20, all at y 64 and z 100. The
        // machines use only their direct neighbours, so ten blocks keeps one test's setup from
        // touching another's.
        nextX += 10;
        return new BlockPos(nextX, 64, 100);
    }

    /** Sets the block there, a contraption facing the given way (enabled). */
    static <T extends TileEntity> T place(Block block, BlockPos pos, EnumFacing facing) {
        // With a null facing the block's default state is placed unchanged. Otherwise the facing
        // is written into the state's BlockHopper.field_176430_a property, so every block placed
        // with a facing must carry that property.
        world.func_175656_a(pos, facing == null ? block.func_176223_P() : block.func_176223_P().func_177226_a(BlockHopper.field_176430_a, facing));
        // The cast is unchecked because T is inferred from the caller's assignment, so a tile
        // entity of the wrong type surfaces as a ClassCastException at the caller.
        @SuppressWarnings("unchecked")
        T te = (T) world.func_175625_s(pos);
        return te;
    }

    /**
     * Places a plain chest and puts the given stacks into slots 0, 1, 2 and onward, in argument
     * order.
     */
    static TileEntityChest chest(BlockPos pos, ItemStack... contents) {
        TileEntityChest chest = place(Blocks.field_150486_ae, pos, null);
        for (int i = 0; i < contents.length; i++)
            chest.func_70299_a(i, contents[i]);
        return chest;
    }

    /**
     * Advances only the shared world, n times in a row. The tests' budgets are fixed counts, so a
     * machine that is too slow makes its assertion fail rather than the test hang.
     */
    static void tick(int n) {
        for (int i = 0; i < n; i++)
            world.tick();
    }

    /**
     * Sums the stack sizes of every slot whose item is exactly the given item. Metadata and NBT
     * are not compared, so any variant of the item counts.
     */
    static int count(IInventory inv, Item item) {
        int n = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++)
            if (inv.func_70301_a(i).func_77973_b() == item)
                n += inv.func_70301_a(i).func_190916_E();
        return n;
    }

    /**
     * Grid index i goes into slot i of a 3 by 3 crafting inventory, so indexes 0–2 are the top
     * row, 3–5 the middle and 6–8 the bottom. Null or other entries leave the slot empty. Example:
     * craft(bars, gravel) fills only the two top-left cells. The result is what the crafting
     * manager matches for that grid in the shared world.
     */
    static ItemStack craft(Object... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            if (grid[i] instanceof ItemStack s)
                inv.func_70299_a(i, s);
            else if (grid[i] instanceof Item it)
                inv.func_70299_a(i, new ItemStack(it));
            else if (grid[i] instanceof Block b)
                inv.func_70299_a(i, new ItemStack(b));
        return CraftingManager.func_82787_a(inv, world);
    }

    /**
     * True when any stack registered under the ore name has exactly this item.
     */
    static boolean listed(String oreName, Item item) {
        return OreDictionary.getOres(oreName).stream().anyMatch(s -> s.func_77973_b() == item);
    }

    /** The instruction card the stamp table makes of the stamp, a paper and the grid. */
    static ItemStack card(ItemStack stamp, ItemStack... grid) {
        // Stamps the grid with the given stamp in the shared world and fails the calling test
        // unless the result is an instruction card.
        ItemStack card = StampTable.stamp(world, stamp, grid);
        assertEquals(Contraptions.instruction_card, card.func_77973_b());
        return card;
    }

    /** A command card of control options: papers renamed "/option" on an anvil, stamped together. */
    static ItemStack options(String... names) {
        // Each paper gets its name through func_151001_c, one paper per grid cell in argument
        // order, and the whole grid is stamped with Stamps.command(1).
        ItemStack[] papers = new ItemStack[names.length];
        for (int i = 0; i < names.length; i++)
            papers[i] = new ItemStack(Items.field_151121_aF).func_151001_c(names[i]);
        return card(Stamps.command(1), papers);
    }

    /** A player opens the machine, puts each stack in its slot (slot, stack, slot, stack …) and closes it again. */
    static void insert(IInventory machine, Object... slotsAndStacks) {
        // The opener is a fresh empty-handed player added to the world. The machine is opened
        // before and closed after the slots are set, so any open or close handling the machine has
        // runs around the changes. The player is then passed to func_70106_y.
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        machine.func_174889_b(steve);
        // Arguments go in pairs. An odd count fails with an ArrayIndexOutOfBoundsException, and a
        // slot that is not an Integer or a stack that is not an ItemStack fails the cast.
        for (int i = 0; i < slotsAndStacks.length; i += 2)
            machine.func_70299_a((Integer) slotsAndStacks[i], (ItemStack) slotsAndStacks[i + 1]);
        machine.func_174886_c(steve);
        steve.func_70106_y();
    }

    /** A fatty hopper west of the machine, pushing the stacks into its side. */
    static ContraptionTileEntity feeder(BlockPos machine, ItemStack... stacks) {
        // The hopper sits one block west of the machine and faces east, so its output is the
        // machine's west side. The stacks fill its slots 0 onward.
        ContraptionTileEntity fatty = place(Contraptions.fattyhopper, machine.func_177972_a(EnumFacing.WEST), EnumFacing.EAST);
        for (int i = 0; i < stacks.length; i++)
            fatty.func_70299_a(i, stacks[i]);
        return fatty;
    }

    /**
     * Same sum as the other count, but restricted to the listed slot indexes, which lets a test
     * check one row or one output slot of a machine.
     */
    static int count(IInventory inv, int[] slots, Item item) {
        int n = 0;
        for (int i : slots)
            if (inv.func_70301_a(i).func_77973_b() == item)
                n += inv.func_70301_a(i).func_190916_E();
        return n;
    }

    /** Right-clicks the held item, then holds it until its use finishes, as a player eats. */
    static void use(EntityPlayerMP player) {
        // The result of the item's right-click replaces the held stack. Then 40 player ticks run,
        // long enough for an item used like food to finish; the world itself is not ticked.
        ActionResult<ItemStack> result = player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184611_a(EnumHand.MAIN_HAND, result.func_188398_b());
        for (int tick = 0; tick < 40; tick++)
            player.func_70071_h_();
    }

    /** The player's xp as the mod counts it. */
    static int xp(EntityPlayerMP player) {
        // Tests compare xp through this same calculation, so their numbers follow the mod's
        // counting and not the player's level fields.
        return MinecraftGlue.XpCalculations.getPlayerXP(player);
    }

    static EntityPlayerMP player(ItemStack held) {
        // Every call adds a new player named Steve at 0.5, 64, 0.5, with the stack in the main
        // hand.
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        player.func_70107_b(0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    // ---- Materials

    @Test
    void materialsAreCraftedAndNamedAndASlotPlugHoldsItsSlot() {
        Item iron = Items.field_151042_j;
        // Five iron fill the outer cells of the top two rows and the bottom middle cell. Two other
        // ingredients take the top-middle and centre cells, and the bottom corners stay empty. The
        // autocrafter's card later uses this same layout.
        ItemStack shell = craft(iron, Items.field_151132_bS, iron, iron, Blocks.field_150451_bX, iron, null, iron, null);
        assertEquals(Contraptions.hoppershell, shell.func_77973_b(), "iron, a comparator and a redstone block make a hopper shell");
        ItemStack mesh = craft(Blocks.field_150411_aY, Blocks.field_150351_n);
        assertEquals(Contraptions.ironmesh, mesh.func_77973_b());
        assertEquals(4, mesh.func_190916_E(), "iron bars and gravel give four meshes");
        // Two rows of three: a pane with the metadata from EnumDyeColor.BLACK, slime and an empty
        // cell, then slime, iron mesh and an empty cell.
        ItemStack plug = craft(new ItemStack(Blocks.field_150397_co, 1, EnumDyeColor.BLACK.func_176765_a()), Items.field_151123_aH, null,
                Items.field_151123_aH, Contraptions.ironmesh, null);
        assertEquals(Contraptions.slotplug, plug.func_77973_b(), "black pane, slime and a filter symbol make a slot plug");
        // These checks pass only if the mod registered its fragments, plank block and slot plug
        // under these ore names during loading.
        assertTrue(listed("nuggetDiamond", Contraptions.diamond_fragment) && listed("nuggetEmerald", Contraptions.emerald_fragment));
        assertTrue(listed("blockToughenedWood", Item.func_150898_a(Contraptions.toughened_plank)));
        assertTrue(listed("itemSymbolStopper", Contraptions.slotplug));

        BlockPos pos = spot();
        ContraptionTileEntity hopper = place(Contraptions.fattyhopper, pos, EnumFacing.DOWN);
        TileEntityChest below = chest(pos.func_177977_b());
        // The plug goes in slot 0 and the diamonds in slot 1. After 60 ticks all 3 diamonds must
        // be below while the plug is still in slot 0, so the hopper must skip the plug when it
        // pushes.
        hopper.func_70299_a(0, new ItemStack(Contraptions.slotplug));
        hopper.func_70299_a(1, new ItemStack(Items.field_151045_i, 3));
        tick(60);
        assertEquals(3, count(below, Items.field_151045_i), "the diamonds are pushed down");
        assertEquals(Contraptions.slotplug, hopper.func_70301_a(0).func_77973_b(), "the slot plug stays in its slot");
        assertEquals(0, count(below, Contraptions.slotplug));
    }

    // ---- Fatty, hungry and jabba hoppers

    @Test
    void storageHoppersPullFromAboveAndPushBelowAndTheHungryOnesVacuum() {
        BlockPos pos = spot();
        // The two stacks of 64 and 10 give the chest 74 items. After 20 ticks any lower total
        // proves pulling without pinning down the rate.
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Blocks.field_150347_e, 64), new ItemStack(Blocks.field_150347_e, 10));
        ContraptionTileEntity fatty = place(Contraptions.fattyhopper, pos, EnumFacing.DOWN);
        assertEquals(27, fatty.func_70302_i_());
        tick(20);
        assertTrue(count(above, Item.func_150898_a(Blocks.field_150347_e)) < 74, "the fatty hopper pulls from the chest above");

        BlockPos hpos = spot();
        ContraptionTileEntity hungry = place(Contraptions.hungry_fattyhopper, hpos, EnumFacing.DOWN);
        // The apples lie centred 1.2 above the hopper's base, so they rest on top of it. Five
        // ticks are allowed for the hungry hopper to take all five.
        EntityItem loose = new EntityItem(world, hpos.func_177958_n() + 0.5, hpos.func_177956_o() + 1.2, hpos.func_177952_p() + 0.5, new ItemStack(Items.field_151034_e, 5));
        world.func_72838_d(loose);
        tick(5);
        assertEquals(5, count(hungry, Items.field_151034_e), "the hungry hopper swallows the apples lying on it");
        // The entity's flag is expected to be set once its whole stack is inside the hopper.
        assertTrue(loose.field_70128_L);

        BlockPos jpos = spot();
        ContraptionTileEntity jabba = place(Contraptions.jabba_hopper, jpos, EnumFacing.DOWN);
        assertEquals(91, jabba.func_70302_i_());
        // The expected limit follows the config: 256 when jumbo sizing is allowed, else 64.
        int limit = SmartHoppersConfig.getInstance().isJumboSizingAllowed() ? 256 : 64;
        assertEquals(limit, jabba.func_70297_j_(), "a jabba slot holds four stacks when jumbo sizing is allowed");
    }

    // ---- Skinny hoppers

    @Test
    void skinnyHoppersCarryThroughTwoSlotsAndTheFastOneCarriesMore() {
        // moved[0] is the plain skinny hopper's count and moved[1] the fast one's. Each is
        // measured at its own spot after the same 80 ticks, with a full stack of 64 above.
        int[] moved = new int[2];
        Block[] skinnies = { Contraptions.skinny, Contraptions.fast_skinny };
        for (int k = 0; k < 2; k++) {
            BlockPos pos = spot();
            chest(pos.func_177984_a(), new ItemStack(Blocks.field_150347_e, 64));
            ContraptionTileEntity skinny = place(skinnies[k], pos, EnumFacing.DOWN);
            assertEquals(2, skinny.func_70302_i_());
            TileEntityChest below = chest(pos.func_177977_b());
            tick(80);
            moved[k] = count(below, Item.func_150898_a(Blocks.field_150347_e));
        }
        assertTrue(moved[0] > 0, "the skinny hopper carries cobblestone down");
        assertTrue(moved[1] > moved[0], "the fast skinny hopper carries more in the same time: " + moved[0] + " vs " + moved[1]);
    }

    // ---- Push and no-pull hoppers

    @Test
    void pushHoppersNeverPullAndThePushUpHopperFeedsTheChestAbove() {
        Item cobble = Item.func_150898_a(Blocks.field_150347_e);
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Items.field_151034_e, 10));
        // The no-pull hopper gets its 3 cobble directly in slot 0. Over 60 ticks all 3 must reach
        // the chest below while the 10 apples above stay, so any pulling would show as fewer than
        // 10.
        ContraptionTileEntity nopull = place(Contraptions.nopull_hopper, pos, EnumFacing.DOWN);
        TileEntityChest below = chest(pos.func_177977_b());
        nopull.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 3));
        tick(60);
        assertEquals(3, count(below, cobble), "the no-pull hopper pushes what it holds");
        assertEquals(10, count(above, Items.field_151034_e), "and never pulls from above");

        BlockPos upos = spot();
        TileEntityChest uabove = chest(upos.func_177984_a());
        // Though placed facing down with a chest below, the push-up hopper must send all 3 up and
        // none down.
        ContraptionTileEntity pushup = place(Contraptions.pushup_hopper, upos, EnumFacing.DOWN);
        TileEntityChest ubelow = chest(upos.func_177977_b());
        pushup.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 3));
        tick(60);
        assertEquals(3, count(uabove, cobble), "the push-up hopper feeds the chest above");
        assertEquals(0, count(ubelow, cobble), "and not the chest below");
    }

    // ---- Filter hoppers

    @Test
    void filterHoppersPassOnlyWhatTheCardListsAndTheTieredOneSplits() {
        Item cobble = Item.func_150898_a(Blocks.field_150347_e), dirt = Item.func_150898_a(Blocks.field_150346_d);
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Blocks.field_150346_d, 5), new ItemStack(Blocks.field_150347_e, 5));
        ContraptionTileEntity filter = place(Contraptions.filter, pos, EnumFacing.DOWN);
        // The card is stamped with Stamps.filter(1) and lists only the cobble. insert puts it into
        // slot 0 before the chest below exists.
        insert(filter, 0, card(Stamps.filter(1), new ItemStack(Blocks.field_150347_e)));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(120);
        assertEquals(5, count(below, cobble), "the filter passes the cobblestone its card lists");
        assertEquals(5, count(above, dirt), "and leaves the dirt");

        BlockPos tpos = spot();
        chest(tpos.func_177984_a(), new ItemStack(Blocks.field_150346_d, 4), new ItemStack(Blocks.field_150347_e, 4));
        // The tiered filter faces east with a chest there and a fatty hopper beneath it, and 4
        // dirt and 4 cobble start in the chest above.
        ContraptionTileEntity tfilter = place(Contraptions.t_filter, tpos, EnumFacing.EAST);
        insert(tfilter, 0, card(Stamps.filter(1), new ItemStack(Blocks.field_150347_e)));
        TileEntityChest east = chest(tpos.func_177972_a(EnumFacing.EAST));
        ContraptionTileEntity under = place(Contraptions.fattyhopper, tpos.func_177977_b(), EnumFacing.DOWN);
        tick(160);
        // Expected split: the 4 unlisted dirt go east, and the 4 listed cobble leave downward into
        // the fatty hopper, which is the only block below.
        assertEquals(4, count(east, dirt), "what the card does not list flows through to the facing side");
        assertEquals(0, count(east, cobble));
        assertEquals(4, count(under, cobble), "what it lists is taken from below");
    }

    // ---- Allotter

    @Test
    void theAllotterSplitsEachDefinedStackOverItsRows() {
        Item cobble = Item.func_150898_a(Blocks.field_150347_e);
        BlockPos pos = spot();
        chest(pos.func_177984_a(), new ItemStack(Blocks.field_150347_e, 20));
        ContraptionTileEntity allotter = place(Contraptions.allotter, pos, EnumFacing.DOWN);
        // Slot 0 defines a batch of 10, slot 5 gives row one 3 and slot 10 gives row two 5. The 20
        // cobble pulled from above make two batches: row one gets 2 × 3 = 6, row two 2 × 5 = 10,
        // and the remaining 2 × 2 = 4 reach the normal outputs, 20 in all.
        insert(allotter, 0, new ItemStack(Blocks.field_150347_e, 10), 5, new ItemStack(Blocks.field_150347_e, 3), 10, new ItemStack(Blocks.field_150347_e, 5));
        tick(200);
        assertEquals(6, count(allotter, new int[] { 6, 7, 8, 9 }, cobble), "row 1 gets 3 of every 10");
        assertEquals(10, count(allotter, new int[] { 11, 12, 13, 14 }, cobble), "row 2 gets 5 of every 10");
        assertEquals(4, count(allotter, new int[] { 25, 26, 27, 28 }, cobble), "the other 2 of every 10 go to the normal outputs");
        // The rows whose output slots are 16–19 and 21–24 got no control stack, so these slots
        // must stay empty.
        assertEquals(0, count(allotter, new int[] { 16, 17, 18, 19, 21, 22, 23, 24 }, cobble), "rows without a control get nothing");
    }

    // ---- Packer and unpackers

    @Test
    void thePackerPacksNineIngotsIntoABlockAndTheUnpackersUnpackIt() {
        Item ingot = Items.field_151042_j, block = Item.func_150898_a(Blocks.field_150339_S);
        BlockPos pos = spot();
        chest(pos.func_177984_a(), new ItemStack(ingot, 20));
        ContraptionTileEntity packer = place(Contraptions.packer, pos, EnumFacing.DOWN);
        // A template of 9 ingots in slot 0 sets the pack size. The 20 ingots from above give 20 /
        // 9 = 2 blocks, with 20 − 18 = 2 ingots left waiting in input slots 2–6.
        insert(packer, 0, new ItemStack(ingot, 9));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(200);
        assertEquals(2, count(below, block), "18 of the 20 ingots are packed into two iron blocks");
        assertEquals(2, count(packer, new int[] { 2, 3, 4, 5, 6 }, ingot), "two ingots wait for more");

        Block[] unpackers = { Contraptions.unpacker, Contraptions.fatty_unpacker };
        // Both unpacker kinds run the same scenario at their own spots: 2 blocks become 2 × 9 = 18
        // ingots, and the dirt, which does not match the template, must stay out.
        for (Block kind : unpackers) {
            BlockPos upos = spot();
            chest(upos.func_177984_a(), new ItemStack(Blocks.field_150339_S, 2), new ItemStack(Blocks.field_150346_d, 2));
            ContraptionTileEntity unpacker = place(kind, upos, EnumFacing.DOWN);
            insert(unpacker, 0, new ItemStack(ingot, 9));
            TileEntityChest ubelow = chest(upos.func_177977_b());
            tick(200);
            assertEquals(18, count(ubelow, ingot), "two iron blocks are unpacked into 18 ingots");
            assertEquals(0, count(ubelow, Item.func_150898_a(Blocks.field_150346_d)), "dirt is not taken in");
        }
    }

    @Test
    void aShiftClickMovesThePlayersStackIntoTheMachinesInput() {
        // Each case lists the machine block, the stack the player holds and the machine slot
        // expected to receive it.
        Object[][] cases = { { Contraptions.unpacker, new ItemStack(Blocks.field_150339_S, 2), 2 },
                { Contraptions.fatty_unpacker, new ItemStack(Blocks.field_150339_S, 2), 2 }, { Contraptions.furnace_feeder, new ItemStack(Items.field_151044_h, 2), 1 } };
        for (Object[] c : cases) {
            ContraptionTileEntity machine = place((Block) c[0], spot(), EnumFacing.DOWN);
            EntityPlayerMP steve = player(ItemStack.field_190927_a);
            steve.field_71071_by.func_70299_a(9, (ItemStack) c[1]);
            // The clicked container slot number equals the machine's slot count, so the test
            // relies on that slot being the player's inventory index 9, where the stack was put.
            // The QUICK_MOVE click must move both items into the expected slot.
            machine.func_174876_a(steve.field_71071_by, steve).func_184996_a(machine.func_70302_i_(), 0, ClickType.QUICK_MOVE, steve);
            assertEquals(2, machine.func_70301_a((Integer) c[2]).func_190916_E(), c[0] + " takes the stack into its slot " + c[2]);
        }
    }

    // ---- Ruicrafters

    @Test
    void theRuicrafterMakesBooksOfPaperBoundWithLeather() {
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Items.field_151116_aA, 2));
        ContraptionTileEntity ruicrafter = place(Contraptions.packaging, pos, EnumFacing.DOWN);
        // Slot 0 holds 3 paper and slot 1 one leather as the recipe template, 7 more paper come
        // from the west feeder and 2 leather from above. Two books use 2 × 3 = 6 of the 7 paper
        // and both leather, leaving 1 paper in slots 2–6.
        insert(ruicrafter, 0, new ItemStack(Items.field_151121_aF, 3), 1, new ItemStack(Items.field_151116_aA));
        feeder(pos, new ItemStack(Items.field_151121_aF, 7));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(300);
        assertEquals(2, count(below, Items.field_151122_aG), "3 paper and a leather make a book, twice");
        assertEquals(0, count(above, Items.field_151116_aA), "the leather comes from above, into the glue slots");
        assertEquals(1, count(ruicrafter, new int[] { 2, 3, 4, 5, 6 }, Items.field_151121_aF), "one paper is left over");
    }

    @Test
    void theRuicrafterTakesAsManyPlanksAsTheStickRecipeNeeds() {
        // With a template of 2 planks and 4 fed, two crafts give 2 × 4 = 8 sticks. A 1-plank
        // template matches no recipe and must give none.
        for (int planks = 1; planks <= 2; planks++) {
            BlockPos pos = spot();
            ContraptionTileEntity ruicrafter = place(Contraptions.packaging, pos, EnumFacing.DOWN);
            insert(ruicrafter, 0, new ItemStack(Blocks.field_150344_f, planks));
            feeder(pos, new ItemStack(Blocks.field_150344_f, 4));
            TileEntityChest below = chest(pos.func_177977_b());
            tick(300);
            assertEquals(planks == 2 ? 8 : 0, count(below, Items.field_151055_y), "two planks make four sticks, one matches no recipe: " + planks);
        }
    }

    // ---- Recyclers

    @Test
    void theRecyclerTurnsItemsIntoMaterialsEnchantmentsIntoXpAndDumpsTheRest() {
        BlockPos pos = spot();
        ItemStack sword = new ItemStack(Items.field_151055_y);
        // The stick is enchanted at level 1 so that it carries an enchantment for the recycler to
        // turn into xp.
        sword.func_77966_a(net.minecraft.init.Enchantments.field_185302_k, 1);
        chest(pos.func_177984_a(), new ItemStack(Contraptions.hoppershell), sword, new ItemStack(Blocks.field_150346_d, 3));
        ContraptionTileEntity recycler = place(Contraptions.recycler, pos, EnumFacing.DOWN);
        TileEntityChest below = chest(pos.func_177977_b());
        tick(300);
        assertEquals(4, count(below, Items.field_151042_j), "a hopper shell recycles into 4 iron ingots");
        assertTrue(count(below, Contraptions.xp_fragment) > 0, "the enchanted stick gives xp");
        // Neither the stick nor the 3 dirt may end up below, and the dirt may not stay in the
        // recycler, so the recycler must have dumped them.
        assertEquals(0, count(below, Items.field_151055_y) + count(below, Item.func_150898_a(Blocks.field_150346_d)), "what cannot be recycled is dumped");
        assertEquals(0, count(recycler, Item.func_150898_a(Blocks.field_150346_d)));
    }

    // ---- Disposal

    @Test
    void theDisposalKeepsWhatItsCardListsAndDeletesTheRest() {
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Items.field_151045_i, 3), new ItemStack(Blocks.field_150346_d, 20));
        ContraptionTileEntity disposal = place(Contraptions.disposal, pos, EnumFacing.DOWN);
        // The keep card from Stamps.keepers(1) lists the diamonds, and 300 ticks let the disposal
        // take all 20 dirt.
        insert(disposal, 0, card(Stamps.keepers(1), new ItemStack(Items.field_151045_i)));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(300);
        assertEquals(3, count(below, Items.field_151045_i), "the diamonds on the keep card pass");
        Item dirt = Item.func_150898_a(Blocks.field_150346_d);
        // The dirt total over the chest above, the disposal and the chest below must be zero, so
        // holding the dirt back would not pass.
        assertEquals(0, count(above, dirt) + count(disposal, dirt) + count(below, dirt), "the dirt is taken and deleted");
    }

    // ---- Light crafter and autocrafter

    @Test
    void theCraftersCraftTheRecipeOnTheirCard() {
        ItemStack bars = new ItemStack(Blocks.field_150411_aY), gravel = new ItemStack(Blocks.field_150351_n);
        BlockPos pos = spot();
        chest(pos.func_177984_a(), new ItemStack(Blocks.field_150411_aY, 2), new ItemStack(Blocks.field_150351_n, 2), new ItemStack(Blocks.field_150346_d, 2));
        ContraptionTileEntity light = place(Contraptions.light_autocrafter, pos, EnumFacing.DOWN);
        // The light crafter's card has two ingredients. The 2 bars and 2 gravel above make two
        // crafts of 4, so 8 meshes, and the dirt beside them must never enter.
        insert(light, 0, card(Stamps.recipe(1), bars, gravel));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(200);
        assertEquals(8, count(below, Contraptions.ironmesh), "iron bars and gravel craft 4 meshes, twice");
        assertEquals(0, count(light, Item.func_150898_a(Blocks.field_150346_d)), "dirt is no ingredient and is not taken");

        Item iron = Items.field_151042_j;
        BlockPos apos = spot();
        chest(apos.func_177984_a(), new ItemStack(iron, 10), new ItemStack(Items.field_151132_bS, 2), new ItemStack(Blocks.field_150451_bX, 2));
        ContraptionTileEntity auto = place(Contraptions.autocrafter, apos, EnumFacing.DOWN);
        ItemStack i = new ItemStack(iron);
        // The 3 by 3 card takes five iron per shell, so 10 iron and 2 of each other ingredient
        // give exactly 2 shells within 300 ticks.
        insert(auto, 0, card(Stamps.recipe(1), i, new ItemStack(Items.field_151132_bS), i, i, new ItemStack(Blocks.field_150451_bX), i, null, i, null));
        TileEntityChest abelow = chest(apos.func_177977_b());
        tick(300);
        assertEquals(2, count(abelow, Contraptions.hoppershell), "the autocrafter crafts two hopper shells on its 3x3 card");
    }

    // ---- Block finisher

    @Test
    void theBlockFinisherFinishesLogsIntoPlanks() {
        BlockPos pos = spot();
        chest(pos.func_177984_a(), new ItemStack(Blocks.field_150364_r, 3), new ItemStack(Blocks.field_150347_e, 3));
        ContraptionTileEntity finisher = place(Contraptions.block_finisher, pos, EnumFacing.DOWN);
        // One log in slot 0 is the template. The 3 logs from above give 3 × 4 = 12 planks, and the
        // 3 cobble are never taken.
        insert(finisher, 0, new ItemStack(Blocks.field_150364_r));
        TileEntityChest below = chest(pos.func_177977_b());
        tick(200);
        assertEquals(12, count(below, Item.func_150898_a(Blocks.field_150344_f)), "each oak log is finished into 4 oak planks");
        assertEquals(0, count(finisher, Item.func_150898_a(Blocks.field_150347_e)));
    }

    // ---- Gravel sifter

    @Test
    void theGravelSifterHarvestsGravelWithItsShovelAndWearsItAndOresWithFortuneAndExperience() {
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Blocks.field_150351_n, 2), new ItemStack(Blocks.field_150343_Z));
        ContraptionTileEntity sifter = place(Contraptions.gravel_sifter, pos, EnumFacing.DOWN);
        ItemStack shovel = new ItemStack(Items.field_151051_r);
        // A plain shovel in slot 0 works the gravel. A second sifter at its own spot gets a
        // pickaxe with two enchantments at level 3, and the assertion messages attribute the extra
        // diamonds to fortune and the xp to luck of the sea.
        insert(sifter, 0, shovel);
        TileEntityChest below = chest(pos.func_177977_b());
        BlockPos mine = spot();
        TileEntityChest ores = chest(mine.func_177984_a(), new ItemStack(Blocks.field_150482_ag, 5));
        ContraptionTileEntity miner = place(Contraptions.gravel_sifter, mine, EnumFacing.DOWN);
        ItemStack pickaxe = new ItemStack(Items.field_151035_b);
        pickaxe.func_77966_a(Enchantments.field_185308_t, 3);
        pickaxe.func_77966_a(Enchantments.field_151370_z, 3);
        insert(miner, 0, pickaxe);
        TileEntityChest gems = chest(mine.func_177977_b());
        // Both sifters run together for 2700 ticks, the longest budget in the class.
        tick(2700);
        assertEquals(0, count(ores, Item.func_150898_a(Blocks.field_150482_ag)));
        assertTrue(count(gems, Items.field_151045_i) >= 5, "each diamond ore is sifted into diamonds, with fortune");
        assertTrue(count(gems, Contraptions.xp_fragment) > 0, "and its experience, which luck of the sea hands on");
        Item gravel = Item.func_150898_a(Blocks.field_150351_n), obsidian = Item.func_150898_a(Blocks.field_150343_Z);
        assertEquals(0, count(above, gravel));
        // other mods' harvest extras (pinklysheep's stones) may take the gravel's place in the drops
        int harvested = 0;
        // Any item in the chest below counts, because extra drops may replace the gravel; only a
        // total of at least 2 is checked.
        for (int i = 0; i < below.func_70302_i_(); i++)
            harvested += below.func_70301_a(i).func_190916_E();
        assertTrue(harvested >= 2, "each gravel is harvested into its drops: gravel or flint");
        // Two gravel sifted take the shovel's damage from 0 to 2, and the obsidian from above must
        // not reach the chest below.
        assertEquals(2, sifter.func_70301_a(0).func_77952_i(), "each sift wears the stone shovel by one");
        assertEquals(0, count(below, obsidian), "a stone shovel cannot harvest obsidian");
    }

    @Test
    void aGravelSifterWithOnePluggedInputSiftsTheOthers() {
        BlockPos pos = spot();
        ContraptionTileEntity sifter = place(Contraptions.gravel_sifter, pos, EnumFacing.DOWN);
        // Slot 1 is plugged while slot 0 holds the shovel and slot 2 one gravel. After 100 ticks
        // slot 2 must be empty.
        insert(sifter, 0, new ItemStack(Items.field_151051_r), 1, new ItemStack(Contraptions.slotplug), 2, new ItemStack(Blocks.field_150351_n));
        chest(pos.func_177977_b());
        tick(100);
        assertTrue(sifter.func_70301_a(2).func_190926_b(), "the gravel beside the plug is sifted");
    }

    // ---- Conduit

    @Test
    void theConduitCarriesAsItsCardTellsIt() {
        Item cobble = Item.func_150898_a(Blocks.field_150347_e);
        BlockPos pos = spot();
        TileEntityChest above = chest(pos.func_177984_a(), new ItemStack(Items.field_151034_e, 5));
        TileEntityChest behind = chest(pos.func_177972_a(EnumFacing.WEST), new ItemStack(Blocks.field_150347_e, 6));
        ContraptionTileEntity conduit = place(Contraptions.conduit, pos, EnumFacing.EAST);
        TileEntityChest ahead = chest(pos.func_177972_a(EnumFacing.EAST));
        // The options pull from the west chest, skip pulling from above and make the conduit a
        // duct. The duct's one-item limit is checked right after insert, before any tick.
        insert(conduit, 0, options("/pull=behind", "/no-pull", "/duct"));
        assertEquals(1, conduit.func_70297_j_(), "a duct holds one item a slot");
        tick(300);
        // All 6 cobble must move from behind to ahead within 300 ticks, while the 5 apples above
        // stay.
        assertEquals(6, count(ahead, cobble), "the conduit pulls from behind and pushes ahead");
        assertEquals(0, count(behind, cobble));
        assertEquals(5, count(above, Items.field_151034_e), "with /no-pull it leaves the chest above alone");

        BlockPos plain = spot();
        chest(plain.func_177984_a(), new ItemStack(Items.field_151034_e, 5));
        // The second conduit has no card, so it must fall back to pulling from above and pushing
        // east, the way it faces.
        place(Contraptions.conduit, plain, EnumFacing.EAST);
        TileEntityChest plainAhead = chest(plain.func_177972_a(EnumFacing.EAST));
        tick(200);
        assertEquals(5, count(plainAhead, Items.field_151034_e), "without a card it pulls from above and pushes the way it faces");
    }

    // ---- Furnace feeder

    @Test
    void theFurnaceFeederFeedsTheFurnaceAndTakesOutTheSmeltedItems() {
        Item ore = Item.func_150898_a(Blocks.field_150366_p), ingot = Items.field_151042_j;
        // Each mode gets its own hopper, feeder and furnace column, with the top hopper holding
        // one coal and 2 ore.
        for (boolean xpmode : new boolean[] { false, true }) {
            BlockPos pos = spot();
            ContraptionTileEntity hopper = place(Contraptions.fattyhopper, pos.func_177984_a(), EnumFacing.DOWN);
            hopper.func_70299_a(0, new ItemStack(Items.field_151044_h));
            hopper.func_70299_a(1, new ItemStack(Blocks.field_150366_p, 2));
            ContraptionTileEntity feeder = place(Contraptions.furnace_feeder, pos, EnumFacing.DOWN);
            if (xpmode)
                insert(feeder, 0, options("/xpmode"));
            TileEntityFurnace furnace = place(Blocks.field_150460_al, pos.func_177977_b(), null);
            tick(1000);
            assertEquals(0, count(hopper, ore) + count(hopper, Items.field_151044_h), "the coal and the ore are fed to the furnace");
            if (xpmode) {
                assertEquals(2, count(furnace, ingot), "with /xpmode the ingots stay in the furnace");
                assertEquals(0, count(feeder, ingot));
            } else {
                // Without xpmode the 2 ingots are expected in feeder slot 3 and 2 xp fragments in
                // slot 4. With xpmode both ingots remain in the furnace instead.
                assertEquals(2, count(feeder, new int[] { 3 }, ingot), "the smelted ingots are taken out of the furnace");
                assertEquals(0, count(furnace, ingot));
                assertEquals(2, count(feeder, new int[] { 4 }, Contraptions.xp_fragment), "with the smelting xp as xp fragments");
            }
        }
    }

    // ---- XP bottler

    @Test
    void theXpBottlerBottlesXpAndTheDoodadDrainsAPlayerIntoIt() {
        BlockPos pos = spot();
        chest(pos.func_177984_a(), new ItemStack(Items.field_151069_bo, 3));
        ContraptionTileEntity bottler = place(Contraptions.xp_bottler, pos, EnumFacing.DOWN);
        // A 1 xp fragment in a stack of 24 holds 24 xp. At 8 per bottle that fills exactly the 3
        // empty bottles above.
        ItemStack xp = XpPortionItem.createUnpackagedXpItem(1.0F);
        xp.func_190920_e(24);
        feeder(pos, xp);
        TileEntityChest below = chest(pos.func_177977_b());
        tick(300);
        assertEquals(3, count(below, Items.field_151062_by), "24 xp fill three bottles o' enchanting from the empties above");

        BlockPos dpos = spot();
        ContraptionTileEntity drain = place(Contraptions.xp_bottler, dpos, EnumFacing.DOWN);
        EntityPlayerMP steve = player(new ItemStack(Contraptions.xp_transfer_doodad));
        // The player stands on the bottler's top centre at pitch 90 and sneaking. func_71023_q(50)
        // gives xp, and the glue total is read before the doodad is used.
        steve.func_70107_b(dpos.func_177958_n() + 0.5, dpos.func_177956_o() + 1, dpos.func_177952_p() + 0.5);
        steve.field_70125_A = 90;
        steve.func_70095_a(true);
        steve.func_71023_q(50);
        int held = MinecraftGlue.XpCalculations.getPlayerXP(steve);
        Contraptions.xp_transfer_doodad.func_77659_a(world, steve, EnumHand.MAIN_HAND);
        float taken = 0;
        // Only the bottler's first 7 slots are read. getXp with its true argument returns each
        // stored amount, and the sum must match the player's former total within 0.01.
        for (int i = 0; i < 7; i++)
            if (XpStorageAdapter.get(drain.func_70301_a(i)) != null)
                taken += XpStorageAdapter.get(drain.func_70301_a(i)).getXp(drain.func_70301_a(i), true);
        assertEquals(held, taken, 0.01, "sneak-using the doodad on the bottler moves the player's xp (as the glue counts it) into it");
        assertEquals(0, steve.field_71067_cb);
    }

    // ---- XP consumables

    @Test
    void xpFragmentsSlicesAndConcentratesGiveXpAndJarsHoldLiquidXp() {
        EntityPlayerMP eater = player(XpPortionItem.createUnpackagedXpItem(8.0F));
        // The eater holds an 8 xp fragment. After use the xp total must be exactly 8 and the hand
        // empty.
        use(eater);
        assertEquals(8, xp(eater), "an 8 xp fragment gives 8 xp when eaten");
        assertTrue(eater.func_184586_b(EnumHand.MAIN_HAND).func_190926_b());

        EntityPlayerMP hungry = player(new ItemStack(Contraptions.xp_melon_slice));
        // The food level starts at 10 and must end at 12, a gain of 2, while the xp may land
        // anywhere from 8 to 14.
        hungry.func_71024_bL().func_75114_a(10);
        use(hungry);
        assertEquals(12, hungry.func_71024_bL().func_75116_a(), "an xp melon slice feeds like a melon");
        assertTrue(xp(hungry) >= 8 && xp(hungry) <= 14, "and gives a bottle's worth of xp and a little more: " + xp(hungry));

        EntityPlayerMP bumped = player(XpConcentrateItem.create(1));
        // need is read before use, with the player at level 0, so using the concentrate must reach
        // level 1, and the concentrate must keep held − need.
        int need = MinecraftGlue.XpCalculations.getXpToNextLevel(bumped);
        float held = XpStorageAdapter.xp(bumped.func_184586_b(EnumHand.MAIN_HAND));
        Contraptions.xp_concentrate.func_77659_a(world, bumped, EnumHand.MAIN_HAND);
        assertEquals(1, bumped.field_71068_ca, "using a concentrate lifts the player to the next level");
        assertEquals(held - need, XpStorageAdapter.xp(bumped.func_184586_b(EnumHand.MAIN_HAND)), 0.01, "and keeps the rest");

        ItemStack jar = new ItemStack(Contraptions.jar);
        IFluidHandlerItem handler = FluidUtil.getFluidHandler(jar);
        assertNotNull(handler, "an empty jar is a fluid container");
        // Filling 625 mB turns the jar into a concentrate worth 20 xp, so one xp is 625 / 20 =
        // 31.25 mB. Draining asks for 1000 and must return only the 625 held.
        assertEquals(625, handler.fill(new FluidStack(Contraptions.xp_fluid, 625), true), "it takes liquid xp");
        ItemStack filled = handler.getContainer();
        assertEquals(Contraptions.xp_concentrate, filled.func_77973_b());
        assertEquals(20.0F, XpStorageAdapter.xp(filled), 0.01, "625 mB of liquid xp are 20 xp");
        FluidStack back = FluidUtil.getFluidHandler(filled).drain(1000, true);
        assertEquals(625, back.amount, "and give them back as liquid");
    }

    // ---- XP storage block

    @Test
    void theXpStorageBlockPowersRedstoneAddsEnchantingPowerAndHoldsXp() {
        BlockPos pos = spot();
        ContraptionTileEntity hopper = place(Contraptions.fattyhopper, pos, EnumFacing.DOWN);
        hopper.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 10));
        TileEntityChest below = chest(pos.func_177977_b());
        // The xp block sits north of the hopper. Its power is read at that position from the north
        // side and must be 15, and the hopper's BlockHopper.field_176429_b property must read
        // false.
        world.func_175656_a(pos.func_177972_a(EnumFacing.NORTH), Contraptions.xp_storage_block.func_176223_P());
        assertEquals(15, world.func_175651_c(pos.func_177972_a(EnumFacing.NORTH), EnumFacing.NORTH), "the xp block gives full redstone power");
        assertFalse(world.func_180495_p(pos).func_177229_b(BlockHopper.field_176429_b), "and a smart hopper beside it is switched off");
        tick(60);
        assertEquals(0, count(below, Item.func_150898_a(Blocks.field_150347_e)), "so it holds its items");
        // After the block is removed, the hopper gets 120 ticks to push all 10 cobble.
        world.func_175698_g(pos.func_177972_a(EnumFacing.NORTH));
        tick(120);
        assertEquals(10, count(below, Item.func_150898_a(Blocks.field_150347_e)), "until the xp block is taken away");

        assertEquals(1.0F, Contraptions.xp_storage_block.getEnchantPowerBonus(world, pos), "it counts as a bookshelf for enchanting");
        ItemStack block = XpStorageBlock.create(2);
        // Two blocks × 30720 = 61440 xp, within 0.5.
        assertEquals(61440.0F, XpStorageAdapter.get(block).getXp(block, true), 0.5F, "each block holds 30720 xp");
    }

    // ---- XP transfer doodad

    @Test
    void theDoodadBottlesThePlayersXpIntoTheOffHandAndMendsMendingGearWhenSneaking() {
        EntityPlayerMP steve = player(new ItemStack(Contraptions.xp_transfer_doodad));
        // The off hand holds 2 empty bottles and the player gets 50 xp. One right-click fills one
        // bottle, leaving 1 empty and 50 − 8 = 42 xp.
        steve.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151069_bo, 2));
        MinecraftGlue.XpCalculations.addXpToPlayer(steve, 50);
        Contraptions.xp_transfer_doodad.func_77659_a(world, steve, EnumHand.MAIN_HAND);
        assertEquals(1, count(steve.field_71071_by, Items.field_151062_by), "a right-click fills a bottle o' enchanting");
        assertEquals(1, steve.func_184592_cb().func_190916_E(), "from the empties in the off hand");
        assertEquals(42, xp(steve), "with 8 of the player's xp");

        EntityPlayerMP mender = player(new ItemStack(Contraptions.xp_transfer_doodad));
        // The mender looks at pitch −90 and sneaks, with a helmet enchanted at level 1 and damage
        // 40. At 2 durability per xp, mending costs 40 / 2 = 20 xp, leaving 50 − 20 = 30 xp and
        // damage 0.
        mender.field_70125_A = -90;
        mender.func_70095_a(true);
        ItemStack helmet = new ItemStack(Items.field_151028_Y);
        helmet.func_77966_a(net.minecraft.init.Enchantments.field_185296_A, 1);
        helmet.func_77964_b(40);
        mender.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.HEAD, helmet);
        MinecraftGlue.XpCalculations.addXpToPlayer(mender, 50);
        Contraptions.xp_transfer_doodad.func_77659_a(world, mender, EnumHand.MAIN_HAND);
        assertEquals(0, mender.func_184582_a(net.minecraft.inventory.EntityEquipmentSlot.HEAD).func_77952_i(), "sneaking at nothing mends the mending helmet");
        assertEquals(30, xp(mender), "at 2 durability a point of xp");
    }
}
