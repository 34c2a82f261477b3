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

    private static final double _HRANGE = 8.0D, _VRANGE = 4.0D;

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
        for (TileEntity te : world.field_147482_g) {
            if (te instanceof AnimalFeedStationTileEntity && !te.func_145837_r()) {
                final BlockPos at = te.func_174877_v();
                final double dx = at.func_177958_n() + 0.5D - animal.field_70165_t;
                final double dz = at.func_177952_p() + 0.5D - animal.field_70161_v;
                final double dy = at.func_177956_o() - animal.field_70163_u;
                if (dx * dx + dz * dz <= _HRANGE * _HRANGE && Math.abs(dy) <= _VRANGE
                        && ((AnimalFeedStationTileEntity)te).isFeeding()) {
                    return (AnimalFeedStationTileEntity)te;
                }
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
