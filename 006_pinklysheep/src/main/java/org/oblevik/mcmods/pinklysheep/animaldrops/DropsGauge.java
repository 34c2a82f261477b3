/*
 * Pole block whose one enum property, VALUE, mirrors the BioWasteStage reported by a neighbouring
 * IBioWaste block. The hooks func_176213_c, func_189540_a and func_180639_a each call checkReading
 * when world.field_72995_K is false. checkReading asks getReading for a fresh stage and writes a
 * new state only when that stage differs from the stored one. Metadata maps to and from the stage
 * through BioWasteStage.getMeta and byMetadata.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyPoleBlock;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;

/**
 * A block that displays the bio-waste stage of
 * the block below it (or above it if below is air).
 */
public class DropsGauge extends PinklyPoleBlock {

    public DropsGauge() {
        super("poop_ometer",false);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(VALUE,BioWasteStage.UNKNOWN));
        setHarvestLevel(AXE,WOOD_LEVEL);
        autoregister();
    }

    /*override*/public int func_176201_c(IBlockState state) {
        return ((BioWasteStage)state.func_177229_b(VALUE)).getMeta();
    }

    /*override*/public IBlockState func_176203_a(int metadata) { return func_176223_P().func_177226_a(VALUE,BioWasteStage.byMetadata(metadata)); }

    /*override*/protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this,new IProperty[]{VALUE}); }

    /*override*/protected ItemStack func_180643_i(IBlockState state) {
        // Uses the metadata of the default state, not of the state passed in, so the returned item
        // always carries UNKNOWN's meta, whatever the gauge shows.
        return new ItemStack(Item.func_150898_a(this), 1, this.func_176201_c(func_176223_P()));
    }

    /*override*/public int func_180651_a(IBlockState state) { return this.func_176201_c(func_176223_P()); }

    /*override*/public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) { return true; }

    private BioWasteStage getReading(World world, BlockPos pos) {
        BioWasteStage reading = BioWasteStage.UNKNOWN;
        IBlockState target;
        // Looks below first, and reads the block above only when func_175623_d is true for the
        // lower position; that upper block is used even if it is not bio-waste.
        if (world.func_175623_d(pos.func_177977_b())) target = world.func_180495_p(pos.func_177984_a());
        else target = world.func_180495_p(pos.func_177977_b());
        Block check = target.func_177230_c();
        // A neighbour that does not implement IBioWaste leaves the reading at UNKNOWN, so an
        // unrelated block resets the gauge.
        if (check instanceof IBioWaste) reading = ((IBioWaste)check).getAgeStage(target);
        return reading;
    }

    private boolean checkReading(World world, BlockPos pos, IBlockState state) {
        boolean changed = false;
        // If the given state lacks VALUE, nothing is written and false is returned.
        if (state.func_177228_b().containsKey(VALUE)) {
            BioWasteStage current = (BioWasteStage)state.func_177229_b(VALUE);
            BioWasteStage reading = getReading(world,pos);
            if (current!=reading) {
                // Builds from the default state rather than the given one, because VALUE is its
                // only property, and passes flag 2. Returning true lets the activation hook show
                // particles only on a real change.
                world.func_180501_a(pos, this.func_176223_P().func_177226_a(VALUE,reading), 2);
                changed = true;
            }
        }
        return changed;
    }

    /*override*/public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        if (!world.field_72995_K) checkReading(world,pos,state);
    }
    
    /*override*/public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborpos) {
        if (!world.field_72995_K) checkReading(world,pos,state);
    }

    /*override*/public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // Always returns true, so activation counts as handled even when the reading is unchanged
        // or field_72995_K is true.
        if (!world.field_72995_K && checkReading(world,pos,state)) PinklySheep.runtime.spawnPinklyParticles(world,pos,null);
        return true;
    }

    public static final PropertyEnum<BioWasteStage> VALUE = PropertyEnum.func_177709_a("value", BioWasteStage.class);

}
