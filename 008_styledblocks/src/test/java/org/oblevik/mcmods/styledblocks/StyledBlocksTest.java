/*
 * Starts the mod loader and one server world with debug mode switched on, then drives the game as
 * a single shared player would: placing blocks by simulated right-clicks on block faces, breaking
 * them and collecting the item entities that drop, reading tooltips, and matching recipes through
 * the server's recipe manager. The server, world and player are static and shared by every test,
 * so each test works on its own floor positions at separate x values to keep placed blocks apart.
 * Player sneaking and config flags that a test switches on are switched back in finally blocks.
 */
package org.oblevik.mcmods.styledblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.SlabType;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.api.LightLevel;
import org.oblevik.mcmods.lib.api.MobSensitivity;
import org.oblevik.mcmods.lib.capability.IDye;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.styledblocks.blocks.ITemplateNameable;
import org.oblevik.mcmods.styledblocks.blocks.ModPressurePlateBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModVerticalSlabBlock;
import org.oblevik.mcmods.styledblocks.blocks.StyledBlock;
import org.oblevik.mcmods.styledblocks.blocks.VerticalSlabType;
import org.oblevik.mcmods.styledblocks.items.StyleCard;
import org.oblevik.mcmods.styledblocks.items.StyleCatalog;

class StyledBlocksTest {
    /**
     * Set once in load and shared by every test; stopped in stop.
     */
    static MinecraftServer server;
    static ServerWorld world;
    static ServerPlayerEntity player;
    /** The render-layer hints as the client's setup finds them, before the server starts. */
    static Map<Block, RLayer> layers;

    /**
     * The order matters: the config file must exist before the mods load, and the layer map is
     * copied before the server starts.
     */
    @BeforeAll
    static void load() throws IOException {
        // debug mode makes the trial blocks (with the beams) and requires the chisel
        Files.write(FMLPaths.CONFIGDIR.get().resolve("styledblocks-common.toml"), List.of("[general]", "debug_mode = true"));
        // Loading the mods reads the config file written just before, so debug mode is in force
        // for every test.
        ModLoader.get();
        // Copied into a new map here, so the tests see the entries as they stood before the server
        // started, whatever starting does to the mod's own map.
        layers = new HashMap<>(ModItems.nonsolidInstances);
        server = new MinecraftServer("styled", false);
        server.start();
        world = server.overworld();
        // This one player makes every use and break, so its hand, sneaking flag, messages and
        // stats carry over between tests.
        player = new ServerPlayerEntity(world, "builder");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(ModInfo.r(id));
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(ModInfo.r(id));
    }

    /** A stone floor block at x, with air above and around. */
    static BlockPos floor(int x) {
        // Only x varies, with y fixed at 64 and z at 0, so tests keep apart by choosing different
        // x values; adjacent x values are used only where blocks are meant to touch, as with the
        // beams.
        BlockPos pos = new BlockPos(x, 64, 0);
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        return pos;
    }

