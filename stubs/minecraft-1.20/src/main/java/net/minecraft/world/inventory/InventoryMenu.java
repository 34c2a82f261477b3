// Stand-in for Minecraft's InventoryMenu: the player's inventory screen, with its carried stack, kept in step with the client.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS */
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private int updates;

    /** The player's inventory screen: menu slot i shows inventory slot i (hotbar first). */
    public InventoryMenu(net.minecraft.world.entity.player.Inventory inventory) {
        super(null, 0);
        for (int i = 0; i < inventory.m_6643_(); i++)
            m_38897_(new Slot(inventory, i, 0, 0));
    }

    /** sendAllDataToRemote: the client is sent every slot again. */
    public void m_150429_() {
        updates++;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
