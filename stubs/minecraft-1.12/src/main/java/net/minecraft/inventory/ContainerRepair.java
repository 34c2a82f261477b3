// Stand-in for Minecraft's ContainerRepair: a player's anvil; Forge's AnvilUpdateEvent makes its output from the two inputs (the stand-in combines nothing itself), taking the output charges its cost in levels and posts Forge's AnvilRepairEvent.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;

public class ContainerRepair extends Container {
    private final IInventory outputSlot = new InventoryCraftResult();
    private final IInventory inputSlots = new InventoryBasic("Repair", true, 2) {
        @Override
        public void func_70296_d() {
            super.func_70296_d();
            func_75130_a(this);
        }
    };
    /** maximumCost */
    public int field_82854_e;
    private int materialCost;
    private String repairedItemName = "";

    public ContainerRepair(InventoryPlayer playerInventory, World world, BlockPos pos, EntityPlayer player) {
        func_75146_a(new Slot(inputSlots, 0, 27, 47));
        func_75146_a(new Slot(inputSlots, 1, 76, 47));
        func_75146_a(new Slot(outputSlot, 2, 134, 47) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }

            @Override
            public boolean func_82869_a(EntityPlayer taker) {
                return (taker.field_71075_bZ.field_75098_d || taker.field_71068_ca >= field_82854_e) && field_82854_e > 0 && func_75216_d();
            }

            /** onTake: the levels are paid, Forge's repair event posted, the left input and the material used up */
            @Override
            public ItemStack func_190901_a(EntityPlayer taker, ItemStack stack) {
                if (!taker.field_71075_bZ.field_75098_d)
                    taker.func_82242_a(-field_82854_e);
                int material = materialCost;
                ItemStack right = inputSlots.func_70301_a(1);
                MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(taker, inputSlots.func_70301_a(0), right, stack));
                inputSlots.func_70299_a(0, ItemStack.field_190927_a);
                if (material > 0 && right.func_190916_E() > material) {
                    right.func_190918_g(material);
                    inputSlots.func_70299_a(1, right);
                } else {
                    inputSlots.func_70299_a(1, ItemStack.field_190927_a);
                }
                field_82854_e = 0;
                return stack;
            }
        });
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        super.func_75130_a(inventory);
        if (inventory == inputSlots)
            func_82848_d();
    }

    /** updateRepairOutput: with both inputs, Forge's event gives the output, its cost and the material it takes (cancelled, nothing changes) */
    public void func_82848_d() {
        ItemStack left = inputSlots.func_70301_a(0);
        ItemStack right = inputSlots.func_70301_a(1);
        field_82854_e = 0;
        materialCost = 0;
        ItemStack out = ItemStack.field_190927_a;
        if (!left.func_190926_b() && !right.func_190926_b()) {
            AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, repairedItemName, left.func_82838_A() + right.func_82838_A());
            if (MinecraftForge.EVENT_BUS.post(event))
                return;
            out = event.getOutput();
            field_82854_e = event.getCost();
            materialCost = event.getMaterialCost();
        }
        outputSlot.func_70299_a(0, out);
        func_75142_b();
    }

    /** updateItemName: the name typed in, and the output again */
    public void func_82850_a(String name) {
        this.repairedItemName = name == null ? "" : name;
        func_82848_d();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
