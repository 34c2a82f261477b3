/*
 * Starts the default game once and checks what the mod wires in at load: squid loot and a brewing
 * recipe, villager trades, recipe condition types, the HCB tab, live reload of the common config,
 * and its message to the test's smarthoppers mod. squidLoot rolls the squid table with the squid
 * and player in the context, bought collects the first stack each trade asks for, holds evaluates
 * condition JSON, woodTakes simulates a fill, and edit rewrites the config and notifies
 * ConfigTracker. The reload test rewrites the shared config file and ends by writing an empty one,
 * whose defaults its last assertion checks.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.MerchantOffer;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.potion.PotionUtils;
import net.minecraft.potion.Potions;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootParameterSet;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;
import org.oblevik.mcmods.superblocks.runtime.HcbBuilder;

/** What superblocks sets up as the game starts: loot and brewing, villager trades, recipe conditions, its tab, its config's reload, its SmartHoppers export. */
class SuperBlocksSetupTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        start("setup");
    }

    /** The squid's loot as it dies at the hand of the player, holding the tool given. */
    static List<ItemStack> squidLoot(boolean burning, ItemStack weapon) {
        // The burning flag is what the second check relies on to drop no sacs.
        LivingEntity squid = new LivingEntity(world);
        if (burning)
            squid.func_70015_d(5);
        // The player holds the weapon and is put in the loot context beside the squid, so the
        // looting on the stick later can change the roll.
        player.func_184611_a(Hand.MAIN_HAND, weapon);
        return server.getLootTableManager().func_186521_a(new ResourceLocation("entities/squid")).generate(new LootContext.Builder(world)
                .func_216015_a(LootParameters.field_216281_a, squid).func_216015_a(LootParameters.field_216284_d, player).func_216022_a(new LootParameterSet(Set.of())));
    }

    @Test
    void squidsDropLuminesceSacsUnlessBurningAndTheSacsBrewThickPotions() {
        // A plain kill with an empty hand drops exactly one sac.
        assertEquals(1, count(squidLoot(false, ItemStack.field_190927_a), ModItems.luminesce));
        assertEquals(0, count(squidLoot(true, ItemStack.field_190927_a), ModItems.luminesce), "none from a burning squid");
        CompoundNBT looting = new CompoundNBT();
        looting.func_74778_a("id", "minecraft:looting");
        looting.func_74768_a("lvl", 3);
        ListNBT enchantments = new ListNBT();
        enchantments.add(looting);
        // A stick carries looting 3 through the same Enchantments NBT layout silkTouched builds;
        // no real sword is needed.
        ItemStack sword = new ItemStack(Items.field_151055_y);
        sword.func_196082_o().func_218657_a("Enchantments", enchantments);
        // Keeps the largest count over 50 kills; the assertion needs at least one roll to reach 3.
        int most = 0;
        for (int i = 0; i < 50; i++)
            most = Math.max(most, count(squidLoot(false, sword), ModItems.luminesce));
        assertEquals(3, most, "looting gives up to three");
        // A water potion brewed with a luminesce sac must give the thick potion.
        ItemStack water = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), Potions.field_185230_b);
        assertEquals("minecraft:thick", PotionUtils.potionId(BrewingRecipeRegistry.getOutput(water, new ItemStack(ModItems.luminesce))));
    }

    static List<ItemStack> bought(VillagerProfession profession, int level) {
        List<ItemStack> wanted = new ArrayList<>();
        // getOffer gets a null entity and the world's random; count then totals the matching
        // stacks across every trade at that level, so 618 expects a total of 5.
        VillagerTrades.TRADES.get(profession).get(level).forEach(t -> wanted.add(t.getOffer(null, world.func_201674_k()).getBuyingStackFirst()));
        return wanted;
    }

    @Test
    void villagersBuySuperblocksAndPacks() {
        assertEquals(1, count(bought(VillagerProfession.field_221161_k, 1), block("diorite_superblock_c2").func_199767_j()), "masons");
        assertEquals(1, count(bought(VillagerProfession.field_221158_h, 3), block("feathers_superblock_c4").func_199767_j()), "fletchers");
        assertEquals(5, count(bought(VillagerProfession.field_221152_b, 1), item("pack_charcoal")), "armorers");
        // The first trade at level 5 of this profession must buy the packed paper block and sell
        // Items.field_221739_dF.
        MerchantOffer paper = VillagerTrades.TRADES.get(VillagerProfession.field_221160_j).get(5).get(0).getOffer(null, world.func_201674_k());
        assertSame(block("packed_paper_block").func_199767_j(), paper.getBuyingStackFirst().func_77973_b());
        assertSame(Items.field_221739_dF, paper.getSellingStack().func_77973_b());
    }

    static boolean holds(String condition) {
        JsonObject recipe = new JsonObject();
        // The condition text is wrapped in brackets to make a one-element array under the key
        // processConditions reads.
        recipe.add("conditions", JsonParser.parseString("[" + condition + "]"));
        return CraftingHelper.processConditions(recipe, "conditions");
    }

    @Test
    void theRecipeConditionsReadTheConfig() {
        // is_allowed checks options: splonges holds under the defaults, custom_milks does not.
        assertTrue(holds("{\"type\": \"superblocks:is_allowed\", \"option\": \"splonges\"}"));
        assertFalse(holds("{\"type\": \"superblocks:is_allowed\", \"option\": \"custom_milks\"}"));
        assertTrue(holds("{\"type\": \"superblocks:is_present\", \"flag\": \"bottomless_buckets\"}"));
        assertFalse(holds("{\"type\": \"superblocks:is_present\", \"flag\": \"custom_milks\"}"));
        // compat_mode holds when the value given is false under the default config, and fails when
        // no value is given.
        assertTrue(holds("{\"type\": \"superblocks:compat_mode\", \"value\": false}"));
        assertFalse(holds("{\"type\": \"superblocks:compat_mode\"}"));
        assertFalse(holds("{\"type\": \"superblocks:unlimited_crafting\"}"));
    }

    @Test
    void theHcbTabShowsTheModsThings() {
        // The group's path is HCB, and its icon is the icon item.
        assertEquals("HCB", ModItems.group.getPath());
        assertSame(item("icon"), ModItems.group.func_78016_d().func_77973_b());
        List<Item> listed = tab(ModItems.group).stream().map(ItemStack::func_77973_b).toList();
        for (String id : new String[] { "cobblestone_superblock_c1", "pack_feathers", "iron_tie", "watah_splonge", "wooden_bucket_empty", "bottomless_bucket", "avatar_stone" })
            assertTrue(listed.contains(item(id)), id);
        // The icon item is shown on the tab but not listed in it, while the avatar stone is listed
        // twice.
        assertFalse(listed.contains(item("icon")));
        assertEquals(2, listed.stream().filter(i -> i == ModItems.avatar_stone).count(), "a fresh stone and one with a use left");
    }

    static boolean woodTakes(net.minecraft.fluid.Fluid fluid) {
        // SIMULATE leaves the test bucket unchanged; any amount above 0 counts as taking the
        // fluid.
        return UniversalBucketItem.getFluidHandler(new ItemStack(ModItems.empty_wooden_bucket)).fill(new FluidStack(fluid, 1000), IFluidHandler.FluidAction.SIMULATE) > 0;
    }

    /** The config file is edited while the game runs; Forge sees the change. */
    static void edit(String... lines) throws IOException {
        // The file must be written before fileChanged, so the reload reads the new lines.
        Files.write(FMLPaths.CONFIGDIR.get().resolve("superblocks-common.toml"), List.of(lines));
        // The first config of the superblocks container is the one handed to the tracker.
        ModConfig config = ModList.get().getModContainerById("superblocks").orElseThrow().getConfigs().get(0);
        ConfigTracker.INSTANCE.fileChanged(config);
    }

    @Test
    void anEditedConfigIsReadAgain() throws IOException {
        // Birch sap is allowed by default; the edit limits wooden buckets to tree resin alone.
        assertTrue(woodTakes(HcbFluids.BIRCH_SAP));
        edit("[buckets]", "wooden_bucket_fluids = [\"superblocks:tree_resin\"]");
        assertFalse(woodTakes(HcbFluids.BIRCH_SAP), "birch sap is no longer allowed");
        assertTrue(woodTakes(HcbFluids.TREE_RESIN));
        // With no lines an empty file is written, and birch sap must be allowed again.
        edit();
        assertTrue(woodTakes(HcbFluids.BIRCH_SAP));
    }

    @Test
    void withSmartHoppersPresentTheAutocraftRecipesAreGatheredAndTheirInstallerNamedToIt() throws ClassNotFoundException {
        // Autocraft ids are ID_BASELINE plus a recipe name, so both checks build them that way.
        List<String> ids = HcbBuilder.getAutocraftableRecipeCache().stream().map(r -> r.id).toList();
        assertTrue(ids.contains(AutocraftRecipe.ID_BASELINE + "resin_block"), ids.toString());
        assertTrue(ids.contains(AutocraftRecipe.ID_BASELINE + "iron_tie"), ids.toString());
        // SmartHoppersMod keeps every message sent to smarthoppers at InterModProcessEvent; the
        // first must come from superblocks with method registerRecipes.
        InterModComms.IMCMessage message = SmartHoppersMod.RECEIVED.get(0);
        assertEquals("superblocks", message.getSenderModId());
        assertEquals("registerRecipes", message.getMethod());
        // The supplier gives a class name; if it does not resolve, Class.forName throws
        // ClassNotFoundException and the test fails.
        Class.forName(message.<String>getMessageSupplier().get());
    }
}
