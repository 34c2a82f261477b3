/*
 * Exercises the Tough As Nails plugin against a running single-player server: every test first
 * calls start, which writes the plugin's server config, boots a fresh world and creates one
 * player, and stop shuts that server down afterwards. The plugin is then reached through
 * WellnessHelper or by casting its link to TANLinkImpl. Results are read back through the Tough As
 * Nails thirst and temperature helpers. Armour linings are built as tagged stacks by lined, and
 * tick advances the player once before reading the temperature level. The temperature assertions
 * therefore depend on the order in which equipment is changed and ticked.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.file.PathUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.HandlingInfo;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

import toughasnails.api.damagesource.TANDamageTypes;
import toughasnails.api.enchantment.TANEnchantments;
import toughasnails.api.item.TANItems;
import toughasnails.api.potion.TANEffects;
import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;
import toughasnails.temperature.TemperatureData;

class TANPluginTest {
    /** A carried heat pak, as a mod with portable paks makes them. */
    static final class HeatPak extends Item implements ITemperatureChangeable {
        HeatPak() { super(new Item.Properties().m_41487_(1)); }
        /**
         * A fixed modifier of 3 for every stack, and never cooled, so a heated pak always warms;
         * the modifiers test relies on this to push a player already warmed by a liner up to HOT.
         */
        public int getTemperatureModifier(ItemStack stack) { return 3; }
        public boolean isCooled(ItemStack stack) { return false; }
    }

    /**
     * Both fields are replaced by each call to start and are shared by tick, link users and stop.
     */
    MinecraftServer server;
    ServerPlayer player;

    @BeforeAll
    static void load() {
        System.setProperty("mc.mods.exclude", "survive");
        // The tooltip test renders a container screen, which needs the client dist chosen before
        // loading.
        FMLEnvironment.dist = Dist.CLIENT;
        // a mod with armour linings and portable paks turns them on as it loads
        WellnessHelper.initArmorLining();
        WellnessHelper.initPortablePaks();
        // ModLoader.get comes last, after the system property, the dist and both WellnessHelper
        // switches, so that all of them already hold when the mods load.
        ModLoader.get();
    }

    /** Starts a single-player world whose plugin server config holds the given TOML lines, with a player in it. */
    void start(String world, String... toml) throws IOException {
        server = new MinecraftServer("tan-" + world, false);
        Path dir = server.getWorldPath();
        // A directory left by an earlier run is deleted, so no saved player or config from it
        // carries over into this world.
        if (Files.exists(dir))
            PathUtils.deleteDirectory(dir);
        Files.createDirectories(dir.resolve("serverconfig"));
        // The file is written before server.start so the plugin reads it at start; with no TOML
        // lines it is empty and the plugin's defaults apply, which the thirst test relies on for
        // its quench of 6.
        Files.write(dir.resolve("serverconfig/carrots_toughasnails_plugin-server.toml"), Arrays.asList(toml));
        server.start();
        // Created only after start, since the player needs the running overworld.
        player = new ServerPlayer(server.overworld(), "Alex");
    }

    @AfterEach
    void stop() {
        // Runs after every test; each test has called start, so server is always set here.
        server.stop();
    }

    TANLinkImpl link() {
        // The cast holds only while the Tough As Nails plugin is the active link, which the
        // handshake test checks first.
        return (TANLinkImpl) WellnessHelper.getLink();
    }

    /**
     * Writes tlining as an int, then reads layers as (slot name, id, value) triples, each becoming
     * a compound under xlining; for example "inner", "DRYSUIT", "2" gives xlining.inner = {id:
     * DRYSUIT, value: 2}, and no layers gives an empty xlining compound.
     */
    static ItemStack lined(Item item, int tlining, String... layers) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("tlining", tlining);
        CompoundTag xlining = new CompoundTag();
        // Steps three at a time; with three layers it runs once at i = 0, with six at i = 0 and i
        // = 3.
        for (int i = 0; i + 2 < layers.length + 1; i += 3) {
            CompoundTag def = new CompoundTag();
            def.m_128359_("id", layers[i + 1]);
            def.m_128405_("value", Integer.parseInt(layers[i + 2]));
            xlining.m_128365_(layers[i], def);
        }
        stack.m_41784_().m_128365_("xlining", xlining);
        return stack;
    }

    TemperatureLevel tick() {
        // A single tick lets the temperature modifiers run once; the level returned is the result
        // of that tick alone.
        player.tick();
        return TemperatureHelper.getTemperatureForPlayer(player);
    }

    @Test
    void pluginLinksToToughAsNailsAndMapsThirstToItsEffect() throws IOException {
        start("handshake");
        assertTrue(WellnessHelper.is(ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN));
        // The plugin must take over both thirst and temperature, not just one of them.
        assertTrue(WellnessHelper.manageThirst() && WellnessHelper.manageTemperature());
        // The assertion message names the five modifiers the plugin registers.
        assertEquals(5, TemperatureHelper.PLAYER_MODIFIERS.size(), "liners, drysuit, regulator, paks and foods");
        // A thirst effect lasting 600 ticks at amplifier 0 is given so that the "thirst" cure
        // profile has something to take off.
        player.m_7292_(new MobEffectInstance(TANEffects.THIRST.get(), 600, 0));
        Potions.CureProfiles.applyFor("thirst", player);
        assertFalse(player.m_21023_(TANEffects.THIRST.get()));
    }

    @Test
    void purifiedWaterBottleAndCanteenHoldABottleOfPotableWater() throws IOException {
        start("fluids");
        // orElseThrow fails the test if no fluid handler is found for the stack; 250 is drained
        // with EXECUTE, so the drain really happens.
        IFluidHandlerItem bottle = LibConfig.findFluidHandler(new ItemStack(TANItems.PURIFIED_WATER_BOTTLE.get())).orElseThrow();
        assertTrue(Fluids.isPotableWater(bottle.drain(250, IFluidHandler.FluidAction.EXECUTE)));
        // After draining, the handler's container is checked, so the bottle must hand back its own
        // empty container and the canteen an empty canteen.
        assertEquals(Items.f_42590_, bottle.getContainer().m_41720_());
        IFluidHandlerItem canteen = LibConfig.findFluidHandler(new ItemStack(TANItems.PURIFIED_WATER_CANTEEN.get())).orElseThrow();
        assertTrue(Fluids.isPotableWater(canteen.drain(250, IFluidHandler.FluidAction.EXECUTE)));
        assertEquals(TANItems.EMPTY_CANTEEN.get(), canteen.getContainer().m_41720_());
    }

    @Test
    void potableWaterQuenchesByTheConfiguredAmountOverTheBase() throws IOException {
        start("thirst");
        IThirst thirst = ThirstHelper.getThirst(player);
        // Thirst 10, exhaustion 2.5 and the thirst effect set up a player whom isThirsty must
        // report as thirsty.
        thirst.setThirst(10);
        thirst.addExhaustion(2.5f);
        player.m_7292_(new MobEffectInstance(TANEffects.THIRST.get(), 600, 0));
        assertTrue(link().isThirsty(player.m_20193_(), player, true, false));
        // a bottle of potable water drunk through the library: its base of 4, times the configured 6 over that base
        assertTrue(WellnessHelper.quenchThirst(player, LiquidType.POTABLE_WATER, new ItemStack(Items.f_42589_)));
        // Traced: thirst starts at 10 and ends at 16, so the potable bottle added 6 points.
        assertEquals(16, thirst.getThirst());
        // Drinking also zeroes the 2.5 exhaustion and removes the thirst effect given above.
        assertEquals(0f, thirst.getExhaustion());
        assertFalse(player.m_21023_(TANEffects.THIRST.get()));
    }

    @Test
    void serverConfigSetsTheQuenchAndTheAutoHydrateThreshold() throws IOException {
        // The two TOML lines under [general] replace the default quench with 8 and set the
        // auto-hydrate threshold to 12.
        start("config", "[general]", "potable_water_quenches = 8", "auto_hydrate_threshold = 12");
        IThirst thirst = ThirstHelper.getThirst(player);
        thirst.setThirst(12);
        // At thirst 12 the player is not below the configured threshold of 12, so the auto-hydrate
        // check is false.
        assertFalse(link().isThirsty(player.m_20193_(), player, true, true));
        // The other check still uses its built-in limit of 18, so the same thirst of 12 counts as
        // thirsty there.
        assertTrue(link().isThirsty(player.m_20193_(), player, true, false), "below the built-in 18");
        // a bottle's base of 4, times the configured 8 over that base
        link().quenchThirst(player, 4f, 0f, 0f);
        // Traced: thirst 12 plus the configured 8 gives 20.
        assertEquals(20, thirst.getThirst());
    }

    @Test
    void hotPlayerIsRelievedAndCooledColdPlayerIsThawedAndFortified() throws IOException {
        start("relief");
        ITemperature stats = TemperatureHelper.getTemperatureData(player);
        // A HOT level with 100 hyperthermia ticks gives coolIfHot something to relieve.
        stats.setLevel(TemperatureLevel.HOT);
        stats.setHyperthermiaTicks(100);
        assertTrue(link().coolIfHot(player, 2, 30, 0));
        assertEquals(0, stats.getHyperthermiaTicks());
        // Relief both clears the hyperthermia ticks and sets an extremity delay of 600 ticks.
        assertEquals(600, stats.getExtremityDelayTicks());
        MobEffectInstance cooling = player.m_21124_(WellnessHelper.FOOD_COOLING_EFFECT());
        assertNotNull(cooling);
        // The food cooling effect carries amplifier 1, one below the 2 passed to coolIfHot.
        assertEquals(1, cooling.m_19564_());
        // WARM is checked separately, so relief must not be limited to the HOT level.
        stats.setLevel(TemperatureLevel.WARM);
        stats.setHyperthermiaTicks(100);
        assertTrue(link().coolIfHot(player, 1, 0, 0));
        assertEquals(0, stats.getHyperthermiaTicks(), "a warm player is relieved of the heat too");
        stats.setLevel(TemperatureLevel.ICY);
        // A value of 100 is set on the player that warmIfCold is expected to bring back to 0.
        player.m_146917_(100);
        assertTrue(link().warmIfCold(player, 1, 0, 20));
        assertEquals(0, player.m_146888_());
        // Warming a cold player also gives ice resistance.
        assertTrue(player.m_21023_(TANEffects.ICE_RESISTANCE.get()));
    }

    @Test
    void linersPaksFoodsDrysuitAndRegulatorChangeTheTemperatureLevel() throws IOException {
        start("modifiers");
        // A chest piece with tlining 1 and no xlining layers warms a neutral player by one level,
        // to WARM.
        player.m_8061_(EquipmentSlot.CHEST, lined(Items.f_42469_, 1));
        assertEquals(TemperatureLevel.WARM, tick(), "a warm liner");
        // The pak is only heated after setHeated runs on its stack, so an unheated pak here would
        // add nothing.
        ItemStack pak = new ItemStack(new HeatPak());
        ((HeatPak) pak.m_41720_()).setHeated(pak); // squeezed: its bonus runs
        player.m_21008_(InteractionHand.MAIN_HAND, pak);
        assertEquals(TemperatureLevel.HOT, tick(), "and a heat pak");
        assertTrue(player.m_21023_(TANEffects.ICE_RESISTANCE.get()), "warming brings ice resistance");
        // With the pak out of the hand, only the warm liner and the cooling food count, and they
        // cancel out to NEUTRAL.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Potions.addPotionEffect(player, WellnessHelper.FOOD_COOLING_EFFECT(), 30, 1, false, false);
        assertEquals(TemperatureLevel.NEUTRAL, tick(), "and a cooling food instead");
        player.m_21195_(WellnessHelper.FOOD_COOLING_EFFECT());
        // All four pieces carry a DRYSUIT inner layer, and the chest keeps tlining 1.
        player.m_8061_(EquipmentSlot.CHEST, lined(Items.f_42469_, 1, "inner", "DRYSUIT", "2"));
        player.m_8061_(EquipmentSlot.LEGS, lined(Items.f_42470_, 0, "inner", "DRYSUIT", "2"));
        player.m_8061_(EquipmentSlot.FEET, lined(Items.f_42471_, 0, "inner", "DRYSUIT", "2"));
        player.m_8061_(EquipmentSlot.HEAD, lined(Items.f_42468_, 0, "inner", "DRYSUIT", "2"));
        // Dry, the drysuit set warms the player to HOT.
        assertEquals(TemperatureLevel.HOT, tick(), "a dry drysuit warms");
        player.setInWater(true);
        // Being in water flips the drysuit, so one tick later the player is COLD.
        assertEquals(TemperatureLevel.COLD, tick(), "a wet one cools by the wet change");
        // The same chest with a TEMPERATURE_REGULATOR outer layer added evens the level to
        // NEUTRAL.
        ItemStack regulated = lined(Items.f_42469_, 1, "inner", "DRYSUIT", "2", "outer", "TEMPERATURE_REGULATOR", "0");
        player.m_8061_(EquipmentSlot.CHEST, regulated);
        assertEquals(TemperatureLevel.NEUTRAL, tick(), "a regulator evens it out");
        // Enchanting that stack with Thermal Tuning undoes the regulator's effect, and the level
        // returns to COLD.
        regulated.m_41663_(TANEnchantments.THERMAL_TUNING.get(), 1);
        assertEquals(TemperatureLevel.COLD, tick(), "unless Thermal Tuning does the regulating");
    }

    @Test
    void regulatorLiningBringsThermalTuningAndHeatShieldsStopHyperthermia() throws IOException {
        // The TOML line turns on use_tuning_enchant, which the regulator lining needs to add its
        // enchantment.
        start("linings", "[general]", "use_tuning_enchant = true");
        ItemStack chest = lined(Items.f_42469_, 0, "inner", "TEMPERATURE_REGULATOR", "0");
        Armory.XLining.TEMPERATURE_REGULATOR.behavior().onAddedTo(chest);
        // Adding the regulator lining puts Thermal Tuning on the piece at level 1.
        assertEquals(1, EnchantmentHelper.getTagEnchantmentLevel(TANEnchantments.THERMAL_TUNING.get(), chest));
        ItemStack stripped = chest.m_41777_();
        // A second stack is made without its xlining compound, standing for the piece after the
        // lining is taken off.
        stripped.m_41783_().m_128473_("xlining");
        Armory.XLining.TEMPERATURE_REGULATOR.behavior().onRemovedFrom(new ItemStack(Items.f_42469_), stripped);
        // Removing the lining takes the Thermal Tuning level back to 0 on the stripped stack.
        assertEquals(0, EnchantmentHelper.getTagEnchantmentLevel(TANEnchantments.THERMAL_TUNING.get(), stripped));

        // the armour mod tells each worn lining of an attack, as its events handler does
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST)) {
            // The same item and lining are used for both slots, so only the slot passed to
            // LiningContext.Slot.of differs and decides the outcome.
            ItemStack shielded = lined(Items.f_42469_, 0, "outer", "ANTIBURN_SHIELD", "1");
            // The hyperthermia damage type is what the anti-burn shield acts on.
            LivingAttackEvent attack = new LivingAttackEvent(player, new DamageSource(TANDamageTypes.HYPERTHERMIA), 1);
            LiningContext c = LiningContext.create(Armory.XLining.ANTIBURN_SHIELD, HandlingInfo.create(attack), new HashMap<>())
                    .put(shielded, LiningContext.Slot.of(shielded, Armory.getXLining(shielded), slot));
            Armory.XLining.ANTIBURN_SHIELD.behavior().onAttacked(c);
            // Only the CHEST run cancels the attack; the HEAD run leaves it standing.
            assertEquals(slot == EquipmentSlot.CHEST, attack.isCanceled(), "only a large piece shields, " + slot);
        }
    }

    @Test
    void tooltipsShowWarmingAndTheHydrationDroplets() throws IOException {
        start("tooltips");
        List<Component> lines = new ArrayList<>();
        ItemStack pak = new ItemStack(new HeatPak());
        // An unheated pak adds no tooltip line, so the list stays empty.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(pak, player, lines));
        assertTrue(lines.isEmpty(), "an idle pak shows no flame");
        ((HeatPak) pak.m_41720_()).setHeated(pak);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(pak, player, lines));
        // The list is reused, so index 0 holds the first line of the second post: a heating
        // description key after a symbol prefix.
        assertEquals("\ud83d\udd25 desc.toughasnails.heating", lines.get(0).getString());
        // a canteen in the inventory, under the mouse in the screen of a station the player opened
        player.m_150109_().m_6836_(0, new ItemStack(TANItems.PURIFIED_WATER_CANTEEN.get()));
        Block station = ModItems.lined_armor_smithing_station;
        // The station is placed and then used by the player, which opens its menu for the screen
        // built below.
        server.overworld().m_46597_(BlockPos.f_121853_, station.m_49966_());
        station.m_6227_(station.m_49966_(), server.overworld(), BlockPos.f_121853_, player, InteractionHand.MAIN_HAND, null);
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MenuScreens.create(player.f_36096_, player.m_150109_(), Component.m_237113_("station"));
        // The slot looked up is the one showing player inventory index 0, where the canteen was
        // put.
        Slot slot = player.f_36096_.f_38839_.stream().filter(s -> s.f_40218_ == player.m_150109_() && s.m_150661_() == 0).findFirst().orElseThrow();
        // The mouse is placed at that slot's position inside the screen, so rendering records the
        // canteen's tooltip.
        screen.render(new PoseStack(), screen.getGuiLeft() + slot.f_40220_, screen.getGuiTop() + slot.f_40221_, 0);
        // The first tooltip component found is taken as the droplet row; orElseThrow fails the
        // test if none was recorded.
        TooltipComponent droplets = screen.lastTooltipElements.stream().flatMap(e -> e.right().stream()).findFirst().orElseThrow();
        // six points of hydration: three droplets, nine pixels each
        assertEquals(27, RegisterClientTooltipComponentFactoriesEvent.FACTORIES.get(droplets.getClass()).apply(droplets).m_142069_(new Font()));
    }
}
