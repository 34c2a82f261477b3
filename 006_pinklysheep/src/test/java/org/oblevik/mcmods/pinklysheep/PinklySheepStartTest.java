/*
 * Checks that loading PinklySheep through the loader and starting one server leaves the mod
 * loaded, its config file written and its items, blocks, enchantments, potions, fluids, entity,
 * recipes and loot function registered. The server is started once before the test and stopped
 * once after it.
 */
package org.oblevik.mcmods.pinklysheep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** The start of PinklySheep through the 1.12 loader: config, registries, handlers and finishing calls. */
class PinklySheepStartTest {
    static MinecraftServer server;

    @BeforeAll
    static void load() {
        // Gets the loader first, as PinklyBlockGame.start does, then builds and starts a server on
        // a world named pinklysheep_start.
        Loader.instance();
        server = new MinecraftServer("pinklysheep_start", false);
        server.start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static long own(IForgeRegistry<?> registry) {
        // Counts the registry keys whose namespace is pinklysheep, so entries of the game and of
        // other mods are left out.
        return registry.getKeys().stream().filter(k -> k.func_110624_b().equals("pinklysheep")).count();
    }

    @Test
    void startRegistersEverythingTheModBuilds() {
        assertTrue(Loader.isModLoaded("pinklysheep"));
        assertNotNull(PinklySheep.runtime.getRuntimeServer(), "the runtime got the started server");
        assertTrue(new File(Loader.instance().getConfigDir(), "wabbity_pinklysheep.cfg").isFile(), "the config file is written");

        // The counts are lower bounds, so adding entries keeps the test passing while losing any
        // fails it; the message shows the actual count.
        assertTrue(own(ForgeRegistries.ITEMS) >= 218, "items: " + own(ForgeRegistries.ITEMS));
        assertTrue(own(ForgeRegistries.BLOCKS) >= 81, "blocks: " + own(ForgeRegistries.BLOCKS));
        assertEquals(PinklyItems.stone_marble, ForgeRegistries.ITEMS.getValue(new ResourceLocation("pinklysheep", "stone_marble")));
        assertEquals(PinklyItems.squirmy_farmbox, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pinklysheep", "squirmy_farmbox")));
        assertTrue(own(ForgeRegistries.ENCHANTMENTS) >= 21);
        assertTrue(own(ForgeRegistries.POTIONS) >= 21 && own(ForgeRegistries.POTION_TYPES) >= 21);
        // Each of the five fluid names must be registered; the name is the failure message.
        for (String fluid : new String[] {"slurry", "nether_slurry", "rainbow_slurry", "pinked_slurry", "liquid_slime"})
            assertTrue(FluidRegistry.isFluidRegistered(fluid), fluid);
        assertNotNull(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("pinklysheep", "stone_marble")));

        IForgeRegistry<IRecipe> recipes = ForgeRegistries.RECIPES;
        // One recipe registered from code and one built by a factory declared in _factories.json,
        // so both ways of registering are checked.
        assertNotNull(recipes.getValue(new ResourceLocation("pinklysheep", "crafted_mrg_golden_egg")), "a recipe registered by code");
        assertNotNull(recipes.getValue(new ResourceLocation("pinklysheep", "barren_talisman")), "a recipe of a factory from _factories.json");
        assertNotNull(LootFunctionManager.func_186583_a(new ResourceLocation("pinklysheep", "xenchant")));

    }
}
