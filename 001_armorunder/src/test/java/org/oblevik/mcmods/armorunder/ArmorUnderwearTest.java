/*
 * Drives the mod end to end on a started server, checking that the three stations' menus and the
 * crafting-grid recipes turn liners and armour into the expected stacks and hand the right items
 * back. Each station test places the block, opens it for a joined player and fills it through
 * place (carry, then click). It then reads results from the block entity's inventory or from the
 * menu's result slot. Grid jobs go through grid, craft and assemble against the server's recipe
 * manager. connect sets a client player for the screen test, and disconnect clears it after every
 * test. The last two tests cover inter-mod messages and the special-liner config option, and the
 * option test restores the value it changed.
 */
package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.oblevik.mcmods.armorunder.contraption.LinedArmorSmithingStation;
import org.oblevik.mcmods.armorunder.contraption.LinerAlterationStation;
import org.oblevik.mcmods.armorunder.contraption.LinerRecyclingStation;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.item.TLiningItem;
import org.oblevik.mcmods.armorunder.recipes.ArmorRecipes;
import org.oblevik.mcmods.armorunder.recipes.XLinedArmorRecipe;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.armorunder.xlining.LiquidFeeder;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * One test per station and grid job, through the 1.20 loader: stations through their
 * menus, grid recipes through a crafting grid.
 */
class ArmorUnderwearTest extends StartedServer {
    ArmorUnderwearTest() {
        super("");
    }

    @BeforeAll
    static void load() {
        // Touches the mod loader once for the whole class, before any test starts a server.
        ModLoader.get();
    }

    /** Runs before the server stops (StartedServer.stop), as JUnit runs a subclass's AfterEach first. */
    @AfterEach
    void disconnect() {
        // Clearing the client player after every test means a test that needs a message sender
        // must call connect itself; none is left over from an earlier test.
        Minecraft.m_91087_().f_91074_ = null;
    }

    /** The client's view of the same player, so that client-to-server messages have a sender. */
    static void connect(String name) {
        // Builds a new client level on each call and replaces any player already set; the screen
        // test passes the same name it joined with on the server.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new ClientLevel(), name);
    }

    /** True if the player carries a stack like the one given (same item and data). */
    static boolean carries(ServerPlayer player, ItemStack like) {
        // Scans only the inventory's items list, returning on the first stack that m_150942_
        // accepts as alike; armour and offhand lists are not searched.
        for (ItemStack s : player.m_150109_().items)
            if (ItemStack.m_150942_(s, like))
                return true;
        return false;
    }

