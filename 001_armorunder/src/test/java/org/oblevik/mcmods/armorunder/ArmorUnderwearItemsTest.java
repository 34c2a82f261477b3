/*
 * Exercises the mod's items, blocks and data hooks in a running server world. Each test calls
 * start with its own name to get a fresh world in level, joins a player where it needs one, and
 * drives the item or block through the same calls the game makes. It then ticks the player, the
 * blocks or an entity until the effect should show. Lined pieces come from LinedGear.lined, which
 * attaches the given liners to a vanilla armour item. The config test builds its server by hand so
 * that a server config file is already in the world folder when the server starts.
 */
package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.armorunder.LinedGear.lined;
import static org.oblevik.mcmods.armorunder.LinedGear.ticks;
import static org.oblevik.mcmods.armorunder.LinedGear.wear;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import org.oblevik.mcmods.armorunder.contraption.FrostedLava;
import org.oblevik.mcmods.armorunder.item.GooPak;
import org.oblevik.mcmods.armorunder.item.InventoryInteractiveItem;
import org.oblevik.mcmods.armorunder.item.LaststandTotem;
import org.oblevik.mcmods.lib.Experience;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.block.TransientBlock;

import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * One test per item and data job (goopaks, the totem, the toggler, frosted magma, chest loot, liner
 * recovery, the server config) through the 1.20 loader: the player uses the item, the world ticks,
 * the game's events are posted.
 */
class ArmorUnderwearItemsTest extends StartedServer {
    /**
     * Passes the world-name prefix; the config test names its hand-built server with the same
     * prefix.
     */
    ArmorUnderwearItemsTest() {
        super("items-");
    }

    @BeforeAll
    static void load() {
        // The mod is loaded once for the class, before any test starts a world.
        ModLoader.get();
    }

