/*
 * Plays PinklySheep's animal waste, mob drops, fertilisers, bio-waste blocks, gauge, leech and egg
 * on a server started once for the class by PinklyBlockGame. Each test takes a fresh spot, so
 * drops from one test are not gathered by another. Chance is pinned down by seeding a random, by a
 * fixed Random, or by bounded loops that stop once the wanted state appears.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.ILure;
import org.oblevik.mcmods.pinklysheep.beanstalk.BloodLeech;
import org.oblevik.mcmods.pinklysheep.throwables.PinklyEggEntity;

/** PinklySheep's animal waste, drops and eggs, through the 1.12 loader on a started world. */
class AnimalDropsTest {

    @BeforeAll
    static void load() {
        start("pinkly_animaldrops");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Animals drop waste while alive

    @Test
    void aCowDropsManureAsItLives() {
        BlockPos pos = spot(Blocks.field_150349_c);
        EntityCow cow = new EntityCow(world);
        cow.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(cow);
        // luckySeed(32768) finds a seed whose first nextInt(32768) is 0; given to the cow's
        // random, the one-in-32768 roll comes up on the next update, provided it is that random's
        // first draw below that bound.
        cow.func_70681_au().setSeed(luckySeed(8192 * 4));
        // One entity update, then the manure lying within two blocks is counted and removed.
        cow.func_70071_h_();
        assertEquals(1, count(pickUp(pos, 2), PinklyItems.manure), "a cow's one-in-32768 roll came up: it relieves itself");
    }

    // ---- Extra mob death drops

    @Test
    void mobsThatDieInSlurryOrAWitherKilledByAPlayerDropMore() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityEnderman enderman = new EntityEnderman(world);
        enderman.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(enderman);
        // 1000 damage from the slurry source kills the enderman outright, so its extra drop comes
        // from dying in slurry.
        enderman.func_70097_a(PinklyDamageSource.slurry, 1000F);
        assertEquals(1, count(pickUp(pos, 2), Items.field_151079_bi), "an enderman drowned in slurry leaves its pearl");

        EntityPlayerMP steve = player(new ItemStack(Items.field_151048_u));
        EntityWither wither = new EntityWither(world);
        wither.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(wither);
        // Damage of 10000 from the player's source kills the wither as a player kill; the pearl
        // was already gathered, so only the wither's drops are counted.
        wither.func_70097_a(DamageSource.func_76365_a(steve), 10000F);
        assertEquals(1, count(pickUp(pos, 2), PinklyItems.lifeforce_concentrate), "the wither drops what pinklysheep:entities/wither_boss holds");
    }

    // ---- Waste items fertilise

