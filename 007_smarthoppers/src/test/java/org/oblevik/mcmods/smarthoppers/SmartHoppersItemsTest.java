/*
 * Starts a server through the loader and drives the mod's blocks and items the way players would:
 * placing, right-clicking, breaking, picking up, crafting, clicking container slots and rolling
 * loot tables. load stores the server's world here and in SmartHoppersTest.world, so the machine
 * helpers imported from there (spot, place, tick, count) act on the same world as the player
 * helpers. Other test classes call load, stop, player, held, useOn and use directly. Every helper
 * depends on load having run first. Tests share one world and one config, so any test that changes
 * the config puts it back.
 */
package org.oblevik.mcmods.smarthoppers;

import static org.oblevik.mcmods.smarthoppers.SmartHoppersTest.count;
import static org.oblevik.mcmods.smarthoppers.SmartHoppersTest.place;
import static org.oblevik.mcmods.smarthoppers.SmartHoppersTest.spot;
import static org.oblevik.mcmods.smarthoppers.SmartHoppersTest.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.smarthoppers.cistern.CisternBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.stamper.NamedInstructions;
import org.oblevik.mcmods.smarthoppers.stamper.StampCrafterContainer;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;
import org.oblevik.mcmods.smarthoppers.xp.XpMaterial;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;
import org.oblevik.mcmods.smarthoppers.items.TemplateCard;
import org.oblevik.mcmods.smarthoppers.wallets.BoxType;
import org.oblevik.mcmods.smarthoppers.wallets.FarmersPouch;
import org.oblevik.mcmods.smarthoppers.wallets.JabbaBoxBlock;
import org.oblevik.mcmods.smarthoppers.wallets.Pouch;
import org.oblevik.mcmods.smarthoppers.wallets.WalletContainer;
import org.oblevik.mcmods.smarthoppers.wallets.Wallets;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.inventory.Slot;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.minecraft.item.EnumDyeColor;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.event.LootTableLoadEvent;
import org.oblevik.mcmods.smarthoppers.configui.ModGuiConfigFactory;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;
import org.oblevik.mcmods.smarthoppers.core.SmartHoppersRegistrar;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Enchantments;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import joptsimple.OptionSet;
import net.minecraft.block.Block;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** SmartHoppers, loaded by the 1.12 loader: players place, use, break and carry the mod's blocks and items. */
class SmartHoppersItemsTest {
    /**
     * Both fields are set once in load; stop shuts the server down after the last test.
     */
    static MinecraftServer server;
    static World world;

    @BeforeAll
    static void load() {
        // The message naming ApiRecipes is queued before the loader and the server start. Two
        // tests check for that builder's packing recipe and kept item,
        // buildersNamedByRegisterRecipesMessagesAddTheirRecipesAndKeptItems and
        // aBuildersRecipeCanBeFoundByItsIdWhateverFormItWasAddedIn.
        FMLInterModComms.sendRuntimeMessage("apitester", "smarthoppers", "registerRecipes", ApiRecipes.class.getName());
        Loader.instance();
        server = new MinecraftServer("smarthoppers_items", false);
        server.start();
        // the machine helpers (spot, place, tick, count) are SmartHoppersTest's, on this world
        world = SmartHoppersTest.world = server.func_71218_a(0);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Each call creates and spawns a new entity at 0.5, 64, 0.5, even when the name repeats, so
     * two calls named "Steve" give two distinct players.
     */
    static EntityPlayerMP player(String name, ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(world, name);
        player.func_70107_b(0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    static ItemStack held(EntityPlayer player) {
        return player.func_184586_b(EnumHand.MAIN_HAND);
    }

    /**
     * Returns the text of the last message in the player's chat list, or an empty string when the
     * list is empty, so callers can use contains without a null check.
     */
    static String chat(EntityPlayer player) {
        return player.chat.isEmpty() ? "" : player.chat.get(player.chat.size() - 1).func_150260_c();
    }

    /** The player, standing on the block, right-clicks its top with the main hand, as the game's interaction manager does. */
    static EnumActionResult useOn(EntityPlayer player, BlockPos pos) {
        // The player is moved to the centre of the block's top, so position-dependent code sees
        // them standing on what they click. The hit point passed below is that same centre, 0.5,
        // 1, 0.5.
        player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5);
        EnumHand hand = EnumHand.MAIN_HAND;
        EnumFacing side = EnumFacing.UP;
        ItemStack stack = held(player);
        if (!stack.func_190926_b()) {
            // Any result from onItemUseFirst other than PASS ends the click, and neither the block
            // nor the item's normal use then runs.
            EnumActionResult first = stack.func_77973_b().onItemUseFirst(player, world, pos, side, 0.5F, 1F, 0.5F, hand);
            if (first != EnumActionResult.PASS)
                return first;
        }
        // The block's activation runs unless the player sneaks with a held item that does not
        // bypass sneaking. With an empty hand, the block is always activated. The key test relies
        // on sneaking to keep the chest's own activation out of the way.
        if (!player.func_70093_af() || stack.func_190926_b() || stack.func_77973_b().doesSneakBypassUse(stack, world, pos, player)) {
            IBlockState state = world.func_180495_p(pos);
            // When the block reports that it handled the click, the item's use on the block is
            // skipped.
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, 0.5F, 1F, 0.5F))
                return EnumActionResult.SUCCESS;
        }
        // An empty hand that the block did not handle yields PASS; otherwise the item's own use on
        // the block decides the result.
        return stack.func_190926_b() ? EnumActionResult.PASS : stack.func_77973_b().func_180614_a(player, world, pos, hand, side, 0.5F, 1F, 0.5F);
    }

