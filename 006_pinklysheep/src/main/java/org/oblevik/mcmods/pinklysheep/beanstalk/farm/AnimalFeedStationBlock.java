package org.oblevik.mcmods.pinklysheep.beanstalk.farm;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMachineBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * The beanstalk animal feeder: animals near a feeding station drop golden things, or the item
 * the station is set up to give.
 */
public class AnimalFeedStationBlock extends PinklyMachineBlock {

    private static final int _HRANGE = 8, _VRANGE = 4;

    public AnimalFeedStationBlock() {
        super("beanstalk_animal_feeder", MinecraftGlue.Material_wood, AnimalFeedStationTileEntity.class);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new AnimalFeedStationTileEntity();
    }

    @Override
    protected void openGui(EntityPlayer player, World world, BlockPos pos) {
        PinklyGuiHandler.openAnimalFeedStationGui(player, world, pos);
    }

    @Nullable
    private static AnimalFeedStationTileEntity findFeedingStation(World world, Entity animal) {
        final BlockPos at = new BlockPos(animal);
        for (BlockPos pos : BlockPos.func_177980_a(at.func_177982_a(-_HRANGE, -_VRANGE, -_HRANGE), at.func_177982_a(_HRANGE, _VRANGE, _HRANGE))) {
            final TileEntity te = world.func_175625_s(pos);
            if (te instanceof AnimalFeedStationTileEntity && ((AnimalFeedStationTileEntity)te).isFeeding()) {
                return (AnimalFeedStationTileEntity)te;
            }
        }
        return null;
    }

    /** Whether a feeding station is in range of the animal. */
    public static boolean isAffected(World world, Entity animal) {
        return findFeedingStation(world, animal) != null;
    }

    /**
     * The item the nearest feeding station gives the animal to drop (one feed is used up for it);
     * empty if none is set up or in range.
     */
    public static ItemStack getCustomDropFor(World world, Entity animal) {
        final AnimalFeedStationTileEntity station = findFeedingStation(world, animal);
        if (station != null) {
            final ItemStack custom = station.func_70301_a(AnimalFeedStationTileEntity.CUSTOM_DROP_SLOT);
            if (!custom.func_190926_b() && station.consumeFeed()) {
                return MinecraftGlue.ItemStacks_copyItemStackSingle(custom);
            }
        }
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }
}