    @Test
    void compostGrowsGrassAroundAndRipensCompostAndPinklyCompostGrowsItsBonusPlants() {
        // spot gives the air above the floor, so moving down one block targets the grass floor
        // itself.
        BlockPos pos = spot(Blocks.field_150349_c).func_177977_b();
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.compost, 2));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertEquals(1, held(steve).func_190916_E(), "one compost is used up");
        // All nine blocks one layer above the target, the target's own column included, must be
        // tall grass.
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-1, 1, -1), pos.func_177982_a(1, 1, 1)))
            assertSame(Blocks.field_150329_H, world.func_180495_p(at).func_177230_c(), "tall grass sprouts on the grass around " + at);

        // The grass is replaced by a compost block in its default state for the second use.
        world.func_175656_a(pos, PinklyItems.compost_block.func_176223_P());
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertEquals(BioWasteStage.PRIME, PinklyItems.compost_block.getAgeStage(world.func_180495_p(pos)), "compost hurries a young compost block to its prime");

        BlockPos pinkly = spot(Blocks.field_150349_c).func_177977_b();
        steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(PinklyItems.pinklypoop));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, pinkly));
        Block sprout = world.func_180495_p(pinkly.func_177984_a()).func_177230_c();
        // Any one of the five bonus plants passes, since which one sprouts is left to chance.
        assertTrue(sprout == PinklyItems.pinkly_fungi || sprout == Blocks.field_150327_N || sprout == Blocks.field_150328_O || sprout == PinklyItems.melon_stem || sprout == PinklyItems.wildpotato_cropblock,
                "pinkly compost grows its own bonus plants, not plain grass: " + sprout);
    }

    @Test
    void treeGrowOnASaplingGrowsATree() {
        BlockPos pos = spot(Blocks.field_150349_c);
        world.func_175656_a(pos, Blocks.field_150345_g.func_176223_P());
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.treegrow, 2));
        // now and then it grows the sapling a stage as plain fertiliser does; a second use then makes the tree
        for (int i = 0; i < 2 && world.func_180495_p(pos).func_177230_c() == Blocks.field_150345_g; i++)
            assertEquals(EnumActionResult.SUCCESS, useOn(steve, pos));
        assertSame(Blocks.field_150364_r, world.func_180495_p(pos).func_177230_c(), "a tree stands where the sapling was");
        assertTrue(held(steve).func_190916_E() < 2, "tree grow is used up");
    }

    // ---- Bio-waste blocks age and yield

    @Test
    void rawCompostCuresIntoCompostAndGivesItsManureBack() {
        BlockPos pos = spot(Blocks.field_150346_d);
        IBlockState raw = PinklyItems.raw_compost_block.func_176223_P();
        // From AGE 14, random ticks run until the block is no longer raw compost or 5000 have
        // passed.
        world.func_175656_a(pos, raw.func_177226_a(RawCompostBlock.AGE, 14));
        for (int i = 0; i < 5000 && world.func_180495_p(pos).func_177230_c() == PinklyItems.raw_compost_block; i++)
            randomTicks(pos, 1);
        assertSame(PinklyItems.compost_block, world.func_180495_p(pos).func_177230_c(), "fully cured raw compost is compost");

        BlockPos young = pos.func_177982_a(2, 0, 0);
        // A second raw block two blocks east, at AGE 5, is broken instead of cured; all eight
        // manure must drop.
        world.func_175656_a(young, raw.func_177226_a(RawCompostBlock.AGE, 5));
        assertTrue(breakBlock(player(new ItemStack(Items.field_151037_a)), young));
        assertEquals(8, count(pickUp(young, 2), PinklyItems.manure), "raw compost is eight manure");
    }

    @Test
    void applyingPinklyCompostEarnsItsAdvancement() {
        // The advancement must be undone before the single use and done after it, while
        // chuno_harvested stays undone.
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.pinklypoop));
        ResourceLocation applied = new ResourceLocation("pinklysheep", "pinkly_compost_applied");
        assertFalse(AdvancementManager.isDone(steve, applied));
        assertEquals(EnumActionResult.SUCCESS, useOn(steve, spot(Blocks.field_150349_c).func_177977_b()));
        assertTrue(AdvancementManager.isDone(steve, applied), "the trophy it triggers meets its criterion");
        assertFalse(AdvancementManager.isDone(steve, new ResourceLocation("pinklysheep", "chuno_harvested")), "and no other");
    }

    // ---- Drops gauge

    @Test
    void theDropsGaugeReadsTheStageOfTheWasteUnderIt() {
        BlockPos pos = spot(Blocks.field_150346_d);
        IBlockState raw = PinklyItems.raw_compost_block.func_176223_P();
        // The gauge above compost of AGE 9 must read PRIME at once; changing the compost to AGE 13
        // must update it to AGED with no tick.
        world.func_175656_a(pos, raw.func_177226_a(RawCompostBlock.AGE, 9));
        BlockPos gauge = pos.func_177984_a();
        world.func_175656_a(gauge, PinklyItems.drops_gauge_block.func_176223_P());
        assertEquals(BioWasteStage.PRIME, world.func_180495_p(gauge).func_177229_b(DropsGauge.VALUE));
        world.func_175656_a(pos, raw.func_177226_a(RawCompostBlock.AGE, 13));
        assertEquals(BioWasteStage.AGED, world.func_180495_p(gauge).func_177229_b(DropsGauge.VALUE), "the gauge follows its neighbour's change");
    }

    // ---- Lures and leeches

    @Test
    void aCarriedLeechFeedsOnItsCarrier() {
        BlockPos pos = spot(Blocks.field_150348_b);
        ItemStack leech = BloodLeech.randomLeech(new Random(1));
        // The leech's damage before it is carried; feeding must lower it.
        int starving = leech.func_77952_i();
        EntityPlayerMP steve = player(leech);
        steve.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        tick(41);
        assertTrue(held(steve).func_77952_i() < starving, "the leech in hand has fed");
        assertTrue(steve.func_70644_a(MobEffects.field_76438_s), "its carrier hungers");
        // A fresh guardian and Random(2) keep the lure check the same on every run.
        assertTrue(((ILure) PinklyItems.blood_leech).getLureModifier(new EntityGuardian(world), held(steve), new Random(2)) >= 1F, "guardians take the leech as a lure");
    }

    // ---- Pinkly eggs are thrown

    @Test
    void aThrownPinklyEggFliesAsItsEntity() {
        spot(Blocks.field_150348_b);
        // An egg stack of two: one throw must leave one, spawn one egg entity within three blocks
        // of the thrower and start the item's cooldown.
        EntityPlayerMP steve = player(PinklyEgg.create(2, false));
        use(steve);
        assertEquals(1, held(steve).func_190916_E());
        assertEquals(1, world.func_72872_a(PinklyEggEntity.class, steve.func_174813_aQ().func_186662_g(3)).size(), "the egg flies off as a pinkly egg entity");
        assertTrue(steve.func_184811_cZ().func_185141_a(PinklyItems.pinklyegg), "the thrower waits before the next egg");
        use(steve);
        assertEquals(1, held(steve).func_190916_E(), "no second egg is thrown while it cools down");
    }
}
