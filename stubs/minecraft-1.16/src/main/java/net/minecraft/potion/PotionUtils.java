// Stand-in for Minecraft's PotionUtils: the potion a potion stack holds, kept in its NBT as "Potion".
package net.minecraft.potion;

import net.minecraft.item.ItemStack;

public class PotionUtils {
    /** addPotionToItemStack */
    public static ItemStack func_185188_a(ItemStack stack, Potion potion) {
        stack.func_196082_o().func_74778_a("Potion", String.valueOf(potion.getRegistryName()));
        return stack;
    }

    /** getPotionTypeFromNBT: the id of the stack's potion, or "minecraft:empty". */
    public static String potionId(ItemStack stack) {
        return stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("Potion") ? stack.func_77978_p().func_74779_i("Potion") : "minecraft:empty";
    }
}
