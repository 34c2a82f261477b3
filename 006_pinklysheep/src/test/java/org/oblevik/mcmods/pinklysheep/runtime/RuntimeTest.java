/*
 * Checks the mod on the loader's server side, which is the default here, so no side switch is
 * needed. The tests cover the dedicated-server runtime's locksmith and client-player rules and the
 * block classifier's answers for vanilla, mod and other-mod blocks. They then look up crafting
 * results and remaining items through the CraftingManager. Each recipe is laid out with grid,
 * whose argument order fixes the cells, and vanilla potions come from the potion helper. All tests
 * share one world that is started once; each test places its own player at a fresh spot.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;
import org.oblevik.mcmods.pinklysheep.protection.DefuserCharm;
import org.oblevik.mcmods.pinklysheep.protection.InstantHealthDroplet;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** PinklySheep on the 1.12 loader's server: the dedicated server's runtime, the block classifier and the recipes of the runtime (JSON helpers, item-state crafting, conversions). */
class RuntimeTest {
    /**
     * Built once in load and shared by all tests; players and dropped items from earlier tests
     * remain in it.
     */
    static World world;

    @BeforeAll
    static void load() {
        world = PinklyPlayerGame.start("pinkly_runtime");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    static InventoryCrafting grid(ItemStack... stacks) {
        // The stacks fill the 3×3 grid row by row: index i goes to row i/3, column i%3, so three
        // leading nulls put the next three stacks in the middle row (cells 3, 4 and 5).
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < stacks.length; i++)
            if (stacks[i] != null)
                grid.func_70299_a(i, stacks[i]);
        return grid;
    }

