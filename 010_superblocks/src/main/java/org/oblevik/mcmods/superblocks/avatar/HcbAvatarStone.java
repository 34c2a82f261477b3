/*
 * Implements a single-stack item whose damage value counts spent uses, capped at `MAX_USES`.
 * During crafting, `getContainerItem` returns a copy with one more use spent, until only one use
 * is left, and then nothing comes back. The public `setDamage` only lets damage rise, and the
 * private `setUsed` writes the value directly for the copy. The creative list adds a second stone
 * that is one step from spent.
 */
package org.oblevik.mcmods.superblocks.avatar;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;

/**
 * Limited-use avatar stone; each use in crafting leaves back a stone with
 * one more use spent.
 */
public final class HcbAvatarStone extends HcbPlainItem implements AvatarRelated, IBurnable {

    /**
     * Passed as the max damage, so the damage value runs from 0 (unused) up to 16.
     */
    private static final int MAX_USES = 16;

    HcbAvatarStone() {
        super(HcbOid.Avatar_Stone, false, ModItems.newproperties(false).func_200918_c(MAX_USES));
        inGroup("avatar");
    }

    @Override
    public final int getItemStackLimit(final ItemStack instance) {
        return 1;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack stack) {
        return true;
    }

    @Override
    public boolean onLeftClickEntity(final ItemStack stone, final PlayerEntity player, final Entity entity) {
        // Returning true tells Forge to skip the normal attack, so hitting an entity with the
        // stone deals no damage.
        return true;
    }

    // damage can only go up through this path
    @Override
    public final void setDamage(final ItemStack stone, final int usesLeft) {
        // Requests that do not raise the value are ignored; for example, with damage at 5, a
        // request for 3 does nothing and a request for 7 is applied.
        final int oldUsesLeft = super.getDamage(stone);
        if (usesLeft>oldUsesLeft) super.setDamage(stone,usesLeft);
    }
    /**
     * Skips the raise-only guard; only `getContainerItem` uses it, on the freshly copied stack.
     */
    private final void setUsed(final ItemStack stone, final int usesLeft) {
        super.setDamage(stone,usesLeft);
    }

    @Override
    public int burnTime(final ItemStack stack) { return hcblink().burnTime(stack); }

    @Override
    public boolean hasContainerItem(final ItemStack stone) {
        // False once one use or fewer is left, so the final crafting use consumes the stone with
        // nothing returned.
        return ItemStacks.getUsesLeft(stone)>1;
    }

    @Override
    public ItemStack getContainerItem(final ItemStack stone) {
        // When one use or fewer is left, this starting value is returned unchanged, which matches
        // `hasContainerItem` being false.
        ItemStack output = ItemStack.field_190927_a;
        final int left = ItemStacks.getUsesLeft(stone);
        if (left>1) {
            output = ItemStacks.copy1(stone);
            // The copy's damage becomes the original's value plus one; for example, a stone at 10
            // comes back at 11.
            setUsed(output,stone.func_77952_i()+1);
        }
        return output;
    }

    @Override
    public void func_150895_a(final ItemGroup into, final NonNullList<ItemStack> list) {
        // Remembers the list size so the extra stone is appended only when the super call actually
        // added this item to the group.
        final int vanillaSlot = list.size();
        super.func_150895_a(into,list);
        if (list.size()>vanillaSlot) {
            // also show a stone with a single use left
            final ItemStack template = new ItemStack(this);
            // With a maximum of 16 the template's damage is set to 15.
            template.func_196085_b(template.func_77958_k()-1);
            list.add(template);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(final ItemStack stack, final World world, final List<ITextComponent> lines, final ITooltipFlag flag) {
        super.func_77624_a(stack, world, lines, flag);
        final int charges = stack.func_77952_i();
        // The uses-left line is shown only for an unspent stone (value 0), and it is given the
        // maximum.
        if (charges==0) {
            Tooltips.addUsesLeftTipLine(stack.func_77958_k(),lines);
        }
    }

}
