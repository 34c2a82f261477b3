package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Serves as the common base class for all pinkly containers that will visually
 * host member contents. Containers of this type are bound to tile inventories.
 */
public abstract class PinklyTileContainer extends Container {

   /**
    * Create new tile container for the given player.
    * @param playerInventory the associated player's inventory
    * @param contraptionInventory the inventory of the contraption being opened
    * @param world_in the world from which <code>contraptionInventory</code> came from
    * @param block_in the block position in <code>world_in</code> that provides <code>contraptionInventory</code>
    * @param player the player bringing up this interface
    */
   protected PinklyTileContainer(final InventoryPlayer playerInventory,
      final IInventory contraptionInventory, final World world_in, final BlockPos block_in, final EntityPlayer player) {
       // These fields are set before the hooks below are called, because overridable methods run
       // from this constructor and may read them; fields declared in a subclass are not yet
       // initialised at that point.
       _world = world_in;
       _contraptionInventory = contraptionInventory;
       _blockpos = block_in;
       addLocalInventories(contraptionInventory, world_in, block_in, player);
       // This call is paired with the func_174886_c call in func_75134_a when the container
       // closes.
       contraptionInventory.func_174889_b(player);
       // Contraption slots must be added first, so they take container numbers 0 up to the tile
       // inventory size; func_82846_b and both transfer methods depend on that layout.
       addContraptionSlots(playerInventory, contraptionInventory);
       addPlayerSlots(playerInventory);
   }

   protected void addLocalInventories(final IInventory contraptionInventory, final World world_in, final BlockPos block_in, final EntityPlayer player) {
      // hook for subclasses; does nothing by default
   }

   /** Delegates to the contraption inventory's usability check for the player. */
   @Override
   public boolean func_75145_c(final EntityPlayer player) {
      return _contraptionInventory.func_70300_a(player);
   }

   /**
    * Used for transfer of item stacks from a player slot into the contraption slots.
    * Called from {@link #func_82846_b(EntityPlayer, int)}.
    * Subclasses may override to account for real transfer rules.
    * @param player the player trying to do the transfer
    * @param slot_number the slot number in the container the transfer item came from
    * @param slot_stack the item transferring to container
    * @return return <code>false</code> if the transfer is a failure
    */
   protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
       // Merges into the tile's slot range only, filling from the first slot forward.
       return func_75135_a(slot_stack, 0, _contraptionInventory.func_70302_i_(), false);
   }

   /**
    * Used for transfer of item stacks from a contraption slot into the player slots. Called from
    * {@link #func_82846_b(EntityPlayer, int)}. Subclasses may override to account for real transfer rules.
    * @param player the player trying to do the transfer
    * @param slot_number the slot number in the container the transfer item came from
    * @param slot_stack the item transferring from container
    * @return return <code>false</code> if the transfer is a failure
    */
   protected boolean transferToPlayerFromSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
      // Merges into the player range in reverse; the hotbar slots are added last, so they are
      // tried first.
      return func_75135_a(slot_stack, _contraptionInventory.func_70302_i_(), field_75151_b.size(), true);
   }

   /**
    * Transfers the <code>slot</code> indicated in <code>slot_number</code> between player and
    * tile inventories; slot numbers below the tile inventory size are from the tile, the others
    * from the player.
    * <p><b>Warning</b>: If your transfer code changes the contents of passed <em>stacks</em>
    * {@linkplain MinecraftGlue#ItemStacks_isEmpty(ItemStack)} must report emptied stacks properly.</p>
    */
   @Override
   public ItemStack func_82846_b(final EntityPlayer player, final int slot_number) {
      // shift clicking calls this repeatedly until the returned stack is empty
      ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
      // slot_number must be a valid container slot number.
      final Slot slot = (Slot) (this.field_75151_b.get(slot_number));
      if (slot != null && slot.func_75216_d()) {
         final ItemStack slot_itemstack = slot.func_75211_c();
         // The caller gets a copy of the stack as it was before the transfer, because the merge
         // shrinks slot_itemstack in place.
         itemstack_out = slot_itemstack.func_77946_l();
         if (slot_number < _contraptionInventory.func_70302_i_()) {
            // from tile inventory to player
            if (! transferToPlayerFromSelf(player, slot_number, slot_itemstack)) {
               // Returning an empty stack on failure ends the shift-click loop.
               return MinecraftGlue.ItemStacks_NULLSTACK(); 
            }
         } else {
            // from player inventory to tile
            if (! transferFromPlayerToSelf(player, slot_number, slot_itemstack)) {
               return MinecraftGlue.ItemStacks_NULLSTACK();
            }
         }
         // A fully moved stack is replaced with the empty stack; a partly moved one only marks the
         // slot as changed.
         if (MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)) {
            slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
         } else {
            slot.func_75218_e();
         }
      }
      return itemstack_out;
   }

   @Override
   public void func_75134_a(final EntityPlayer player) {
      super.func_75134_a(player);
      _contraptionInventory.func_174886_c(player); // mark done for now
   }

   protected abstract void addContraptionSlots(InventoryPlayer playerInventory, IInventory contraptionInventory);

   /**
    * Adds the player's inventory and hotbar slots; called from the constructor after the
    * contraption slots are added.
    * @param playerInventory the player inventory to create slots for
    */
   protected abstract void addPlayerSlots(InventoryPlayer playerInventory);

   /**
    * Debug printout helper showing a slot's number, index and display coordinates.
    * @param prefix text printed at the start of the row
    */
   protected static final void slot_printf(final String prefix, final Slot slot) {
      final String s = String.format("[%2d], (@%2d) x=%d,y=%d", slot.field_75222_d,
         slot.getSlotIndex(), slot.field_75223_e, slot.field_75221_f);
      System.out.println(prefix+s);
   }

   @Override
   protected Slot func_75146_a(Slot slot) {
      slot = super.func_75146_a(slot);
      return slot;
   }
      
   protected final void addPlayerSlots(final InventoryPlayer playerInventory, final int xHotbar, final int yHotbar, final int xPlayer, final int yPlayer) {
      // Player Inventory
      for (int r=0; r < 3; ++r) {
         for (int c=0; c < 9; ++c) {
            // The main inventory uses indices 9 to 35; for example, row 1, column 2 is 9+9+2 = 20,
            // placed 18 pixels per step right and down.
            final int slot_index = 9+r*9+c;
            final Slot slot = new Slot(playerInventory, slot_index, xPlayer+c*18, yPlayer+r*18);
            func_75146_a(slot); //our own addSlotToContainer
         }
      }
      // Player Hotbar
      for (int c=0, slot_index=0; c < 9; ++c, ++slot_index) {
         final Slot slot = new Slot(playerInventory, slot_index, xHotbar+c*18, yHotbar);
         func_75146_a(slot);
      }
   }
   
   protected final void addPlayerSlots(final InventoryPlayer playerInventory, final int yHotbar, final int yPlayer) {
      // Player Hotbar & Inventory in standard positions
      addPlayerSlots(playerInventory, 8, yHotbar, 8, yPlayer);
   }
   
   protected final IInventory           _contraptionInventory;
   protected World                      _world;
   protected BlockPos                   _blockpos;
}
