package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyCompost;

/**
 * Wild potatoes as a crop.
 * <p/>
 * Block id: "pinkly_potatoes"
 * <p/>
 * Like the <em>wild potato item</em> the crop drops several
 * varieties (type). When the crop matures it may turn suitable
 * soil below it into a <em>tuber</em> block of a rolled type.
 * <p/>
 * This crop may be planted on top of the <em>tuber</em> block.
 */
public final class WildPotatoBlock extends PinklyCropBlock {

    /**
     * The false flag passed up to the crop base is not explained here, so it is left alone.
     */
    public WildPotatoBlock() { super("pinkly_potatoes", false); }

    @Override
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        return PinklyItems.wildpotato;
    }

    @Override
    protected Item func_149866_i() {
        return PinklyItems.wildpotato;
    }

    @Override
    protected int getExtraSeedDropAge() { return 5; }

    /**
     * Bonemeal advances the crop by zero or one stage.
     */
    @Override
    protected int func_185529_b(final World world) {
        return world.field_73012_v.nextInt(2);
    }

    /**
     * Custom seed picker for wild potato crops. Occasionally drops a bad potato;
     * otherwise, once the crop is mature or when it isn't growing on a tuber, drops
     * a wild potato of the tuber's type, or of a freshly rolled type.
     * <p/>
     * @see WildPotatoTuberBlock#getDropForTuber(BlockPos, IBlockState, int)
     */
    @Override
    @SuppressWarnings("ReplaceNullCheck")
    protected ItemStack getSeed(final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, 
                                final Random rand, final int bonus, final int age) {
        ItemStack out;
        if (PinklyConfig.DropFrequency.OCCASIONAL.hit(rand)) {
            out = new ItemStack(PinklyItems.badpotato);
        } else {
            final BlockPos substrate = pos.func_177977_b();
            final boolean haveTuber = blockAccess.func_180495_p(substrate).func_177230_c() == PinklyItems.wildpotato_tuberblock;
            // A crop on a tuber gives no seed until it reaches full age 7. A crop on plain soil
            // can give one at any age.
            if (age < 7 && haveTuber) {
                out = null; // no seed until mature
            } else {
                // Poisoned is the fallback type when blockAccess is not a World, because nextType
                // needs a World to roll a type.
                WildPotato.Type type = WildPotato.Type.POISONED;
                if (haveTuber) {
                    out = WildPotatoTuberBlock.getDropForTuber(substrate, blockAccess.func_180495_p(substrate), 1);
                } else {
                    out = null;
                }
                // This is null when there is no tuber below, or when getDropForTuber rejects the
                // state below. Either way a fresh type is rolled.
                if (out == null) {
                    if (blockAccess instanceof World) {
                        type = WildPotato.nextType(((World)blockAccess), pos, state, rand, bonus);
                    }
                    out = new ItemStack(func_149866_i(), 1, type.getMeta());
                }
            }
        }
        return MinecraftGlue.ItemStacks_safe(out);
    }

    @Override
    protected Item func_149865_P() {      
        return PinklyItems.wildpotato;
    }

    /**
     * Bonemeal growth; reaching full age may turn the soil below into a tuber.
     */
    @Override
    public void func_176487_g(final World world, final BlockPos pos, final IBlockState state) {
        final int age = ((Integer)state.func_177229_b(field_176488_a));
        // The bonemeal step is 0 or 1, so a roll of 0 leaves the state unchanged and skips the age
        // tick.
        int new_age = age + func_185529_b(world);
        // Clamps to the top age, so 7 + 1 gives 7 and a crop that is already mature never changes
        // here.
        if (new_age > 7) {
            new_age = 7;
        }
        if (new_age != age) {
            // Flag 2 sends the change to clients. The old state is passed on below, and doAgeTick
            // uses it only for the type roll.
            world.func_180501_a(pos, state.func_177226_a(field_176488_a, new_age), 2);
            doAgeTick(new_age, world, pos, state, world.field_73012_v);
        }
    }

    /**
     * When the crop reaches full age, the soil below is turned into a <b>tuber</b>
     * block of a rolled type, if that soil can grow tubers.
     */
    @Override
    protected void doAgeTick(final int newage, final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // This fires only when the age first becomes 7. Bonemeal on a mature crop never reaches
        // here again, so it cannot re-roll the soil.
        if (newage == 7) {
            final BlockPos belowpos = pos.func_177977_b();
            final IBlockState below = world.func_180495_p(belowpos);
            if (PinklyCompost.IsTuberGrowableSoil.check.apply(below)) {
                // The roll uses the soil position below the crop and no bonus, unlike seed drops,
                // which pass the caller's bonus.
                final WildPotato.Type type = WildPotato.nextType(world, belowpos, state, rand, 0);
                WildPotatoTuberBlock.setToTuber(type, world, belowpos);
            }
        }
    }

    /** Uses the potato bounding box for the crop's age. */
    @Override
    public AxisAlignedBB func_185496_a(final IBlockState state, final IBlockAccess source, final BlockPos pos) {
        // The table is indexed by age 0..7, so it must have at least 8 entries.
        return CropBlockAABB.POTATO_AABB[((Integer)state.func_177229_b(field_176488_a))];
    }

}
