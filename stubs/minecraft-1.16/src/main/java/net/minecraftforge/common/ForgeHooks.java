// Stand-in for Forge's ForgeHooks: global loot modifiers, fuel times and the player crafting.
package net.minecraftforge.common;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ForgeHooks {
    /** The loot after every global loot modifier of the context's server. */
    public static List<ItemStack> modifyLoot(List<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : context.func_202879_g().func_73046_m().getLootModifierManager().getAllLootMods())
            loot = modifier.apply(loot, context);
        return loot;
    }

    /** The item's burn time; the host keeps no list of vanilla fuels, so an item that names none does not burn. */
    public static int getBurnTime(ItemStack stack) {
        return stack.func_190926_b() ? 0 : Math.max(0, stack.func_77973_b().getBurnTime(stack));
    }

    /** The player taking a crafting result; no crafting slot runs in the host, so none. */
    @Nullable
    public static PlayerEntity getCraftingPlayer() {
        return null;
    }
}
