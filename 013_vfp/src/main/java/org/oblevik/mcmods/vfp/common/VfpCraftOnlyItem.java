package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;

/**
 * An internal helper item used only as input to other recipes. The item is its own container item,
 * so it stays in the crafting grid after use.
 */
@Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.IUnlimited", modid="smarthoppers")
public final class VfpCraftOnlyItem extends VfpPlainItem implements IUnlimited
{
    public VfpCraftOnlyItem(VfpProfile oid) {
        super(oid, MinecraftGlue.CreativeTabs_misc);
        // Being its own container item keeps it in the crafting grid after use. The max stack is 1
        // unless the other constructor raises it.
        func_77642_a(this).func_77625_d(1);
    }

    public VfpCraftOnlyItem(VfpProfile oid, boolean stackable) {
        this(oid);
        // Runs after this(oid) has set the max stack to 1, so stackable items end at the full
        // stack size.
        if (stackable)
            func_77625_d(MinecraftGlue.MAX_STACK_SIZE());
    }

        // IUnlimited support
        
    @Optional.Method(modid="smarthoppers")
    @Override public boolean represents(ItemStack unlimited, ItemStack candidate, IContraption smhc) {
        // Forge strips this method when smarthoppers is absent, so no other code may rely on it
        // being present.
        return ItemStack.func_179545_c(unlimited, candidate) && !candidate.func_77948_v();
    }
}
