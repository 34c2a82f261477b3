/*
 * Draws an 8px-high GUI button. It stretches the standard 20px button texture into the button's
 * size, picks the text colour from the button's state, and shortens labels that are too wide.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Thin (8px high) variant of the vanilla button. Text that is too wide for
 * the button is cut off and ended with an ellipsis.
 */
@SideOnly(Side.CLIENT)
public class ThinButton extends GuiButton {

	/**
	 * Source rows in the texture are 20px tall, and the state value k selects one: v = 46 + k*20.
	 */
	private static final int _V_OFFSET= 46;
	private static final int _MC_MAX_BTN_WID= 200;
	private static final int _THIN_HGT= 8;
	private static final int _MC_BTN_HGT= 20;
	private boolean _check_textFlag;

	public ThinButton(int id, int x, int y, int width, String displayString) {
		super(id, x, y, width, _THIN_HGT, displayString);
		// A label of exactly "..." turns this off, which skips truncation and keeps the 1px
		// rightward shift.
		_check_textFlag= !"...".equals(displayString);
	}

	public ThinButton(int id, int x, int y) {this(id,x,y,11,"...");}

	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if (!field_146125_m)
			return;
		// Hover test with exclusive right and bottom edges, so x == xPosition+width is outside.
		field_146123_n= mouseX>=field_146128_h && mouseY>=field_146129_i && mouseX<field_146128_h+field_146120_f && mouseY<field_146129_i+field_146121_g;
		final int k= func_146114_a(field_146123_n);
		// Scales the 200x20 source region into width x 8 and keeps 2px borders on every side.
		GuiUtils.drawContinuousTexturedBox(field_146122_a,field_146128_h,field_146129_i,0,_V_OFFSET+(k*_MC_BTN_HGT),field_146120_f,field_146121_g,_MC_MAX_BTN_WID,_MC_BTN_HGT,2,2,2,2,field_73735_i);
		func_146119_b(mc,mouseX,mouseY);
		int color= 0xe0e0e0;
		final FontRenderer fr= mc.field_71466_p;
		if (packedFGColour!=0) {
			color= packedFGColour;
		}
		else if (!field_146124_l) {
			color= 0xa0a0a0;
		}
		else if (field_146123_n) {
			color= 0xffffa0;
		}
		String buttonText= field_146126_j;
		int x_align= 1;
		if (_check_textFlag) {
			int strWidth= fr.func_78256_a(buttonText);
			int ellipsisWidth= fr.func_78256_a("...");
			// With a width of 50, text wider than 44px is cut to 44 minus the ellipsis width, then
			// "..." is appended.
			if (strWidth>field_146120_f-6 && strWidth>ellipsisWidth)
				buttonText= fr.func_78269_a(buttonText,field_146120_f-6-ellipsisWidth).trim()+"...";
			x_align= 0;
		}
		int x= field_146128_h+field_146120_f/2;
		// (8-12)/2 = -2, so the text starts 2px above the button top.
		int y= field_146129_i+(field_146121_g-12)/2;
		fr.func_175065_a(buttonText,x-(fr.func_78256_a(buttonText)/2)+x_align,y,color,false);
	} 
}
