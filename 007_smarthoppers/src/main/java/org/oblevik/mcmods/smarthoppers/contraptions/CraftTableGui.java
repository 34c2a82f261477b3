package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Represents the client-side side of an add-on Crafting or Crafting Table. 
 * 
 * Since the container is ALWAYS custom, we keep a typed pointer to it.
 * 
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableContainer
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock
 */
@SideOnly(Side.CLIENT)
public abstract class CraftTableGui extends GuiContainer { 

	final ResourceLocation _textureLocation;                      //background texture asset to use
	protected IInventory _playerInventory;
	protected CraftTableContainer _crafterContainer;              //our server cooperator and ref holder 

	protected CraftTableGui(final Container container, final int guiH, final int guiW, final InventoryPlayer playerInventory, final EntityPlayer player, final GUIID id) {
		super(container);               //also stored by GUI base class as field_147002_h
		// Resolves to smarthoppers:textures/gui/container/<fmlid>_gui.png, so each GUIID needs a
		// matching asset.
		_textureLocation = new ResourceLocation("smarthoppers", "textures/gui/container/" + id.fmlid() + "_gui.png");
		_playerInventory = playerInventory;
		// The cast throws ClassCastException unless the container is a CraftTableContainer.
		_crafterContainer = (CraftTableContainer)field_147002_h;
		field_146291_p = false;
		// Non-positive sizes keep the base class defaults.
		if (guiH>0) field_147000_g = guiH;
		if (guiW>0) field_146999_f = guiW;
	}

	protected CraftTableGui(final Container container, final int guiH, final InventoryPlayer playerInventory, final EntityPlayer player, final GUIID id) {
		// A width of -1 keeps the default width.
		this(container, guiH, -1, playerInventory, player, id);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Order matters: this call comes before the container render and the call after super
		// comes after it.
		func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		func_191948_b(mouseX, mouseY);			
	}
    
	@Override
	protected void func_146976_a(final float partialTicks, final int mouseX, final int mouseY) { 
		field_146297_k.func_110434_K().func_110577_a(_textureLocation);
		GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
		// Centers the panel; for example, (427 - 176) / 2 = 125, with integer division dropping
		// any odd pixel.
		final int x = (field_146294_l-field_146999_f) / 2;
		final int y = (field_146295_m-field_147000_g) / 2;
		func_73729_b(x,y, 0,0, field_146999_f, field_147000_g);
	}
}

//eof
