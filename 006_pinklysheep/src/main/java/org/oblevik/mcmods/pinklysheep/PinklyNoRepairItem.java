package org.oblevik.mcmods.pinklysheep;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;

/**
 *
 * Base class for unrepairable, unstackable items whose damage (use count)
 * can only grow through normal damage updates.
 *
 */
public abstract class PinklyNoRepairItem
    extends PinklyUnenchantableItem
{
    protected PinklyNoRepairItem(final String oid, final boolean hidden) {
        super(oid, hidden);
        setNoRepair();
        super.func_77625_d(1);
    }

    protected PinklyNoRepairItem(final String oid)
        { this(oid, false); }

    // -- item customizations        
    @Override
    public final int getItemStackLimit(final ItemStack ignore0)
        { return 1; }

    // Sets the damage directly, bypassing the only-increase rule of setDamage.
    protected final void setUsed(final ItemStack stack, final int damage)
        { super.setDamage(stack, damage); }

    // NOTE: MUST BE CALLED AFTER ASSERTING STACK NOT EMPTY AND A PINKLYNORPAIRITEM!
    protected static final void setItemUsed(final ItemStack stack, final int damage)
        { ((PinklyNoRepairItem)stack.func_77973_b()).setUsed(stack, damage); }

    // Normal damage updates may only increase the damage, never lower it.
    @Override
    public final void setDamage(final ItemStack stack, final int damage) {
        // Compare with the stored damage so any lower value is dropped; lowering the use count
        // must go through setUsed instead.
        int curDamage = super.getDamage(stack);
        if (damage > curDamage) {
            super.setDamage(stack, damage);
        }
    }

    /**
     * Sets the use count and, once the item is used up, breaks it and
     * records the break for players.
     */
    protected static final void setItemUsed(final ItemStack stack, final int damage, final EntityLivingBase holder) {
        // Only server-side players feed the trigger, and they get the new damage before it is
        // stored.
        if (holder instanceof EntityPlayerMP) {
            EntityPlayerMP sp = (EntityPlayerMP)holder;
            CriteriaTriggers.field_193132_s.func_193158_a(sp, stack, damage);
        }
        setItemUsed(stack, damage);
        // Breaks on the first value that reaches the limit: with a limit of 64, damage 64 breaks
        // it and 63 does not.
        if (stack.func_77952_i() >= stack.func_77958_k()) {
            holder.func_70669_a(stack);
            stack.func_190918_g(1);
            // Only players get the break recorded; other holders still lose the item.
            if (MinecraftGlue.isaPlayer(holder)) {
                MinecraftGlue.getPlayerOrNull(holder).func_71029_a(StatList.func_188059_c(stack.func_77973_b()));
            }
        }
        return;
    }
}
