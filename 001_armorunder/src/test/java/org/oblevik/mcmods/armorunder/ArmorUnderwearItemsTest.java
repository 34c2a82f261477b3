package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.armorunder.LinedGear.lined;
import static org.oblevik.mcmods.armorunder.LinedGear.ticks;
import static org.oblevik.mcmods.armorunder.LinedGear.wear;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import org.oblevik.mcmods.armorunder.item.GooPak;
import org.oblevik.mcmods.armorunder.item.InventoryInteractiveItem;
import org.oblevik.mcmods.armorunder.item.LaststandTotem;
import org.oblevik.mcmods.lib.Experience;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.api.combat.Armory;

import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * One test per item job (14-17, 33-37 of the reading's §3) through the 1.20 loader: the player
 * uses the item, the world ticks, the game's events are posted.
 */
class ArmorUnderwearItemsTest {
    MinecraftServer server;
    ServerLevel level;

    @BeforeAll
    static void load() {
        ModLoader.get();
    }

    void start(String world) {
        server = new MinecraftServer("items-" + world, false);
        server.start();
        level = server.overworld();
    }

    @AfterEach
    void stop() {
        if (server != null)
            server.stop();
    }

    ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.addNewPlayer(player);
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    // 14. Goopaks: used, a heat pak warms its carrier for the configured time, then it is spent.
    @Test
    void aUsedHeatPakWarmsItsCarrierUntilItIsSpent() {
        start("goopak");
        ServerPlayer steve = join("Steve");
        ticks(steve, 1);
        TemperatureLevel before = TemperatureHelper.getTemperatureForPlayer(steve);
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.heating_goopak));
        assertEquals(InteractionResult.SUCCESS, steve.useItem(InteractionHand.MAIN_HAND));
        steve.completeUsingItem();
        ItemStack pak = steve.m_21205_();
        assertTrue(((GooPak) ModItems.heating_goopak).hasBonusTemperature(pak), "the pak is heating");
        ticks(steve, 1);
        assertTrue(TemperatureHelper.getTemperatureForPlayer(steve).ordinal() > before.ordinal(), "its carrier is warmer");
        ticks(steve, ModConfig.getGoopakDurationSecs() * 20);
        assertSame(ModItems.spent_goopak, steve.m_21205_().m_41720_(), "then the pak is spent");
        ticks(steve, 1);
        assertEquals(before, TemperatureHelper.getTemperatureForPlayer(steve), "and warms no more");
    }

    // 15. Laststand totem: used, it banks the player's experience; used again, it gives it back; filled, it holds liquid experience.
    @Test
    void theLaststandTotemBanksExperienceAndGivesItBack() {
        start("totem");
        ServerPlayer steve = join("Steve");
        Experience.add_to_player(steve, 500);
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.laststander_totem));
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        assertEquals(0, Experience.value(steve), "the experience was banked");
        ItemStack filled = steve.m_150109_().m_8020_(1);
        assertEquals(500, LaststandTotem.getExperienceStored(filled).intValue(), "into a filled totem: " + filled);

        ItemStack loaded = ItemStack.m_41712_(filled.save(new CompoundTag())); // as the world saves and loads it
        IFluidHandlerItem tank = loaded.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null);
        assertNotNull(tank, "a filled totem holds liquid experience");
        FluidStack xp = tank.getFluidInTank(0);
        assertSame(Fluids.experience(), xp.getFluid());
        assertEquals(Experience.points_to_millibuckets(500), xp.getAmount());

        steve.m_21008_(InteractionHand.MAIN_HAND, filled);
        steve.m_150109_().m_6836_(1, ItemStack.f_41583_);
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        assertEquals(500, Experience.value(steve), "the experience is back");
        assertTrue(steve.m_21205_().m_41619_(), "the totem is used up");
        assertFalse(steve.chat.isEmpty(), "the player was told of the fill");
    }

    // 16. Toggler: used, it selects the next layer; right-clicked onto a lined piece, it toggles the lining in that layer.
    @Test
    void theTogglerSelectsALayerAndTogglesTheLiningThere() {
        start("toggler");
        ServerPlayer steve = join("Steve");
        steve.m_150109_().m_6836_(0, new ItemStack(ModItems.liner_toggler));
        steve.useItem(InteractionHand.MAIN_HAND);
        assertSame(Armory.XLining.Layer.INNER, InventoryInteractiveItem.selectedLayer(steve.m_21205_()));
        assertFalse(steve.actionBar.isEmpty(), "the player is told the layer");

        steve.m_150109_().m_6836_(1, lined(Items.f_42465_, ModItems.tonic_chestplate_membrane));
        InventoryMenu menu = steve.f_36095_;
        menu.clicked(0, ClickAction.PRIMARY, false, steve); // picks the toggler up
        menu.clicked(1, ClickAction.SECONDARY, false, steve); // and right-clicks it onto the vest
        assertSame(ModItems.liner_toggler, menu.m_142621_().m_41720_(), "the toggler stays carried");
        Armory.XLining.Def tonic = Armory.getXLining(steve.m_150109_().m_8020_(1)).get(ModLinings.TONIC_MEMBRANE);
        assertTrue(tonic.boolValue("disabled", false), "the tonic feeding is off: " + tonic);

        menu.clicked(1, ClickAction.SECONDARY, false, steve);
        tonic = Armory.getXLining(steve.m_150109_().m_8020_(1)).get(ModLinings.TONIC_MEMBRANE);
        assertFalse(tonic.boolValue("disabled", false), "and on again");
    }
}
