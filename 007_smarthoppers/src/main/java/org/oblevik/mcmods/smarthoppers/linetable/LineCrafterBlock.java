/*
 * Creates the block for the line crafting table. It binds the CraftTableBlock base to the
 * LINE_CRAFT_TABLE gui id, places the block in the redstone creative tab and autoregisters it.
 * Each call to func_149915_a makes a fresh LineCrafterTileEntity, and installGuiHandler registers
 * LineCrafterGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.linetable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class LineCrafterBlock extends CraftTableBlock {

    public LineCrafterBlock() {
        super(GUIID.LINE_CRAFT_TABLE);
        func_149647_a(MinecraftGlue.CreativeTabs_redstone);
        autoregister();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        // Routes the cast through Class<?> so that the unchecked conversion to Class<T> compiles.
        Class<?> k = LineCrafterTileEntity.class;
        return (Class<T>)k;
    }

    @Override
    @SuppressWarnings("deprecation")
    public TileEntity func_149915_a(World world, int meta) {
        return new LineCrafterTileEntity();
    }

    @Override
    protected void installGuiHandler() {
        LineCrafterGuiHandler.autoregister();
    }

}