    static ItemStack potion(PotionType type) {
        // Puts the given potion type onto a new stack of that vanilla item through PotionUtils, so
        // recipes can take specific potions.
        return PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), type);
    }

    // ---- The dedicated server's runtime

    @Test
    void onADedicatedServerOnlyAnOperatorIsAMasterLocksmith() {
        assertTrue(PinklySheep.runtime instanceof PinklyRuntimeDS);
        // The rule is switched on first so the assertion below shows it does not suffice by
        // itself.
        world.func_82736_K().func_82764_b("allowOpLocksmith", "true");
        EntityPlayerMP op = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        assertFalse(PinklySheep.runtime.isaMasterLocksmith(op), "the game rule alone is not enough");
        // Adds the player to the operator list at permission level 4; after this the same query
        // must return true.
        PinklyPlayerGame.server.func_184103_al().func_152603_m().func_152687_a(op.func_146103_bH(), new net.minecraft.server.management.UserListOpsEntry(op.func_146103_bH(), 4));
        assertTrue(PinklySheep.runtime.isaMasterLocksmith(op));
        // The client player is asked for through a method reference; on this runtime the call must
        // throw WrongSideException rather than return null.
        assertThrows(PinklyRuntime.WrongSideException.class, PinklySheep.runtime::getClientPlayer, "a dedicated server has no client player");
    }

    // ---- Block classifier

    @Test
    void theClassifierKnowsStoneDirtSandOresAndWhatDirtBecomes() {
        IBlockClassifier classify = PinklySheep.runtime.getBlockClassifier();
        BlockPos at = PinklyPlayerGame.spot();
        assertTrue(classify.isRawstoneLikeBlock(world, at, Blocks.field_150348_b.func_176223_P()));
        assertFalse(classify.isRawstoneLikeBlock(world, at, Blocks.field_150346_d.func_176223_P()));
        assertTrue(classify.isGrowthMedium(world, at, PinklyItems.compost_block.func_176223_P()), "compost grows things");
        assertTrue(classify.isSandLikeBlock(world, at, Blocks.field_150351_n.func_176223_P()));
        assertFalse(classify.isSandLikeBlock(world, at, Blocks.field_150425_aM.func_176223_P()), "soul sand is no sand");
        // For grass, getFarmableBlockFor gives back a state, and the test compares that state's
        // block with farmland.
        assertEquals(Blocks.field_150458_ak, classify.getFarmableBlockFor(world, at, Blocks.field_150349_c.func_176223_P()).func_177230_c(), "grass tills to farmland");
        assertEquals(Blocks.field_150349_c, classify.getGrassBlockFor(world, at, Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT)).func_177230_c());
        // Podzol has no grass form, so the classifier returns null rather than a state.
        assertNull(classify.getGrassBlockFor(world, at, Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.PODZOL)));
        // Looks up another mod's block in the Forge registry; the test expects that mod to be
        // loaded alongside.
        Block natron = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("vanillafoodpantry", "natron_ore"));
        assertTrue(classify.isOreBlock(world, at, natron.func_176223_P()), "another mod's ore is known by its ore name");
        assertFalse(classify.isOreBlock(world, at, Blocks.field_150348_b.func_176223_P()));
    }

    // ---- JSON helpers

    @Test
    void recipesWithConditionsAndABucketIngredientCraftAndLeaveNothing() {
        // The recipe is registered only when the config allows it, so it must be present in the
        // registry before crafting is tried.
        assertNotNull(ForgeRegistries.RECIPES.getValue(new ResourceLocation("pinklysheep", "vermimeal")), "the config allows vermimeal");
        ItemStack worm = new ItemStack(PinklyItems.earthworm);
        // Two earthworms and a compost go in the top row's first three cells; the result must be
        // vermimeal with a count of 2.
        ItemStack vermimeal = CraftingManager.func_82787_a(grid(worm, worm.func_77946_l(), new ItemStack(PinklyItems.compost)), world);
        assertEquals(PinklyItems.vermimeal, vermimeal.func_77973_b());
        assertEquals(2, vermimeal.func_190916_E());

        InventoryCrafting bleaching = grid(new ItemStack(PinklyItems.fullers_clay_crystals), new ItemStack(Items.field_151131_as));
        // The recipe object is fetched rather than just the result, so its remaining items can be
        // checked as well.
        IRecipe recipe = CraftingManager.func_192413_b(bleaching, world);
        assertNotNull(recipe, "white dye is known, so the bleaching recipe loaded; a water bucket is its filled bucket");
        assertEquals(PinklyItems.bleaching_powder, recipe.func_77572_b(bleaching).func_77973_b());
        // Every remaining-item entry must be empty, so the water bucket is consumed outright
        // instead of coming back as an empty bucket.
        assertTrue(recipe.func_179532_b(bleaching).stream().allMatch(ItemStack::func_190926_b), "not even the bucket is left");
        // The same layout with an empty bucket must match no recipe and give null.
        assertNull(CraftingManager.func_192413_b(grid(new ItemStack(PinklyItems.fullers_clay_crystals), new ItemStack(Items.field_151133_ar)), world), "an empty bucket is no water");
    }

    // ---- Item-state crafting

    @Test
    void lifeEssenceRefillsAHauntedTalismanAndIsDrawnFromABarrenOne() {
        ItemStack haunted = new ItemStack(PinklyItems.haunted_talisman);
        // Marked as used three times; crafting with an essence must bring the value read back down
        // from 3 to 2.
        BloodTalisman.setTalismanUsed(haunted, 3);
        ItemStack refilled = CraftingManager.func_82787_a(grid(haunted, new ItemStack(PinklyItems.lifeforce_essence)), world);
        assertEquals(PinklyItems.haunted_talisman, refilled.func_77973_b());
        assertEquals(2, refilled.func_77952_i(), "a use is given back");

        EntityPlayerMP steve = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.barren_talisman));
        // A droplet is dropped at the player's feet, and one tick lets the barren talisman in hand
        // take it in.
        world.func_72838_d(new EntityItem(world, steve.field_70165_t, steve.field_70163_u, steve.field_70161_v, InstantHealthDroplet.new_regular(1, 10)));
        PinklyPlayerGame.tick(steve, 1);
        // The held stack is read again after the tick, because absorbing the droplet can leave a
        // different stack in the hand.
        ItemStack vessel = steve.func_184614_ca();
        assertTrue(BloodTalisman.getStoredEssenceLevel(vessel) > 0, "the barren talisman took in the droplet's life, one essence's worth");
        InventoryCrafting extracting = grid(vessel, new ItemStack(Items.field_151069_bo));
        IRecipe extract = CraftingManager.func_192413_b(extracting, world);
        assertNotNull(extract);
        assertEquals(PinklyItems.lifeforce_essence, extract.func_77572_b(extracting).func_77973_b());
        // Index 0 of the remaining items is the talisman's cell; the talisman must stay there with
        // its stored essence back at 0.
        assertEquals(0, BloodTalisman.getStoredEssenceLevel(extract.func_179532_b(extracting).get(0)), "the emptied talisman stays in the grid");
    }

    @Test
    void leechesRebindATalismanPlaquettesMendOrUpgradeANecklaceAndAnEyeCorruptGolemBones() {
        EntityPlayerMP steve = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        ItemStack leech = new ItemStack(PinklyItems.blood_leech);
        // Only the first leech gets an owner; the rebound talisman must take that owner, not one
        // from the unowned leech on its right.
        MinecraftGlue.Instructions.setOwner(leech, steve, true);
        // The three nulls put leech, talisman and leech in the middle row, at cells 3, 4 and 5.
        ItemStack rebound = CraftingManager.func_82787_a(grid(null, null, null, leech, new ItemStack(PinklyItems.haunted_talisman), new ItemStack(PinklyItems.blood_leech)), world);
        assertEquals(PinklyItems.haunted_talisman, rebound.func_77973_b(), "the talisman between two leeches");
        assertEquals(MinecraftGlue.Instructions.getOwner(leech), MinecraftGlue.Instructions.getOwner(rebound), "is bound to the leech's owner");

        ItemStack worn = new ItemStack(PinklyItems.defuser_necklace);
        // Set to 5 uses; the zombie plaquette and feather must bring the value back to 3, two uses
        // restored.
        DefuserCharm.setCharmUsed(worn, 5);
        ItemStack mended = CraftingManager.func_82787_a(grid(worn, HackedHeads.plaquette(new EntityZombie(world)), new ItemStack(PinklyItems.parrot_feather)), world);
        assertEquals(3, mended.func_77952_i(), "a worn necklace is mended by a zombie plaquette and a feather");
        // A witch plaquette with the same necklace is a different recipe, which adds the Sensate
        // upgrade instead of mending.
        ItemStack upgraded = CraftingManager.func_82787_a(grid(worn, HackedHeads.plaquette(new EntityWitch(world))), world);
        assertTrue(DefuserCharm.hasUpgrade(upgraded, DefuserCharm.Upgrade.Sensate), "a witch plaquette makes it sensate");

        // An eye corrupted for golems (level 3) turns the upper and lower arm bones into one
        // corrupted bone each, for a count of 2.
        ItemStack corrupted = CraftingManager.func_82787_a(grid(new ItemStack(PinklyItems.golem_upperarm_bone), new ItemStack(PinklyItems.golem_lowerarm_bone), EyeOfGiants.corrupted_eye(EyeOfGiants.Target.GOLEMS, 3)), world);
        assertEquals(PinklyItems.corrupted_golem_bone, corrupted.func_77973_b());
        assertEquals(2, corrupted.func_190916_E(), "one corrupted bone per arm bone");
    }

    // ---- Conversions

    @Test
    void potionsBrewIntoAntivenomAndAnEnchantedBookStripsIntoLockedBooks() {
        // Top row: three potions, the two mod ones first. Middle row: an item in the centre cell
        // only. Bottom row: three of the same vanilla item; the result is counted as 3.
        InventoryCrafting medikit = grid(potion(PinklyPotions.STRONG_DAMAGE_RESISTANCE), potion(PinklyPotions.VENOM_BITE_TOXIN), potion(PotionTypes.field_185251_w),
                null, new ItemStack(Items.field_151054_z), null, new ItemStack(Items.field_151069_bo), new ItemStack(Items.field_151069_bo), new ItemStack(Items.field_151069_bo));
        ItemStack antivenom = CraftingManager.func_82787_a(medikit, world);
        assertEquals(PinklyItems.antivenom, antivenom.func_77973_b());
        assertEquals(3, antivenom.func_190916_E());

        // A book carrying two enchantments, at levels 3 and 2; stripping must split them between
        // the result and what stays in the grid.
        ItemStack enchanted = ItemEnchantedBook.func_92111_a(new EnchantmentData(Enchantments.field_185302_k, 3));
        ItemEnchantedBook.func_92115_a(enchanted, new EnchantmentData(Enchantments.field_185307_s, 2));
        InventoryCrafting strip = grid(enchanted, new ItemStack(Items.field_151099_bA));
        IRecipe recipe = CraftingManager.func_192413_b(strip, world);
        ItemStack locked = recipe.func_77572_b(strip);
        assertEquals(PinklyItems.locked_enchantment_book, locked.func_77973_b(), "one enchantment comes out locked in its own book");
        NonNullList<ItemStack> left = recipe.func_179532_b(strip);
        // Entry 0 of the remaining items is the first cell, where the enchanted book lay; it must
        // come back as a locked book holding the other enchantment.
        assertEquals(PinklyItems.locked_enchantment_book, left.get(0).func_77973_b(), "the other stays behind locked");
    }
}
