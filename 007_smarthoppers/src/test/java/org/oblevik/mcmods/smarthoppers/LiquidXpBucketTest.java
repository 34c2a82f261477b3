/*
 * Checks liquid XP with buckets, with universal buckets switched on through a system property. An
 * empty bucket used on a cistern holding one bucket of liquid XP takes all 1000 of it.
 * Right-clicking straight down over stone with the full bucket then places the mod's XP fluid
 * block and leaves an empty bucket. Startup, shutdown, players and clicks all come from
 * SmartHoppersItemsTest's helpers and shared world.
 */
package org.oblevik.mcmods.smarthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.oblevik.mcmods.smarthoppers.SmartHoppersItemsTest.held;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.xp.XpMaterial;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

/** SmartHoppers' liquid XP where buckets are universal, as a player starts the game with -DUNIVERSAL_BUCKETS=true. */
class LiquidXpBucketTest {

    @BeforeAll
    static void load() {
        // The property is set before SmartHoppersItemsTest.load creates the loader and starts the
        // server, so it is already present while they start up.
        System.setProperty("UNIVERSAL_BUCKETS", "true");
        SmartHoppersItemsTest.load();
    }

    @AfterAll
    static void stop() {
        SmartHoppersItemsTest.stop();
    }

    @Test
    void aCisternOfLiquidXpFillsABucketThatPoursItOut() {
        BlockPos pos = SmartHoppersTest.spot();
        SmartHoppersTest.place(Contraptions.cistern_block, pos, null);
        // This fills the cistern through its top-side handler with exactly 1000, one bucket's
        // worth, so a single bucket can take all of it.
        FluidUtil.getFluidHandler(SmartHoppersTest.world, pos, EnumFacing.UP).fill(new FluidStack(XpMaterial.LIQUID_XP, 1000), true);
        EntityPlayerMP steve = SmartHoppersItemsTest.player("Steve", new ItemStack(Items.field_151133_ar));
        SmartHoppersItemsTest.useOn(steve, pos);
        FluidStack taken = FluidUtil.getFluidContained(held(steve));
        assertSame(XpMaterial.LIQUID_XP, taken.getFluid(), "the bucket takes the liquid xp: " + held(steve));
        assertEquals(1000, taken.amount);

        BlockPos floor = SmartHoppersTest.spot();
        SmartHoppersTest.world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        steve.func_70107_b(floor.func_177958_n() + 0.5, floor.func_177956_o() + 1, floor.func_177952_p() + 0.5);
        // A pitch of 90 looks straight down. The pour therefore lands on top of the stone, at
        // floor.up(), which is the block the next assertion reads.
        steve.field_70125_A = 90F;
        // use returns the stack the right-click leaves but does not put it in the hand. Setting it
        // here is what lets the last assertion see the empty bucket.
        steve.func_184611_a(EnumHand.MAIN_HAND, SmartHoppersItemsTest.use(steve));
        assertSame(Contraptions.xp_fluid_block, SmartHoppersTest.world.func_180495_p(floor.func_177984_a()).func_177230_c(), "and pours it out where its holder looks");
        assertSame(Items.field_151133_ar, held(steve).func_77973_b(), "leaving it empty");
    }
}
