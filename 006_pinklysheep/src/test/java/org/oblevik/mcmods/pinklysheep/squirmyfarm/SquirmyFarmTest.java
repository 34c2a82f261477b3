/*
 * Runs the squirmy farm end to end in one world that is started once for the class. A farm box is
 * set in the block that spot was asked for, and a player carrying eight stacks of earthworms opens
 * it and shift-clicks them in over two rounds. The test then checks that a mass forms in slot 0
 * with 12 worms left loose. Next it feeds green waste, runs a day of ticks, and checks that the
 * loose count rises and that vermimeal gathers in slots 7 to 12. Finally it moves the mass to the
 * hotbar and uses it, checking that it bursts into 500 earthworms.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's squirmy farm, through the 1.12 loader on a started world. */
class SquirmyFarmTest {

    @BeforeAll
    static void load() {
        // The statically imported world, spot, player, useOn and tick all act on the world this
        // call starts, so it has to run before the test.
        start("pinkly_squirmyfarm");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /** Shift-clicks every container slot in [from, to) that holds the item. */
    static void shiftIn(EntityPlayerMP player, Container farm, int from, int to) {
        // The upper bound is exclusive, so the tests' range of 13 to 49 covers 36 slots, all after
        // the farm's own slots. Only slots holding something are quick-moved, so empty slots cost
        // no clicks.
        for (int slot = from; slot < to; slot++)
            if (!farm.func_75139_a(slot).func_75211_c().func_190926_b())
                farm.func_184996_a(slot, 0, ClickType.QUICK_MOVE, player);
    }

    @Test
    void aFarmBoxInTheDirtGrowsEarthwormsIntoAMassAndVermimealAndTheMassBursts() {
        BlockPos pos = spot(Blocks.field_150346_d);
        // Every facing in that array gets the same block as the spot, which surrounds the farm box
        // before it is placed in the middle.
        for (EnumFacing side : EnumFacing.field_176754_o)
            world.func_175656_a(pos.func_177972_a(side), Blocks.field_150346_d.func_176223_P());
        world.func_175656_a(pos, PinklyItems.squirmy_farmbox.func_176223_P());
        // One stack in hand plus the seven added below makes 8 × 64 = 512 earthworms.
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.earthworm, 64));
        for (int i = 0; i < 7; i++)
            steve.field_71071_by.func_70441_a(new ItemStack(PinklyItems.earthworm, 64));
        useOn(steve, pos);
        Container farm = steve.field_71070_bA;
        assertTrue(farm instanceof SquirmyFarmContainer, "the farm's screen opens: " + farm);

        // Only six stacks fit, so this round moves 384 worms and the other 128 stay with the
        // player.
        shiftIn(steve, farm, 13, 49); // six stacks fit its inputs
        // The ticks let the farm draw its inputs down so the second round has room for the
        // remaining 128.
        tick(120);
        shiftIn(steve, farm, 13, 49);
        tick(60);
        ItemStack mass = farm.func_75139_a(0).func_75211_c();
        assertEquals(PinklyItems.squirmy_mass, mass.func_77973_b(), "512 loose earthworms make a mass");
        assertEquals(SquirmyType.EARTHWORMS, SquirmyMass.type(mass));
        // The tile entity is fetched again from the world and asked for the field by its index
        // constant, not through the container.
        int loose = ((SquirmyFarmTileEntity)world.func_175625_s(pos)).func_174887_a_(SquirmyFarmTileEntity._FLD_LOOSE_COUNT);
        // 512 worms in, 500 of them bound into the mass (the number it bursts into below), leaves
        // 12 loose.
        assertEquals(12, loose);

        steve.field_71071_by.func_70441_a(new ItemStack(PinklyItems.green_waste_block, 16));
        shiftIn(steve, farm, 13, 49);
        tick(24000);
        SquirmyFarmTileEntity tile = (SquirmyFarmTileEntity)world.func_175625_s(pos);
        // The loose count has to end above the 12 read before the green waste went in.
        assertTrue(tile.func_174887_a_(SquirmyFarmTileEntity._FLD_LOOSE_COUNT) > loose, "the mass grew in a day");
        int vermimeal = 0;
        // Slots 7 to 12 are summed because vermimeal may spread over several of them.
        for (int slot = 7; slot < 13; slot++)
            if (farm.func_75139_a(slot).func_75211_c().func_77973_b() == PinklyItems.vermimeal)
                vermimeal += farm.func_75139_a(slot).func_75211_c().func_190916_E();
        assertTrue(vermimeal > 0, "earthworms give vermimeal");

        farm.func_184996_a(0, 0, ClickType.QUICK_MOVE, steve);
        steve.func_71053_j();
        // Selecting index 8 is what makes held() return that hotbar slot, where the quick-moved
        // mass is expected to land.
        steve.field_71071_by.field_70461_c = 8;
        assertEquals(PinklyItems.squirmy_mass, held(steve).func_77973_b(), "the mass goes to the hotbar");
        use(steve);
        assertTrue(held(steve).func_190926_b(), "the mass is used up");
        // Only drops within 3 of the player are gathered, and all 500 earthworms have to be among
        // them.
        assertEquals(500, count(pickUp(steve.func_180425_c(), 3), PinklyItems.earthworm), "it bursts into 500 earthworms");
    }
}
