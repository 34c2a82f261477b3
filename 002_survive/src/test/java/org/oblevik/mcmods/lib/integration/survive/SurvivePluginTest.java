/*
 * Integration tests for the plugin that links the library to Survive. Before any test, the class
 * writes the plugin's config file and then gets the mod loader, after setting a property that
 * excludes toughasnails. Each test then starts a server world of its own with one player named
 * Steve. Each test drives either WellnessHelper or the active link, cast to SurviveLinkImpl by
 * link(). Results are checked against Survive's own state: its entity stats, effects, attributes,
 * or the tags its stats write. The server is stopped after every test.
 */
package org.oblevik.mcmods.lib.integration.survive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.stereowalker.survive.core.SurviveEntityStats;
import com.stereowalker.survive.needs.StaminaData;
import com.stereowalker.survive.needs.TemperatureData;
import com.stereowalker.survive.needs.WaterData;
import com.stereowalker.survive.world.effect.SMobEffects;
import com.stereowalker.survive.world.entity.ai.attributes.SAttributes;
import com.stereowalker.survive.world.item.SItems;
import com.stereowalker.survive.world.item.alchemy.SPotions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

class SurvivePluginTest {
    /** A carried heat pak, as a mod with portable paks makes them. */
    static final class HeatPak extends Item implements ITemperatureChangeable {
        /**
         * The item is built with a single call on Item.Properties and an argument of 1.
         */
        HeatPak() { super(new Item.Properties().m_41487_(1)); }
        /**
         * A fixed shift of 3, which the tick test below expects to see scaled as 0.56 * 3.
         */
        public int getTemperatureModifier(ItemStack stack) { return 3; }
        /**
         * It never reports being cooled, so in these tests the pak only warms.
         */
        public boolean isCooled(ItemStack stack) { return false; }
    }

    /**
     * Shared by all tests so that the config test can read the file back after the plugin has
     * rewritten it.
     */
    static Path config;
    MinecraftServer server;
    ServerPlayer player;

    @BeforeAll
    static void load() throws IOException {
        // Set before the mod loader is first reached, so that the list of mods it builds is meant
        // to leave toughasnails out and keep the Survive plugin as the wellness link that the
        // tests cast to.
        System.setProperty("mc.mods.exclude", "toughasnails");
        config = FMLPaths.CONFIGDIR.get().resolve("carrots_survive_plugin-common.toml");
        // Written before ModLoader.get(), so that debug mode and a threshold of 30 are in place
        // for the config test, which expects 30 to come back as 18.
        Files.write(config, List.of("[general]", "debug_mode = true", "auto_hydrate_threshold = 30"));
        ModLoader.get();
    }

    @BeforeEach
    void start(org.junit.jupiter.api.TestInfo test) {
        // The world is named after the test method, so no test sees the saved state of another.
        server = new MinecraftServer("survive-" + test.getTestMethod().get().getName(), false);
        server.start();
        // The player is constructed on the overworld but is not added to the level.
        player = new ServerPlayer(server.overworld(), "Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    SurviveLinkImpl link() {
        // If another link were active, this cast would throw ClassCastException and fail the test
        // that calls it.
        return (SurviveLinkImpl) WellnessHelper.getLink();
    }

    /**
     * Gives the stack a "tlining" number and an "xlining" compound keyed by the layer name. That
     * compound holds the liner's "id" and its "value", the shape that the liner tests below rely
     * on.
     */
    static ItemStack lined(Item item, int tlining, String layer, String xlining, int value) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("tlining", tlining);
        CompoundTag def = new CompoundTag();
        def.m_128359_("id", xlining);
        def.m_128405_("value", value);
        CompoundTag layers = new CompoundTag();
        layers.m_128365_(layer, def);
        stack.m_41784_().m_128365_("xlining", layers);
        return stack;
    }

    double modifier(String id) {
        // Uses getOrCreateModifier, so an id the tick never set is created rather than looked up
        // as null.
        return SurviveEntityStats.getTemperatureStats(player).getOrCreateModifier(LibInfo.r(id)).getMod();
    }

    @Test
    void pluginAnnouncesItselfToTheLibLoadedFirstAndLinksToSurvive() {
        List<String> order = ModLoader.get().getMods().stream().map(ModContainer::getModId).toList();
        // indexOf gives -1 for a missing mod. A missing plugin therefore fails this check, but a
        // missing "carrots" with the plugin present would still pass.
        assertTrue(order.indexOf("carrots") < order.indexOf("carrots_survive_plugin"), order.toString());
        assertTrue(WellnessHelper.is(ModIntegration.CARROTS_LIB_SURVIVE_PLUGIN));
        assertTrue(WellnessHelper.manageThirst() && WellnessHelper.manageTemperature());
        // energy is among its features, so the lib made its food stamina effect
        assertEquals(LibInfo.r("food_stamina"), ForgeRegistries.MOB_EFFECTS.getKey(WellnessHelper.FOOD_STAMINA_EFFECT()));
        // its drinkable purified water is drunk as a portion of the bucket it names, the lib's bucket of potable water
        assertNotNull(LibConfig.getDrinkableFluid("survive:purified_water"));
        // The bucket is read by its registry name with null as the second argument, and the value
        // read from the resulting stack must be 1.
        assertEquals(1, SharedGlue.readItemStack("carrots:potable_water_bucket", null).m_41741_());
    }

