/*
 * Checks the mod running as a game client, without drawing anything. Before the shared world
 * starts, the loader is switched to the client side. The tests then cover creative tab placement,
 * item tinting, model and renderer bindings, and that each GUI block or item opens a server
 * container together with its client screen. The helpers open and shiftIn both act through the
 * static player steve. They only work after the GUI test has created him and set him, with the
 * world, as the client's player and world. The world is built once for the class and stopped
 * afterwards, and the side is then set back to the server.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationContainer;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationGui;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationContainer;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationGui;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableGui;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampContainer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampGui;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouchContainer;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouchGui;
import org.oblevik.mcmods.pinklysheep.slingshot.PotionSoakableItem;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmContainer;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmGui;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectRender;
import org.oblevik.mcmods.pinklysheep.throwables.StoneMarbleEntity;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherContainer;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherGui;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationContainer;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationGui;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** PinklySheep on a client of the 1.12 loader: the client runtime and the GUI handler's screens over their containers; nothing is drawn. */
class PinklyClientTest {
    /**
     * Started once in load and shared by every test and helper, so blocks placed by earlier calls
     * stay in it.
     */
    static World world;

    @BeforeAll
    static void load() {
        // The side is set before start so the game comes up with the client runtime; setting it
        // afterwards would leave the server runtime in place.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        world = PinklyPlayerGame.start("pinkly_client");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
        // Set back to SERVER after stopping, so test classes run later in the same JVM start on
        // the server side.
        FMLCommonHandler.instance().setSide(Side.SERVER);
    }

    // ---- The client runtime

    @Test
    void theClientRuntimeTabsTintsAndBindsModelsAndRenderers() {
        assertEquals("CreativeTabs{pinklysheep}", PinklyItems.stone_marble.func_77640_w().toString(), "the mod's items sit on its own creative tab");
        assertSame(PinklyItems.modicon, PinklyItems.stone_marble.func_77640_w().func_78016_d().func_77973_b());

        // Meta 1 is the plain marble; plain is reused below as the renderer's stack, so the potion
        // goes onto func_77946_l's result and plain is left unsoaked.
        ItemStack plain = new ItemStack(PinklyItems.stone_marble, 1, 1);
        ItemStack soaked = PotionSoakableItem.addPotion(plain.func_77946_l(), PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionTypes.field_185246_r), 1);
        // 0xFFFFFF is white, which leaves an unsoaked marble's layer 0 untinted; the soaked stack
        // must give any other colour.
        assertEquals(0xFFFFFF, Minecraft.func_71410_x().getItemColors().func_186728_a(plain, 0));
        assertNotEquals(0xFFFFFF, Minecraft.func_71410_x().getItemColors().func_186728_a(soaked, 0), "a soaked marble takes its potion's colour");

