// Stand-in for Minecraft's PotionUtils: reads and writes the potion type of a potion stack ("Potion" in its NBT).
package net.minecraft.potion;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class PotionUtils {
    /** getPotionFromItem: the empty type when the stack names none */
    public static PotionType func_185191_c(ItemStack stack) {
        if (stack.func_190926_b() || stack.func_77978_p() == null || !stack.func_77978_p().func_150297_b("Potion", 8))
            return PotionTypes.field_185229_a;
        PotionType type = ForgeRegistries.POTION_TYPES.getValue(new ResourceLocation(stack.func_77978_p().func_74779_i("Potion")));
        return type != null ? type : PotionTypes.field_185229_a;
    }

    /** addPotionToItemStack */
    public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
        stack.func_77983_a("Potion", new NBTTagString(type.getRegistryName().toString()));
        return stack;
    }
}
