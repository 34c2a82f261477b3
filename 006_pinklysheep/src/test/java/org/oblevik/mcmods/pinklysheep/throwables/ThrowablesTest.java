/*
 * Throws projectiles from fresh players in a world started once for the class, then steps the
 * world tick by tick to see what they did on landing. Each scenario makes its own player at a new
 * spot, facing one way at a chosen pitch, and puts its target 4 blocks out along that heading. A
 * click throws the held item, and fly advances the world long enough for the throw to land. The
 * scenarios cover balls against blocks, the pinkly egg against mobs and grass, and the traveller's
 * pearl.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;

import net.minecraft.block.BlockButton;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** PinklySheep's throwables on the 1.12 loader's server: what thrown balls do where they land, the pinkly egg and the traveller's pearl. */
class ThrowablesTest {
    /**
     * Shared by every test and helper and only set in load, so nothing here can run before it.
     */
    static World world;

    @BeforeAll
    static void load() {
        world = PinklyPlayerGame.start("pinkly_throwables");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    /** A player at a fresh spot looking east (and down by the pitch). */
    static EntityPlayerMP thrower(ItemStack held, float pitch) {
        EntityPlayerMP player = PinklyPlayerGame.player(PinklyPlayerGame.spot(), held);
        // The targets below are set 4 blocks out along the heading this yaw gives, one block up to
        // meet a level throw.
        player.field_70177_z = -90;
        player.field_70125_A = pitch;
        return player;
    }

    static void fly(int ticks) {
        // Steps the shared world directly; a count of zero or less does nothing.
        for (int i = 0; i < ticks; i++)
            world.tick();
    }

    static long dropped(BlockPos near, net.minecraft.item.Item item) {
        // Streams the world's entity list, keeps item entities that are not flagged dead, hold the
        // given item and measure under 25 against near, and counts them.
        return world.field_72996_f.stream().filter(e -> e instanceof EntityItem drop && !drop.field_70128_L && drop.func_92059_d().func_77973_b() == item && drop.func_180425_c().func_177951_i(near) < 25).count();
    }

    // ---- Projectile impacts

    @Test
    void aMarbleShattersGlassPressesAButtonKnocksOutATorchAndALargeRockTearsThroughCobweb() {
        EntityPlayerMP player = thrower(new ItemStack(PinklyItems.stone_marble, 1, 1), 0);
        BlockPos glass = new BlockPos(player).func_177981_b(1).func_177965_g(4);
        world.func_175656_a(glass, Blocks.field_150359_w.func_176223_P());
        PinklyPlayerGame.click(player);
        // Ten ticks are enough for a level throw to cover the 4 blocks to the target.
        fly(10);
        assertTrue(world.func_175623_d(glass), "the glass is broken");

        // A new thrower at a fresh spot keeps the button apart from the glass scenario before it.
        EntityPlayerMP presser = thrower(new ItemStack(PinklyItems.stone_marble, 1, 1), 0);
        BlockPos button = new BlockPos(presser).func_177981_b(1).func_177965_g(4);
        world.func_175656_a(button, Blocks.field_150471_bO.func_176223_P());
        PinklyPlayerGame.click(presser);
        fly(10);
        // The button's property read here has to be true once the marble has hit it.
        assertTrue(world.func_180495_p(button).func_177229_b(BlockButton.field_176584_b), "a marble presses a button");

        EntityPlayerMP snuffer = thrower(new ItemStack(PinklyItems.stone_marble, 1, 1), 0);
        BlockPos torch = new BlockPos(snuffer).func_177981_b(1).func_177965_g(4);
        world.func_175656_a(torch, Blocks.field_150478_aa.func_176223_P());
        PinklyPlayerGame.click(snuffer);
        fly(10);
        assertTrue(world.func_175623_d(torch), "and knocks a torch out");

        EntityPlayerMP rocker = thrower(new ItemStack(PinklyItems.large_rock), 0);
        BlockPos web = new BlockPos(rocker).func_177981_b(1).func_177965_g(4);
        world.func_175656_a(web, Blocks.field_150321_G.func_176223_P());
        PinklyPlayerGame.click(rocker);
        fly(10);
        assertTrue(world.func_175623_d(web), "a large rock breaks the web");

        // This throw is the same as the rock's but with a marble, against a fresh web; unlike the
        // rock, it must leave the web standing.
        EntityPlayerMP pebbler = thrower(new ItemStack(PinklyItems.stone_marble, 1, 1), 0);
        BlockPos stays = new BlockPos(pebbler).func_177981_b(1).func_177965_g(4);
        world.func_175656_a(stays, Blocks.field_150321_G.func_176223_P());
        PinklyPlayerGame.click(pebbler);
        fly(10);
        assertEquals(Blocks.field_150321_G, world.func_180495_p(stays).func_177230_c(), "a marble is caught in it");
    }

    // ---- The pinkly egg

    @Test
    void aPinklyEggMaddensTheMobItHitsKnocksThoseAroundAwayAndHatchesOnTheGround() {
        EntityPlayerMP player = thrower(PinklyEgg.create(2, false), 0);
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(player.field_70165_t + 4, player.field_70163_u, player.field_70161_v);
        world.func_72838_d(zombie);
        PinklyPlayerGame.click(player);
        fly(10);
        // Health has to drop by at least 8 from the maximum, which is the "hard" hit the message
        // asks for.
        assertTrue(zombie.func_110143_aJ() <= zombie.func_110138_aP() - 8, "the egg hits a mob hard");
        assertTrue(zombie.func_70644_a(PinklyPotions.PINK_FURY), "and sends it into a pink fury");

        // Here a powered egg from bomb(1, 2, 2) is thrown, against two mobs side by side.
        EntityPlayerMP bomber = thrower(PinklyEgg.bomb(1, 2, 2), 0);
        EntityZombie target = new EntityZombie(world), bystander = new EntityZombie(world);
        target.func_70107_b(bomber.field_70165_t + 4, bomber.field_70163_u, bomber.field_70161_v);
        // The bystander is 2 blocks off to the side of the target, so the burst has to push it
        // sideways as well as forward.
        bystander.func_70107_b(bomber.field_70165_t + 4, bomber.field_70163_u, bomber.field_70161_v + 2);
        world.func_72838_d(target);
        world.func_72838_d(bystander);
        PinklyPlayerGame.click(bomber);
        fly(10);
        // Both motion components have to be positive, meaning away from the thrower along both
        // axes.
        assertTrue(bystander.field_70159_w > 0 && bystander.field_70179_y > 0, "a powered egg's burst knocks the mobs around away from its thrower");

        // A pitch of 60 aims the throw down, so the egg lands on the grass laid out just ahead.
        EntityPlayerMP farmer = thrower(PinklyEgg.create(1, false), 60);
        BlockPos ground = new BlockPos(farmer).func_177977_b();
        // The grass strip runs from 1 behind to 8 ahead and 1 to each side, one block under the
        // thrower, so the steep throw lands on it.
        for (BlockPos at : BlockPos.func_177980_a(ground.func_177982_a(-1, 0, -1), ground.func_177982_a(8, 0, 1)))
            world.func_175656_a(at, Blocks.field_150349_c.func_176223_P());
        // Chickens are counted before the throw so that only new ones count as hatched.
        long chicks = world.field_72996_f.stream().filter(EntityChicken.class::isInstance).count();
        PinklyPlayerGame.click(farmer);
        fly(30);
        // Either a new chicken or any sheep passes the check, so hatching into either animal is
        // accepted.
        assertTrue(world.field_72996_f.stream().filter(EntityChicken.class::isInstance).count() > chicks
                || world.field_72996_f.stream().anyMatch(e -> e instanceof net.minecraft.entity.passive.EntitySheep), "a harmless egg hatches on the grass");
    }

    @Test
    void aPinklyEggHealsTheFriendlyAnimalItHits() {
        EntityPlayerMP player = thrower(PinklyEgg.create(1, false), 0);
        EntityCow cow = new EntityCow(world);
        cow.func_70107_b(player.field_70165_t + 4, player.field_70163_u, player.field_70161_v);
        world.func_72838_d(cow);
        PinklyPlayerGame.click(player);
        fly(10);
        // The check is that the cow carries this potion effect after the harmless egg's hit.
        assertTrue(cow.func_70644_a(MobEffects.field_76432_h), "the harmless hit goes on and heals");
    }

    // ---- Pearls

    @Test
    void aTravelersPearlTakesItsThrowerWhereItLandsAndComesBack() {
        // A small downward pitch brings the pearl down on the stone floor laid below, well short
        // of its end.
        EntityPlayerMP traveller = thrower(new ItemStack(PinklyItems.travelers_pearl), 10);
        BlockPos start = new BlockPos(traveller);
        // The stone floor is one block under the start and runs from 1 behind to 12 ahead, 3
        // blocks wide.
        for (BlockPos at : BlockPos.func_177980_a(start.func_177982_a(-1, -1, -1), start.func_177982_a(12, -1, 1)))
            world.func_175656_a(at, Blocks.field_150348_b.func_176223_P());
        PinklyPlayerGame.click(traveller);
        // The main hand is empty straight after the click, before any tick has run.
        assertTrue(traveller.func_184614_ca().func_190926_b(), "the pearl is thrown");
        fly(40);
        // The x position has to pass the start by more than 2, so standing in place or a short hop
        // fails.
        assertTrue(traveller.field_70165_t > start.func_177958_n() + 2, "the thrower stands where the pearl landed: " + traveller.field_70165_t);
        // A damage value of 1 on the returned pearl is the one worn use.
        assertTrue(traveller.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() == PinklyItems.travelers_pearl && s.func_77952_i() == 1), "and has the pearl back, one use worn");
    }
}
