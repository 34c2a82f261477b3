// Stand-in for Minecraft's Container: the slots of an open inventory screen, their clicks and shift-click transfers, and its listeners.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public abstract class Container {
    /** inventoryItemStacks */
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    /** inventorySlots */
    public List<Slot> field_75151_b = new ArrayList<>();
    /** windowId */
    public int field_75152_c;
    /** listeners */
    protected List<IContainerListener> field_75149_d = new ArrayList<>();
    private final Set<EntityPlayer> playerList = new HashSet<>();

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    /** addListener */
    public void func_75132_a(IContainerListener listener) {
        // A listener added twice is silently ignored here, whereas Minecraft throws
        // IllegalArgumentException.
        if (!field_75149_d.contains(listener)) {
            field_75149_d.add(listener);
            listener.func_71110_a(this, func_75138_a());
            func_75142_b();
        }
    }

    /** getInventory */
    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        for (Slot slot : field_75151_b)
            list.add(slot.func_75211_c());
        return list;
    }

    /** detectAndSendChanges */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); ++i) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                ItemStack copy = now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener l : field_75149_d)
                    l.func_71111_a(this, i, copy);
            }
        }
    }

    /** getSlot */
    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    /** transferStackInSlot */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a;
    }

    /** slotClick: picking up and putting down with the mouse, and shift-click transfers */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        ItemStack result = ItemStack.field_190927_a;
        InventoryPlayer inventory = player.field_71071_by;
        // Only QUICK_MOVE and PICKUP on a slot index of 0 or more do anything here; Minecraft also
        // handles SWAP, CLONE, THROW, QUICK_CRAFT drags, PICKUP_ALL and clicks outside the window,
        // which drop the held stack.
        if (clickType == ClickType.QUICK_MOVE && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot == null || !slot.func_82869_a(player))
                return ItemStack.field_190927_a;
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId))
                result = moved.func_77946_l();
        } else if (clickType == ClickType.PICKUP && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot == null)
                return ItemStack.field_190927_a;
            ItemStack inSlot = slot.func_75211_c();
            ItemStack held = inventory.func_70445_o();
            if (!inSlot.func_190926_b())
                result = inSlot.func_77946_l();
            if (inSlot.func_190926_b()) {
                if (!held.func_190926_b() && slot.func_75214_a(held)) {
                    int n = dragType == 0 ? held.func_190916_E() : 1;
                    n = Math.min(n, slot.func_178170_b(held));
                    slot.func_75215_d(held.func_77979_a(n));
                }
            } else if (slot.func_82869_a(player)) {
                if (held.func_190926_b()) {
                    int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                    inventory.func_70437_b(slot.func_75209_a(n));
                    if (inSlot.func_190926_b())
                        slot.func_75215_d(ItemStack.field_190927_a);
                    slot.func_190901_a(player, inventory.func_70445_o());
                } else if (slot.func_75214_a(held)) {
                    if (ItemStack.func_179545_c(inSlot, held) && ItemStack.func_77970_a(inSlot, held)) {
                        int n = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held) - inSlot.func_190916_E());
                        if (n > 0) {
                            held.func_190918_g(n);
                            inSlot.func_190917_f(n);
                        }
                    } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                        slot.func_75215_d(held);
                        inventory.func_70437_b(inSlot);
                    }
                }
                slot.func_75218_e();
            }
        }
        // Minecraft's slot click leaves this sync to the server's click packet handler.
        func_75142_b();
        return result;
    }

    /** canMergeSlot */
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return true;
    }

    /** onContainerClosed: the held stack goes back to the player */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        if (!inventory.func_70445_o().func_190926_b()) {
            player.func_71019_a(inventory.func_70445_o(), false);
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** onCraftMatrixChanged */
    public void func_75130_a(IInventory inventory) {
        func_75142_b();
    }

    /** updateProgressBar */
    public void func_75137_b(int id, int data) {
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** mergeItemStack: tops up matching stacks in the range, then fills empty slots; true when anything moved */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.func_77985_e()) {
            while (!stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (!there.func_190926_b() && there.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77981_g() || stack.func_77960_j() == there.func_77960_j()) && ItemStack.func_77970_a(stack, there)) {
                    int sum = there.func_190916_E() + stack.func_190916_E();
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    if (sum <= max) {
                        stack.func_190920_e(0);
                        there.func_190920_e(sum);
                        slot.func_75218_e();
                        moved = true;
                    } else if (there.func_190916_E() < max) {
                        stack.func_190918_g(max - there.func_190916_E());
                        there.func_190920_e(max);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), max)));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    /** slotChangedCraftingGrid: the grid's recipe result goes to the result slot */
    protected void func_192389_a(World world, EntityPlayer player, InventoryCrafting craftMatrix, InventoryCraftResult craftResult) {
        if (!world.field_72995_K) {
            ItemStack out = ItemStack.field_190927_a;
            IRecipe recipe = CraftingManager.func_192413_b(craftMatrix, world);
            if (recipe != null && player instanceof EntityPlayerMP mp && craftResult.func_191414_a(world, mp, recipe))
                out = recipe.func_77572_b(craftMatrix);
            // Unlike Minecraft, no slot packet carrying the new result is sent to the player.
            craftResult.func_70299_a(0, out);
        }
    }

    /** clearContainer: the inventory's stacks go back to the player */
    protected void func_193327_a(EntityPlayer player, World world, IInventory inventory) {
        // Stacks always go back into the player's inventory; Minecraft drops them instead when the
        // player is dead or has disconnected.
        for (int i = 0; i < inventory.func_70302_i_(); ++i)
            player.field_71071_by.func_191975_a(world, inventory.func_70304_b(i));
    }

    /** calcRedstone of a tile's inventory */
    public static int func_178144_a(TileEntity te) {
        return te instanceof IInventory inv ? func_94526_b(inv) : 0;
    }

    /** calcRedstoneFromInventory: 0, or 1 to 15 by how full the slots are */
    public static int func_94526_b(IInventory inv) {
        if (inv == null)
            return 0;
        int count = 0;
        float fill = 0.0F;
        for (int j = 0; j < inv.func_70302_i_(); ++j) {
            ItemStack stack = inv.func_70301_a(j);
            if (!stack.func_190926_b()) {
                fill += stack.func_190916_E() / (float) Math.min(inv.func_70297_j_(), stack.func_77976_d());
                ++count;
            }
        }
        fill = fill / inv.func_70302_i_();
        return MathHelper.func_76141_d(fill * 14.0F) + (count > 0 ? 1 : 0);
    }
}
