/*
 * Tile entity that owns the deluxe table's 45 item stacks and defines which index ranges form the
 * bulk, supplies and crafting areas; the container reads these arrays to map its linked
 * inventories. While _open is set, it reports no comparator slots and func_180462_a refuses
 * stacks. Opening and closing both call func_175666_e on the world with the block's own position
 * and block.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.apache.commons.lang3.ArrayUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class DeluxeCrafterTileEntity extends CraftTableTileEntity {

    int[] _crafting_matrix;
    int[] _bulk_supplies;
    int[] _supplies;
    

    public DeluxeCrafterTileEntity() {
        super(GUIID.DELUXE_CRAFT_TABLE);
    }
    
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new DeluxeCrafterContainer(playerInventory, player.func_130014_f_(), this);
    }

    //NOTE: slots 0-8 are bulk supplies, 9-35 supplies, 36-44 the crafting matrix
    @Override
    protected void defineSlotConfiguration(GUIID id) {
        // 45 = 9 bulk + 27 supplies + 9 grid; the crafted result has no slot here.
        _inventory= MinecraftGlue.Inventory_newStackArray(45);
        {
            int[] indices= { 0,1,2,3,4,5,6,7,8 }; //deluxe bulk
            // _input_slots and _bulk_supplies share one array, so a change to either shows in
            // both.
            _input_slots= indices;
            _bulk_supplies= indices;
        }
        {
            final int begin_idx= 9; //deluxe supplies
            int[] indices= new int[27];
            for(int i= 0 ; i < indices.length ; ++i) {
                // Supplies index i maps to tile slot 9+i, so index 26 is slot 35.
                indices[i]= (begin_idx + i);
            }
            _supplies_slots= indices;
            _supplies= indices;
        }
        {
            int[] indices= { 36, 37, 38, 39, 40, 41, 42, 43, 44 }; //deluxe crafting matrix
            _crafting_matrix= indices;
        }
        { //for comparator output
            // The comparator reads all 45 slots, the crafting grid included.
            int[] indices= new int[45];
            for(int i= 0 ; i < indices.length ; ++i) indices[i]= i;
            _comparator_slots= indices;
        }
        check_all_slots_inited();
    }
    
    @Override
    public int[] getComparatorAffectingInventory(IBlockState state) {
        // Returns an empty array while the table is open, so open tables give the comparator
        // nothing to count.
        return (_open ? ArrayUtils.EMPTY_INT_ARRAY : _comparator_slots);
    }
    
    @Override
    public void func_174889_b(EntityPlayer player) {
        super.func_174889_b(player);
        func_145831_w().func_175666_e(func_174877_v(), func_145831_w().func_180495_p(func_174877_v()).func_177230_c());
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
        super.func_174886_c(player);
        func_145831_w().func_175666_e(func_174877_v(), func_145831_w().func_180495_p(func_174877_v()).func_177230_c());
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, EnumFacing facing) {
        // Refuses every stack while the table is open, before the parent's rule is even checked.
        return !_open && super.func_180462_a(index, stack, facing);
    }
}