    static TransientCraftingContainer grid(ItemStack... stacks) {
        // Fills a 3×3 grid row by row from slot 0, so grid(piece, liner) puts the piece at slot 0
        // and the liner at slot 1; slots past the given stacks stay empty.
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < stacks.length; i++)
            grid.m_6836_(i, stacks[i]);
        return grid;
    }

    Optional<CraftingRecipe> craft(TransientCraftingContainer grid) {
        // Asks the recipe manager for a crafting recipe matching the grid in the test level; the
        // Optional is empty when nothing matches.
        return server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level);
    }

    ItemStack assemble(TransientCraftingContainer grid) {
        // Fails the test with an AssertionError instead of returning empty, so callers can use the
        // result directly.
        CraftingRecipe recipe = craft(grid).orElseThrow(() -> new AssertionError("no recipe matches"));
        return recipe.m_5874_(grid, server.registryAccess());
    }

    /** What the grid makes (empty if no recipe matches or the matching one makes nothing). */
    ItemStack result(TransientCraftingContainer grid) {
        // Unlike assemble, a missing recipe gives the shared empty stack instead of failing, which
        // lets the helmet-with-chestplate-liner case assert on the returned stack.
        return craft(grid).map(r -> r.m_5874_(grid, server.registryAccess())).orElse(ItemStack.f_41583_);
    }

    /** Puts the stack into the menu slot as a player does: carried, then clicked on the slot. */
    static void place(AbstractContainerMenu menu, ServerPlayer player, int slot, ItemStack stack) {
        menu.m_142503_(stack);
        menu.clicked(slot, ClickAction.PRIMARY, false, player);
        // Fails if anything is still carried after the click, which happens when the slot refuses
        // the item or takes only part of the stack.
        assertTrue(menu.m_142621_().m_41619_(), "the slot took the stack");
    }

    /** Places the station block and opens it for the player (a right-click on the block). */
    AbstractContainerMenu open(Block station, BlockPos pos, ServerPlayer player) {
        // The block's default state is set at pos before it is used, so the block entity the tests
        // later fetch with level.m_7702_(at) sits at that position.
        level.m_46597_(pos, station.m_49966_());
        InteractionResult used = station.m_6227_(station.m_49966_(), level, pos, player, InteractionHand.MAIN_HAND, null);
        // Only SUCCESS passes; any other interaction result fails the test before the menu is
        // read.
        assertEquals(InteractionResult.SUCCESS, used);
        assertNotNull(player.f_36096_, "the station's menu is open");
        // Callers narrow the returned menu to the station's Menu type with assertInstance.
        return player.f_36096_;
    }

    static ItemStack stack(Block station) {
        return new ItemStack(station.m_5456_());
    }

    // Lined Armor Smithing Station: Apply merges the liners in, Strip pops them back out, Clear gives them back.
    @Test
    void theSmithingStationAppliesStripsAndClearsThroughItsScreenButtons() {
        start("smithing");
        ServerPlayer steve = join("Steve");
        BlockPos at = new BlockPos(1, 64, 0);
        AbstractContainerMenu opened = open(ModItems.lined_armor_smithing_station, at, steve);
        LinedArmorSmithingStation.Menu menu = assertInstance(LinedArmorSmithingStation.Menu.class, opened);
        LinedArmorSmithingStation.Tile tile = (LinedArmorSmithingStation.Tile) level.m_7702_(at);
        // board is the station's item handler; the checks below read slot 1 for the chestplate, 5
        // for the T-liner and 13 for the outer-layer liner, the same numbers used as menu slots
        // when placing.
        InventoryItemsHandler board = tile.inventory();

        place(menu, steve, 1, new ItemStack(Items.f_42408_)); // leather chestplate, chest row
        place(menu, steve, 13, new ItemStack(ModItems.drysuit_chestplate_liner)); // outer layer, chest row
        place(menu, steve, 5, new ItemStack(ModItems.warm_chestplate_liner)); // T-liner, chest row

        // The screen is built with a client player present, because its buttons act on the client
        // side.
        connect("Steve");
        LinedArmorSmithingStation.Screen screen = new LinedArmorSmithingStation.Screen(menu, steve.m_150109_(), Component.m_237113_("station"));
        screen.init();
        // The buttons are taken by position in creation order: index 0 is Strip, 1 Apply and 2
        // Clear, as the presses below rely on.
        List<Object> buttons = screen.widgets;
        assertEquals(3, buttons.size(), "Strip, Apply and Clear");

        ((Button) buttons.get(1)).m_5691_(); // Apply
        // Apply moves both liners out of slots 13 and 5 into the chestplate in slot 1, leaving
        // both layer slots empty.
        ItemStack lined = board.getStackInSlot(1);
        assertTrue(Armory.getXLining(lined).has(Armory.XLining.DRYSUIT), "the drysuit is in the chestplate: " + lined.m_41783_());
        assertEquals(Armory.TLining.WARM, Armory.getTLining(lined));
        assertTrue(board.getStackInSlot(13).m_41619_());
        assertTrue(board.getStackInSlot(5).m_41619_());

        ((Button) buttons.get(0)).m_5691_(); // Strip
        // Strip reverses Apply: the drysuit leaves the chestplate and each liner returns to the
        // slot it came from.
        assertFalse(Armory.getXLining(board.getStackInSlot(1)).has(Armory.XLining.DRYSUIT));
        assertSame(ModItems.drysuit_chestplate_liner, board.getStackInSlot(13).m_41720_(), "the liner went back to its layer");
        assertSame(ModItems.warm_chestplate_liner, board.getStackInSlot(5).m_41720_());

        ((Button) buttons.get(2)).m_5691_(); // Clear
        // Clear must empty all twenty board slots into the player's inventory, where carries then
        // finds the liner and the plain chestplate.
        for (int i = 0; i < 20; i++)
            assertTrue(board.getStackInSlot(i).m_41619_(), "slot " + i + " is cleared");
        assertTrue(carries(steve, new ItemStack(ModItems.drysuit_chestplate_liner)), "the player got the liner back");
        assertTrue(carries(steve, new ItemStack(Items.f_42408_)));
    }

    // An X-liner and an armour piece in the grid give the armour with the lining in its layer:
    // every liner the mod registers lines a piece of its slot (gold takes the Midas membranes).
    @Test
    void anXLinerInTheGridLinesTheArmour() {
        start("xlining");
        // For each registered LiningItem, the piece is chosen by the position of the liner's slot
        // in LinedGear.SLOTS; a liner whose slot() is CHEST gets index 1, so LEATHER[1], the
        // leather chestplate.
        for (Item item : ModItems.instances)
            if (item instanceof LiningItem liner) {
                Armory.XLining id = liner.getLiningId(new ItemStack(liner));
                // Midas membranes are checked on the GOLD set, every other liner on the leather
                // set.
                Item[] set = id == Armory.XLining.MIDAS_MEMBRANE ? GOLD : LinedGear.LEATHER;
                Item piece = set[List.of(LinedGear.SLOTS).indexOf(liner.slot())];
                ItemStack out = result(grid(new ItemStack(piece), new ItemStack(liner)));
                assertSame(piece, out.m_41720_(), liner + " lines " + piece);
                assertTrue(Armory.getXLining(out).has(id), "lined: " + out.m_41783_());
                // A count of 1 checks that the recipe adds only this one lining and nothing else.
                assertEquals(1, Armory.getXLining(out).count());
            }

        // a helmet does not take a chestplate liner
        assertTrue(result(grid(new ItemStack(Items.f_42407_), new ItemStack(ModItems.drysuit_chestplate_liner))).m_41619_());
    }

    /**
     * Indexed by the liner's position in LinedGear.SLOTS, so the pieces must be listed in that
     * slot order: head, chest, legs, feet.
     */
    static final Item[] GOLD = { Items.f_42476_, Items.f_42477_, Items.f_42478_, Items.f_42479_ };

    // A T-liner in the grid makes the armour of its slot a step warmer or cooler.
    @Test
    void aWarmTLinerInTheGridWarmsTheArmour() {
        start("tlining");
        // assemble is used here rather than result, so a missing recipe fails with "no recipe
        // matches" instead of an item mismatch.
        ItemStack out = assemble(grid(new ItemStack(Items.f_42408_), new ItemStack(ModItems.warm_chestplate_liner)));
        assertSame(Items.f_42408_, out.m_41720_());
        assertEquals(Armory.TLining.WARM, Armory.getTLining(out));
        // Each registered TLiningItem must leave a thickness of exactly 1 on an unlined leather
        // piece of its slot, whether that liner warms or cools.
        for (Item item : ModItems.instances)
            if (item instanceof TLiningItem liner) {
                Item piece = LinedGear.LEATHER[List.of(LinedGear.SLOTS).indexOf(liner.slot())];
                assertEquals(1, Armory.getTLining(result(grid(new ItemStack(piece), new ItemStack(liner)))).getThickness(), liner + " lines " + piece);
            }
    }

    // The Ozzy liner installs the temperature regulator; heating goo tunes the liner up one step.
    @Test
    void theOzzyLinerRegulatesAndItsTuningGoesUpAStep() {
        start("ozzy");
        // The Ozzy liner goes into a leather chestplate through the grid, like any other X-liner.
        ItemStack out = assemble(grid(new ItemStack(Items.f_42408_), new ItemStack(ModItems.auto_chestplate_liner)));
        assertTrue(Armory.getXLining(out).has(Armory.XLining.TEMPERATURE_REGULATOR), "regulated: " + out.m_41783_());

        TransientCraftingContainer tuning = new TransientCraftingContainer(3, 3);
        // Slots 0 and 3 put the goo directly above the liner in the grid's left column.
        tuning.m_6836_(0, new ItemStack(ModItems.heating_goo));
        tuning.m_6836_(3, new ItemStack(ModItems.auto_chestplate_liner));
        ItemStack tuned = assemble(tuning);
        assertSame(ModItems.auto_chestplate_liner, tuned.m_41720_());
        CompoundTag data = InstanceData.copy(tuned);
        // The null check comes first so that a tuned liner without data fails with its message
        // rather than with a NullPointerException on the next line.
        assertNotNull(data, "the tuned liner carries its tuning");
        // A single dose of heating goo must leave a tune target of 1.
        assertEquals(1, data.m_128451_(InstanceData.TUNE_TARGET));
    }

    // Snips cut the outer layer out; the liner comes back as a remaining item.
    @Test
    void snipsStripTheLiningAndGiveTheLinerBack() {
        start("strip");
        // The lined chestplate is made through the real lining recipe first, so the strip recipe
        // sees the data that recipe writes.
        ItemStack lined = assemble(grid(new ItemStack(Items.f_42408_), new ItemStack(ModItems.drysuit_chestplate_liner)));
        TransientCraftingContainer cut = grid(lined, new ItemStack(ModItems.liner_snips));
        // The recipe is kept so that its result and its remaining items (m_7457_) are both read
        // for the same grid.
        CraftingRecipe recipe = craft(cut).orElseThrow();
        ItemStack out = recipe.m_5874_(cut, server.registryAccess());
        assertSame(Items.f_42408_, out.m_41720_());
        assertFalse(Armory.getXLining(out).has(Armory.XLining.DRYSUIT));
        List<ItemStack> left = recipe.m_7457_(cut);
        assertTrue(left.stream().anyMatch(s -> s.m_150930_(ModItems.drysuit_chestplate_liner)), "the liner is handed back: " + left);
        assertTrue(left.stream().noneMatch(s -> s.m_150930_(ModItems.liner_snips)), "plain snips are used up on an X-lining");

        // unlimited snips are kept
        TransientCraftingContainer special = grid(lined, new ItemStack(ModItems.special_liner_snips));
        // The same lined chestplate with special snips must leave the snips among the remaining
        // items.
        CraftingRecipe recipe2 = craft(special).orElseThrow();
        assertTrue(recipe2.m_7457_(special).stream().anyMatch(s -> s.m_150930_(ModItems.special_liner_snips)));

        // silk-touched special snips give the exact liner back: a pocket with its enchantment
        ItemStack pocket = assemble(grid(new ItemStack(ModItems.helmet_enchantment_pocket), EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44965_, 1))));
        ItemStack silky = new ItemStack(ModItems.special_liner_snips);
        // The level-1 enchantment added here is what makes these special snips silk-touched.
        silky.m_41663_(Enchantments.f_44985_, 1);
        TransientCraftingContainer exact = grid(assemble(grid(new ItemStack(Items.f_42407_), pocket)), silky);
        // InstanceData.present on the returned pocket is what tells the exact liner apart from a
        // fresh pocket without data.
        assertTrue(craft(exact).orElseThrow().m_7457_(exact).stream().anyMatch(s -> s.m_150930_(ModItems.helmet_enchantment_pocket) && InstanceData.present(s)), "the pocket keeps its enchantment");
    }

    // Liner Alteration Station: liner, binding and materials give the levelled liner; taking it uses the inputs.
    @Test
    void theAlterationStationLevelsALinerThroughItsMenu() {
        start("alteration");
        ServerPlayer steve = join("Steve");
        BlockPos at = new BlockPos(0, 64, 1);
        LinerAlterationStation.Menu menu = assertInstance(LinerAlterationStation.Menu.class, open(ModItems.liner_alteration_station, at, steve));

        // The liner and binding go into the station's named slots and two of the material into
        // slot 2; slot 8 shows the result with no further click.
        place(menu, steve, LinerAlterationStation.LINER_SLOT, new ItemStack(ModItems.nogoslow_chestplate_coating));
        place(menu, steve, LinerAlterationStation.BINDING_SLOT, new ItemStack(ModItems.alteration_material));
        place(menu, steve, 2, new ItemStack(Items.f_42616_, 2));

        ItemStack result = menu.m_38853_(8).m_7993_();
        assertSame(ModItems.nogoslow_chestplate_coating, result.m_41720_(), "the result slot shows the altered liner");
        // The level is read from the result's instance data and must be one above ANTI_FRICTION's
        // defaultValue.
        int lvl = InstanceData.copy(result).m_128451_("level");
        assertEquals(Armory.XLining.ANTI_FRICTION.defaultValue() + 1, lvl);

        // Taking the result is what uses up the inputs; before this shift-click they are all still
        // in place.
        menu.clicked(8, ClickAction.PRIMARY, true, steve); // shift-click the result
        assertTrue(carries(steve, result), "the player has the altered liner");
        LinerAlterationStation.Tile tile = (LinerAlterationStation.Tile) level.m_7702_(at);
        // Slots 0 to 7 are the inputs and all must be empty after the take; slot 8 must no longer
        // offer a result.
        for (int i = 0; i < 8; i++)
            assertTrue(tile.inventory().getStackInSlot(i).m_41619_(), "input " + i + " is used up");
        assertTrue(menu.m_38853_(8).m_7993_().m_41619_());
    }

    // Liner Recycling Station: a worn liner and its payment give a fresh liner; the by-product outputs are reachable only from below.
    @Test
    void theRecyclingStationRecyclesALinerThroughItsMenu() {
        start("recycling");
        ServerPlayer steve = join("Steve");
        BlockPos at = new BlockPos(-1, 64, 0);
        LinerRecyclingStation.Menu menu = assertInstance(LinerRecyclingStation.Menu.class, open(ModItems.liner_recycling_station, at, steve));

        ItemStack worn = new ItemStack(ModItems.drysuit_chestplate_liner);
        CompoundTag data = new CompoundTag();
        // A level-2 instance tag marks the liner as worn; recycling must return the same item with
        // no instance data at all.
        data.m_128405_("level", 2);
        InstanceData.set(worn, data);
        // Slot 0 takes the worn liner and slot 1 the payment; slot 8 previews the result before
        // anything is taken.
        place(menu, steve, 0, worn);
        place(menu, steve, 1, new ItemStack(Items.f_42616_));
        ItemStack shown = menu.m_38853_(8).m_7993_();
        assertSame(ModItems.drysuit_chestplate_liner, shown.m_41720_(), "the result slot shows the reset liner");
        assertFalse(InstanceData.present(shown), "a reset liner has no instance data");

        // The shift-click takes the result, which uses up both inputs.
        menu.clicked(8, ClickAction.PRIMARY, true, steve);
        assertTrue(carries(steve, shown), "the player has the fresh liner");
        LinerRecyclingStation.Tile tile = (LinerRecyclingStation.Tile) level.m_7702_(at);
        assertTrue(tile.inventory().getStackInSlot(0).m_41619_(), "the liner is used up");
        assertTrue(tile.inventory().getStackInSlot(1).m_41619_(), "the payment is used up");

        // The capability is asked for per side: DOWN must give a handler with six slots for the
        // by-product outputs, and UP must give none, which orElse(null) turns into null.
        IItemHandler below = tile.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).orElse(null);
        assertNotNull(below, "the outputs are exposed from below");
        assertEquals(6, below.getSlots());
        assertTrue(tile.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null) == null, "and only from below");
    }

    // An enchanted book goes into an empty pocket, and comes out again.
    @Test
    void anEnchantmentPocketTakesABookAndGivesItBack() {
        start("pockets");
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44985_, 1));
        ItemStack filled = assemble(grid(new ItemStack(ModItems.helmet_enchantment_pocket), book));
        assertSame(ModItems.helmet_enchantment_pocket, filled.m_41720_());
        assertTrue(InstanceData.present(filled), "the pocket holds the enchantment");

        // A grid holding only the filled pocket matches the emptying recipe.
        TransientCraftingContainer emptying = grid(filled);
        CraftingRecipe recipe = craft(emptying).orElseThrow();
        ItemStack back = recipe.m_5874_(emptying, server.registryAccess());
        assertSame(Items.f_42690_, back.m_41720_());
        // The book that comes out must hold the pocket's enchantment at level 1.
        assertEquals(1, EnchantmentHelper.m_44831_(back).get(Enchantments.f_44985_));
        // The pocket itself comes back as the first remaining item, without its data.
        ItemStack scrubbed = recipe.m_7457_(emptying).get(0);
        assertSame(ModItems.helmet_enchantment_pocket, scrubbed.m_41720_());
        assertFalse(InstanceData.present(scrubbed), "the pocket is empty again");
    }

    // A liquid feeder (the hydration vest) in a chestplate fills from a water bottle and dries out with a sponge.
    @Test
    void aLiquidFeederFillsFromABottleAndDriesOutWithASponge() {
        start("feeders");
        // The hydration vest pouch goes into a leather chestplate through the grid, like any other
        // X-liner.
        ItemStack vest = assemble(grid(new ItemStack(Items.f_42408_), new ItemStack(ModItems.hydration_vest_pouch)));
        assertTrue(LiquidFeeder.present(vest), "the chestplate carries a feeder: " + vest.m_41783_());

        // Tough As Nails' purified water bottle is the fluid source; once the feeder is filled, it
        // keeps the fluid under Fluid in the lining's own data, with a positive uses count.
        ItemStack bottle = new ItemStack(toughasnails.api.item.TANItems.PURIFIED_WATER_BOTTLE.get());
        ItemStack filled = assemble(grid(vest, bottle));
        Armory.XLining.Def pouch = Armory.getXLining(filled).get(ModLinings.HYDRATION_POUCH);
        assertTrue(pouch.data() != null && pouch.data().m_128441_("Fluid"), "the fluid is kept in the lining data: " + filled.m_41783_());
        assertTrue(pouch.data().m_128451_("uses") > 0, "the feeder holds doses");
        // The vest sits in slot 0 and five bottle copies in slots 1 to 5, so index 5 of the
        // remaining items is the last bottle, which must stay a bottle.
        TransientCraftingContainer five = grid(vest, bottle.m_41777_(), bottle.m_41777_(), bottle.m_41777_(), bottle.m_41777_(), bottle.m_41777_());
        assertSame(bottle.m_41720_(), craft(five).orElseThrow().m_7457_(five).get(5).m_41720_(), "a bottle past the full feeder stays");

        // A sponge in the grid empties the feeder: either the lining loses its data or its uses
        // drop to 0.
        ItemStack dry = assemble(grid(filled, new ItemStack(Items.f_41902_)));
        Armory.XLining.Def left = Armory.getXLining(dry).get(ModLinings.HYDRATION_POUCH);
        assertTrue(left.data() == null || left.data().m_128451_("uses") == 0, "no fluid is left: " + dry.m_41783_());
    }

    // Mended slips: an "addLiner" message is no longer drained by the first message read, and
    // special_liners_craftable is read.
    @Test
    void anAddLinerMessageMapsAForeignItemToItsLiningType() {
        CompoundTag liner = new CompoundTag();
        liner.m_128359_("type", Armory.XLining.ENERGY_DEFLECTOR.name());
        liner.m_128359_("item", "minecraft:nether_star");
        // The unknown method is sent first, so the addLiner message is read after another message
        // has already been taken from the queue.
        InterModComms.sendTo("armorunder", "noSuchMethod", () -> "ignored");
        InterModComms.sendTo("armorunder", "addLiner", () -> liner);
        // The mod's message handling is run directly; isAllowedLining is then asked about the item
        // named in the message, with false as its last argument.
        ArmorRecipes.getFMLInitMessages();
        assertTrue(XLinedArmorRecipe.isAllowedLining(Armory.XLining.ENERGY_DEFLECTOR, Items.f_42686_, false));
    }

    @Test
    void specialLinerCraftingFollowsItsOption() {
        start("craftable");
        // A one-condition recipe JSON using the mod's is_allowed condition with the
        // craft_special_liners option, so the same switch is checked through Forge's condition
        // processing as well as directly.
        JsonObject recipe = JsonParser.parseString("{\"conditions\":[{\"type\":\"armorunder:is_allowed\",\"option\":\"craft_special_liners\"}]}").getAsJsonObject();
        // The current value is saved and put back in finally, so a failed assertion does not leave
        // special-liner crafting switched off for later tests.
        String was = ModConfig.ALLOW_CRAFTING.val.get();
        try {
            // "false" must turn both answers off; "default" must turn both on when
            // allowSpecialLinerCrafting is passed true.
            ModConfig.ALLOW_CRAFTING.val.set("false");
            assertFalse(ModConfig.allowSpecialLinerCrafting(true));
            assertFalse(CraftingHelper.processConditions(recipe, "conditions", ICondition.IContext.EMPTY));
            ModConfig.ALLOW_CRAFTING.val.set("default");
            assertTrue(ModConfig.allowSpecialLinerCrafting(true));
            assertTrue(CraftingHelper.processConditions(recipe, "conditions", ICondition.IContext.EMPTY));
        } finally {
            ModConfig.ALLOW_CRAFTING.val.set(was);
        }
    }

    static <T> T assertInstance(Class<T> type, Object o) {
        // Fails with the actual object in the message instead of a ClassCastException, and returns
        // the typed object so that it can be used at once.
        assertTrue(type.isInstance(o), "expected a " + type.getSimpleName() + " but got " + o);
        return type.cast(o);
    }
}
