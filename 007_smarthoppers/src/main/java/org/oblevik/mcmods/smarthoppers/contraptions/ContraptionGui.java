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
 *  Base class for all smarthopper system screens' client side GUI
 */
@SideOnly(Side.CLIENT)
public abstract class ContraptionGui extends GuiContainer {
    
    /**
     *
     * @param container    Screen container e.g. new ContraptionContainer(...)
     * @param guiH         Screen height in pixels or -1 for default of 166
     * @param guiW         Optional gui screen width or -1 for default of 176
     * @param playerInventory Player inventory whose name is drawn on the screen
     * @param contraptionInventory Contraption inventory whose name is the screen title
     */
    protected ContraptionGui(Container container,int guiH,int guiW,
        InventoryPlayer playerInventory,IInventory contraptionInventory,EntityPlayer player,GUIID id){
        super(container);
        // The texture path is textures/gui/container/<fmlid>_gui.png in the smarthoppers domain,
        // so each GUIID needs a matching file.
        _textureLocation = new ResourceLocation("smarthoppers","textures/gui/container/"+id.fmlid()+"_gui.png");
        _playerInventory = playerInventory;
        _contraptionInventory = contraptionInventory;
        field_146291_p = false;
        // A non-positive height or width keeps the superclass default.
        if(guiH>0) field_147000_g = guiH;
        if(guiW>0) field_146999_f = guiW;
    }

    protected ContraptionGui(Container container,int guiH,InventoryPlayer playerInventory,IInventory contraptionInventory,EntityPlayer player,GUIID id){
        this(container,guiH,-1,playerInventory,contraptionInventory,player,id);
    }
    
    @Override public void func_73863_a(int mouseX,int mouseY,float partialTicks){
        func_146276_q_();
        super.func_73863_a(mouseX,mouseY,partialTicks);
        func_191948_b(mouseX,mouseY);
    }

    /**
     * Returns the color to use for the main screen top-left label. By default
     * this uses a dark gray when workable and a purple when not. By default
     * this only applies to cases where field_147002_h is also an instance of
     * IVisibleStateContraption. Override for absolute control in any screen.
     */
    protected int getContraptionTitleColor(){
        int color = 0x404040;
        // Containers that don't report a workable state always get the gray.
        if(field_147002_h instanceof IVisibleStateContraption){ //override by default to provide a visual cue
            if(!((IVisibleStateContraption)field_147002_h).inWorkableState()){
                color = 0x7602D0;
            }
        }
        return color;
    }
    
    @Override protected void func_146979_b(int mouseX,int mouseY){
        String mainTitle = _contraptionInventory.func_145748_c_().func_150260_c();

        int xpos = 8; //left oriented
        // Centering example: width 176 and a title 40 px wide give x = 88-20 = 68.
        if(_centerTitle) xpos = (field_146999_f/2) - (field_146289_q.func_78256_a(mainTitle)/2); //centered
        field_146289_q.func_78276_b(mainTitle,xpos,6,getContraptionTitleColor());
        // This keeps the player label aligned on wider screens. Width 200 gives an offset of 12,
        // so x = 20. The y value is height-93, which is 73 for height 166, and 4210752 is the same
        // gray as 0x404040.
        final int name_x_offset = (field_146999_f-176)/2;
        field_146289_q.func_78276_b(_playerInventory.func_145748_c_().func_150260_c(),8+name_x_offset,field_147000_g-95+2,4210752);
    }

    /**
     * Renders out the gui bar background
     */
    @Override protected void func_146976_a(float partialTicks,int mouseX,int mouseY){
        field_146297_k.func_110434_K().func_110577_a(_textureLocation);
        // This resets the tint so color state left from earlier drawing doesn't tint the
        // background.
        GlStateManager.func_179131_c(1.0F,1.0F,1.0F,1.0F);  //this ensures we reset coloring
        // The background is centered on the screen. Width 176 on a 400-wide screen gives x = 112.
        int x = (field_146294_l-field_146999_f)/2;
        int y = (field_146295_m-field_147000_g)/2;
        func_73729_b(x,y,0,0,field_146999_f,field_147000_g);
    }

    IInventory _playerInventory;
    protected IInventory _contraptionInventory;

    final ResourceLocation _textureLocation;          //location of gui screen texture
    protected boolean _centerTitle = false;
}
