/*
 * A tile entity that slowly weathers the blocks around it on the server, on surface worlds only.
 * Each tick counts down a cooldown that is saved to and loaded from NBT. When the cooldown runs
 * out, doTerraform scans a box around the block and uses the IsTerraformable predicate to choose
 * targets and their next states. It then rewrites a few random targets and sets a new cooldown.
 * Repeated cycles move a block one step along chains such as netherrack to nether gravel to
 * gravel, then through the pre-dirt stages to coarse dirt.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockSand;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyBlock.BlockXyz;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyTileEntity;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;

public final class PrimordialPaleosoilTileEntity extends PinklyTileEntity implements ITickable {

    public PrimordialPaleosoilTileEntity() {
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound= super.func_189515_b(compound);
        compound.func_74768_a(_TAG_TERRAFORM_COOLDOWN, _terraformCooldown);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // The value is only overwritten when the tag exists as an int, so older data keeps the
        // field's default of one full sleep period.
        if (compound.func_150297_b(_TAG_TERRAFORM_COOLDOWN, Constants.NBT.TAG_INT))
            _terraformCooldown= compound.func_74762_e(_TAG_TERRAFORM_COOLDOWN);
    }

    @Override
    public void func_73660_a() {
        final World world= func_145831_w();
        // Client worlds and non-surface dimensions never count down, so no terraforming happens
        // there.
        if (!MinecraftGlue.isaServerWorld(world) || !world.field_73011_w.func_76569_d())
            return;
        _terraformCooldown--;
        if (_terraformCooldown<=0) {
            // The counter is clamped before doTerraform replaces it, and markDirty afterwards
            // makes the fresh cooldown part of the next save.
            _terraformCooldown= 0;
            doTerraform(world, func_174877_v());
            func_70296_d();
        }
    }

    /**
     * Shared stateless singleton that stores each target's replacement state in xyz.data and
     * accepts the block only when one was set. Its states and classifier are read when the class
     * is first used, so the mod's runtime and blocks must already exist by then.
     */
    static final class IsTerraformable implements Predicate<BlockXyz> {
        static final IsTerraformable check= new IsTerraformable();
        private final IBlockClassifier _genapi= PinklySheep.runtime.getBlockClassifier();
        private IBlockState _gravel, _coarse_dirt, _yellow_sand, _red_sand, _nether_gravel, _pre_gravel, _pre_dirt, _verycoarse_dirt, _end_gravel;
        final IBlockState _magma_block = MinecraftGlue.Blocks_magma.func_176223_P();

        IsTerraformable() {
            _yellow_sand = MinecraftGlue.Blocks_sand.func_176223_P();
            _red_sand = _yellow_sand.func_177226_a(BlockSand.field_176504_a, BlockSand.EnumType.RED_SAND);
            _coarse_dirt = MinecraftGlue.Blocks_dirt.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
            _gravel = MinecraftGlue.Blocks_gravel.func_176223_P();
            _end_gravel = PinklyItems.endstone_gravel_block.func_176223_P();
            _nether_gravel = PinklyItems.nether_gravel_block.func_176223_P();
            _pre_gravel = _nether_gravel.func_177226_a(NetherGravelBlock.STAGE, 1);
            _pre_dirt = PinklyItems.predirt_block.func_176223_P();
            _verycoarse_dirt = _pre_dirt.func_177226_a(PreDirtBlock.STAGE, 1);
        }

        @Override
        public boolean apply(BlockXyz xyz) {
            final BlockPos up= xyz.pos.func_177984_a();
            // The liquid check comes first, so a submerged block is rejected even if it is one of
            // the convertible kinds.
            if (xyz.world.func_180495_p(up).func_185904_a().func_76224_d())
                return false; // under liquid we do nothing
            final Block block= xyz.state.func_177230_c();
            // Weathering steps need air directly above and a view of the sky; buried blocks only
            // take the stone-to-gravel style steps.
            final boolean openToWeathering= xyz.world.func_175623_d(up) && xyz.world.func_175710_j(up);
            if (block==MinecraftGlue.Blocks_gravel) {
                if (openToWeathering)   // can exposure?
                    xyz.data= _pre_dirt;
            } else if (block==MinecraftGlue.Blocks_netherrack) {
                xyz.data= _nether_gravel;
            } else if (block==PinklyItems.nether_gravel_block) {
                // Nether gravel advances in place: post-netherrack gravel becomes its stage 1, and
                // any other state becomes plain gravel.
                if (NetherGravelBlock.isPostNetherrack(xyz.state))
                    xyz.data= _pre_gravel;  // slowly lating up for big AOE
                else
                    xyz.data= _gravel;
            } else if (block==PinklyItems.predirt_block) {
                if (openToWeathering) { // can exposure?
                    if (PreDirtBlock.isVeryCoarseDirt(xyz.state))
                        xyz.data= _coarse_dirt;
                    else
                        xyz.data= _verycoarse_dirt;
                }
            } else if (block==MinecraftGlue.Blocks_end_stone) {
                xyz.data= _end_gravel;
            } else if (block==PinklyItems.endstone_gravel_block) {
                if (openToWeathering)
                    xyz.data= _yellow_sand;
            } else if (block==MinecraftGlue.Blocks_sandstone) {
                // Only sandstone with metadata 0 is weathered, so the other sandstone variants
                // stay as they are.
                if (openToWeathering && block.func_176201_c(xyz.state)==0)
                    xyz.data= _yellow_sand;
            } else if (block==MinecraftGlue.Blocks_hardened_clay) {
                if (openToWeathering)
                    xyz.data= _red_sand;
            } else if (_genapi.isRawstoneLikeBlock(xyz.world, xyz.pos, xyz.state)) {
                xyz.data= _gravel;
            }
            return xyz.data!=null;
        }

        final boolean isDisabler(IBlockState state) {
            // Magma is matched by its default state only, and any liquid material also counts, by
            // testing the block directly above the soil.
            return (state==_magma_block) || (state.func_185904_a().func_76224_d());
        }
    }

    private void doTerraform(final World world, final BlockPos pos) {
        int sleepCycles= _SLEEP_CYCLES;
        final BlockPos above_pos= pos.func_177984_a();
        final IBlockState above= world.func_180495_p(above_pos);
        // A disabler above skips the scan and triples the wait to three sleep periods.
        if (IsTerraformable.check.isDisabler(above)) {
            sleepCycles*= 3;    // disabled; sleep longer
        } else {
            int radius= 4, depth= 1;
            // With air above, the box is one layer thick and radius 5 (11x11 = 121 positions).
            // Otherwise it has radius 4 and reaches one layer up (9x9x2 = 162 positions).
            if (above.func_177230_c().isAir(above, world, above_pos)) {
                depth= 0;   // open air above: scan only this layer
                radius++;
            }
            final BlockPos corner1= pos.func_177982_a(-radius, 0, -radius);
            final BlockPos corner2= pos.func_177982_a(+radius, depth, +radius);
            final List<BlockXyz> stones= PinklyBlock.getAllSurroundingXyz(world, pos, IsTerraformable.check, -1, BlockPos.func_177980_a(corner1, corner2));
            if (!stones.isEmpty()) {
                final Random rand= world.field_73012_v;
                Collections.shuffle(stones, rand);
                // Caps work by the size of the pool. For example, 50 candidates give 3.5, so the
                // random 4..11 limit drops to 3, while 5 candidates clamp up to 1 and 200
                // candidates clamp down to 10.
                final float maxByCount= MathHelper.func_76131_a(stones.size()*0.07F, 1F, 10F);
                int limit= 4 + rand.nextInt(8);
                if (limit>(int)maxByCount)
                    limit= (int)maxByCount;
                int transformedCount= 0;
                // The list is shuffled, so the first limit entries are a random sample. Each one
                // receives the state its predicate call stored in data.
                for (BlockXyz next : stones) {
                    world.func_175656_a(next.pos, (IBlockState)next.data);
                    if (++transformedCount==limit) break;
                }
            } else {
                sleepCycles*= 2;    // save runtime
            }
        }
        // A random extra of 0 to 63 multiplier units is added, so neighbouring soil blocks drift
        // apart rather than firing on the same tick.
        _terraformCooldown= sleepCycles+(MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()*world.field_73012_v.nextInt(64));
    }

    private static final String _TAG_TERRAFORM_COOLDOWN="TerraformCooldown";
    /**
     * 180 times the multiplier, the base wait between cycles; the initial cooldown also starts
     * here.
     */
    private static final int _SLEEP_CYCLES= 180*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();

    private int _terraformCooldown= _SLEEP_CYCLES;
}
