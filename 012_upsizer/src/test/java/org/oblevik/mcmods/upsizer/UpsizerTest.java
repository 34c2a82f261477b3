/*
 * Tests for the upsizer mod, which sets item stack sizes from a per-world server TOML file. Each
 * test starts a new MinecraftServer through start(), which deletes any old world folder and may
 * write config lines first, and stop() ends the server after every test. The sizes are read from
 * static Item objects that outlive each server, so some tests check that a later start puts back
 * vanilla values. A modded item is registered once in load() so that group tags can reach it.
 */
package org.oblevik.mcmods.upsizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.commons.io.file.PathUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class UpsizerTest {
    static final Item QUAIL_EGG = new Item(new Item.Properties().m_41487_(16));
    MinecraftServer server;

    /**
     * Runs once; the item must be registered before any start() so that each test's config pass
     * can find it.
     */
    @BeforeAll
    static void load() {
        ModLoader.get();
        // a modded item that only a group's tag names (test data: forge:eggs lists it)
        ForgeRegistries.ITEMS.register(new ResourceLocation("uptest", "quail_egg"), QUAIL_EGG);
    }

    /** Starts a single-player world whose server config holds the given TOML lines. */
    MinecraftServer start(String world, String... toml) throws IOException {
        server = new MinecraftServer(world, false);
        Path dir = server.getWorldPath();
        // A world folder left from an earlier run is deleted so its old config does not carry
        // over.
        if (Files.exists(dir))
            PathUtils.deleteDirectory(dir);
        // With no lines, nothing is written here; the last test still expects the file to exist
        // after a start, so the server writes it itself.
        if (toml.length > 0) {
            Files.createDirectories(dir.resolve("serverconfig"));
            Files.write(dir.resolve("serverconfig/upsizer-server.toml"), Arrays.asList(toml));
        }
        server.start();
        return server;
    }

    @AfterEach
    void stop() {
        // Guarded because a test can fail before start() assigns the server.
        if (server != null)
            server.stop();
    }

    @Test
    void vanillaItemsAndGroupsGetTheirConfiguredSizes() throws IOException {
        // Sets two group sizes that must be ignored (1 for signs, and 8 for snowballs, which would
        // be a downsize) and turns tool checking on with a storage size of 8.
        start("groups", "[upsized]", "signs_upsized_stack = 1", "snowballs_upsized_stack = 8", "[storage]", "tools_storage_stack = 8", "[control]", "check_tools = true");
        assertEquals(64, Items.f_42521_.f_41370_, "eggs");
        assertEquals(32, Items.f_42446_.f_41370_, "empty buckets");
        assertEquals(4, Blocks.f_50145_.m_5456_().f_41370_, "cakes");
        assertEquals(64, Items.f_42650_.f_41370_, "armor stands");
        assertEquals(16, Items.f_42400_.f_41370_, "mushroom stew");
        assertEquals(16, Items.f_42718_.f_41370_, "suspicious stew");
        assertEquals(8, Items.f_42422_.f_41370_, "wooden pickaxe");
        assertEquals(1, Items.f_42383_.f_41370_, "weapons stay off by default");
        assertEquals(16, Items.f_42438_.f_41370_, "a group size of 1 leaves signs alone");
        assertEquals(16, Items.f_271501_.f_41370_, "a group size of 1 leaves hanging signs alone");
        assertEquals(64, QUAIL_EGG.f_41370_, "a modded item in the eggs group's tag gets the group's size");
        assertEquals(16, Items.f_42452_.f_41370_, "without downsizing a size below the vanilla one leaves snowballs alone");
    }

    @Test
    void customListTakesItemIdsAndTagsAndSkipsWhatDoesNotParse() throws IOException {
        // Five entries: an id with a size, a #tag, text that is not an id, an id with no size, and
        // a size that is not a number.
        start("custom", "[control]", "allow_downsizing = true", "[integration]",
                "other_maxstack_sizes = [\"minecraft:bucket=7\", \"#forge:milk_buckets=8\", \"Not An Id!=5\", \"minecraft:totem_of_undying\", \"minecraft:lava_bucket=x\"]");
        assertEquals(7, Items.f_42446_.f_41370_, "a custom id wins over the built-in size, down too when downsizing is allowed");
        assertEquals(8, Items.f_42455_.f_41370_, "every item of a #tag gets the tag's size");
        assertEquals(64, Items.f_42747_.f_41370_, "an entry without a size means a full stack");
        assertEquals(1, Items.f_42448_.f_41370_, "an entry whose size does not parse is skipped");
    }

    @Test
    void customListIsIgnoredWhenOtherObjectsAreOff() throws IOException {
        // With check_other_objects off, the bucket entry is ignored and the built-in 32 stays.
        start("custom-off", "[control]", "check_other_objects = false",
                "[integration]", "other_maxstack_sizes = [\"minecraft:bucket=7\"]");
        assertEquals(32, Items.f_42446_.f_41370_);
    }

    @Test
    void secondStartRestoresWhatTheFirstChanged() throws IOException {
        // The first start upsizes eggs and banners on the shared static items; the second turns
        // both groups off and must put back the vanilla 16.
        start("first");
        assertEquals(64, Items.f_42521_.f_41370_);
        assertEquals(32, Items.f_42660_.f_41370_, "banners");
        server.stop();
        start("second", "[control]", "check_eggs = false", "check_banners = false");
        assertEquals(16, Items.f_42521_.f_41370_, "eggs back to vanilla");
        assertEquals(16, Items.f_42660_.f_41370_, "banners back to vanilla");
    }

    @Test
    void finishingAStackedStewGivesTheBowlAndKeepsTheRest() throws IOException {
        start("stew");
        ServerPlayer player = new ServerPlayer(server.overworld(), "Steve");
        // Three stews in hand; finishing one leaves 2 and puts a single bowl in the inventory.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42400_, 3));
        player.m_6672_(InteractionHand.MAIN_HAND);
        player.completeUsingItem();
        ItemStack hand = player.m_21120_(InteractionHand.MAIN_HAND);
        assertEquals(Items.f_42400_, hand.m_41720_());
        assertEquals(2, hand.m_41613_());
        assertTrue(Arrays.stream(player.m_150109_().items).anyMatch(s -> s.m_41720_() == Items.f_42399_ && s.m_41613_() == 1), "the bowl");
    }

    @Test
    void valueEditedInTheTomlFileIsAppliedAtTheNextStart() throws IOException {
        Path file = start("edited").getWorldPath().resolve("serverconfig/upsizer-server.toml");
        assertEquals(64, Items.f_42521_.f_41370_);
        server.stop();
        // Only the eggs line is rewritten, from 64 to 24.
        Files.writeString(file, Files.readString(file).replace("eggs_upsized_stack = 64", "eggs_upsized_stack = 24"));
        // A new server is built directly instead of through start(), which would delete the world
        // folder and the edited file with it.
        server = new MinecraftServer("edited", false);
        server.start();
        assertEquals(24, Items.f_42521_.f_41370_);
    }
}
