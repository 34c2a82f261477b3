/*
 * Exercises the fluids package against one shared world. A slurry bucket's contents are read
 * through the Forge fluid handler. Slurry and sludge blocks are driven by calling their block
 * methods directly, and spawner earths are driven by random ticks. A mob's AI task list is
 * inspected after it joins, a teleport event is posted to the Forge bus, and a darkened soul and a
 * lily pad are used as items. Random outcomes are retried up to fixed caps of 2000, 20000, 100 or
 * 5000 tries, so each test ends, and the assertion after each loop decides the result.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's slurries and their buckets, mobs seeking slurry, spawner earths, sludge, the darkened soul and lily pads, through the 1.12 loader on a started world. */
class FluidsTest {

    @BeforeAll
    static void load() {
        start("pinkly_fluids");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Mod fluids and buckets

    @Test
    void slurryComesInBucketsThatPourItSickensPlayersAndRotsHay() {
        // drain with false only simulates, so the stack is not emptied. 1000 is one bucket in
        // Forge fluid units.
        FluidStack bucketful = FluidUtil.getFluidHandler(new ItemStack(PinklyItems.slurry_bucket)).drain(1000, false);
        assertEquals("slurry", bucketful.getFluid().getName());
        assertEquals(1000, bucketful.amount);

        BlockPos pos = spot(Blocks.field_150348_b);
        IBlockState slurry = PinklyItems.slurry_block.func_176223_P();
        world.func_175656_a(pos, slurry);
        // The hay goes at the position func_177974_f gives from the slurry, which is the neighbour
        // the message calls "beside it".
        BlockPos hay = pos.func_177974_f();
        world.func_175656_a(hay, Blocks.field_150407_cf.func_176223_P());
        // Calls the slurry block's method with the world's own random up to 2000 times and stops
        // as soon as the hay block has changed.
        for (int i = 0; i < 2000 && world.func_180495_p(hay).func_177230_c() == Blocks.field_150407_cf; i++)
            PinklyItems.slurry_block.func_180650_b(world, pos, world.func_180495_p(pos), world.field_73012_v);
        assertSame(PinklyItems.rotting_haybale_block, world.func_180495_p(hay).func_177230_c(), "the slurry rots the hay beside it");

        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        steve.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        // The slurry's entity method is called directly on the player. Either of two effects
        // passes the check, so the test accepts whichever one the slurry applies.
        PinklyItems.slurry_block.func_180634_a(world, pos, world.func_180495_p(pos), steve);
        assertTrue(steve.func_70644_a(MobEffects.field_76436_u) || steve.func_70644_a(MobEffects.field_76431_k), "a player wading in slurry sickens");

        BlockPos floor = spot(Blocks.field_150348_b).func_177977_b();
        EntityPlayerMP pourer = player(new ItemStack(PinklyItems.slurry_bucket));
        // The pourer is set one above the floor and field_70125_A is set to 90. The poured slurry
        // is then expected at func_177984_a of the floor, and the bucket must turn into the item
        // checked next.
        pourer.func_70107_b(floor.func_177958_n() + 0.5, floor.func_177956_o() + 1, floor.func_177952_p() + 0.5);
        pourer.field_70125_A = 90F;
        use(pourer);
        assertSame(PinklyItems.slurry_block, world.func_180495_p(floor.func_177984_a()).func_177230_c(), "a slurry bucket pours where its holder looks");
        assertSame(Items.field_151133_ar, held(pourer).func_77973_b(), "and is left empty");
    }

    // ---- Mobs seek slurry

    @Test
    void mobsGetANoseForSlurryAndNoTeleportOutOfSludge() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(zombie);
        boolean smells = false;
        for (EntityAITasks.EntityAITaskEntry task : zombie.field_70714_bg.field_75782_a)
            smells |= task.field_75733_a instanceof AISmellTheSlurry;
        assertTrue(smells, "a joining mob smells the slurry");

        // Fills the three positions func_177981_b gives for 0, 1 and 2 with sludge. The enderman
        // is then placed 0.2 into the lowest of them.
        for (int y = 0; y < 3; y++)
            world.func_175656_a(pos.func_177981_b(y), PinklyItems.sludge_block.func_176223_P());
        EntityEnderman enderman = new EntityEnderman(world);
        enderman.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.2, pos.func_177952_p() + 0.5);
        world.func_72838_d(enderman);
        // Forge's post returns true when a listener cancelled the event. A handler must therefore
        // veto this teleport, whose target is 8 blocks off in x.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EnderTeleportEvent(enderman, pos.func_177958_n() + 8, 64, 0, 0)), "no teleporting out of sludge over its head");
    }

    // ---- Spawner earths

    @Test
    void blessedEarthBringsForthAnimalsAndCondemnedEarthMobsInTheDark() {
        BlockPos pos = spot(Blocks.field_150349_c).func_177977_b();
        // AGE is set to 7 on the fecund dirt before ticking, so the test does not wait for it to
        // grow.
        world.func_175656_a(pos, PinklyItems.fecund_dirt_block.func_176223_P().func_177226_a(BlessedEarthBlock.AGE, 7));
        AxisAlignedBB around = new AxisAlignedBB(pos).func_186662_g(6);
        // Grows a box by 6 around the block and random-ticks the block once per pass, for up to
        // 20000 passes, until any animal is inside.
        for (int i = 0; i < 20000 && world.func_72872_a(EntityAnimal.class, around).isEmpty(); i++)
            randomTicks(pos, 1);
        assertFalse(world.func_72872_a(EntityAnimal.class, around).isEmpty(), "an animal is born of the blessed earth");

        BlockPos cursed = spot(Blocks.field_150348_b).func_177977_b();
        world.func_175656_a(cursed, PinklyItems.dead_dirt_block.func_176223_P());
        // A block is set at func_177981_b(3) of the dead dirt. A mob of any kind inside a box
        // grown by 6 then passes.
        world.func_175656_a(cursed.func_177981_b(3), Blocks.field_150348_b.func_176223_P());
        AxisAlignedBB near = new AxisAlignedBB(cursed).func_186662_g(6);
        for (int i = 0; i < 20000 && world.func_72872_a(EntityLiving.class, near).isEmpty(); i++)
            randomTicks(cursed, 1);
        assertFalse(world.func_72872_a(EntityLiving.class, near).isEmpty(), "and a mob of the condemned earth in the dark");
    }

    // ---- Sludge

    @Test
    void sludgePoisonsWhatWadesInItAndDarkensSoulSand() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.sludge_block.func_176223_P());
        BlockPos soul = pos.func_177974_f();
        world.func_175656_a(soul, Blocks.field_150425_aM.func_176223_P());
        EntityCow cow = new EntityCow(world);
        cow.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
        world.func_72838_d(cow);
        // Uses the same entity method as for the slurry wader, for up to 100 calls, until the cow
        // has the effect.
        for (int i = 0; i < 100 && !cow.func_70644_a(MobEffects.field_76436_u); i++)
            PinklyItems.sludge_block.func_180634_a(world, pos, world.func_180495_p(pos), cow);
        assertTrue(cow.func_70644_a(MobEffects.field_76436_u), "the cow in the sludge is poisoned");
        for (int i = 0; i < 5000 && world.func_180495_p(soul).func_177230_c() == Blocks.field_150425_aM; i++)
            randomTicks(pos, 1);
        assertSame(PinklyItems.darkened_soulsand_block, world.func_180495_p(soul).func_177230_c(), "the sludge darkens the soul sand beside it");
    }

    // ---- Darkened soul

    @Test
    void aDarkenedSoulGivesItsLevelsToASneakingPlayer() {
        spot(Blocks.field_150348_b);
        // The soul is made from Random(3), and the expected level is the first nextInt(5) of a
        // fresh Random(3). create must therefore draw the level as the first nextInt(5) of the
        // random it is given, a value from 0 to 4.
        EntityPlayerMP steve = player(DarkenedSoul.create(new java.util.Random(3)));
        // Set to true before use, matching the sneaking player the test names.
        steve.func_70095_a(true);
        use(steve);
        assertEquals(new java.util.Random(3).nextInt(5), steve.field_71068_ca, "the soul's experience levels");
        assertTrue(held(steve).func_190926_b(), "the soul is used up");
        assertFalse(steve.func_70651_bq().isEmpty(), "the darkened soul's infusion");
    }

    // ---- Lily pads

    @Test
    void aPoolilyIsPlacedOnPinkedSlurry() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.pinkedslurry_block.func_176223_P());
        // Item.func_150898_a gives the item form of the poolily block. Two are held, so exactly
        // one must be left after one is placed.
        EntityPlayerMP steve = player(new ItemStack(Item.func_150898_a(PinklyItems.poolily), 2));
        steve.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5);
        steve.field_70125_A = 90F;
        use(steve);
        assertSame(PinklyItems.poolily, world.func_180495_p(pos.func_177984_a()).func_177230_c());
        assertEquals(1, held(steve).func_190916_E());
    }
}
