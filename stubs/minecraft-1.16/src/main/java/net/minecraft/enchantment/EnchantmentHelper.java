// Stand-in for Minecraft's EnchantmentHelper: the enchantment levels of stacks and of what entities hold.
package net.minecraft.enchantment;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

public class EnchantmentHelper {
    /** getEnchantmentLevel: the level on the stack, 0 when it has none. */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b() || stack.func_77978_p() == null)
            return 0;
        ListNBT list = stack.func_77978_p().func_150295_c("Enchantments", 10);
        String id = String.valueOf(enchantment.getRegistryName());
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT e = list.func_150305_b(i);
            if (id.equals(e.func_74779_i("id")))
                return e.func_74762_e("lvl");
        }
        return 0;
    }

    /** getMaxEnchantmentLevel: the highest level among the items the entity holds. */
    public static int func_185284_a(Enchantment enchantment, LivingEntity entity) {
        return Math.max(func_77506_a(enchantment, entity.func_184614_ca()), func_77506_a(enchantment, entity.func_184592_cb()));
    }

    /** getLootingModifier */
    public static int func_185283_h(LivingEntity entity) {
        return func_185284_a(Enchantments.field_185304_p, entity);
    }

    /** hasFrostWalker */
    public static boolean func_189869_j(LivingEntity entity) {
        return func_185284_a(Enchantments.field_185301_j, entity) > 0;
    }
}
