/*
 * Drives the mod's wooden, large, single-use, bottomless and infinite buckets. They are used in
 * the world, on animals, cauldrons and a fluid tank, in the crafting grid and in a dispenser. The
 * world and player are set up once and shared by all tests, so tests that depend on a hand or
 * inventory slot clear it first or empty it at the end. TANK gives blocks a tile with a fluid
 * handler of four buckets, and tankAt reads that handler back so tank contents can be asserted
 * after a click. Fluid contents are compared through contents, which gives strings such as "1000
 * minecraft:water".
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CauldronBlock;
import net.minecraft.block.DispenserBlock;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

/** Buckets, the custom fluids and dispensers, with the custom milks on. */
class BucketsTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        // Each string is a config line: a bracketed section header followed by its key lines.
        // Unlimited crafting is what keeps the infinite bucket in the grid in the crafting test,
        // and custom milks is what the sheep and mooshroom checks rely on.
        start("buckets", "[general]", "unlimited_crafting = true", "[buckets]", "custom_milks = true");
    }

    /** A block of some other mod whose tile keeps a tank of four buckets. */
    static final Block TANK = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151573_f)) {
        // Forge asks for createTileEntity only when this returns true, so without it the block
        // would have no tank.
        @Override
        public boolean hasTileEntity(BlockState state) {
            return true;
        }

        @Override
        public TileEntity createTileEntity(BlockState state, IBlockReader reader) {
            // The optional is made once per tile, so every capability query on that tile sees the
            // same 4000 tank and fills add up. orEmpty hands it out only for the fluid handler
            // capability and returns an empty optional for any other.
            LazyOptional<IFluidHandler> tank = LazyOptional.of(() -> new FluidTank(4000));
            return new TileEntity() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.orEmpty(cap, tank);
                }
            };
        }
    };

    /**
     * Queries with a null side; orElse(null) gives null when the tile offers no fluid handler.
     */
    static IFluidHandler tankAt(BlockPos pos) {
        return world.func_175625_s(pos).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null).orElse(null);
    }

    @Test
    void woodenAndLargeBucketsPickUpAndPlaceFluidsAndTheTabListsEachFluid() {
        BlockPos pond = place(0, 0, Blocks.field_150355_j);
        standOn(pond);
        // Using an empty wooden bucket while standing on the pond takes the source up and returns
        // the filled wooden bucket.
        ItemStack wooden = use(new ItemStack(ModItems.empty_wooden_bucket));
        assertSame(ModItems.filled_wooden_bucket, wooden.func_77973_b());
        assertEquals("1000 minecraft:water", contents(wooden));
        assertTrue(world.func_180495_p(pond).isAir(), "the source is taken up");
        BlockPos lava = place(1, 0, Blocks.field_150353_l);
        standOn(lava);
        // A wooden bucket refuses lava, so the stack comes back still empty.
        assertSame(ModItems.empty_wooden_bucket, use(new ItemStack(ModItems.empty_wooden_bucket)).func_77973_b(), "wood takes no lava");
        BlockPos floor = place(2, 0, Blocks.field_150348_b);
        standOn(floor);
        // Pouring gives back the empty wooden bucket and places the fluid above the floor block.
        assertSame(ModItems.empty_wooden_bucket, use(wooden).func_77973_b());
        assertSame(Blocks.field_150355_j, world.func_180495_p(floor.func_177984_a()).func_177230_c(), "the water is poured out");

        standOn(place(3, 0, Blocks.field_150353_l));
        ItemStack large = use(new ItemStack(ModItems.empty_large_bucket));
        // The second pick-up is made sneaking, and the assertion expects both lava sources in the
        // one large bucket, 2000 in all.
        player.setSneaking(true);
        standOn(place(4, 0, Blocks.field_150353_l));
        large = use(large);
        player.setSneaking(false);
        assertEquals("2000 minecraft:lava", contents(large), "sneaking, a large bucket takes up more");
        assertTrue(large.func_77973_b().showDurabilityBar(large));
        // The tab lists a full large bucket at 15000, so 2000 fills 2/15 of it and the bar shows
        // the empty share: 1 - 2000/15000 = 13/15, about 0.867.
        assertEquals(13 / 15.0, large.func_77973_b().getDurabilityForDisplay(large), 0.001);

        // The tab offers a wooden bucket of sheep milk but none of lava, and a full 15000 large
        // bucket of lava.
        List<ItemStack> tab = tab(ModItems.group);
        assertTrue(tab.stream().anyMatch(s -> s.func_77973_b() == ModItems.filled_wooden_bucket && Fluids.getGenericFluid(s).getFluid() == HcbFluids.SHEEP_MILK));
        assertTrue(tab.stream().noneMatch(s -> s.func_77973_b() == ModItems.filled_wooden_bucket && Fluids.isLava(Fluids.getGenericFluid(s))));
        assertTrue(tab.stream().anyMatch(s -> s.func_77973_b() == ModItems.filled_large_bucket && Fluids.getGenericFluid(s).getAmount() == 15000 && Fluids.isLava(Fluids.getGenericFluid(s))));
    }

    @Test
    void drinkingMilkCuresEffectsAndStewFeeds() {
        player.getActiveEffects().add("minecraft:poison");
        player.field_70125_A = -90;
        use(filled(ModItems.empty_wooden_bucket, Fluids.milk(), 1000));
        // Ends the use so the drink takes effect and the hand holds the result.
        player.completeUsingItem();
        assertTrue(player.getActiveEffects().isEmpty(), "milk cures");
        assertSame(ModItems.empty_wooden_bucket, player.func_184614_ca().func_77973_b());

        // A food level of 20 is full, so the stew is refused and the bucket keeps its 2000.
        player.func_71024_bL().setFoodLevel(20);
        use(filled(ModItems.empty_large_bucket, HcbFluids.MOOSHROO_STEW, 2000));
        player.completeUsingItem();
        assertEquals("2000 superblocks:mooshroo_stew", contents(player.func_184614_ca()), "a full player drinks no stew");
        // At 10, one bucketful is drunk: food goes to 16, a gain of 6, and 1000 of the 2000 stays
        // in the bucket.
        player.func_71024_bL().setFoodLevel(10);
        use(filled(ModItems.empty_large_bucket, HcbFluids.MOOSHROO_STEW, 2000));
        player.completeUsingItem();
        assertEquals(16, player.func_71024_bL().func_75116_a(), "stew feeds");
        assertEquals("1000 superblocks:mooshroo_stew", contents(player.func_184614_ca()), "one bucketful is drunk");
    }

    @Test
    void bucketsMilkCowsMooshroomsAndSheepIntoTheHandThatHoldsThem() {
        ItemStack stick = new ItemStack(Items.field_151055_y);
        // The stick in the main hand proves that milking fills the bucket in the hand that
        // interacted, the off hand here.
        player.func_184611_a(Hand.MAIN_HAND, stick);
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(ModItems.empty_wooden_bucket));
        assertEquals(ActionResultType.SUCCESS, player.interactOn(new CowEntity(world), Hand.OFF_HAND));
        assertEquals("1000 minecraft:milk", contents(player.func_184592_cb()));
        assertSame(stick, player.func_184614_ca(), "the main hand keeps its stick");
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(ModItems.empty_wooden_bucket));
        player.interactOn(new MooshroomEntity(world), Hand.OFF_HAND);
        assertEquals("1000 superblocks:mooshroo_stew", contents(player.func_184592_cb()));
        // With two empty buckets stacked, one is spent: the stack drops to 1 and the filled bucket
        // goes to the main inventory instead.
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(ModItems.empty_wooden_bucket, 2));
        player.interactOn(new SheepEntity(world), Hand.OFF_HAND);
        assertEquals(1, player.func_184592_cb().func_190916_E());
        assertTrue(player.field_71071_by.field_70462_a.stream().anyMatch(s -> contents(s).equals("1000 superblocks:sheep_milk")), "the milk goes into the inventory");
        CowEntity calf = new CowEntity(world);
        // The calf gets -100 before the interaction, and milking it must fail.
        calf.func_70873_a(-100);
        assertEquals(ActionResultType.FAIL, player.interactOn(calf, Hand.OFF_HAND));
        // Empties the off hand so later tests start without this bucket.
        player.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
    }

    @Test
    void bucketsFillCauldronsAndTheBottomlessBucketTakesAFullOneAsASingleUseBucket() {
        BlockPos cauldron = place(0, 4, Blocks.field_150383_bp);
        ItemStack stick = new ItemStack(Items.field_151055_y);
        player.func_184611_a(Hand.MAIN_HAND, stick);
        // Emptying a bucketful into the cauldron raises its level to 3, the full level, and the
        // off hand gets back an empty wooden bucket.
        click(cauldron, filled(ModItems.empty_wooden_bucket, Fluids.water(), 1000), Hand.OFF_HAND);
        assertEquals(3, world.func_180495_p(cauldron).func_177229_b(CauldronBlock.field_176591_a));
        assertSame(ModItems.empty_wooden_bucket, player.func_184592_cb().func_77973_b());
        assertSame(stick, player.func_184614_ca(), "the main hand keeps its stick");
        player.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);

        // The inventory is cleared so the handed-over bucket lands in slot 1, where the test
        // expects it.
        player.field_71071_by.field_70462_a.clear();
        ItemStack bottomless = new ItemStack(item("bottomless_bucket"));
        // The bottomless bucket drains the full cauldron to 0 yet stays in the hand, handing the
        // water over as a filled single-use bucket.
        click(cauldron, bottomless, Hand.MAIN_HAND);
        assertEquals(0, world.func_180495_p(cauldron).func_177229_b(CauldronBlock.field_176591_a));
        assertSame(bottomless, player.func_184614_ca());
        assertEquals("1000 minecraft:water", contents(player.field_71071_by.field_70462_a.get(1)));
        assertSame(ModItems.filled_singleuse_bucket, player.field_71071_by.field_70462_a.get(1).func_77973_b());
    }

    @Test
    void aSingleUseBucketIsUsedUpOnceEmptiedIntoTheWorldOrATank() {
        standOn(place(0, 6, Blocks.field_150348_b));
        // Filling an empty single-use bucket turns it into the filled item.
        ItemStack water = filled(ModItems.empty_singleuse_bucket, Fluids.water(), 1000);
        assertSame(ModItems.filled_singleuse_bucket, water.func_77973_b());
        // Pouring into the world leaves an empty stack, not an empty bucket.
        assertTrue(use(water).func_190926_b(), "nothing is left of it");
        assertSame(Blocks.field_150355_j, world.func_180495_p(new BlockPos(0, 65, 6)).func_177230_c());
        BlockPos tank = place(1, 6, TANK);
        ItemStack lava = filled(ModItems.empty_singleuse_bucket, Fluids.lava(), 1000);
        // Clicking the tank empties the single-use stack in place and puts its 1000 into the tank.
        assertEquals(ActionResultType.SUCCESS, click(tank, lava, Hand.MAIN_HAND));
        assertTrue(lava.func_190926_b());
        assertEquals(1000, tankAt(tank).getFluidInTank(0).getAmount());
    }

    @Test
    void theBottomlessBucketHandsWhatItTakesOverInSingleUseBucketsAndVoidsWhatIsPouredIn() {
        // Cleared so the first handed-over bucket lands in slot 1 and the second in slot 2.
        player.field_71071_by.field_70462_a.clear();
        BlockPos pond = place(0, 8, Blocks.field_150355_j);
        standOn(pond);
        ItemStack bottomless = new ItemStack(item("bottomless_bucket"));
        // The same stack comes back: the bottomless bucket is never replaced by a filled one.
        assertSame(bottomless, use(bottomless));
        assertTrue(world.func_180495_p(pond).isAir());
        assertEquals("1000 minecraft:water", contents(player.field_71071_by.field_70462_a.get(1)));
        BlockPos tank = place(1, 8, TANK);
        // With 3000 in the tank, a sneaking click draws exactly one bucketful, leaving 2000, and
        // that lava arrives in slot 2 because slot 1 is taken.
        tankAt(tank).fill(new FluidStack(Fluids.lava(), 3000), IFluidHandler.FluidAction.EXECUTE);
        player.setSneaking(true);
        click(tank, bottomless, Hand.MAIN_HAND);
        player.setSneaking(false);
        assertEquals(2000, tankAt(tank).getFluidInTank(0).getAmount(), "sneaking, it draws a bucketful from a tank");
        assertEquals("1000 minecraft:lava", contents(player.field_71071_by.field_70462_a.get(2)));
        IFluidHandlerItem own = UniversalBucketItem.getFluidHandler(bottomless);
        // The handler accepts all 5000, yet its container reads empty afterwards.
        assertEquals(5000, own.fill(new FluidStack(Fluids.lava(), 5000), IFluidHandler.FluidAction.EXECUTE));
        assertTrue(Fluids.getGenericFluid(own.getContainer()).isEmpty(), "what goes in is gone");
    }

    @Test
    void infiniteBucketsPourWithoutEndInBatchesAndFillCauldrons() {
        standOn(place(0, 10, Blocks.field_150348_b));
        ItemStack water = new ItemStack(ModItems.infinite_watah_bucket);
        assertSame(water, use(water));
        assertSame(Blocks.field_150355_j, world.func_180495_p(new BlockPos(0, 65, 10)).func_177230_c());
        // Each drain gives a batch of 15000 for water, and a second drain gives the same again.
        assertEquals(15000, UniversalBucketItem.getFluidHandler(water).drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(15000, UniversalBucketItem.getFluidHandler(water).drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE).getAmount(), "it never runs dry");
        // The lava bucket's batch is ten times larger, 150000; SIMULATE reads it without draining.
        assertEquals(150000, UniversalBucketItem.getFluidHandler(new ItemStack(ModItems.infinite_lavah_bucket)).drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE).getAmount());
        BlockPos cauldron = place(1, 10, Blocks.field_150383_bp);
        // The cauldron is filled to 3 while the infinite bucket stays in the hand.
        click(cauldron, water, Hand.MAIN_HAND);
        assertEquals(3, world.func_180495_p(cauldron).func_177229_b(CauldronBlock.field_176591_a));
        assertSame(water, player.func_184614_ca());
        BlockPos cauldron2 = place(2, 10, Blocks.field_150383_bp);
        click(cauldron2, new ItemStack(ModItems.infinite_lavah_bucket), Hand.MAIN_HAND);
        assertEquals(0, world.func_180495_p(cauldron2).func_177229_b(CauldronBlock.field_176591_a), "lava fills no cauldron");
    }

    @Test
    void aBucketfulGoesIntoALargeBucketInTheGridAndAnInfiniteBucketAddsEightAndStays() {
        // Slots are numbered row by row in the 3 by 3 grid, so slot 3 is directly below slot 0.
        CraftingInventory grid = new CraftingInventory(3, 3);
        grid.func_70299_a(0, new ItemStack(ModItems.infinite_watah_bucket));
        grid.func_70299_a(3, new ItemStack(ModItems.empty_large_bucket));
        // Infinite bucket above an empty large bucket crafts a large bucket holding 8000.
        ICraftingRecipe recipe = recipe(grid);
        ItemStack large = recipe.getCraftingResult(grid);
        assertSame(ModItems.filled_large_bucket, large.func_77973_b());
        assertEquals("8000 minecraft:water", contents(large));
        // With unlimited crafting on, the infinite bucket comes back in slot 0, while the slot
        // that held the empty large bucket is left empty.
        assertSame(ModItems.infinite_watah_bucket, recipe.getRemainingItems(grid).get(0).func_77973_b(), "with unlimited crafting it stays");
        assertTrue(recipe.getRemainingItems(grid).get(3).func_190926_b());
        // The two empty stacks pad the arguments so the large bucket is the fourth stack, as slot
        // 3 was above.
        ItemStack wooden = filled(ModItems.empty_wooden_bucket, Fluids.water(), 1000), none = ItemStack.field_190927_a;
        ItemStack topped = crafted(wooden, none, none, filled(ModItems.empty_large_bucket, Fluids.water(), 2000));
        assertEquals("3000 minecraft:water", contents(topped), "one bucketful tops up a partly filled large bucket");
    }

    @Test
    void theCustomFluidsHaveTheirBlocksAndBuckets() {
        // For each custom fluid, a flowing variant must be registered under "flowing_" plus its
        // id. Pouring its bucket must place a block of that same fluid above the floor and give
        // back an item other than the bucket.
        for (String id : new String[] { "sheep_milk", "mooshroo_stew", "tree_resin", "birch_sap" }) {
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation("superblocks", id));
            assertTrue(ForgeRegistries.FLUIDS.containsKey(new ResourceLocation("superblocks", "flowing_" + id)));
            BlockPos floor = place(id.length(), 12, Blocks.field_150348_b);
            standOn(floor);
            assertSame(Items.field_151133_ar, use(new ItemStack(item(id + "_bucket"))).func_77973_b());
            Block poured = world.func_180495_p(floor.func_177984_a()).func_177230_c();
            assertSame(fluid, ((FlowingFluidBlock) poured).getFluid(), id);
        }
    }

    @Test
    void dispensersFillAndEmptyWoodenBucketsAndLaunchSplonges() {
        BlockPos dispenser = place(0, 14, Blocks.field_150367_z);
        // Turns the dispenser east so it faces the source placed in the next column.
        world.func_175656_a(dispenser, Blocks.field_150367_z.func_176223_P().func_206870_a(DispenserBlock.field_176441_a, Direction.EAST));
        BlockPos front = place(1, 14, Blocks.field_150355_j);
        // Dispensing an empty wooden bucket takes up the source in front and returns the filled
        // bucket; dispensing that bucket pours the fluid back.
        ItemStack filled = DispenserBlock.dispense(world, dispenser, new ItemStack(ModItems.empty_wooden_bucket));
        assertEquals("1000 minecraft:water", contents(filled));
        assertTrue(world.func_180495_p(front).isAir());
        assertSame(ModItems.empty_wooden_bucket, DispenserBlock.dispense(world, dispenser, filled).func_77973_b());
        assertSame(Blocks.field_150355_j, world.func_180495_p(front).func_177230_c());
        // Replaces the block in front before the splonges are dispensed.
        world.func_175656_a(front, Blocks.field_150350_a.func_176223_P());
        ItemStack splonges = new ItemStack(block("watah_splonge_block"), 3);
        // Only one splonge of the three leaves the stack, launched as a falling block entity.
        assertEquals(2, DispenserBlock.dispense(world, dispenser, splonges).func_190916_E());
        FallingBlockEntity launched = world.getEntities().stream().filter(e -> e instanceof FallingBlockEntity).map(e -> (FallingBlockEntity) e).findFirst().orElseThrow();
        assertSame(block("watah_splonge_block"), launched.func_195054_l().func_177230_c());
        assertEquals(1.5, launched.func_226277_ct_(), 0.001);
        // Removes the entity from the shared world so no later test finds it.
        world.getEntities().remove(launched);
    }
}
