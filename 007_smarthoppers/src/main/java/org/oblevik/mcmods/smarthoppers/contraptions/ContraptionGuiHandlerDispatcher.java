package org.oblevik.mcmods.smarthoppers.contraptions;

import java.util.Hashtable;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;

/**
 * Makes it easier to handle multiple gui classes and containers of different
 * types and centralizes the management of them using the gui id, etc because
 * the standard Forge api for them is really meh!
 *
 */
public final class ContraptionGuiHandlerDispatcher implements IGuiHandler {

    /**
     * Register the handler. Should be done before the mod is used in SERVER
     * mode else failures will occur. No removals are yet supported.
     * 
     * @param handler Non-null handler with valid GUIID & not previously
     *      registered. Will keep a reference to the given handler
     */
    public static final void registerGuiHandler(IContraptionGuiHandler handler){
        // IDs must be 0–127. A duplicate is detected through the previous value returned by put.
        Validate.notNull(handler,"A non-null gui-handler required");
        GUIID id = handler.getGuiID();
        Validate.isTrue(id!=null && id.value()>=0 && id.value()<128,"A non-null, valid[0-127] gui-handler GUIID required");
        IContraptionGuiHandler curr = INSTANCE._registeredHandlers.put(id.value(),handler);
        Validate.isTrue(curr==null,"A GUI handler for ID(#)=%d already present (%s)",id.value(),curr);
    }

    @Override public Object getServerGuiElement(int payload,EntityPlayer player,World world,int x,int y,int z){
        Object element = null;
        IContraptionGuiHandler handler = decodeGuiID(payload);
        if(handler!=null){
            int data = decodeGuiData(payload);
            BlockPos xyz = new BlockPos(x,y,z);
            // NOWHERE means a held-item screen, so a fake tile entity for the player is used. A
            // missing tile entity yields null and no screen.
            TileEntity tile = xyz.equals(MinecraftGlue.NOWHERE) ? new FakeTileEntity(player) : world.func_175625_s(xyz);
            if(tile!=null) element = handler.getContainer(player,data,tile);
        }
        return element;
    }

    @Override public Object getClientGuiElement(int payload,EntityPlayer player,World world,int x,int y,int z){
        Object element = null;
        IContraptionGuiHandler handler = decodeGuiID(payload);
        if(handler!=null){
            int data = decodeGuiData(payload);
            BlockPos xyz = new BlockPos(x,y,z);
            TileEntity tile = xyz.equals(MinecraftGlue.NOWHERE) ? new FakeTileEntity(player) : world.func_175625_s(xyz);
            if(tile!=null) element = handler.getGui(player,data,tile);
        }
        return element;
    }
    
    // lookup implementation classes given the decoded gui id number
    
    private static IContraptionGuiHandler decodeGuiID(int payload){
        // The low byte is the GUIID, matching encodeGuiPayload.
        int idnum = payload & 0xFF;
        return INSTANCE._registeredHandlers.get(idnum);
    }
    
    private static int decodeGuiData(int payload){
        // The bits above the low byte are shifted down. For example, 1283 gives 5.
        return (payload & (~0xFF)) >> 8;
    }
    
    // helpers for opening a gui on this end
    
    public static void openGui(EntityPlayer player,World world,TileEntity tile,GUIID id,int data){
        int payload = encodeGuiPayload(id,data);
        BlockPos pos = (tile!=null ? tile.func_174877_v() : MinecraftGlue.NOWHERE);
        player.openGui(SmartHoppers.instance,payload,world,pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p());
    }
    
    public static void openGui(EntityPlayer player,World world,TileEntity tile,GUIID id){
        openGui(player,world,tile,id,0);
    }
    
    public static void openGui(EntityPlayer player,GUIID id){
        ItemStack held = MinecraftGlue.getPlayerUsingItem(player);
        // Nothing opens when no item is held. The selected hotbar slot index travels as the data.
        if(held!=null){
            int slot = player.field_71071_by.field_70461_c;   //not clicking a block so pass the held item's slot as data
            openGui(player,player.func_130014_f_(),null,id,slot); //use fake TE
        }
    }
    
    private static int encodeGuiPayload(GUIID id,int data){
        // The data is masked to 23 bits, so the shifted value is at most 0x7FFFFF00 and stays
        // positive. Larger data wraps. Example: id 3 with data 5 gives (5<<8)+3 = 1283.
        return ((data & 0x007FFFFF) << 8) + (id.value() & 0xFF);  //ensure backing integer is positive (data 0-8.3mil)
    }

    // contract
    
    public static final ContraptionGuiHandlerDispatcher INSTANCE = new ContraptionGuiHandlerDispatcher();
    
    /**
     * Hashtable synchronizes each put and get.
     */
    private final Map<Integer,IContraptionGuiHandler> _registeredHandlers = new Hashtable<>(119);
}
