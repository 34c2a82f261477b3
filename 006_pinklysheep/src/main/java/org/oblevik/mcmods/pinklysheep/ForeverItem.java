/*
 * An item that stays in a stack of one and hands back a single copy of itself as its own container
 * item. Because of that copy, a crafting step that consumes it leaves it in place. When
 * smarthoppers is loaded, represents also lets that mod match it against candidate stacks.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;

/**
 * Non-consumable item that is left behind as its own container item.
 *
 * Does optionally integrate with SmartHoppers.
 */
@Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.IUnlimited",modid="smarthoppers")
public
class ForeverItem extends PinklyItem implements IUnlimited
{
    public ForeverItem(final String oid) {
        super(oid);
        func_77642_a(this);  // acts as its own container item
        // Combined with the final getItemStackLimit, this pins stacks to one item.
        func_77625_d(1);
    }

    public ForeverItem(final String oid, final CreativeTabs tab) {
        this(oid);
        func_77637_a(tab);
    }

    @Override
    public final int getItemStackLimit(final ItemStack stack) {
        return 1;
    }

    @Override
    public boolean hasContainerItem(final ItemStack stack) { return stack.func_77973_b()==this; }

    public ItemStack getContainerItem(ItemStack stack) {
        // Returns one copy of the stack through MinecraftGlue; stacks of other items get
        // field_190927_a.
        return hasContainerItem(stack)?MinecraftGlue.ItemStacks_copyItemStackSingle(stack):ItemStack.field_190927_a;
    }

    @Optional.Method(modid="smarthoppers")
    public boolean represents(final ItemStack unlimited, final ItemStack candidate, final IContraption contraption) {
        return (
                ItemStack.func_179545_c(unlimited, candidate)
                && !candidate.func_77948_v()
        );
    }
}
