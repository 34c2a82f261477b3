/*
 * Contract for appending claim-related tip lines for a stack to out, given an optional player and
 * a summary flag.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IClaimable {
    void getUiClaimTip(ItemStack it, @Nullable EntityPlayer user, boolean summary, List<String> out);
}
