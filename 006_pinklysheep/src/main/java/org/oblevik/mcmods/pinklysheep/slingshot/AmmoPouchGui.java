/*
 * Client-side screen for an ammo pouch. It passes the container, the player inventory and the
 * pouch inventory to PinklyGuiContainer under the pouch's OID, with a fixed height and a centered
 * title.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * Client-side only graphical user interface for an ammo pouch instance.
 */
@SideOnly(Side.CLIENT)
public final class AmmoPouchGui extends PinklyGuiContainer
{
	public AmmoPouchGui(Container container,final InventoryPlayer playerInventory, final IAmmoPouchInventory pouchInventory) {
		super(container,POUCH_GUI_H,-1,playerInventory,pouchInventory,AmmoPouch.OID);
		_centerTitle = true;
	}
	
	/**
	 * Evaluates to 148 and is passed to the superclass as the screen height.
	 */
	static final int POUCH_GUI_H = 138+10;
}