        // Meta 2 resolves to the hardened model, written as domain:path#variant.
        assertEquals("pinklysheep:stone_marble_hardened#inventory", ModelLoader.getModel(PinklyItems.stone_marble, 2).toString());
        assertEquals("pinklysheep:weaponry/flint_sword#inventory", ModelLoader.getModel(PinklyItems.flint_sword, 0).toString(), "grouped items take their group folder");
        // Having a state mapper means the lamp's block states share models instead of each range
        // value getting its own.
        assertNotNull(ModelLoader.getStateMapper(PinklyItems.mob_zap_lamp), "the lamp's range does not multiply its models");
        assertNotNull(RenderingRegistry.getRenderFactory(StoneMarbleEntity.class), "thrown marbles are drawn as their item");
        java.util.List<ItemStack> drawn = new java.util.ArrayList<>();
        // The anonymous RenderItem overrides the method that receives the stack to draw and
        // records it, so the render call can run without a graphics context.
        new BallObjectRender(new RenderManager(), plain, new RenderItem() {
            @Override
            public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transform) {
                drawn.add(stack);
            }
        }).func_76986_a(new StoneMarbleEntity(world), 0, 64, 0, 0, 0);
        // The list must be exactly [plain]: one draw, of the stack handed to BallObjectRender's
        // constructor, not one built from the entity.
        assertEquals(java.util.List.of(plain), drawn, "through the item renderer it is given");
    }

    // ---- The icon and trophy items

    @Test
    void theTrophyItemHasAModelForEveryAdvancementAndStaysOffTheTabs() {
        assertEquals("pinklysheep:mod_icon#inventory", ModelLoader.getModel(PinklyItems.modicon, 0).toString());
        // Every advancement's meta must map to the same mod_icon model, so adding an advancement
        // needs no new model file.
        for (InternalAdvancement advancement : InternalAdvancement.values())
            assertEquals("pinklysheep:mod_icon#inventory", ModelLoader.getModel(PinklyItems.modachievement, advancement.meta()).toString(), advancement.name());
        assertTrue(PinklyItems.modachievement.func_77614_k(), "one trophy per advancement");
        net.minecraft.util.NonNullList<ItemStack> listed = net.minecraft.util.NonNullList.func_191196_a();
        // Asks the item to list its stacks for its own tab; an empty result shows that no tab
        // offers a trophy.
        PinklyItems.modachievement.func_150895_a(PinklyItems.modachievement.func_77640_w(), listed);
        assertTrue(listed.isEmpty(), "no creative tab lists them");
    }

    // ---- The GUI handler, ids 10-19

    static EntityPlayerMP steve;

    /** The player right-clicks the block (placed at a fresh spot) and the client shows what the server opened. */
    static Container open(Block block, Class<?> container, Class<?> screen) {
        // A fresh spot for each call keeps the blocks from earlier calls from sharing a position
        // with this one.
        BlockPos at = PinklyPlayerGame.spot();
        world.func_175656_a(at, block.func_176223_P());
        // The player stands one block above the block's centre; the lamp check in the test derives
        // the block's position from the player's position.
        steve.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o() + 1, at.func_177952_p() + 0.5);
        // Clearing the open screen means the check below can only pass if this click opened a
        // screen, not because one was left from the previous call.
        Minecraft.func_71410_x().field_71462_r = null;
        // A right-click on the top face, hitting its centre, made in the main hand.
        block.func_180639_a(world, at, world.func_180495_p(at), steve, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
        // assertSame on classes requires the exact class; a subclass of the expected container
        // would fail.
        assertSame(container, steve.field_71070_bA.getClass(), block + " opens its container");
        assertSame(screen, Minecraft.func_71410_x().field_71462_r.getClass(), block + " shows its screen");
        return steve.field_71070_bA;
    }

    /** Shift-clicks the stack (put in the player's first main slot) into the container; the inventory it lands in is handed back. */
    static IInventory shiftIn(Container container, ItemStack stack) {
        // The item is read before the move, because the moved stack may be left empty.
        net.minecraft.item.Item item = stack.func_77973_b();
        // Index 9 is the first main slot after the nine hotbar slots; the mending step in the test
        // also treats it as the first free main slot.
        steve.field_71071_by.func_70299_a(9, stack);
        // Finds the container slot backed by player inventory index 9; if the container does not
        // show that slot, orElseThrow fails the test.
        Slot from = container.field_75151_b.stream().filter(s -> s.field_75224_c == steve.field_71071_by && s.getSlotIndex() == 9).findFirst().orElseThrow();
        // The shift-click is addressed by the slot's index within the container, not by its
        // inventory index.
        container.func_82846_b(steve, from.field_75222_d);
        // The whole stack must have moved; a partial move leaves something behind and fails here.
        assertTrue(steve.field_71071_by.func_70301_a(9).func_190926_b(), stack + " moved in");
        // Returns the inventory behind the first non-player slot now holding the item, so callers
        // can check where it landed; it throws if the stack went back into the player's own
        // inventory.
        return container.field_75151_b.stream().filter(s -> s.func_75216_d() && s.func_75211_c().func_77973_b() == item && s.field_75224_c != steve.field_71071_by)
                .findFirst().orElseThrow().field_75224_c;
    }

    @Test
    void eachGuiIdOpensItsContainerWithItsScreenOnTheClient() {
        // The player needs to be the client's player and world before any block is clicked,
        // because both open and shiftIn act through steve.
        steve = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        Minecraft.func_71410_x().field_71439_g = steve;
        Minecraft.func_71410_x().field_71441_e = world;

        Container mending = open(PinklyItems.mending_table, MendingTableContainer.class, MendingTableGui.class);
        steve.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151040_l));
        // For the check below to pass, container index 37 must be the slot showing hotbar slot 0,
        // where the sword was put.
        mending.func_82846_b(steve, 37);
        assertFalse(steve.field_71071_by.func_70301_a(9).func_190926_b(), "the table's shift-click moves the hotbar into the inventory");
        // Slot 9 is cleared because every later shiftIn puts its stack there and asserts it ends
        // up empty.
        steve.field_71071_by.func_70299_a(9, ItemStack.field_190927_a);

        Container zapper = open(PinklyItems.mob_zap_lamp, MobZapLampContainer.class, MobZapLampGui.class);
        // An identity check: the inventory the eye lands in must be the tile entity of the lamp
        // just placed, found from the player's position, not merely some tile entity.
        assertTrue(shiftIn(zapper, DarkenedEye.imprintedWith(new EntityZombie(world))) == world.func_175625_s(new BlockPos(steve).func_177977_b()), "an imprinted eye goes into the lamp's filters");

        Container jump = open(PinklyItems.jumpto_station_block, JumpToStationContainer.class, JumpToStationGui.class);
        assertTrue(shiftIn(jump, new ItemStack(PinklyItems.jumpto_pearl)) instanceof net.minecraft.tileentity.TileEntity);

        Container farm = open(PinklyItems.squirmy_farmbox, SquirmyFarmContainer.class, SquirmyFarmGui.class);
        assertTrue(shiftIn(farm, new ItemStack(PinklyItems.larva, 8)) instanceof net.minecraft.tileentity.TileEntity);

        Container trawl = open(PinklyItems.trawl_station, TrawlStationContainer.class, TrawlStationGui.class);
        assertTrue(shiftIn(trawl, new ItemStack(PinklyItems.netting, 2)) instanceof net.minecraft.tileentity.TileEntity);

        Container feeder = open(PinklyItems.beanstalk_animal_feeder, AnimalFeedStationContainer.class, AnimalFeedStationGui.class);
        assertTrue(shiftIn(feeder, new ItemStack(PinklyItems.golden_grain_feed, 4)) instanceof net.minecraft.tileentity.TileEntity);

        Container fisher = open(PinklyItems.auto_fisher, AutoFisherContainer.class, AutoFisherGui.class);
        assertTrue(shiftIn(fisher, new ItemStack(PinklyItems.grub, 4)) instanceof net.minecraft.tileentity.TileEntity);

        ItemStack pouch = new ItemStack(PinklyItems.ammo_pouch);
        // Prepared with the player and a count of 1, as pouchOf does in the slingshot tests.
        pouch.func_77980_a(world, steve, 1);
        steve.func_184611_a(EnumHand.MAIN_HAND, pouch);
        // The pouch is opened by using it from the hand rather than by clicking a block, so open
        // cannot be used here.
        PinklyPlayerGame.click(steve);
        assertSame(AmmoPouchContainer.class, steve.field_71070_bA.getClass(), "the pouch in hand opens its container");
        assertSame(AmmoPouchGui.class, Minecraft.func_71410_x().field_71462_r.getClass());
        shiftIn(steve.field_71070_bA, new ItemStack(PinklyItems.stone_marble, 16));

        // Ids 18 and 19 are reserved but have no container yet, so the handler returns null for
        // both.
        for (int id : new int[] { 18, 19 })
            assertNull(new PinklyGuiHandlerSP().getServerGuiElement(id, steve, world, 0, 64, 0), "id " + id + " is kept for pouches to come");
    }
}
