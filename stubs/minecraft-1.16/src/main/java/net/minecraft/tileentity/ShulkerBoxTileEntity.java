// Stand-in for Minecraft's ShulkerBoxTileEntity: a shulker box's 27 slots.
package net.minecraft.tileentity;

public class ShulkerBoxTileEntity extends ChestTileEntity {
}
