package org.oblevik.mcmods.pinklysheep;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorldNameable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Class that implements a basic determinate window filled with the specified
 * container/inventory. This version assumes a custom player inventory overlay
 * is not in use, instead drawing the main player inventory portion to the
 * screen.
 */
@SideOnly(Side.CLIENT)
public abstract class PinklyGuiContainer extends GuiContainer {
	protected final ResourceLocation _textureLocation;
	protected IInventory _playerInventory;
	protected Object _contraptionInventory;
	
	/**
	 * Standard determinate window; the inherited default size is kept unless
	 * a positive height or width is given.
	 * 
	 * @param ctnr The container linked to this window.
	 * @param h The custom height of the window; ignored if not positive.
	 * @param w The custom width of the window; ignored if not positive.
	 * @param player The player's inventory for this window.
	 * @param box The custom contraption/device inventory. Its title is shown only if it is IWorldNameable.
	 * @param texture Base name of the image/texture file in textures/gui
	 * following the <code>texture_gui.png</code> filename pattern.
	 */
	protected PinklyGuiContainer(Container ctnr, int h, int w, InventoryPlayer player, Object box, String texture) {
		super(ctnr);
		// A texture of "foo" resolves to pinklysheep:textures/gui/foo_gui.png.
		this._textureLocation= new ResourceLocation("pinklysheep","textures/gui/"+texture+"_gui.png");
		this._playerInventory= player;
		this._contraptionInventory= box;
		this.field_146291_p= false;
		// Zero or negative sizes keep the inherited default.
		if (h>0) this.field_147000_g= h;
		if (w>0) this.field_146999_f= w;
	}

	/**
	 * Order matters: screen background first, then the window and slots, then hover tooltips last
	 * so they draw on top.
	 */
	@Override public void func_73863_a(int mickx, int micky, float tick) {
		func_146276_q_();
		super.func_73863_a(mickx,micky,tick);
		func_191948_b(mickx,micky);
	}
	
	/**
	 * Subclasses whose texture starts at another x position override this.
	 */
	protected int getDisplayNameHOffset() { return 28; } // allows for custom texture start
	
	@Override
	protected void func_146979_b(int mickx, int micky) {
		//Draw window's label text- NOTE: coordinates are relative to top-left of GUI window NOT top-left of screen!
		String displayname= "";
		if (_contraptionInventory instanceof IWorldNameable) {
			displayname= ((IWorldNameable)_contraptionInventory).func_145748_c_().func_150260_c();
		}
		int labelXpos= getDisplayNameHOffset(); //A: left aligned
		if (_centerTitle) { //B: center the window title
			// Centered title, e.g. width 176 and a 40-pixel label give x=68.
			labelXpos= (field_146999_f/2)-(field_146289_q.func_78256_a(displayname)/2);
		}
		field_146289_q.func_78276_b(displayname,labelXpos,6,4210752);
		// The player label is placed for a 176-wide inventory centered in the window. E.g. width
		// 200 gives base 12 and label x 20, with y 93 above the bottom edge.
		int invbaseleft= (field_146999_f-176)/2; //player info is based on a width of 176
		field_146289_q.func_78276_b(_playerInventory.func_145748_c_().func_150260_c(),invbaseleft+8,field_147000_g-95+2,4210752);
	}
	
	@Override
	protected void func_146976_a(float ptick, int mickx, int micky) {
		//paint window background- NOTE: coordinates RELATIVE TO ENTIRE SCREEN!
		field_146297_k.func_110434_K().func_110577_a(_textureLocation);
		GlStateManager.func_179131_c(1,1,1,1);
		// Centers the window on the screen.
		int posx= (field_146294_l-field_146999_f)/2;
		int posy= (field_146295_m-field_147000_g)/2;
		func_73729_b(posx,posy,0,0,field_146999_f,field_147000_g);
	}
	
	/**
	 * False keeps the title left-aligned at getDisplayNameHOffset.
	 */
	protected boolean _centerTitle= false;
}