    /** The player right-clicks the air with the held item. */
    static ItemStack use(EntityPlayer player) {
        // Returns the stack that the right-click leaves behind without putting it back in the
        // hand. Callers that need the hand updated must set it themselves.
        return held(player).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND).func_188398_b();
    }

    /** The player breaks the block, as the game's interaction manager does; false when the break is refused. */
    static boolean breakBlock(EntityPlayer player, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, player);
        // A cancelled break event means nothing is removed and the method reports false. The lock
        // box test relies on this for a player who is not the owner.
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        // The tile entity is read before removedByPlayer takes the block away. It is then handed
        // to the harvest step, so drops can carry the tile's contents, such as the cistern's fluid
        // or a box's items.
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        boolean harvest = block.canHarvestBlock(world, pos, player);
        // Drops happen only when the block was removed and could be harvested, but the method
        // reports true for every break that was not cancelled.
        if (block.removedByPlayer(state, world, pos, player, harvest) && harvest)
            block.func_180657_a(world, player, pos, state, te, held(player));
        return true;
    }

    /** The player picks up the items lying around the block; what was picked up. */
    static List<ItemStack> pickUp(EntityPlayer player, BlockPos pos) {
        List<ItemStack> picked = new ArrayList<>();
        // The box is the block's unit cube grown by 2 on every side, so a 5 by 5 by 5 region
        // centred on pos.
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2))) {
            // The copy is taken before the stack goes into the inventory, because adding it can
            // shrink the entity's stack. The returned list therefore shows the full amounts that
            // were dropped.
            picked.add(item.func_92059_d().func_77946_l());
            // The pickup event is posted so the mod's handlers react as they do in play. The
            // cistern test expects slowness right after this call.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, item));
            player.field_71071_by.func_70441_a(item.func_92059_d());
            item.func_70106_y();
        }
        return picked;
    }

    /**
     * Items are put into a 3 by 3 grid in row order, so entry i goes to row i/3 and column i%3.
     * For example, craft(paper, redstone) fills the first two slots of the top row. An Item
     * becomes a stack of one, an entry of any other type leaves its slot empty, and fewer than
     * nine entries leave the later slots empty.
     */
    static ItemStack craft(Object... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            if (grid[i] instanceof ItemStack s)
                inv.func_70299_a(i, s);
            else if (grid[i] instanceof Item it)
                inv.func_70299_a(i, new ItemStack(it));
        // The result is whatever the world's recipes make of the grid; no crafting slot is
        // clicked, so the inputs are not used up.
        return CraftingManager.func_82787_a(inv, world);
    }

    /** A paper renamed on an anvil, which the anvil gives out as a player takes it. */
    static ItemStack renamed(EntityPlayer player, String name) {
        ItemStack paper = new ItemStack(Items.field_151121_aF);
        // The output is a renamed copy, so the left input given to the event stays a plain paper.
        ItemStack out = paper.func_77946_l().func_151001_c(name);
        AnvilRepairEvent taken = new AnvilRepairEvent(player, paper, ItemStack.field_190927_a, out);
        MinecraftForge.EVENT_BUS.post(taken);
        // Every name passed in, including names that fail to parse such as "/maxstack" and
        // "/disabled", must bring the break chance to -1.
        assertEquals(-1F, taken.getBreakChance(), "renaming a paper to a control option never damages the anvil");
        return out;
    }

    /** The player clicks the container's slot with the stack on the cursor, putting it down. */
    static void put(EntityPlayer player, int slot, ItemStack stack) {
        // The stack is put on the cursor and the slot is left-clicked, so it is placed, merged or
        // swapped as a player's click would do. Slot numbers are the open container's own indices.
        // A refused stack stays on the cursor, which is why the pouch test clears the cursor
        // afterwards.
        player.field_71071_by.func_70437_b(stack);
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, player);
    }

    /** The player picks up what the container's slot holds. */
    static ItemStack take(EntityPlayer player, int slot) {
        // Clicking the slot picks up what it holds. The cursor is cleared after being read so the
        // next put starts empty. On a result slot this is the act of taking the crafted item.
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, player);
        ItemStack taken = player.field_71071_by.func_70445_o();
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        return taken;
    }

    // ---- Liquid XP

    @Test
    void liquidXpIsTheFluidOfItsConfigNameAndHasItsBlock() {
        // The fluid is looked up by the id stored in the config, so the assertions hold only if
        // the config and XpMaterial agree.
        Fluid xp = FluidRegistry.getFluid(SmartHoppersConfig.getInstance().getLiquidXpFluidId());
        assertEquals("liquid_xp", xp.getName());
        assertSame(xp, XpMaterial.LIQUID_XP);
        assertTrue(XpMaterial.isLiquid(new FluidStack(xp, 1000)));
        assertFalse(XpMaterial.isLiquid(new FluidStack(FluidRegistry.WATER, 1000)));
        BlockPos pos = spot();
        world.func_175656_a(pos, Contraptions.xp_fluid_block.func_176223_P());
        assertSame(xp, ((IFluidBlock) world.func_180495_p(pos).func_177230_c()).getFluid(), "the placed block is liquid xp");
        // This holds either way: the fluid must have a bucket exactly when universal buckets are
        // on.
        assertEquals(FluidRegistry.isUniversalBucketEnabled(), FluidRegistry.getBucketFluids().contains(xp), "it has a bucket where buckets are universal");
    }

    // ---- Cistern

    @Test
    void theCisternTakesBucketsDropsWithItsFluidAndSlowsWhoCarriesItFull() {
        BlockPos pos = spot();
        place(Contraptions.cistern_block, pos, null);
        EntityPlayerMP steve = player("Steve", new ItemStack(Items.field_151131_as));
        // The water bucket is emptied through useOn's path with the cistern on top.
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertEquals(Items.field_151133_ar, held(steve).func_77973_b(), "the water is poured out of the bucket");
        IFluidHandler tank = FluidUtil.getFluidHandler(world, pos, EnumFacing.UP);
        // Draining Integer.MAX_VALUE with doDrain false reads the whole amount without taking any
        // out.
        assertEquals(1000, tank.drain(Integer.MAX_VALUE, false).amount);
        assertTrue(chat(steve).contains("cistern"), "the cistern tells its volume: " + chat(steve));

        // The tank already holds 1000, and adding 149000 brings it to 150000, the 150 buckets
        // checked after the break.
        tank.fill(new FluidStack(FluidRegistry.WATER, 149000), true);
        assertTrue(breakBlock(steve, pos));
        assertTrue(world.func_175623_d(pos));
        List<ItemStack> drops = pickUp(steve, pos);
        assertEquals(1, drops.size());
        ItemStack cistern = drops.get(0);
        assertEquals(Item.func_150898_a(Contraptions.cistern_block), cistern.func_77973_b());
        assertEquals(150000, FluidUtil.getFluidContained(cistern).amount, "the cistern keeps its 150 buckets");
        // The slowness comes from pickUp's event, while the item is carried.
        assertTrue(steve.func_70644_a(MobEffects.field_76421_d), "a heavy cistern slows who picks it up");

        BlockPos again = spot();
        // The stone goes one block below again, and useOn clicks that stone's top, so the cistern
        // lands at again, where the tank is then read.
        world.func_175656_a(again.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        steve.func_184611_a(EnumHand.MAIN_HAND, cistern);
        useOn(steve, again.func_177977_b());
        assertEquals(150000, FluidUtil.getFluidHandler(world, again, EnumFacing.UP).drain(Integer.MAX_VALUE, false).amount, "placed again, it holds its water");
        assertFalse(steve.func_70644_a(MobEffects.field_76421_d), "and no longer slows its carrier");
    }

    // ---- Hopper plug slab

    @Test
    void aHopperPlugOnAHungryHopperKeepsItFromSwallowingWhatLiesOnIt() {
        BlockPos pos = spot();
        ContraptionTileEntity hungry = place(Contraptions.hungry_fattyhopper, pos, EnumFacing.DOWN);
        place(Contraptions.hopperplug, pos.func_177984_a(), null);
        // The apples are dropped 1.2 blocks above the hopper's base, over the plug that sits on
        // top of it.
        EntityItem apples = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, new ItemStack(Items.field_151034_e, 5));
        world.func_72838_d(apples);
        tick(20);
        assertEquals(0, count(hungry, Items.field_151034_e), "the plugged hopper swallows nothing");
        // The apples' entity must still be alive, not just absent from the hopper.
        assertFalse(apples.field_70128_L);
        // Clearing the block above removes the plug, so the next 20 ticks let the hopper take in
        // all 5 apples.
        world.func_175698_g(pos.func_177984_a());
        tick(20);
        assertEquals(5, count(hungry, Items.field_151034_e), "unplugged, it swallows the apples");
    }

    // ---- Generic wrench

    @Test
    void theWrenchTurnsHoppersButNotLockedChests() {
        BlockPos pos = spot();
        place(Contraptions.fattyhopper, pos, EnumFacing.DOWN);
        EntityPlayerMP steve = player("Steve", new ItemStack(Contraptions.generic_wrench));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        // One turn takes the hopper from facing down to facing east.
        assertEquals(EnumFacing.EAST, world.func_180495_p(pos).func_177229_b(BlockHopper.field_176430_a), "the hopper turns from down to east");
        assertEquals(1, held(steve).func_77952_i(), "the turn wears the wrench");

        BlockPos cpos = spot();
        TileEntityChest chest = place(Blocks.field_150486_ae, cpos, null);
        // The chest's lock uses the code "secret"; the wrench must leave both the block state and
        // its own damage alone.
        chest.func_174892_a(new LockCode("secret"));
        IBlockState before = world.func_180495_p(cpos);
        useOn(steve, cpos);
        assertSame(before, world.func_180495_p(cpos), "a locked chest is not turned");
        // The damage is still 1 from the hopper turn, so a refused turn does not wear the wrench.
        assertEquals(1, held(steve).func_77952_i());
    }

    // ---- Smart paper and control-option papers

    @Test
    void papersRenamedOnTheAnvilBecomeControlOptionsThatTheCardParses() {
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        // Three papers: two valid options and one, "/maxstack", that lacks its value.
        ItemStack pull = renamed(steve, "/pull=north"), maxstack = renamed(steve, "/maxstack=8"), loose = renamed(steve, "/maxstack");
        assertTrue(SmartPaper.isControlOption(pull) && SmartPaper.isControlOption(maxstack));
        assertFalse(SmartPaper.isControlOption(loose), "/maxstack needs a value");
        // Both option papers go into the stamp table's first two grid slots; the stamp and the
        // paper fill the fixed slots that stamp uses.
        ItemStack card = stamp(steve, Stamps.command(1), pull, maxstack);
        OptionSet options = SmartPaper.newOptionSet(card, false);
        assertEquals("north", options.valueOf("pull"));
        // The value of maxstack comes back as the integer 8, not the text "8".
        assertEquals(8, options.valueOf("maxstack"));
        // A card that parses has no ERROR entry; the /disabled card below does.
        assertFalse(options.has("ERROR"));
        OptionSet bad = SmartPaper.newOptionSet(stamp(steve, Stamps.command(1), renamed(steve, "/disabled")), false);
        assertTrue(bad.has("ERROR"), "/disabled without /debug does not parse, and the card says so");

        // Paper goes in the first slot and redstone in the second.
        ItemStack smart = craft(Items.field_151121_aF, Items.field_151137_ax);
        assertEquals(Contraptions.smartpaper, smart.func_77973_b(), "paper and redstone make smart paper");
    }

    // ---- Stamp table, stamps and instruction cards

    /** The player opens a stamp table, stamps the paper with the grid's items and takes the card out. */
    static ItemStack stamp(EntityPlayer player, ItemStack stamp, ItemStack... grid) {
        // The table gets a fresh position each call, so the tests that use this helper do not
        // share table state.
        BlockPos pos = spot();
        place(Contraptions.instruction_crafter, pos, null);
        // The hand is emptied so useOn goes straight to the table's activation with no item use in
        // the way.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        useOn(player, pos);
        Container table = player.field_71070_bA;
        assertTrue(table instanceof StampCrafterContainer, "the stamp table opens");
        // Grid item i goes into container slot 1+i, so at most nine items fit, in slots 1 to 9.
        for (int i = 0; i < grid.length; i++)
            put(player, 1 + i, grid[i]);
        // Slot 10 takes the stamp, slot 11 the blank paper, and slot 12 gives out the card.
        put(player, 10, stamp);
        put(player, 11, new ItemStack(Items.field_151121_aF));
        ItemStack card = take(player, 12);
        // The container is closed before returning, so callers start from the player's own
        // inventory again.
        player.func_71053_j();
        return card;
    }

    @Test
    void theStampTableStampsAPaperIntoAnInstructionCard() {
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        ItemStack card = stamp(steve, Stamps.filter(1), new ItemStack(Blocks.field_150347_e), new ItemStack(Items.field_151045_i));
        assertEquals(Contraptions.instruction_card, card.func_77973_b());
        assertEquals(ISmartHoppersRegistrar.Category.FILTERS, NamedInstructions.getCategory(card));
        // The card lists the grid's items in slot order, which is why cobblestone comes before the
        // diamond below.
        List<ItemStack> listed = NamedInstructions.getItemList(card, true);
        assertEquals(2, listed.size(), "the card lists the grid's two items");
        assertEquals(Item.func_150898_a(Blocks.field_150347_e), listed.get(0).func_77973_b());
        assertEquals(Items.field_151045_i, listed.get(1).func_77973_b());
    }

    // ---- Template cards, kit paper and card holder

    /** A mod's builder, named by its registerRecipes message: a kit of a brick template, a packing recipe and a kept item. */
    public static class ApiRecipes implements ISmartHopperRecipesBuilder {
        @Override
        public void addSmartHopperRecipes(ISmartHoppersRegistrar ns) {
            // The kit's input is one cobblestone, and its contents are a single BrickTemplate.
            ns.addKitRecipe(null, "brick_kit", new ItemStack[] { new ItemStack(Blocks.field_150347_e) }, List.of(new BrickTemplate()));
            // A STORAGE recipe with the id smarthoppers:pack_flint that packs 4 flint into one
            // gravel. Two tests check it by its result and by its id.
            ns.addHopperRecipe6(ISmartHoppersRegistrar.Category.STORAGE, "smarthoppers:pack_flint", new ItemStack(Items.field_151145_ak, 4), new ItemStack(Blocks.field_150351_n));
            // Arrows join the keep list that findFirstToKeep consults in the API test.
            ns.addAlwaysKept(new ItemStack(Items.field_151032_g));
        }
    }

    /**
     * A minimal template: type "finish" and type id "stonebrick" join as "finish:stonebrick" in
     * TemplateCard.getFullyQualifiedId. It turns one cobblestone into one stone brick.
     */
    static class BrickTemplate implements ITemplateInstruction {
        public String getType() { return "finish"; }
        public String getTypeId() { return "stonebrick"; }
        public String getId() { return "smarthoppers:cobble_to_brick"; }
        public ItemStack getInputs() { return new ItemStack(Blocks.field_150347_e); }
        public ItemStack getOutput() { return new ItemStack(Blocks.field_150417_aV); }
        public String getDisplayName() { return "Brick template"; }
        public String getUiTip() { return "bricks"; }
    }

    @Test
    void aKitCraftsIntoACardHolderWhoseTemplateCardTeachesTheFinisher() {
        // The grid holds cobblestone in the first slot, kit paper in the second and an empty card
        // holder in the third, the kit recipe ApiRecipes added.
        ItemStack holder = craft(new ItemStack(Blocks.field_150347_e), new ItemStack(Contraptions.template_kit_paper), Wallets.new_card_holder());
        assertEquals(Contraptions.card_holder, holder.func_77973_b(), "cobblestone, kit paper and an empty card holder make the kit");
        EntityPlayerMP steve = player("Steve", holder);
        // Right-clicking the holder opens it; its first slot gives out the template card.
        use(steve);
        ItemStack template = take(steve, 0);
        steve.func_71053_j();
        assertEquals(Contraptions.template_card, template.func_77973_b(), "the holder holds the kit's template card");
        assertEquals("finish:stonebrick", TemplateCard.getFullyQualifiedId(template));

        BlockPos pos = spot();
        ContraptionTileEntity finisher = place(Contraptions.block_finisher, pos, EnumFacing.DOWN);
        // Slot 0 takes the template card and slot 1 takes three cobblestone. These writes sit
        // between the tile's calls that take the player, as a player's open session would.
        finisher.func_174889_b(steve);
        finisher.func_70299_a(0, template);
        finisher.func_70299_a(1, new ItemStack(Blocks.field_150347_e, 3));
        finisher.func_174886_c(steve);
        // After 200 ticks each of the 3 cobblestone must have become a stone brick.
        tick(200);
        assertEquals(3, count(finisher, Item.func_150898_a(Blocks.field_150417_aV)), "the template finishes cobblestone into stone bricks");
    }

    // ---- Deluxe crafting table

    @Test
    void theDeluxeTableCraftsFromItsGridAndKeepsItsStoreWhenClosed() {
        BlockPos pos = spot();
        place(Contraptions.deluxe_craft_table, pos, null);
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        useOn(steve, pos);
        // Slots 36 and 37 are grid slots here, holding iron bars and gravel. Slot 0 is the table's
        // store and slot 45 gives the result.
        put(steve, 36, new ItemStack(Blocks.field_150411_aY));
        put(steve, 37, new ItemStack(Blocks.field_150351_n));
        put(steve, 0, new ItemStack(Items.field_151045_i, 30));
        ItemStack meshes = take(steve, 45);
        assertEquals(Contraptions.ironmesh, meshes.func_77973_b());
        // One set of bars and gravel yields 4 iron meshes.
        assertEquals(4, meshes.func_190916_E());
        assertTrue(steve.field_71070_bA.func_75139_a(36).func_75211_c().func_190926_b(), "the grid's bars are used up");
        steve.func_71053_j();
        useOn(steve, pos);
        // The store's 30 diamonds, put in before the craft, are still in slot 0 after the table is
        // closed and reopened.
        assertEquals(30, steve.field_71070_bA.func_75139_a(0).func_75211_c().func_190916_E(), "the store keeps its diamonds after closing");
        steve.func_71053_j();
    }

    // ---- Line crafting table

    @Test
    void theLineTableMovesSuppliesToItsGridAndCraftsIntoTheDropOff() {
        BlockPos pos = spot();
        place(Contraptions.line_craft_table, pos, null);
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        useOn(steve, pos);
        Container table = steve.field_71070_bA;
        // Slots 0 and 1 are supply slots. A quick move from them sends the items to the grid,
        // whose result appears in slot 15.
        put(steve, 0, new ItemStack(Blocks.field_150411_aY));
        put(steve, 1, new ItemStack(Blocks.field_150351_n));
        table.func_184996_a(0, 0, ClickType.QUICK_MOVE, steve);
        table.func_184996_a(1, 0, ClickType.QUICK_MOVE, steve);
        assertEquals(Contraptions.ironmesh, table.func_75139_a(15).func_75211_c().func_77973_b(), "the supplies went to the grid, which makes meshes");
        // A quick move from the result slot crafts into the drop-off, whose contents the tile
        // keeps after closing.
        table.func_184996_a(15, 0, ClickType.QUICK_MOVE, steve);
        steve.func_71053_j();
        IInventory saved = (IInventory) world.func_175625_s(pos);
        assertEquals(4, count(saved, Contraptions.ironmesh), "the meshes wait in the drop-off");
    }

    // ---- Jabba boxes

    @Test
    void jabbaBoxesKeepTheirContentsWhenBrokenAndLockBoxesOnlyTheirOwners() {
        EntityPlayerMP steve = player("Steve", JabbaBoxBlock.chest(BoxType.PLAIN));
        BlockPos ground = spot();
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        // Using the box item on the stone's top places the box one block up, at ground.up().
        useOn(steve, ground);
        BlockPos pos = ground.func_177984_a();
        IInventory box = (IInventory) world.func_175625_s(pos);
        // 20 diamonds go straight into the box's first slot, with no container open.
        box.func_70299_a(0, new ItemStack(Items.field_151045_i, 20));
        assertTrue(breakBlock(steve, pos));
        List<ItemStack> drops = pickUp(steve, pos);
        // The box, contents and all, drops as a single item, which is then placed again elsewhere.
        assertEquals(1, drops.size(), "the box drops as one item");
        BlockPos again = spot();
        world.func_175656_a(again, Blocks.field_150348_b.func_176223_P());
        steve.func_184611_a(EnumHand.MAIN_HAND, drops.get(0));
        useOn(steve, again);
        assertEquals(20, count((IInventory) world.func_175625_s(again.func_177984_a()), Items.field_151045_i), "placed again, it holds the diamonds");

        BlockPos lground = spot();
        world.func_175656_a(lground, Blocks.field_150348_b.func_176223_P());
        // An obsidian lock box placed by Steve, which the assertions below treat as his.
        steve.func_184611_a(EnumHand.MAIN_HAND, JabbaBoxBlock.obsidian(BoxType.LOCK));
        useOn(steve, lground);
        BlockPos lpos = lground.func_177984_a();
        EntityPlayerMP alex = player("Alex", ItemStack.field_190927_a);
        // The break event is cancelled for Alex, so breakBlock reports false and the block stays.
        assertFalse(breakBlock(alex, lpos), "another player cannot break a claimed lock box");
        useOn(alex, lpos);
        // Alex's open container is still his own inventory, so clicking the box opened nothing.
        assertSame(alex.field_71069_bz, alex.field_71070_bA, "nor open it");
        useOn(steve, lpos);
        assertNotSame(steve.field_71069_bz, steve.field_71070_bA, "its owner opens it");
        steve.func_71053_j();
        assertTrue(breakBlock(steve, lpos));
    }

    // ---- Keys and locks

    @Test
    void aKeyCodedOnTheAnvilLocksAndUnlocksAChestAndAPlayerKeyIsClaimed() {
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        // Five levels to start; the anvil charges two, which leaves the 3 checked below.
        steve.func_82242_a(5);
        // The anvil container is built here and set as the open container, so put and take act on
        // its slots: 0 is left, 1 is right and 2 is the output.
        ContainerRepair anvil = new ContainerRepair(steve.field_71071_by, world, new BlockPos(steve), steve);
        steve.field_71070_bA = anvil;
        // The name is set before the inputs go in, so the output shows up as soon as both are
        // present; the part before "==" becomes the key's display name.
        anvil.func_82850_a("Vault==secret1");
        put(steve, 0, GenericKey.blank());
        put(steve, 1, Stamps.secret(1));
        ItemStack key = take(steve, 2);
        assertEquals(Contraptions.generic_key, key.func_77973_b(), "at an anvil a blank key and a secret stamp code the key");
        assertEquals("Vault", key.func_82833_r(), "the part before == names it");
        assertEquals(3, steve.field_71068_ca, "for two levels");
        steve.func_71053_j();

        BlockPos pos = spot();
        TileEntityChest chest = place(Blocks.field_150486_ae, pos, null);
        steve.func_184611_a(EnumHand.MAIN_HAND, key);
        // Sneaking, under useOn's rules, keeps the chest's own activation from running unless the
        // key bypasses sneaking. The same click therefore switches the lock each time.
        steve.func_70095_a(true);
        useOn(steve, pos);
        assertTrue(chest.func_174893_q_(), "sneaking with the key locks the chest");
        useOn(steve, pos);
        assertFalse(chest.func_174893_q_(), "and again unlocks it");
        steve.func_70095_a(false);

        ItemStack mine = GenericKey.player();
        // A new player key is not claimed until it is used.
        assertFalse(GenericKey.isClaimed(mine, true));
        steve.func_184611_a(EnumHand.MAIN_HAND, mine);
        use(steve);
        assertTrue(GenericKey.isClaimed(held(steve), true), "using a player key claims it");
    }

    // ---- Pouches and wallets

    @Test
    void aPouchKeepsWhatIsPutInItAndIsDyedAndUndyedAtTheCraftingTable() {
        EntityPlayerMP steve = player("Steve", Pouch.small());
        use(steve);
        Container open = steve.field_71070_bA;
        assertTrue(open instanceof WalletContainer, "right-clicking opens the pouch");
        // Seeds go into slot 0 and cobblestone is tried in slot 1. The check passes if slot 1
        // stayed empty or its slot refuses cobblestone.
        put(steve, 0, new ItemStack(Items.field_151014_N, 10));
        put(steve, 1, new ItemStack(Blocks.field_150347_e, 10));
        assertTrue(open.func_75139_a(1).func_75211_c().func_190926_b() || !open.func_75139_a(1).func_75214_a(new ItemStack(Blocks.field_150347_e)),
                "a pouch takes no cobblestone");
        // A refused stack stays on the cursor, so it is cleared before closing to keep it out of
        // the player's inventory.
        steve.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        steve.func_71053_j();
        ItemStack pouch = held(steve);
        // The contents are read back through the item's handler capability, which shows they live
        // on the item itself and not in the closed container.
        IItemHandler handler = pouch.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        assertEquals(Items.field_151014_N, handler.getStackInSlot(0).func_77973_b());
        assertEquals(10, handler.getStackInSlot(0).func_190916_E(), "the seeds stay in the pouch");

        // The red dye is the dye item with the damage value of EnumDyeColor.RED's dye metadata.
        ItemStack red = craft(pouch, new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.RED.func_176767_b()));
        assertEquals(Contraptions.pouch, red.func_77973_b(), "a pouch and a dye make a dyed pouch");
        assertTrue(Pouch.isDyed(red));
        assertEquals(10, red.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).getStackInSlot(0).func_190916_E(), "with its seeds");
        // Pairing the dyed pouch with a water bucket gives the plain pouch back.
        ItemStack plain = craft(red, new ItemStack(Items.field_151131_as));
        assertFalse(Pouch.isDyed(plain), "a water bucket washes the dye out");
        ItemStack large = craft(Pouch.large(), new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.RED.func_176767_b()));
        assertEquals(Contraptions.large_pouch, large.func_77973_b(), "every pouch is dyed");
        assertTrue(Pouch.isDyed(large));
        ItemStack washed = craft(large, new ItemStack(Items.field_151131_as));
        assertEquals(Contraptions.large_pouch, washed.func_77973_b(), "and washed");
        assertFalse(Pouch.isDyed(washed));
    }

    // ---- Special bags

    @Test
    void specialBagsOpenTheEnderChestHoldOnlyFarmItemsAndSwapAFarmersInventoryForBribes() {
        EntityPlayerMP steve = player("Steve", new ItemStack(Contraptions.enderchest_pouch));
        // Five diamonds go into the player's ender chest inventory first, so the pouch's slot 0
        // can show them.
        steve.func_71005_bN().func_70299_a(0, new ItemStack(Items.field_151045_i, 5));
        use(steve);
        assertEquals(Items.field_151045_i, steve.field_71070_bA.func_75139_a(0).func_75211_c().func_77973_b(), "the pouch shows the ender chest");
        steve.func_71053_j();

        steve.func_184611_a(EnumHand.MAIN_HAND, FarmersPouch.empty());
        use(steve);
        Slot first = steve.field_71070_bA.func_75139_a(0);
        // All these checks are made on the first slot's item filter, not by moving items.
        assertTrue(first.func_75214_a(new ItemStack(Blocks.field_150345_g)), "saplings go in a farmer's pouch");
        assertTrue(first.func_75214_a(new ItemStack(Items.field_151014_N)) && first.func_75214_a(new ItemStack(Items.field_151174_bG)), "so do seeds and potatoes");
        assertFalse(first.func_75214_a(new ItemStack(Items.field_151045_i)), "diamonds do not");
        steve.func_71053_j();

        steve.func_184611_a(EnumHand.MAIN_HAND, Wallets.new_swap_bag());
        use(steve);
        // Eight single items fill slots 0 to 7, and two bread go in slot 8.
        for (int i = 0; i < 8; i++)
            put(steve, i, new ItemStack(Items.field_151123_aH));
        put(steve, 8, new ItemStack(Items.field_151025_P, 2));
        steve.func_71053_j();
        EntityVillager farmer = new EntityVillager(world);
        farmer.setProfession(new VillagerRegistry.VillagerProfession("minecraft:farmer", "", ""));
        // The farmer's own inventory starts with 3 wheat in slot 0.
        farmer.func_175551_co().func_70299_a(0, new ItemStack(Items.field_151015_O, 3));
        world.func_72838_d(farmer);
        // Posting returns true when a handler cancels the event, which is how the bag claims the
        // click on the farmer.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(steve, EnumHand.MAIN_HAND, farmer)), "the swap bag takes over the click on a farmer");
        assertEquals(Items.field_151025_P, farmer.func_175551_co().func_70301_a(0).func_77973_b(), "the farmer takes the bread");
        // The bag is opened again to read what the swap put into it.
        use(steve);
        assertEquals(Items.field_151015_O, steve.field_71070_bA.func_75139_a(0).func_75211_c().func_77973_b(), "and the bag holds his wheat");
        steve.func_71053_j();
    }

    // ---- Loot pouches

    @Test
    void aLostMinersPouchIsFilledFromItsTableWhenOpenedAndThievesBagsAreHiddenInDungeons() {
        EntityPlayerMP steve = player("Steve", new ItemStack(Contraptions.lost_miner_pouch));
        use(steve);
        List<Item> found = new ArrayList<>();
        // All 9 slots are scanned and only occupied ones are recorded, so found holds one Item per
        // filled slot.
        for (int i = 0; i < 9; i++)
            if (steve.field_71070_bA.func_75139_a(i).func_75216_d())
                found.add(steve.field_71070_bA.func_75139_a(i).func_75211_c().func_77973_b());
        steve.func_71053_j();
        assertFalse(found.isEmpty(), "opening the pouch fills it from smarthoppers:pouches/miner");
        List<Item> miners = List.of(Items.field_151044_h, Items.field_151042_j, Items.field_151043_k, Items.field_191525_da, Items.field_151074_bl,
                Items.field_151045_i, Items.field_151166_bC, Items.field_151128_bU, Items.field_151100_aR, Contraptions.diamond_fragment, Contraptions.emerald_fragment,
                Items.field_151050_s);
        // other mods (pinklysheep) add pools of their own to the table
        assertTrue(miners.containsAll(found.stream().filter(i -> i.getRegistryName().func_110624_b().equals("minecraft") || i.getRegistryName().func_110624_b().equals("smarthoppers")).toList()), "a miner's things: " + found);

        // This is an empty table with a single pool named "main" that rolls once. It is posted
        // under the simple dungeon table's name to see whether the mod adds its entry to that
        // pool.
        LootTable dungeon = new LootTable(new LootPool[] { new LootPool(new LootEntry[0], new LootCondition[0], new RandomValueRange(1, 1), new RandomValueRange(0, 0), "main") });
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(LootTableList.field_186422_d, dungeon, world.func_184146_ak()));
        assertNotNull(dungeon.getPool("main").getEntry("smarthoppers:thieves_bag"), "a dungeon chest may hold a thief's pouch");
    }

    // ---- Loot functions

    /** What the pouch table gives over many rolls. */
    static List<ItemStack> roll(String table, EntityPlayer player) {
        // Reads smarthoppers:pouches/<table> from the world's loot tables, with a context tied to
        // the player.
        LootTable loot = world.func_184146_ak().func_186521_a(new ResourceLocation("smarthoppers", "pouches/" + table));
        LootContext context = new LootContext.Builder((WorldServer) world).func_186470_a(player).func_186471_a();
        List<ItemStack> all = new ArrayList<>();
        // Forty rolls are concatenated so that rare outcomes very likely show up, but the
        // assertions that use this remain chance-based.
        for (int i = 0; i < 40; i++)
            all.addAll(loot.func_186462_a(world.field_73012_v, context));
        return all;
    }

    @Test
    void theModsLootFunctionsEnchantRandomizeSwapAndPrepareWhatTheTablesGive() {
        EntityPlayerMP steve = player("Steve", ItemStack.field_190927_a);
        List<ItemStack> books = roll("librarian", steve);
        assertTrue(books.stream().anyMatch(b -> b.func_77973_b() == Items.field_151134_bR), "books come out enchanted");
        // The check passes if any potion among the rolls has at least one effect.
        assertTrue(roll("alchemist", steve).stream().filter(p -> p.func_77973_b() == Items.field_151068_bn)
                .anyMatch(p -> !PotionUtils.func_185189_a(p).isEmpty()), "the plain potions are made potions of some effect");
        List<ItemStack> smithed = roll("metalsmith", steve);
        assertTrue(smithed.stream().anyMatch(m -> m.func_77973_b() == Items.field_151043_k || m.func_77973_b() == Items.field_151074_bl), "some iron turns out gold");
        List<ItemStack> explored = roll("explorer", steve);
        // The compass must never appear and the clock must appear at least once across the rolls.
        assertTrue(explored.stream().noneMatch(x -> x.func_77973_b() == Items.field_151111_aL) && explored.stream().anyMatch(x -> x.func_77973_b() == Items.field_151113_aN),
                "the better clock replaces the compass");
        List<ItemStack> bags = roll("thief", steve).stream().filter(b -> b.func_77973_b() == Contraptions.loot_bag).toList();
        assertFalse(bags.isEmpty());
        // Each loot bag must record smarthoppers:pouches/general under MinecraftGlue's default
        // loot table tag.
        assertTrue(bags.stream().allMatch(b -> "smarthoppers:pouches/general".equals(MinecraftGlue.Instructions.get(b).func_74779_i(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME()))),
                "a thief's loot bag is made and filled from the general table");
        // Every farmer's pouch rolled must have its MinecraftGlue instructions present; if none
        // rolls, this passes.
        assertTrue(roll("farmer", steve).stream().filter(b -> b.func_77973_b() == Contraptions.farmers_pouch).allMatch(MinecraftGlue.Instructions::present),
                "a looted farmer's pouch is set up as it is looted");
    }

    // ---- Vanilla recycling and uncrafting

    @Test
    void theRecycleSignUncraftsAndRepairsAtTheTableAndIronGearRecyclesIntoNuggets() {
        ItemStack sign = new ItemStack(Contraptions.recycle_sign), bars = new ItemStack(Blocks.field_150411_aY);
        // The sign plus three iron bars uncraft into an iron ingot.
        assertEquals(Items.field_151042_j, craft(sign, bars, bars, bars).func_77973_b(), "three iron bars and the sign give back an ingot");
        ItemStack worn = new ItemStack(Items.field_151040_l), worse = new ItemStack(Items.field_151040_l);
        worn.func_77966_a(Enchantments.field_185302_k, 2);
        worse.func_77966_a(Enchantments.field_185302_k, 2);
        worn.func_77964_b(150);
        worse.func_77964_b(200);
        // Both swords carry the same enchantment at level 2; the sign and a gold nugget complete
        // the merge.
        ItemStack repaired = craft(worn, worse, sign, new ItemStack(Items.field_151074_bl));
        assertEquals(Items.field_151040_l, repaired.func_77973_b(), "two worn swords of one enchantment, the sign and gold merge into one");
        // An iron sword's durability is 250. 150 damage leaves 100 and 200 damage leaves 50, and
        // with a bonus of 5 the result has 155 left, which is damage 95.
        assertEquals(250 - (100 + 50 + 5), repaired.func_77952_i(), "with both swords' durability and a small bonus");
        assertEquals(2, EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, repaired));

        BlockPos pos = spot();
        // A chest above feeds the recycler, which faces down into a chest below; the 300 ticks
        // give it time to turn one iron sword into 9 nuggets.
        TileEntityChest above = place(Blocks.field_150486_ae, pos.func_177984_a(), null);
        above.func_70299_a(0, new ItemStack(Items.field_151040_l));
        place(Contraptions.recycler, pos, EnumFacing.DOWN);
        TileEntityChest below = place(Blocks.field_150486_ae, pos.func_177977_b(), null);
        tick(300);
        assertEquals(9, count(below, Items.field_191525_da), "an iron sword recycles into nine iron nuggets");
    }

    // ---- Public API

    @Test
    void buildersNamedByRegisterRecipesMessagesAddTheirRecipesAndKeptItems() {
        // The STORAGE result for 4 flint must be gravel, from ApiRecipes.
        assertEquals(new ItemStack(Blocks.field_150351_n).func_77973_b(), SmartHopperRecipes.getResult(ISmartHoppersRegistrar.Category.STORAGE, new ItemStack(Items.field_151145_ak, 4)).func_77973_b(),
                "the test builder's packing recipe is in");
        Item cheese = Item.field_150901_e.func_82594_a(new ResourceLocation("vanillafoodpantry", "cheese_ball"));
        // The CONVERSION result for 9 cheese balls is checked by registry name, from
        // vanillafoodpantry's own message.
        assertEquals(new ResourceLocation("vanillafoodpantry", "cheese_pantry_block"),
                SmartHopperRecipes.getResult(ISmartHoppersRegistrar.Category.CONVERSION, new ItemStack(cheese, 9)).func_77973_b().getRegistryName(), "and VFP's, named by its own message");

        BlockPos pos = spot();
        TileEntityChest above = place(Blocks.field_150486_ae, pos.func_177984_a(), null);
        // 8 flint above, at 4 flint to one gravel, gives the 2 gravel expected below.
        above.func_70299_a(0, new ItemStack(Items.field_151145_ak, 8));
        ContraptionTileEntity packer = place(Contraptions.packer, pos, EnumFacing.DOWN);
        // Each steve() call makes a new player, so these two calls pass two different entities.
        packer.func_174889_b(steve());
        packer.func_70299_a(0, new ItemStack(Items.field_151145_ak, 4));
        packer.func_174886_c(steve());
        TileEntityChest below = place(Blocks.field_150486_ae, pos.func_177977_b(), null);
        tick(300);
        assertEquals(2, count(below, Item.func_150898_a(Blocks.field_150351_n)), "a packer packs the flint by the builder's recipe");
        // A negative result means none of the given slots holds a kept item; slot 0 here has only
        // flint or is already emptied.
        assertTrue(SmartHoppersRegistrar.findFirstToKeep(above, new int[] { 0 }) < 0);
        above.func_70299_a(1, new ItemStack(Items.field_151032_g));
        // With arrows in slot 1, the first kept slot found is 1.
        assertEquals(1, SmartHoppersRegistrar.findFirstToKeep(above, new int[] { 0, 1 }), "arrows are on the keep list the builder added to");
    }

    /**
     * Makes a new empty-handed player on every call; it does not return a shared one.
     */
    static EntityPlayerMP steve() {
        return player("Steve", ItemStack.field_190927_a);
    }

    @Test
    void aBuildersRecipeCanBeFoundByItsIdWhateverFormItWasAddedIn() {
        // The lookup goes by the recipe id alone. The recipe was added through addHopperRecipe6
        // and must still be found under "smarthoppers:pack_flint".
        ItemStack[] inputs = SmartHopperRecipes.findRecipe(ISmartHoppersRegistrar.Category.STORAGE, "smarthoppers:pack_flint");
        assertNotNull(inputs, "a recipe added as a one-to-one recipe keeps its id");
        assertEquals(Items.field_151145_ak, inputs[0].func_77973_b());
    }

    // ---- Config and its reload

    @Test
    void anOptionEditedOnTheConfigScreenTakesEffectWhenTheScreenSaysItChanged() throws IOException {
        SmartHoppersConfig config = SmartHoppersConfig.getInstance();
        // This is the file the loader wrote into its config directory at startup.
        Path file = Loader.instance().getConfigDir().toPath().resolve("wabbity_smarthoppers.cfg");
        assertTrue(Files.readString(file).contains("B:show_cistern_volume_inchat=false"), "the start writes every option with its default");
        assertFalse(config.showCisternVolumeInChat());
        // The screen is built with no parent, and its first element is taken as the general
        // category. If the screen is not a GuiConfig, general is null and the next line fails.
        IConfigElement general = new ModGuiConfigFactory().createConfigGui(null) instanceof GuiConfig screen ? screen.configElements.get(0) : null;
        IConfigElement volume = general.getChildElements().stream().filter(e -> e.getName().equals("show_cistern_volume_inchat")).findFirst().get();
        // Setting the element changes only the screen's copy, and the config keeps its old value
        // until the event below.
        volume.set(true);
        assertFalse(config.showCisternVolumeInChat(), "an edit waits for the screen to close");
        // The event names the mod id smarthoppers with no config id. It reports that the world is
        // running and no restart is needed, and that is what reloads and saves the options.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("smarthoppers", null, true, false));
        assertTrue(config.showCisternVolumeInChat(), "the changed event reloads the options");
        assertTrue(Files.readString(file).contains("B:show_cistern_volume_inchat=true"), "and saves them");

        BlockPos pos = spot();
        place(Contraptions.cistern_block, pos, null);
        EntityPlayerMP steve = player("Steve", new ItemStack(Items.field_151131_as));
        useOn(steve, pos);
        // With the option on, the cistern's chat message carries the detailed ".adv" text.
        assertTrue(chat(steve).contains(".adv"), "a cistern now tells its volume in detail: " + chat(steve));
        // The option is set back to false and the event posted again, so other tests sharing this
        // config see the default.
        volume.set(false);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("smarthoppers", null, true, false));
    }
}