    @Test
    void inASurviveGameArmourTakesAWarmTLiner() {
        // as in a crafting grid: a leather chestplate and a warm chestplate liner
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        grid.m_6836_(0, new ItemStack(Items.f_42408_));
        grid.m_6836_(1, new ItemStack(ModItems.warm_chestplate_liner));
        // orElseThrow makes a grid that matches no crafting recipe fail here, with
        // NoSuchElementException.
        CraftingRecipe recipe = server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, server.overworld()).orElseThrow();
        // The recipe's result is assembled from the same grid, and the warm T-liner must be read
        // back from it.
        assertEquals(Armory.TLining.WARM, Armory.getTLining(recipe.m_5874_(grid, server.registryAccess())));
    }

    @Test
    void purifiedWaterPotionAndBowlHoldABottleOfPotableWater() {
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), SPotions.PURIFIED_WATER);
        IFluidHandlerItem bottle = LibConfig.findFluidHandler(potion).orElseThrow();
        assertTrue(Fluids.isPotableWater(bottle.getFluidInTank(0)));
        // Draining the full 250 must succeed in one step. After that, the handler's container is
        // expected to be a different item from the potion.
        assertEquals(250, bottle.drain(250, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(Items.f_42590_, bottle.getContainer().m_41720_());
        IFluidHandlerItem bowl = LibConfig.findFluidHandler(new ItemStack(SItems.PURIFIED_WATER_BOWL)).orElseThrow();
        bowl.drain(250, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(Items.f_42399_, bowl.getContainer().m_41720_());
        // A plain potion item that carries no purified water potion must yield no fluid handler at
        // all.
        assertTrue(LibConfig.findFluidHandler(new ItemStack(Items.f_42589_)).isEmpty(), "a potion of another kind");
    }

    @Test
    void thirstyPlayerDrinksAndLosesThirstEffectAndExhaustion() {
        WaterData water = SurviveEntityStats.getWaterStats(player);
        // Level 10 with 3 exhaustion and the thirst effect: isThirsty must hold both with its
        // third flag false and with it true.
        water.setWaterLevel(10);
        water.addExhaustion(player, 3);
        player.m_7292_(new MobEffectInstance(SMobEffects.THIRST, 600, 0));
        assertTrue(link().isThirsty(player.m_20193_(), player, false, false));
        assertTrue(link().isThirsty(player.m_20193_(), player, true, false));
        // a bottle of potable water, drunk through the library
        assertTrue(WellnessHelper.quenchThirst(player, LiquidType.POTABLE_WATER, new ItemStack(Items.f_42589_)));
        // One bottle raises the level from 10 to 14, that is +4.
        assertEquals(14, SurviveEntityStats.getWaterStats(player).getWaterLevel());
        CompoundTag saved = new CompoundTag();
        SurviveEntityStats.getWaterStats(player).write(saved);
        // Exhaustion has no direct check here, so it is written to a tag and read back under
        // "waterExhaustionLevel".
        assertEquals(0f, saved.m_128457_("waterExhaustionLevel"));
        assertFalse(player.m_21023_(SMobEffects.THIRST));
    }

    @Test
    void tiredPlayerIsFatiguedAndFoodGivesEnergyAndTheStaminaEffect() {
        StaminaData energy = SurviveEntityStats.getEnergyStats(player);
        energy.setEnergyLevel(10);
        // Energy 10 counts as fatigued but not extreme, while 5 counts as extreme. The limit for
        // extreme fatigue lies somewhere from 5 up to 9.
        assertTrue(link().isFatigued(player));
        assertFalse(link().isAtExtremeFatigue(player));
        energy.setEnergyLevel(5);
        assertTrue(link().isAtExtremeFatigue(player));
        SurviveEntityStats.getSleepStats(player).setAwakeTimer(500);
        player.m_7292_(new MobEffectInstance(SMobEffects.TIREDNESS, 600, 0));
        // Before the call, energy is 5, the awake timer is 500 and tiredness is active. Afterwards
        // the test expects energy 20, timer 0, no tiredness, and the food stamina effect.
        assertTrue(link().setEnergy(player, 2, -1, false, false));
        assertEquals(20, SurviveEntityStats.getEnergyStats(player).getEnergyLevel());
        assertEquals(0, SurviveEntityStats.getSleepStats(player).getAwakeTimer());
        assertFalse(player.m_21023_(SMobEffects.TIREDNESS));
        MobEffectInstance stamina = player.m_21124_(WellnessHelper.FOOD_STAMINA_EFFECT());
        assertNotNull(stamina);
        // The value expected is 180 * 20 = 3600.
        assertEquals(180 * 20, stamina.m_19557_());
        assertEquals(1, stamina.m_19564_());
    }

    @Test
    void hotPlayerCoolsAndColdPlayerWarmsByTheirShift() {
        TemperatureData stats = SurviveEntityStats.getTemperatureStats(player);
        stats.setTemperatureLevel(40);
        assertTrue(link().coolIfHot(player, 3, 0, 0));
        // A shift of 3 lowers 40 to about 38.32, since 40 - 1.68 = 38.32 and 1.68 = 0.56 * 3. The
        // tolerance is 0.02.
        assertEquals(40 - 1.68, stats.getTemperatureLevel(), 0.02);
        CompoundTag saved = new CompoundTag();
        stats.write(saved);
        // The temporary modifier must not appear in the tag the stats write once the call has
        // returned.
        assertFalse(saved.toString().contains("__instant_cooling"), "the one-off modifier is hidden again");
        stats.setTemperatureLevel(35);
        assertTrue(link().warmIfCold(player, 3, 0, 0));
        // Warming is checked the same way: 35 rises to about 36.68.
        assertEquals(35 + 1.68, stats.getTemperatureLevel(), 0.02);
    }

    @Test
    void wornLinersAndCarriedPaksShiftTemperatureEachTickAndRegulatorsSetResistances() {
        // Chest, legs, feet and head carry tlining 2, 1, 0 and 0. The chest holds the regulator
        // with value 0; the other three are wetsuits with value 2.
        player.m_8061_(EquipmentSlot.CHEST, lined(Items.f_42469_, 2, "inner", "TEMPERATURE_REGULATOR", 0));
        player.m_8061_(EquipmentSlot.LEGS, lined(Items.f_42470_, 1, "outer", "WETSUIT", 2));
        player.m_8061_(EquipmentSlot.FEET, lined(Items.f_42471_, 0, "outer", "WETSUIT", 2));
        player.m_8061_(EquipmentSlot.HEAD, lined(Items.f_42468_, 0, "outer", "WETSUIT", 2));
        ItemStack pak = new ItemStack(new HeatPak());
        ((HeatPak) pak.m_41720_()).setHeated(pak); // squeezed: its bonus runs
        player.m_21008_(InteractionHand.MAIN_HAND, pak);
        SurviveEntityStats.addWetTime(player, 100);
        player.tick();
        // The factor 3 equals the summed tlining, 2 + 1 + 0 + 0, so 0.28 * 3 = 0.84.
        assertEquals(0.28 * 3, modifier("basic_armor_liners"), 1e-4);
        // The factor 3 is the shift that HeatPak returns, so 0.56 * 3 = 1.68.
        assertEquals(0.56 * 3, modifier("portable_pak"), 1e-4);
        // -2.52 cancels 0.84 + 1.68, so the three modifiers add up to zero.
        assertEquals(-(0.28 * 3 + 0.56 * 3), modifier("autoregulating_armor_liners"), 1e-4, "the regulator evens out the others");
        // The wet time drops from 100 to 94 in one tick, a loss of 6.
        assertEquals(94, SurviveEntityStats.getWetTime(player), "three wetsuit pieces shed wetness");
        assertEquals(2 + 40, player.m_21133_(SAttributes.HEAT_RESISTANCE));
        assertEquals(2 + 40, player.m_21133_(SAttributes.COLD_RESISTANCE));
        // The chest piece is replaced by one with tlining 0 and regulator value 1. The next tick
        // must then change only the heat resistance, from 42 to 82.
        player.m_8061_(EquipmentSlot.CHEST, lined(Items.f_42469_, 0, "inner", "TEMPERATURE_REGULATOR", 1));
        player.tick();
        assertEquals(2 + 80, player.m_21133_(SAttributes.HEAT_RESISTANCE), "a warm regulator doubles heat resistance");
        assertEquals(2 + 40, player.m_21133_(SAttributes.COLD_RESISTANCE));
    }

    @Test
    void configIsReadAndAThresholdPastTwentyIsPutBackToTheDefault() throws IOException {
        assertTrue(ModConfig.getInstance().isDebugMode());
        assertEquals(18, ModConfig.getAutoHydrateThresholdAmount());
        assertTrue(Files.readString(config).contains("auto_hydrate_threshold = 18"));
        SurviveEntityStats.getWaterStats(player).setWaterLevel(17);
        // A water level of 17, just under the threshold of 18, makes the player thirsty when the
        // last flag is true.
        assertTrue(link().isThirsty(player.m_20193_(), player, true, true));
    }
}
