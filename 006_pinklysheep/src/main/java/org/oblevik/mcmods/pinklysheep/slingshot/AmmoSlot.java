/*
 * Marks a container slot that holds pouch ammo and hands its acceptance test to the backing
 * inventory's own filter. It also provides the static ammo check that AmmoPouchInventory uses as
 * its default filter.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;

/**
 * Use to identify a slot as active for ammo and container.
 */
public final class AmmoSlot extends Slot {
    
    AmmoSlot(IAmmoPouchInventory ammo, int slot, int x, int y) {
        super(ammo, slot, x, y);
    }
    
    public boolean func_75214_a(ItemStack toTest) {
        return field_75224_c.func_94041_b(getSlotIndex(), toTest);
    }
    
    /**
     * A stack counts as ammo when it is non-empty and its item has a registry name. The item must
     * also either implement ISlingableObject or have that name listed in
     * PinklyItems.slingshot_ammo.
     */
    public static final boolean isAmmo(ItemStack stack) {
        boolean is= false;
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Item item= stack.func_77973_b();
            ResourceLocation rid= item.getRegistryName();
            if (rid != null) {
                is= item instanceof ISlingableObject || PinklyItems.slingshot_ammo.indexOf(rid) >= 0;
            }
        }
        return is;
    }
    
}
