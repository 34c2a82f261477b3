/*
 * Tests the mod's harvest extras, the stork apple and egg, a crop, a food and the darkened eye in
 * one started game that is stopped after the class. Each test drives the world through the shared
 * helper calls, then asserts on drops picked up near a position, on the held stack, or on a
 * crafting result. The local craft helper fills a 3 by 3 grid from its arguments and asks the
 * crafting manager for the matching result.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockCrops;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

/** PinklySheep's harvest extras, the stork, crops, foods and the darkened eye, through the 1.12 loader on a started world. */
class CropsTest {

    @BeforeAll
    static void load() {
        start("pinkly_crops");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /**
     * Arguments fill slots 0 upwards, so the first three make the top row and the rest stay empty;
     * the grid has no container behind it.
     */
    static ItemStack craft(ItemStack... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            inv.func_70299_a(i, grid[i]);
        return CraftingManager.func_82787_a(inv, world);
    }

    // ---- Harvest extras

    @Test
    void cobblestoneBashedWithTheClubHammerBreaksIntoRocks() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, Blocks.field_150347_e.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.miniclub_hammer));
        assertTrue(breakBlock(steve, pos));
        List<ItemStack> drops = pickUp(pos, 2);
        // The cobblestone item is taken from its block, so the count matches the block's own drop
        // item.
        assertEquals(0, count(drops, Item.func_150898_a(Blocks.field_150347_e)), "no cobblestone: " + drops);
        // The drops only need to contain at least one of each rock, so extra rocks of either size
        // still pass.
        assertTrue(count(drops, PinklyItems.large_rock) >= 1 && count(drops, PinklyItems.medium_rock) >= 1, "rocks: " + drops);
    }

    // ---- Stork apple and stork egg

    @Test
    void aStorkAppleTakesACowIntoAnEggThatDeliversItAgain() {
        BlockPos pos = spot(Blocks.field_150349_c);
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.storkapple, 2));
        steve.func_70095_a(true);
        EntityCow cow = new EntityCow(world);
        cow.func_70107_b(pos.func_177958_n() + 1.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(cow);
        cow.func_146082_f(steve);
        PlayerInteractEvent.EntityInteract interact = new PlayerInteractEvent.EntityInteract(steve, EnumHand.MAIN_HAND, cow);
        // The interaction is posted straight onto the Forge event bus, so the test holds the event
        // object and can read whether it was canceled.
        MinecraftForge.EVENT_BUS.post(interact);
        assertTrue(interact.isCanceled(), "the apple took the interaction");
        assertTrue(cow.field_70128_L, "the cow is gone");
        // Two apples were given, so one left means exactly one was eaten.
        assertEquals(1, held(steve).func_190916_E(), "the apple is eaten");
        List<ItemStack> drops = pickUp(pos, 3);
        assertEquals(1, count(drops, PinklyItems.storkegg), "the cow is in a stork egg: " + drops);

        steve.func_70095_a(false);
        // The first picked-up stack is the one used as the egg.
        steve.func_184611_a(EnumHand.MAIN_HAND, drops.get(0));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos.func_177977_b()));
        assertEquals(1, world.func_72872_a(EntityCow.class, new net.minecraft.util.math.AxisAlignedBB(pos).func_186662_g(2)).size(), "the egg delivers a cow");
        assertTrue(held(steve).func_190926_b(), "the egg is used up");
    }

    // ---- Crops

    @Test
    void aWildPotatoIsPlantedOnFarmlandAndGrowsIntoWildPotatoes() {
        BlockPos pos = spot(Blocks.field_150458_ak).func_177977_b();
        // Three potatoes of the poisoned type, chosen by meta; planting one leaves two.
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.wildpotato, 3, WildPotato.Type.POISONED.getMeta()));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        BlockPos crop = pos.func_177984_a();
        assertSame(PinklyItems.wildpotato_cropblock, world.func_180495_p(crop).func_177230_c());
        assertEquals(2, held(steve).func_190916_E());
        // Growth is applied at most 200 times and stops as soon as the crop's state check reports
        // it ripe, so a crop that never ripens ends the loop and then fails on its drops rather
        // than looping forever.
        for (int i = 0; i < 200 && !((BlockCrops) PinklyItems.wildpotato_cropblock).func_185525_y(world.func_180495_p(crop)); i++)
            ((BlockCrops) PinklyItems.wildpotato_cropblock).func_176474_b(world, world.field_73012_v, crop, world.func_180495_p(crop));
        assertTrue(breakBlock(steve, crop));
        List<ItemStack> drops = pickUp(crop, 2);
        // Either potato item counts, so the mix may vary as long as two items come out in all.
        assertTrue(count(drops, PinklyItems.wildpotato) + count(drops, PinklyItems.badpotato) >= 2, "a ripe crop gives its potato and a seed potato: " + drops);
    }

    // ---- Foods

    @Test
    void aPinklyAppleHealsWithItsEffects() {
        spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.apple, 2));
        steve.func_70606_j(8F);
        steve.func_70690_d(new net.minecraft.potion.PotionEffect(MobEffects.field_76436_u, 200));
        use(steve);
        // The 40 updates let the eating finish and its effects apply before the checks.
        for (int i = 0; i < 40; i++)
            steve.func_70071_h_();
        assertEquals(1, held(steve).func_190916_E(), "one apple is eaten");
        assertTrue(steve.func_70644_a(MobEffects.field_76439_r), "night vision");
        assertFalse(steve.func_70644_a(MobEffects.field_76436_u), "the poison is cured");
    }

    // ---- Darkened eye

    @Test
    void aBoneImpressedWithAZombieGivesItsDarkenedEyeWhichMakesItsSpawnEgg() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(StainedBone.newImpressibleBone());
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(pos.func_177958_n() + 1.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(zombie);
        steve.func_71059_n(zombie);
        // Read after the hit, since the impression is expected on the stack the player now holds.
        ItemStack impressed = held(steve);
        assertTrue(StainedBone.isImpressedBone(impressed), "hitting the zombie impresses the bone");

        // The impressed bone alone in slot 0 is the recipe that gives up the eye.
        ItemStack eye = craft(impressed);
        assertSame(PinklyItems.darkened_eye, eye.func_77973_b(), "the impressed bone gives up its eye");
        assertEquals(new ResourceLocation("minecraft", "zombie"), DarkenedEye.getEntityImprinted(eye, false));
        // Eye, barren egg and concentrate fill the top row, the layout this recipe is expected to
        // match.
        ItemStack egg = craft(eye, PinklyEgg.barren(), new ItemStack(PinklyItems.lifeforce_concentrate));
        assertSame(Items.field_151063_bx, egg.func_77973_b());
        // The id is read from the stack's EntityTag compound, where the spawn egg keeps the
        // creature it spawns.
        assertEquals("minecraft:zombie", egg.func_179543_a("EntityTag").func_74779_i("id"), "a zombie egg");
    }
}
