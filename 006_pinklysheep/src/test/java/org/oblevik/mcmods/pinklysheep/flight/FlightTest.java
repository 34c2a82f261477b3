/*
 * Checks the flight items against one shared world that load opens and unload closes. Each test
 * first calls spot to get a position and player to get a player holding a given stack. It then
 * acts through use, tick or direct calls on the player and asserts the outcome: flight and fall
 * damage with the boots on and off, digging speed in the air, a block placed ahead in the air, and
 * a pearl that is anchored, thrown home and written at an anvil.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's flight boots, blocks placed in mid-air and teleport pearls, through the 1.12 loader on a started world. */
class FlightTest {

    @BeforeAll
    static void load() {
        // Each test class in this document passes its own name to start, and the matching stop
        // runs once after all tests of the class.
        start("pinkly_flight");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Flight boots

    @Test
    void flightBootsLetTheirWearerFlyAndFallSafely() {
        spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        // The test expects flight only after the call that follows equipping, so the equip and
        // that call must stay in this order for the ability check to see the boots.
        steve.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(PinklyItems.flight_boots));
        steve.func_70071_h_();
        assertTrue(steve.field_71075_bZ.field_75101_c, "the boots let their wearer fly");
        // Health is read before the damage call. The boots must both make the call return false
        // and leave health exactly unchanged.
        float health = steve.func_110143_aJ();
        assertFalse(steve.func_70097_a(DamageSource.field_76379_h, 6F), "no fall damage");
        assertEquals(health, steve.func_110143_aJ());

        // The feet slot is emptied and the same call repeated. Flight must then be revoked, so the
        // ability has to follow the worn boots rather than be granted once.
        steve.func_184201_a(EntityEquipmentSlot.FEET, ItemStack.field_190927_a);
        steve.func_70071_h_();
        assertFalse(steve.field_71075_bZ.field_75101_c, "without them the flight is over");
    }

    @Test
    void flightBootsLetTheirWearerDigInTheAirAsFastAsOnTheGround() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        IBlockState stone = Blocks.field_150348_b.func_176223_P();
        // field_70122_E is toggled on the same player to take one reading on the ground and one
        // off it.
        steve.field_70122_E = true;
        float grounded = steve.getDigSpeed(stone, pos);
        steve.field_70122_E = false;
        // The off-ground value must be exactly a fifth of the grounded one. For example, grounded
        // 8.0 gives 1.6, and the expected value is computed the same way, so float division
        // matches.
        assertEquals(grounded / 5, steve.getDigSpeed(stone, pos), "off the ground a player digs five times slower");
        // field_70122_E is still false here, so the boots alone must bring the speed back to the
        // full grounded value.
        steve.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(PinklyItems.flight_boots));
        assertEquals(grounded, steve.getDigSpeed(stone, pos), "in the boots five times faster again");
    }

    // ---- Placing blocks in mid-air

    @Test
    void anAirAffinityBlockIsPlacedInTheAirAhead() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.air_grabidy_block, 2));
        // The player is centred on the block (x + 0.5, z + 0.5) and raised 10 above the spot, so a
        // placed block can only be in the air.
        steve.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 10, pos.func_177952_p() + 0.5);
        use(steve);
        assertEquals(1, held(steve).func_190916_E(), "one block is placed");
        int placed = 0;
        // Scans a 9×7×9 box, from 8 to 14 above the spot and 4 to either side, around the player's
        // height. Exactly one match must be found, in line with the stack dropping from 2 to 1.
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-4, 8, -4), pos.func_177982_a(4, 14, 4)))
            if (world.func_180495_p(at).func_177230_c() == PinklyItems.air_grabidy_block)
                placed++;
        assertEquals(1, placed, "it hangs in the air in front of the player");
    }

    // ---- Teleport pearls

    @Test
    void anUnlinkedPearlIsAnchoredWhereItsUserStandsAndThrownBackThereOrWrittenAtAnAnvil() {
        BlockPos home = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(JumpToPearl.createUnlinked());
        steve.func_70107_b(home.func_177958_n() + 0.5, home.func_177956_o(), home.func_177952_p() + 0.5);
        use(steve);
        // The false passed as the last argument is the same in both reads of a target in this
        // test.
        JumpToPos target = JumpToPearl.getTargetPos(held(steve), world, steve, false);
        assertNotNull(target, "the pearl is anchored");
        // The anchor must be the very block position the player stood at when using the unlinked
        // pearl.
        assertEquals(home, new BlockPos(target));

        BlockPos away = spot(Blocks.field_150348_b);
        steve.func_70107_b(away.func_177958_n() + 0.5, away.func_177956_o(), away.func_177952_p() + 0.5);
        // field_70125_A is set to 90 before the second use, so this use throws the pearl instead
        // of anchoring it again.
        steve.field_70125_A = 90F;
        use(steve);
        // Advances the world one tick at a time, for at most 100 ticks, and stops as soon as the
        // player's block equals home. The next assertion fails if the cap is reached first.
        for (int i = 0; i < 100 && !home.equals(new BlockPos(steve)); i++)
            tick(1);
        assertEquals(home, new BlockPos(steve), "the thrown pearl takes its thrower home");

        // 10 is passed to func_82242_a before the anvil step. The name text "[100 70 5]" must come
        // out of the output pearl as block (100, 70, 5).
        steve.func_82242_a(10);
        PinklyPlayerGame.anvil(steve, JumpToPearl.createUnlinked(), new ItemStack(Items.field_151008_G), "[100 70 5]");
        JumpToPos written = JumpToPearl.getTargetPos(PinklyPlayerGame.takeOutput(steve), world, steve, false);
        assertEquals(new BlockPos(100, 70, 5), new BlockPos(written), "at an anvil a feather writes the coordinates named into a pearl");
    }
}
