package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.armorunder.LinedGear.lined;
import static org.oblevik.mcmods.armorunder.LinedGear.ticks;
import static org.oblevik.mcmods.armorunder.LinedGear.wear;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.armorunder.xlining.LiquidFeeder;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.barter.IBarterToken;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.effects.HydrateEffect;

import toughasnails.api.item.TANItems;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;

/**
 * One test per lining job (10-13, 18-32 of the reading's §3) through the 1.20 loader: the lined
 * piece is equipped, the player ticks, and the game's events are posted.
 */
class LiningEffectsTest {
    MinecraftServer server;
    ServerLevel level;

    /** A guild token, as a trading mod makes it (with its guild tag and binding recipe in the test data): it stands for the merchants' guild. */
    static final class GuildToken extends Item implements IBarterToken {
        GuildToken() {
            super(new Item.Properties());
        }

        public String oid(ItemStack token) {
            return "merchants";
        }

        public Component tipText(ItemStack token) {
            return Component.m_237113_("Merchants' Guild");
        }
    }

    static final GuildToken TOKEN = new GuildToken();

    @BeforeAll
    static void load() {
        ModLoader.get();
        ForgeRegistries.ITEMS.register("testguilds:guild_token", TOKEN);
    }

    void start(String world) {
        server = new MinecraftServer("linings-" + world, false);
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

    // 10. Hydration pouch: a very thirsty wearer gets a sip of water, then the pouch cools down.
    @Test
    void theHydrationPouchGivesAThirstyWearerASipThenCoolsDown() {
        start("hydration");
        ServerPlayer steve = join("Steve");
        ItemStack vest = lined(Items.f_42465_, ModItems.hydration_vest_pouch);
        FluidStack water = LibConfig.findFluidHandler(new ItemStack(TANItems.PURIFIED_WATER_BOTTLE.get())).orElseThrow().drain(250, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(250, LiquidFeeder.adapter(vest).fill(water, IFluidHandler.FluidAction.EXECUTE));
        wear(steve, EquipmentSlot.CHEST, vest);
        assertTrue(steve.m_21023_(HydrateEffect.get()), "putting it on gives the first hydration");
        assertTrue(steve.m_36335_().m_41519_(ModItems.hydration_vest_pouch), "then the pouch cools down");
        IThirst thirst = ThirstHelper.getThirst(steve);
        thirst.setThirst(4);
        ticks(steve, 600);
        assertEquals(4, thirst.getThirst(), "no sip while hydrated and cooling down");
        ticks(steve, 650);
        assertTrue(thirst.getThirst() > 4, "a sip was taken: " + thirst.getThirst());
        assertTrue(steve.m_36335_().m_41519_(ModItems.hydration_vest_pouch), "and the pouch cools down again");
    }

    // 11. Tonic membrane: a potion clicked onto the lined chestplate fills it; worn, it doses the wearer, then cools down.
    @Test
    void theTonicMembraneFillsFromAPotionAndDosesTheWearer() {
        start("tonic");
        ServerPlayer steve = join("Steve");
        steve.m_150109_().m_6836_(0, lined(Items.f_42465_, ModItems.tonic_chestplate_membrane));
        InventoryMenu menu = steve.f_36095_;
        menu.m_142503_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43603_));
        menu.clicked(0, ClickAction.PRIMARY, false, steve);
        assertSame(Items.f_42590_, menu.m_142621_().m_41720_(), "the potion was poured into the membrane");
        ItemStack vest = steve.m_150109_().m_8020_(0);
        steve.m_150109_().m_6836_(0, ItemStack.f_41583_);
        wear(steve, EquipmentSlot.CHEST, vest);
        ticks(steve, 1);
        MobEffectInstance dose = steve.m_21124_(MobEffects.f_19611_);
        assertNotNull(dose, "the wearer was dosed");
        assertEquals(3600 / 5, dose.m_19557_(), 2, "a fifth of the potion's length");
        assertTrue(steve.m_36335_().m_41519_(ModItems.tonic_chestplate_membrane), "then the membrane cools down");
    }

    // 13. Happy-happy-joy-joy vest: charm on, unluck cured; a trade screen shows a cheaper deal, restored when it closes.
    @Test
    void theHappyVestCutsAPriceWhileTradingAndRestoresItAfter() {
        start("happy");
        ServerPlayer steve = join("Steve");
        steve.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 600));
        wear(steve, EquipmentSlot.CHEST, lined(Items.f_42465_, ModItems.happyjoy_chest_liner));
        assertFalse(steve.m_21023_(MobEffects.f_19590_), "unluck is cured");
        assertEquals(1.0, steve.m_21133_(AttributeSupport.ENTITY_CHARM_ATTRIB.get()), "the wearer is charming");

        Villager villager = new Villager(EntityType.f_20492_, level);
        MerchantOffer offer = new MerchantOffer(new ItemStack(Items.f_42616_, 10), ItemStack.f_41583_, new ItemStack(Items.f_42415_), 0, 12, 1, 0.05f, 0);
        villager.m_6616_().add(offer);
        villager.startTrading(steve);
        assertEquals(8, offer.m_45358_().m_41613_(), "a fifth off while the screen is open");
        steve.m_6915_();
        assertEquals(10, offer.m_45358_().m_41613_(), "the offer is restored on close");
    }

    // 12. Guild token binding: a guild token crafted with the happy vest liner binds the liner to its guild.
    @Test
    void aGuildTokenBindsTheHappyLinerToItsGuild() {
        start("guild");
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        grid.m_6836_(0, new ItemStack(ModItems.happyjoy_chest_liner));
        grid.m_6836_(1, new ItemStack(TOKEN));
        CraftingRecipe recipe = server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        ItemStack bound = recipe.m_5874_(grid, server.registryAccess());
        Association guild = Instructions.getAssociation(InstanceData.copy(bound), Association.NBTKey.GUILD);
        assertNotNull(guild, "the liner is bound: " + bound.m_41783_());
        assertEquals("guilds/merchants", guild.id);
        assertEquals("Merchants' Guild", guild.name.getString());

        grid.m_6836_(0, bound);
        assertFalse(server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).isPresent(), "a bound liner is not bound again");
    }
}