    /** The player right-clicks the face of the block at pos, at the given point inside it, with the stack in hand. */
    static ActionResultType use(ItemStack stack, BlockPos pos, Direction face, double x, double y, double z) {
        // The stack is put into the main hand and also passed to the interaction, so changes to
        // its count are visible to the caller; the glowstone test relies on this when it sees 2
        // dust become 1.
        player.func_184611_a(Hand.MAIN_HAND, stack);
        // The hit point is the block's corner plus the offsets; for pos (0, 64, 0) and offsets
        // (0.5, 1.0, 0.5) it lies at (0.5, 65.0, 0.5), on the top face.
        BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z), face, pos, false);
        return player.field_71134_c.func_219441_a(player, world, stack, Hand.MAIN_HAND, hit);
    }

    static ActionResultType use(ItemStack stack, BlockPos pos, Direction face) {
        // Hits the middle of the block, for uses where the point within the face does not matter.
        return use(stack, pos, face, 0.5, 0.5, 0.5);
    }

    /** The player breaks the block; returns what dropped. */
    static List<ItemStack> breakBlock(BlockPos pos) {
        // Breaking bare-handed keeps the held item from affecting what drops.
        player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        player.field_71134_c.func_180237_b(pos);
        List<ItemStack> drops = new ArrayList<>();
        // Loops over a copy because matching entities are removed from the world's list during the
        // loop; removing every item entity means the next call collects only its own drops.
        for (Entity e : new ArrayList<>(world.getEntities()))
            if (e instanceof ItemEntity item) {
                drops.add(item.func_92059_d());
                world.getEntities().remove(e);
            }
        return drops;
    }

    static int count(List<ItemStack> drops, Item item) {
        // Sums stack sizes, so one stack of 2 and two stacks of 1 both count as 2.
        return drops.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    static List<ITextComponent> tooltip(ItemStack stack) {
        List<ITextComponent> tooltip = new ArrayList<>();
        stack.func_77973_b().func_77624_a(stack, world, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        return tooltip;
    }

    static String key(ITextComponent c) {
        // Fails with a ClassCastException if the component is not a translation, which makes a
        // wrong component type show up as a test error.
        return ((TranslationTextComponent) c).func_150268_i();
    }

    /**
     * A minimal style: getId joins type and id with a colon, so ("rawstone", "concentric") gives
     * "rawstone:concentric", and the UI tip is "set " followed by the id, which the card tooltip
     * test checks.
     */
    static IStyle style(String type, String id, ItemStack inputs, ItemStack output, String family) {
        return new IStyle() {
            public String getType() { return type; }
            public String getTypeId() { return id; }
            public String getId() { return type + ":" + id; }
            public ItemStack getInputs() { return inputs; }
            public ItemStack getOutput() { return output; }
            public ITextComponent getUiTip() { return new StringTextComponent("set " + id); }
            public String getFamily() { return family; }
        };
    }

    /**
     * Collects the stacks the group offers, used to see which tab shows an item.
     */
    static NonNullList<ItemStack> tab(ItemGroup group) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        group.func_78018_a(items);
        return items;
    }

    @Test
    void styledSetsAreBuiltFromTheirModelsWithStyleNamesTagsAndHiding() {
        Block concentric = block("rawstone_concentric");
        assertTrue(concentric instanceof StyledBlock, "a variant of the rawstone set");
        ItemStack stack = new ItemStack(concentric);
        // The item's name is the set's key, while the first tooltip line names the style, in blue.
        assertEquals("blockstyle.stb.rawstone_polished.set", key(stack.func_200301_q()));
        ITextComponent details = tooltip(stack).get(0);
        assertEquals("blockstyle.stb.concentric", key(details));
        assertEquals(TextFormatting.BLUE, ((TextComponent) details).getColor());
        // The glass set takes the tags of its model block; the rawstone set does not carry the
        // glass tag.
        assertTrue(block("glass").func_176223_P().func_235714_a_(net.minecraftforge.common.Tags.Blocks.GLASS), "a styled block is in its model's tags");
        assertFalse(block("rawstone_concentric").func_176223_P().func_235714_a_(net.minecraftforge.common.Tags.Blocks.GLASS));
        Item bleeding = item("polished_glowstone_bleeding");
        assertNotNull(bleeding, "a set hidden by default is still made");
        // A set hidden by default is left out of the mod's tab but still found in the search tab.
        assertTrue(tab(ModItems.group).stream().noneMatch(s -> s.func_77973_b() == bleeding), "but left out of the mod's tab");
        assertTrue(tab(ItemGroup.field_78027_g).stream().anyMatch(s -> s.func_77973_b() == bleeding), "and kept in search");
        assertTrue(tab(ModItems.group).stream().anyMatch(s -> s.func_77973_b() == concentric.func_199767_j()));
    }

    @Test
    void eachSetGetsItsExtensionPiecesNamedAfterTheSet() {
        String[] pieces = { "slab", "slablet", "vertslab", "stairs", "paneling", "column", "post", "pole", "wall", "fence", "fence_gate",
                "button", "pressure_plate", "trapdoor", "paver" };
        // Each piece must be registered as a block and also have an item with a registry name.
        for (String piece : pieces) {
            Block b = block("rawstone_" + piece);
            assertNotNull(b, piece);
            assertNotNull(b.func_199767_j().getRegistryName(), piece + " has its item");
        }
        assertNotNull(item("rawstone_rod"));
        assertEquals("vertslab", ((ITemplateNameable) block("rawstone_vertslab")).pieceid());
        // The first tooltip line is a label whose two arguments are the set's key and the piece's
        // key, in that order.
        TranslationTextComponent set = (TranslationTextComponent) tooltip(new ItemStack(block("rawstone_slab"))).get(0);
        assertEquals("blockset.label", set.func_150268_i());
        assertEquals("blockset.stb.rawstone_flat", key((ITextComponent) set.func_150271_j()[0]));
        assertEquals("blockpiece.slab", key((ITextComponent) set.func_150271_j()[1]));
    }

    @Test
    void slabsAndVerticalSlabsGoWhereTheHitWasAndDouble() {
        BlockPos stone = floor(0);
        BlockPos above = stone.func_177984_a();
        Block slab = block("rawstone_slab");
        // A hit at the top of the stone (y 1.0) puts a bottom slab in the space above; a second
        // use into that slab makes it double.
        use(new ItemStack(slab, 2), stone, Direction.UP, 0.5, 1.0, 0.5);
        assertEquals(SlabType.BOTTOM, world.func_180495_p(above).func_177229_b(BlockStateProperties.field_208145_at));
        use(new ItemStack(slab, 2), above, Direction.UP, 0.5, 0.5, 0.5);
        assertEquals(SlabType.DOUBLE, world.func_180495_p(above).func_177229_b(BlockStateProperties.field_208145_at));
        // A double slab counts as two slab items when broken.
        assertEquals(2, count(breakBlock(above), slab.func_199767_j()), "a double drops two");

        BlockPos side = floor(2).func_177984_a();
        Block vslab = block("rawstone_vertslab");
        // The z of the hit picks the half, as asserted here: z 0.25 gives SOUTH, and z 0.75 then
        // fills the other half, making DOUBLE.
        use(new ItemStack(vslab), side.func_177977_b(), Direction.UP, 0.5, 1.0, 0.25);
        assertEquals(VerticalSlabType.SOUTH, world.func_180495_p(side).func_177229_b(ModVerticalSlabBlock.TYPE), "the half that was hit");
        use(new ItemStack(vslab), side.func_177977_b(), Direction.UP, 0.5, 1.0, 0.75);
        assertEquals(VerticalSlabType.DOUBLE, world.func_180495_p(side).func_177229_b(ModVerticalSlabBlock.TYPE));
        assertEquals(2, count(breakBlock(side), vslab.func_199767_j()));

        BlockPos wet = floor(4).func_177984_a();
        // Water is set first so the slab is placed into it.
        world.func_175656_a(wet, Blocks.field_150355_j.func_176223_P());
        use(new ItemStack(slab), wet.func_177977_b(), Direction.UP, 0.5, 1.0, 0.5);
        assertTrue(world.func_180495_p(wet).func_177229_b(BlockStateProperties.field_208198_y), "placed in water, waterlogged");
        assertSame(net.minecraft.fluid.Fluids.field_204546_a, world.func_204610_c(wet).func_206886_c());
    }

    @Test
    void thinPanelsHangOnTheHitSideAndPaversSpeedUp() {
        BlockPos stone = floor(10);
        // A hit on the north face at z 0.0 puts the panel in the north neighbour, facing north,
        // and y 0.75 puts it in the upper half.
        use(new ItemStack(block("rawstone_slablet")), stone, Direction.NORTH, 0.5, 0.75, 0.0);
        BlockState panel = world.func_180495_p(stone.func_177978_c());
        assertEquals(Direction.NORTH, panel.func_177229_b(BlockStateProperties.field_208157_J));
        assertEquals(Half.TOP, panel.func_177229_b(BlockStateProperties.field_208164_Q));
        assertEquals("tile", ((ITemplateNameable) block("rawstone_slablet")).pieceid(), "stone gives tiles");
        assertEquals("carpet", ((ITemplateNameable) block("raw_wool_black_carpet")).pieceid());

        // Six blocks above the floor, so the space above the north neighbour is air and a carpet
        // hung there has nothing above it.
        BlockPos wall = floor(12).func_177982_a(0, 6, 0);
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        assertEquals(ActionResultType.FAIL, use(new ItemStack(block("raw_wool_black_carpet")), wall, Direction.NORTH, 0.5, 0.75, 0.0),
                "a carpet in the top half needs a block above");
        // The flag is reset in finally so later tests see the default even if this assertion
        // fails.
        StbConfig.FLOATING_CARPETS.val.set(true);
        try {
            assertEquals(ActionResultType.SUCCESS, use(new ItemStack(block("raw_wool_black_carpet")), wall, Direction.NORTH, 0.5, 0.75, 0.0));
        } finally {
            StbConfig.FLOATING_CARPETS.val.set(false);
        }
        assertSame(block("raw_wool_black_carpet"), world.func_180495_p(wall.func_177978_c()).func_177230_c());

        // The paver's speed factor is 1 plus the configured boost, 1.35 here; the slablet keeps
        // the plain 1.0.
        assertEquals(1.35f, block("rawstone_paver").func_226891_m_(), 1e-6, "1 + paver_speed_boost");
        assertEquals(1.0f, block("rawstone_slablet").func_226891_m_(), 1e-6);
    }

    @Test
    void postsPolesAndColumnsLieAlongTheHitAxisAndBeamsLinkUp() {
        BlockPos stone = floor(20);
        // A hit on the east face places the column in the east neighbour, lying along X.
        use(new ItemStack(block("rawstone_column")), stone, Direction.EAST);
        assertEquals(Direction.Axis.X, world.func_180495_p(stone.func_177974_f()).func_177229_b(BlockStateProperties.field_208148_A));

        BlockPos wet = stone.func_177984_a();
        world.func_175656_a(wet, Blocks.field_150355_j.func_176223_P());
        // A post placed into water is waterlogged and stands along Y because the hit was on the
        // top face.
        use(new ItemStack(block("rawstone_post")), stone, Direction.UP);
        assertSame(block("rawstone_post"), world.func_180495_p(wet).func_177230_c());
        assertTrue(world.func_180495_p(wet).func_177229_b(BlockStateProperties.field_208198_y));
        assertEquals(Direction.Axis.Y, world.func_180495_p(wet).func_177229_b(BlockStateProperties.field_208148_A));

        // Two adjacent floors, at x 22 and 23, so the beams meet.
        BlockPos a = floor(22).func_177984_a(), b = floor(23).func_177984_a();
        Block beam = block("hardclay_black_beam");
        use(new ItemStack(beam), a.func_177977_b(), Direction.UP);
        // Placing the second beam must update the first one as well, so both the new and the old
        // beam show the link.
        use(new ItemStack(beam), b.func_177977_b(), Direction.UP);
        assertTrue(world.func_180495_p(b).func_177229_b(BlockStateProperties.field_208154_G), "the new beam links west");
        assertTrue(world.func_180495_p(a).func_177229_b(BlockStateProperties.field_208152_E), "the old one east");
        assertFalse(world.func_180495_p(a).func_177229_b(BlockStateProperties.field_208151_D));
    }

    @Test
    void barriersTakeTheirModelsLayerAndGlassModelsKeepVanillaDrops() {
        // Read from the snapshot taken before the server started; no entry means the block renders
        // as solid.
        assertEquals(RLayer.TRANSLUCENT, layers.get(block("glass_pane")), "a pane of (stained) glass");
        assertEquals(RLayer.CUTOUT_MIPPED, layers.get(block("wood_bars")));
        assertNull(layers.get(block("rawstone_wall")), "stone walls are solid");

        BlockPos stone = floor(30);
        use(new ItemStack(block("rawstone_wall")), stone, Direction.UP);
        assertEquals(1, count(breakBlock(stone.func_177984_a()), block("rawstone_wall").func_199767_j()));
        use(new ItemStack(block("glass_pane")), stone, Direction.UP);
        assertSame(block("glass_pane"), world.func_180495_p(stone.func_177984_a()).func_177230_c());
        // Unlike the wall, which gives back its own item, a glass pane drops nothing, as vanilla
        // glass panes do.
        assertTrue(breakBlock(stone.func_177984_a()).isEmpty(), "a glass pane drops what vanilla glass panes drop: nothing");
    }

    @Test
    void trapdoorsOpenByHandUnlessMadeOfObsidianAndWindowsAreTranslucent() {
        BlockPos stone = floor(40);
        use(new ItemStack(block("rawstone_trapdoor")), stone, Direction.UP);
        BlockPos at = stone.func_177984_a();
        // An empty hand opens the rawstone trapdoor; the obsidian one answers PASS and stays
        // closed.
        assertEquals(ActionResultType.SUCCESS, use(ItemStack.field_190927_a, at, Direction.UP));
        assertTrue(world.func_180495_p(at).func_177229_b(BlockStateProperties.field_208193_t));

        BlockPos stone2 = floor(41);
        use(new ItemStack(block("obsidian_trapdoor")), stone2, Direction.UP);
        assertEquals(ActionResultType.PASS, use(ItemStack.field_190927_a, stone2.func_177984_a(), Direction.UP));
        assertFalse(world.func_180495_p(stone2.func_177984_a()).func_177229_b(BlockStateProperties.field_208193_t));

        assertEquals(RLayer.TRANSLUCENT, layers.get(block("bamboo_vplank_green_door")));
        assertEquals("trapdoor_windowed", ((ITemplateNameable) block("niostone_polished_windowed_trapdoor")).pieceid());
        assertEquals(RLayer.TRANSLUCENT, layers.get(block("niostone_polished_windowed_trapdoor")));
        BlockState door = block("bamboo_hplank_thick_door").func_176223_P();
        // The door reports no flammability, while the plank block it is made from still burns.
        assertEquals(0, door.func_177230_c().getFlammability(door, world, at, Direction.UP), "burnable_doors is off");
        assertTrue(block("bamboo_hplank_thick").getFlammability(null, world, at, Direction.UP) > 0);

        BlockPos stone3 = floor(42);
        use(new ItemStack(block("rawstone_paneling")), stone3, Direction.UP);
        BlockPos panel = stone3.func_177984_a();
        // The paneling starts as a panel one sixteenth high and an empty-hand use flips it to full
        // height.
        assertEquals(1.0 / 16, world.func_180495_p(panel).func_196954_c(world, panel).func_197752_a().maxY, 1e-9, "a one-pixel panel");
        use(ItemStack.field_190927_a, panel, Direction.UP);
        assertEquals(1.0, world.func_180495_p(panel).func_196954_c(world, panel).func_197752_a().maxY, 1e-9, "flipped up");
    }

    @Test
    void buttonsSpringBackFastOrSlowWithTheirModelsSound() {
        BlockPos stone = floor(50);
        BlockPos fast = stone.func_177978_c(), slow = floor(52).func_177978_c();
        use(new ItemStack(block("rawstone_button")), stone, Direction.NORTH);
        use(new ItemStack(block("wood_retro_oak_button")), slow.func_177968_d(), Direction.NORTH);
        // Both buttons are pressed on the same tick, so the tick counts below apply to each.
        use(ItemStack.field_190927_a, fast, Direction.NORTH);
        use(ItemStack.field_190927_a, slow, Direction.NORTH);
        assertTrue(world.func_175640_z(stone), "a pressed button powers the block it is on");
        // After 20 ticks the stone button is released while the wood one is still pressed; 10 more
        // ticks release the wood one too.
        for (int i = 0; i < 20; i++)
            world.tick();
        assertFalse(world.func_180495_p(fast).func_177229_b(BlockStateProperties.field_208194_u), "stone: 20 ticks");
        assertTrue(world.func_180495_p(slow).func_177229_b(BlockStateProperties.field_208194_u));
        for (int i = 0; i < 10; i++)
            world.tick();
        assertFalse(world.func_180495_p(slow).func_177229_b(BlockStateProperties.field_208194_u), "wood: 30 ticks");
        assertSame(SoundType.field_185848_a, block("wood_retro_oak_button").func_220072_p(world.func_180495_p(slow)));
        assertSame(SoundType.field_185851_d, block("rawstone_button").func_220072_p(world.func_180495_p(fast)));
    }

    @Test
    void pressurePlatesSenseTheirMobsAndFeathersChangeWhich() {
        BlockPos stone = floor(60);
        // A new plate senses only non-hostile mobs, so the zombie leaves it unpressed and the
        // villager presses it.
        use(new ItemStack(block("lightstone_flat_pressure_plate")), stone, Direction.UP);
        BlockPos plate = stone.func_177984_a();
        assertEquals(MobSensitivity.NON_HOSTILES, world.func_180495_p(plate).func_177229_b(ModPressurePlateBlock.MOB_SENSITIVITY));
        ZombieEntity zombie = new ZombieEntity(world);
        zombie.func_70107_b(60.5, 65, 0.5);
        world.func_217376_c(zombie);
        world.tick();
        assertFalse(world.func_180495_p(plate).func_177229_b(BlockStateProperties.field_208194_u), "hostiles do not count");
        // Each mob is removed before the next one is checked, so only one mob stands on the plate
        // at a time.
        zombie.remove();
        VillagerEntity villager = new VillagerEntity(world);
        villager.func_70107_b(60.5, 65, 0.5);
        world.func_217376_c(villager);
        world.tick();
        assertTrue(world.func_180495_p(plate).func_177229_b(BlockStateProperties.field_208194_u));
        villager.remove();

        // Cleared so the first message read is the one this use sends.
        player.getMessages().clear();
        use(ItemStack.field_190927_a, plate, Direction.UP);
        TranslationTextComponent told = (TranslationTextComponent) player.getMessages().get(0);
        assertEquals("msg.styledblocks.pressure_plate.sensitivity", told.func_150268_i());
        assertEquals("mobsensitivity.non_hostiles", key((ITextComponent) told.func_150271_j()[0]));
        // Read beforehand so the feather's use is checked as one more than the earlier count, not
        // as an absolute value.
        int used = player.getStat(Stats.field_188065_ae.func_199076_b(Items.field_151008_G));
        use(new ItemStack(Items.field_151008_G), plate, Direction.UP);
        assertEquals(MobSensitivity.HOSTILES, world.func_180495_p(plate).func_177229_b(ModPressurePlateBlock.MOB_SENSITIVITY));
        assertEquals(used + 1, player.getStat(Stats.field_188065_ae.func_199076_b(Items.field_151008_G)));

        BlockPos locked = floor(62).func_177984_a();
        use(new ItemStack(block("cobblestone_retro_pressure_plate")), locked.func_177977_b(), Direction.UP);
        // The cobblestone plate keeps its sensitivity when a feather is used on it.
        use(new ItemStack(Items.field_151008_G), locked, Direction.UP);
        assertEquals(MobSensitivity.NON_HOSTILES, world.func_180495_p(locked).func_177229_b(ModPressurePlateBlock.MOB_SENSITIVITY), "locked");
    }

    @Test
    void glowstoneDustLightsStyledBlocksAndComesBackOnBreaking() {
        BlockPos stone = floor(70);
        use(new ItemStack(block("rawstone_polished")), stone, Direction.UP);
        BlockPos lit = stone.func_177984_a();
        ItemStack dust = new ItemStack(Items.field_151114_aO, 2);
        // One of the two dust is used up, the state goes to LOW and the block emits LOW's light.
        assertEquals(ActionResultType.SUCCESS, use(dust, lit, Direction.UP));
        assertEquals(1, dust.func_190916_E());
        assertEquals(LightLevel.LOW, world.func_180495_p(lit).func_177229_b(BlockSupport.PLUS_LIGHTING));
        assertEquals(LightLevel.LOW.light(), world.func_180495_p(lit).func_185906_d());
        List<ItemStack> drops = breakBlock(lit);
        // Breaking returns the one dust along with the block itself.
        assertEquals(1, count(drops, Items.field_151114_aO));
        assertEquals(1, count(drops, block("rawstone_polished").func_199767_j()));

        // The lit space is empty again after the break, so this places the cracked block there.
        use(new ItemStack(block("rawstone_flat_cracked")), stone, Direction.UP);
        assertEquals(ActionResultType.PASS, use(new ItemStack(Items.field_151114_aO), lit, Direction.UP), "unlightables take no light");
        assertEquals(LightLevel.OFF, world.func_180495_p(lit).func_177229_b(BlockSupport.PLUS_LIGHTING));
        breakBlock(lit);

        // a glass-modelled slablet drops through the loot tables, so the give-back modifier returns the dust
        use(new ItemStack(block("glass_slablet")), stone, Direction.UP);
        use(new ItemStack(Items.field_151114_aO), lit, Direction.UP);
        // The one dust comes back, so the give-back modifier handles this block's lighting.
        assertEquals(1, count(breakBlock(lit), Items.field_151114_aO));
        use(new ItemStack(block("clearglass_slablet")), stone, Direction.UP);
        use(new ItemStack(Items.field_151114_aO), lit, Direction.UP);
        // The clearglass slablet does take the light, but because of its tag gives no dust back
        // when broken.
        assertEquals(LightLevel.LOW, world.func_180495_p(lit).func_177229_b(BlockSupport.PLUS_LIGHTING));
        assertEquals(0, count(breakBlock(lit), Items.field_151114_aO), "no_glowstone_returns");
    }

    @Test
    void brightGrassSpreadsVanillaGrassOntoDirtAndHoldsPlants() {
        BlockPos grass = new BlockPos(80, 64, 0);
        // Bright grass is placed at FULL lighting and then surrounded by eight dirt blocks.
        world.func_175656_a(grass, ModItems.bright_grass_block.func_176223_P());
        assertEquals(LightLevel.FULL, world.func_180495_p(grass).func_177229_b(BlockSupport.PLUS_LIGHTING));
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (dx != 0 || dz != 0)
                    world.func_175656_a(grass.func_177982_a(dx, 0, dz), Blocks.field_150346_d.func_176223_P());
        // Spreading depends on random ticks, so the test waits 100 ticks and needs only one of the
        // eight dirt blocks to have changed.
        for (int i = 0; i < 100; i++)
            world.tick();
        int spread = 0;
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (world.func_180495_p(grass.func_177982_a(dx, 0, dz)) == Blocks.field_196658_i.func_176223_P())
                    spread++;
        assertTrue(spread > 0, "dirt turned into vanilla grass");
        assertSame(ModItems.bright_grass_block, world.func_180495_p(grass).func_177230_c());
        assertTrue(world.func_180495_p(grass).canSustainPlant(world, grass, Direction.UP, (w, p) -> PlantType.PLAINS));
    }

    @Test
    void theGildedChiselTurnsModBlocksAndRotateablesClockwise() {
        BlockPos stone = floor(90);
        use(new ItemStack(block("rawstone_column")), stone, Direction.EAST);
        BlockPos column = stone.func_177974_f();
        Item chisel = ModItems.gilded_chisel;
        // The chisel turns the column lying along X to lie along Z and counts as one use of the
        // item.
        assertEquals(ActionResultType.SUCCESS, use(new ItemStack(chisel), column, Direction.UP));
        assertEquals(Direction.Axis.Z, world.func_180495_p(column).func_177229_b(BlockStateProperties.field_208148_A));
        assertEquals(1, player.getStat(Stats.field_188065_ae.func_199076_b(chisel)));

        use(new ItemStack(chisel), stone, Direction.UP);
        // Vanilla stone is left as it was.
        assertSame(Blocks.field_150348_b.func_176223_P(), world.func_180495_p(stone), "vanilla stone is neither");
        BlockPos trapdoor = floor(92).func_177984_a();
        world.func_175656_a(trapdoor, Blocks.field_196636_cW.func_176223_P());
        player.setSneaking(true);
        try {
            // Sneaking lets the chisel turn a vanilla trapdoor, which has the rotateable tag; the
            // sneaking flag is reset in finally.
            use(new ItemStack(chisel), trapdoor, Direction.UP);
        } finally {
            player.setSneaking(false);
        }
        assertEquals(Direction.EAST, world.func_180495_p(trapdoor).func_177229_b(BlockStateProperties.field_208157_J), "tagged rotateable");
        // Debug mode, set in load, requires the chisel, so the chisel is not hidden.
        assertFalse(((org.oblevik.mcmods.lib.impl.ItemBase) chisel).isHiddenByDefault(), "shown while the chisel is required");
    }

    @Test
    void aCardAndItsMaterialCraftTheStyledBlockWithTheChisel() {
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        ItemStack card = StyleCard.create(style("rawstone", "concentric", stone, new ItemStack(block("rawstone_concentric")), "rawstone"),
                StyleCatalog.Family.RAWSTONE);
        CraftingInventory grid = new CraftingInventory(3, 3);
        // The card in the top-left slot and the stone material in the centre; without the chisel
        // no recipe matches.
        grid.func_70299_a(0, card);
        grid.func_70299_a(4, stone.func_77946_l());
        assertFalse(server.func_199529_aN().func_215371_a(IRecipeType.field_222149_a, grid, world).isPresent(), "the chisel is required");
        grid.func_70299_a(8, new ItemStack(ModItems.gilded_chisel));
        // orElseThrow fails the test if the full grid still matches no recipe.
        ICraftingRecipe recipe = server.func_199529_aN().func_215371_a(IRecipeType.field_222149_a, grid, world).orElseThrow();
        assertEquals(new ResourceLocation("styledblocks", "styled_block_from_card_shapeless"), recipe.func_199559_b().getRegistryName());
        ItemStack made = recipe.getCraftingResult(grid);
        assertSame(block("rawstone_concentric").func_199767_j(), made.func_77973_b());
        // The card and chisel stay in their slots as remaining items, while the centre slot is
        // emptied because the material is used up.
        NonNullList<ItemStack> left = recipe.getRemainingItems(grid);
        assertSame(card.func_77973_b(), left.get(0).func_77973_b(), "the card comes back");
        assertTrue(left.get(4).func_190926_b(), "the material is used up");
        assertSame(ModItems.gilded_chisel, left.get(8).func_77973_b(), "the chisel comes back");

        // Cobblestone in place of the card's material makes the grid match nothing.
        grid.func_70299_a(4, new ItemStack(Blocks.field_150347_e));
        assertFalse(server.func_199529_aN().func_215371_a(IRecipeType.field_222149_a, grid, world).isPresent(), "only the card's material");
    }

    @Test
    void styleCardsStoreTheirStyleAndNameTheirFamily() {
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        // Type and id are given with odd spacing and case to show how the card stores them: "
        // Rawstone " is kept as "Rawstone" and "Concentric" keeps its capital.
        ItemStack card = StyleCard.create(style(" Rawstone ", "Concentric", stone, new ItemStack(block("rawstone_concentric")), "rawstone"),
                StyleCatalog.Family.RAWSTONE);
        assertEquals(item("style_card_rawstone"), card.func_77973_b());
        // instr is the card's own stored compound, so the version written into it further down
        // changes the card itself.
        CompoundNBT instr = card.func_77978_p().func_74775_l("Instructions");
        assertEquals("Rawstone", instr.func_74779_i("TmType"));
        assertEquals("Concentric", instr.func_74779_i("TmTypeId"));
        assertEquals(6, instr.func_74762_e("Type"));
        assertEquals("rawstone:concentric", StyleCard.getFullyQualifiedId(card));
        assertSame(stone.func_77973_b(), ItemStack.func_199557_a(instr.func_74775_l("TmInputs")).func_77973_b());
        TranslationTextComponent name = (TranslationTextComponent) card.func_200301_q();
        assertEquals("item.stb.style_card", name.func_150268_i());
        assertEquals("kit.styled_rawstone.name", key((ITextComponent) name.func_150271_j()[0]));
        ITextComponent tip = tooltip(card).get(0);
        assertEquals("set Concentric", tip.getString());
        assertEquals(TextFormatting.BLUE, ((TextComponent) tip).getColor());
        // A card stacks only up to 4.
        assertEquals(4, card.func_77976_d());
        assertFalse(card.getContainerItem().func_190926_b(), "a good card comes back from the grid");
        // An unknown version makes the card give back no container item.
        instr.func_74774_a("Version", (byte) 9);
        assertTrue(card.getContainerItem().func_190926_b(), "a card of an unknown version does not");
    }

    @Test
    void aSneakingUseOfTheCatalogFillsAChestWithItsCards() {
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        List<IStyle> styles = List.of(style("rawstone", "concentric", stone, new ItemStack(block("rawstone_concentric")), "rawstone"),
                style("rawstone", "quarters", stone, new ItemStack(block("rawstone_quarters")), "rawstone"));
        ItemStack catalog = StyleCatalog.create(styles, StyleCatalog.Family.RAWSTONE, stone, "two");
        BlockPos chest = floor(110).func_177984_a();
        world.func_175656_a(chest, Blocks.field_150486_ae.func_176223_P());
        ChestTileEntity box = (ChestTileEntity) world.func_175625_s(chest);
        // Filling 26 of the chest's 27 slots leaves only the last one empty, too few for two
        // cards.
        for (int i = 0; i < 26; i++)
            box.func_70299_a(i, new ItemStack(Blocks.field_150347_e));
        player.setSneaking(true);
        try {
            // The failed use keeps the catalog whole.
            assertEquals(ActionResultType.FAIL, use(catalog, chest, Direction.UP), "one empty slot for two cards");
            assertEquals(1, catalog.func_190916_E());
            // Emptying slot 0 leaves two empty slots, 0 and 26.
            box.func_70299_a(0, ItemStack.field_190927_a);
            ItemStack spoiled = StyleCatalog.create(styles, StyleCatalog.Family.RAWSTONE, stone, "two");
            // The second card stored inside this catalog gets an unknown version, so the whole
            // catalog is refused even with room in the chest.
            spoiled.func_77978_p().func_74775_l("Instructions").func_150295_c("Items", 10).func_150305_b(1)
                    .func_74775_l("tag").func_74775_l("Instructions").func_74774_a("Version", (byte) 9);
            assertEquals(ActionResultType.FAIL, use(spoiled, chest, Direction.UP), "a card of an unknown version");
            assertEquals(1, spoiled.func_190916_E(), "the catalog is kept");
            assertEquals(ActionResultType.SUCCESS, use(catalog, chest, Direction.UP));
        } finally {
            player.setSneaking(false);
        }
        // A successful use consumes the catalog, and the cards go into the empty slots in order:
        // the first into slot 0, the second into slot 26.
        assertTrue(catalog.func_190926_b(), "the catalog is used up");
        assertEquals("rawstone:concentric", StyleCard.getFullyQualifiedId(box.func_70301_a(0)));
        assertEquals("rawstone:quarters", StyleCard.getFullyQualifiedId(box.func_70301_a(26)));
    }

    @Test
    void industrialDyesAreDyesAndWriteTheirColorWhenCrafted() {
        Item sky = ModItems.sky_blue_dye;
        assertNotNull(sky, "filled in as an object holder");
        IDye dye = (IDye) sky;
        ItemStack stack = new ItemStack(sky);
        // The colour is 0x7fcdf8, and its red byte 0x7f = 127 gives the first component value 127
        // / 255 ≈ 0.498.
        assertEquals(0x7fcdf8, dye.getDyeColorRGB(stack));
        assertEquals(new ResourceLocation("forge", "dyes/sky_blue"), dye.getRecipeDyeColor(stack));
        assertEquals(0x7f / 255.0f, dye.getDyeColorComponentValues(stack)[0], 1e-6);
        assertFalse(dye.isMinecraftDyeColor());
        assertEquals(0x3c44aa, ((IDye) item("ocean_blue_dye")).getDyeColorRGB(new ItemStack(item("ocean_blue_dye"))), "ocean blue, not seagrass green");
        // Crafting the dye writes its RGB value into the stack's tag as CustomColor.
        stack.func_77980_a(world, player, 1);
        assertEquals(0x7fcdf8, stack.func_77978_p().func_74762_e("CustomColor"));
        List<ItemStack> dyes = ((org.oblevik.mcmods.lib.api.IVariant) sky).copyOfAllVariantMembers();
        // The dye has 19 variants, and each variant's recipe colour must work as a tag ingredient
        // that accepts that same stack; variants without a recipe colour are skipped.
        assertEquals(19, dyes.size());
        for (ItemStack each : dyes) {
            ResourceLocation color = ((IDye) each.func_77973_b()).getRecipeDyeColor(each);
            if (color != null)
                assertTrue(Ingredient.func_199802_a(JsonParser.parseString("{\"tag\": \"" + color + "\"}")).test(each), color + " takes " + each);
        }
    }
}