    // Goopaks: idle, a heat pak does nothing; used, it warms its carrier for the configured time, then it is spent.
    @Test
    void aUsedHeatPakWarmsItsCarrierUntilItIsSpent() {
        start("goopak");
        ServerPlayer steve = join("Steve");
        // A first tick settles the player's temperature, so the value read next is a fair
        // baseline.
        ticks(steve, 1);
        TemperatureLevel before = TemperatureHelper.getTemperatureForPlayer(steve);
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.heating_goopak));
        ticks(steve, 1);
        assertEquals(before, TemperatureHelper.getTemperatureForPlayer(steve), "an idle pak warms no one");
        // Using the pak must succeed, and completeUsingItem ends the use at once instead of
        // waiting out its use time.
        assertEquals(InteractionResult.SUCCESS, steve.useItem(InteractionHand.MAIN_HAND));
        steve.completeUsingItem();
        // The stack is read back from the hand after the use, since using the pak may put a
        // different stack there.
        ItemStack pak = steve.m_21205_();
        assertTrue(((GooPak) ModItems.heating_goopak).hasBonusTemperature(pak), "the pak is heating");
        ticks(steve, 1);
        assertTrue(TemperatureHelper.getTemperatureForPlayer(steve).ordinal() > before.ordinal(), "its carrier is warmer");
        // The duration is configured in seconds and ticked at 20 ticks a second; a 60-second
        // setting, for example, means 1200 ticks.
        ticks(steve, ModConfig.getGoopakDurationSecs() * 20);
        assertSame(ModItems.spent_goopak, steve.m_21205_().m_41720_(), "then the pak is spent");
        // One more tick lets the spent pak's missing warmth reach the temperature.
        ticks(steve, 1);
        assertEquals(before, TemperatureHelper.getTemperatureForPlayer(steve), "and warms no more");
    }

    // Laststand totem: used, it banks the player's experience; used again, it gives it back; filled, it holds liquid experience.
    @Test
    void theLaststandTotemBanksExperienceAndGivesItBack() {
        start("totem");
        ServerPlayer steve = join("Steve");
        // 500 points of experience to bank.
        Experience.add_to_player(steve, 500);
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.laststander_totem));
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        assertEquals(0, Experience.value(steve), "the experience was banked");
        // The player's experience goes into a filled totem placed in slot 1, beside the hand's
        // slot 0.
        ItemStack filled = steve.m_150109_().m_8020_(1);
        assertEquals(500, LaststandTotem.getExperienceStored(filled).intValue(), "into a filled totem: " + filled);

        // Saving the stack to NBT and loading it back checks the fluid capability on a stack
        // rebuilt from data, not on the one the item made.
        ItemStack loaded = ItemStack.m_41712_(filled.save(new CompoundTag())); // as the world saves and loads it
        IFluidHandlerItem tank = loaded.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null);
        assertNotNull(tank, "a filled totem holds liquid experience");
        FluidStack xp = tank.getFluidInTank(0);
        assertSame(Fluids.experience(), xp.getFluid());
        // The tank holds the 500 points converted to millibuckets at the shared rate, not 500
        // itself.
        assertEquals(Experience.points_to_millibuckets(500), xp.getAmount());

        // The filled totem moves to the hand and its old slot is emptied, so the hand holds the
        // only copy.
        steve.m_21008_(InteractionHand.MAIN_HAND, filled);
        steve.m_150109_().m_6836_(1, ItemStack.f_41583_);
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        assertEquals(500, Experience.value(steve), "the experience is back");
        assertTrue(steve.m_21205_().m_41619_(), "the totem is used up");
        assertFalse(steve.chat.isEmpty(), "the player was told of the fill");
    }

    // Toggler: used, it selects the next layer; right-clicked onto a lined piece, it toggles the lining in that layer.
    @Test
    void theTogglerSelectsALayerAndTogglesTheLiningThere() {
        start("toggler");
        ServerPlayer steve = join("Steve");
        // Slot 0 is the selected hotbar slot, so the toggler ends up in the main hand.
        steve.m_150109_().m_6836_(0, new ItemStack(ModItems.liner_toggler));
        // The first use moves the selection onto the inner layer.
        steve.useItem(InteractionHand.MAIN_HAND);
        assertSame(Armory.XLining.Layer.INNER, InventoryInteractiveItem.selectedLayer(steve.m_21205_()));
        assertFalse(steve.actionBar.isEmpty(), "the player is told the layer");

        // a helmet with a tonic pouch (inner) and a pocket (outer); the toggler set to the outer layer
        steve.m_150109_().m_6836_(1, lined(Items.f_42468_, ModItems.tonic_helmet_pouch, ModItems.helmet_enchantment_pocket));
        // A second use moves the selection from inner to outer.
        steve.useItem(InteractionHand.MAIN_HAND);
        InventoryMenu menu = steve.f_36095_;
        // The two clicks mimic a player picking the toggler up with the cursor and right-clicking
        // it onto the helmet's slot.
        menu.clicked(0, ClickAction.PRIMARY, false, steve); // picks the toggler up
        menu.clicked(1, ClickAction.SECONDARY, false, steve); // and right-clicks it onto the helmet
        assertSame(ModItems.liner_toggler, menu.m_142621_().m_41720_(), "the toggler stays carried");
        // Only the outer enchantment pocket gets a disabled flag. Each flag is read with false as
        // the default, so a lining without the flag counts as on.
        Armory.XLining.FullDef linings = Armory.getXLining(steve.m_150109_().m_8020_(1));
        assertTrue(linings.get(Armory.XLining.ENCHANTMENT_POCKET).boolValue("disabled", false), "the outer pocket is off: " + linings);
        assertFalse(linings.get(ModLinings.TONIC_MEMBRANE).boolValue("disabled", false), "the inner tonic feeding stays on");

        // A second right-click with the same outer selection flips the pocket back on.
        menu.clicked(1, ClickAction.SECONDARY, false, steve);
        assertFalse(Armory.getXLining(steve.m_150109_().m_8020_(1)).get(Armory.XLining.ENCHANTMENT_POCKET).boolValue("disabled", false), "and on again");
    }

    // Frosted magma (the hard kind, over lava): it feeds a bubble column, hurts whoever walks on it, and melts back into lava on its block entity's timer.
    @Test
    void hardFrostedMagmaFeedsBubblesHurtsWalkersAndMeltsBackIntoLava() {
        start("magma");
        ServerPlayer steve = join("Steve");
        BlockPos at = new BlockPos(3, 63, 3);
        // Lava is placed first and water above it; the same spot is then set to hard frosted
        // magma, which is what should later melt back.
        level.m_46597_(at, Blocks.f_49991_.m_49966_());
        level.m_46597_(at.m_7494_(), Blocks.f_49990_.m_49966_());
        level.m_46597_(at, ModItems.hard_frosted_magma.m_49966_());
        // The magma must carry a block entity, since its melt timer runs there.
        assertTrue(level.m_7702_(at) instanceof FrostedLava.Tile, "it keeps a timer");
        // Twenty block ticks give the magma time to turn the water above it into a bubble column.
        for (int i = 0; i < 20; i++)
            level.tickBlocks();
        assertSame(Blocks.f_50628_, level.m_8055_(at.m_7494_()).m_60734_(), "the water above bubbles");

        // The player stands at the block's centre on top of the magma; a single tick must take
        // health below the starting 20.
        steve.setPos(3.5, 64, 3.5);
        steve.tick();
        assertTrue(steve.m_21223_() < 20f, "standing on it hurts");

        // Runs four default stage durations of block ticks, enough for the transient block's timer
        // to finish and restore the lava.
        for (int i = 0; i < 4 * TransientBlock.Tile.DEFAULT_STAGE_DURATION; i++)
            level.tickBlocks();
        assertSame(Blocks.f_49991_, level.m_8055_(at).m_60734_(), "it melted back into lava");
    }

    // Loot injection: a vanilla chest table takes the mod's entries as it loads; rolled, it gives liners from the shared dictionary.
    @Test
    void aVanillaChestTableTakesTheModsLiners() {
        start("loot");
        LootTable nether = server.getLootTable(BuiltInLootTables.f_78760_);
        // The injection adds a named entry to the table's existing main pool and also a pool of
        // its own under the mod's id.
        assertTrue(nether.getPool("main").entries.stream().anyMatch(e -> e.name().equals("auw_hothelp_nether")), "the liner entry is in the table's pool");
        assertNotNull(nether.getPool("armorunder:auw"), "and the mod's own pool was added");
        // The second table shows an entry placed into pool1 rather than the first pool.
        LootPool second = server.getLootTable(BuiltInLootTables.f_78691_).getPool("pool1");
        assertTrue(second != null && second.entries.stream().anyMatch(e -> e.name().equals("auw_dryskin_liners")), "an entry goes into a later pool of its table");
        LootContext context = new LootContext(level, level.m_213780_(), 0f);
        TagKey<Item> burnShielding = RID.Tags.forItems("armorunder:linings/burn_shielding");
        List<ItemStack> rolled = new ArrayList<>();
        // Twenty rolls make it very likely that random loot includes a liner from the burn
        // shielding tag.
        for (int i = 0; i < 20; i++)
            rolled.addAll(nether.m_230922_(context));
        assertFalse(rolled.isEmpty());
        assertTrue(rolled.stream().anyMatch(s -> s.m_204117_(burnShielding)), "burn shielding liners are found: " + rolled);
    }

    // Liner recovery: a lined chestplate left lying until it despawns leaves its liner behind.
    @Test
    void anExpiringLinedPieceLeavesItsLinerBehind() {
        start("expire");
        ItemEntity dropped = new ItemEntity(level, 2.5, 64, 2.5, lined(Items.f_42469_, ModItems.drysuit_chestplate_liner));
        level.addFreshEntity(dropped);
        // Ticking through the entity's whole lifespan makes it expire as it would lying on the
        // ground.
        for (int i = 0; i < dropped.lifespan; i++)
            dropped.tick();
        assertTrue(dropped.m_213877_(), "the chestplate despawned");
        // Only item entities count: after the chestplate is gone, exactly one must remain, the
        // drysuit liner it carried.
        List<ItemStack> left = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertEquals(1, left.size(), "one thing is left: " + left);
        assertSame(ModItems.drysuit_chestplate_liner, left.get(0).m_41720_(), "its liner");
    }

    /**
     * Wraps one condition object as the only element of a conditions array and runs Forge's recipe
     * condition check with an empty context. True means a recipe with that condition would load,
     * and false means it would be skipped.
     */
    static boolean allows(String condition) {
        return CraftingHelper.processConditions(JsonParser.parseString("{\"conditions\":[" + condition + "]}").getAsJsonObject(), "conditions", ICondition.IContext.EMPTY);
    }

    // Server config: the world's config file switches a lining off and super-compatibility mode on; the linings and both recipe conditions follow it.
    @Test
    void theServerConfigFileSwitchesLiningsAndModesAndTheRecipeConditionsFollow() throws IOException {
        // The server is built without start so the serverconfig folder and its TOML file exist in
        // the world path before the server starts and reads its config.
        server = new MinecraftServer("items-config", false);
        Path config = server.getWorldPath().resolve("serverconfig");
        Files.createDirectories(config);
        // The file turns super-compatibility mode on under [integration] and switches
        // camouflage_cover off under [special_items].
        Files.write(config.resolve("armorunder-server.toml"), List.of("[integration]", "super_compatibility_mode = true", "[special_items]", "camouflage_cover = false"));
        server.start();
        level = server.overworld();
        assertTrue(allows("{\"type\":\"armorunder:compat_mode\"}"), "compatibility mode is on");
        // A value of false asks for compatibility mode to be off, so it fails while the mode is
        // on.
        assertFalse(allows("{\"type\":\"armorunder:compat_mode\",\"value\":false}"));
        assertFalse(allows("{\"type\":\"armorunder:is_allowed\",\"option\":\"camouflage_covering\"}"), "camouflage is off");
        // A lining the file leaves alone stays allowed.
        assertTrue(allows("{\"type\":\"armorunder:is_allowed\",\"option\":\"tonic_membrane\"}"), "the tonic membrane is not");

        ServerPlayer steve = join("Steve");
        // The player is dressed in iron armour with a camouflage cover on each of the four pieces,
        // the case in which the cover would hide them.
        LinedGear.suit(steve, LinedGear.IRON, ModItems.camouflage_helmet_cover, ModItems.camouflage_chestplate_cover, ModItems.camouflage_leggings_cover, ModItems.camouflage_boots_cover);
        CaveSpider spider = new CaveSpider(EntityType.CAVE_SPIDER, level);
        level.addFreshEntity(spider);
        // The spider is told to target the player; with the lining switched off, that target has
        // to stay in place.
        spider.m_6710_(steve);
        assertSame(steve, spider.m_5448_(), "switched off, camouflage hides no one");
    }
}
